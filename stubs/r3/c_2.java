/*
 * Stand-in for a compiled-library helper under an obfuscated name: a string builder's capacity,
 * the two given lengths plus the string's length.
 */
package r3;

public final class c_2 {
    private c_2() {
    }

    public static int d(int before, String text, int after) {
        return before + text.length() + after;
    }
}
