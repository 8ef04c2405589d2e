/*
 * Stand-in for a compiled-library helper under an obfuscated name: a null check.
 */
package U3;

public final class g_2 {
    private g_2() {
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
