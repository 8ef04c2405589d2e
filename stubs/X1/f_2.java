/*
 * Stand-in for a compiled-library helper under an obfuscated name: the initial capacity a hash map
 * needs to hold the given number of entries without resizing at its 0.75 load factor.
 */
package X1;

public final class f_2 {
    private f_2() {
    }

    public static int R(int expectedSize) {
        return (int) Math.ceil(expectedSize / 0.75);
    }
}
