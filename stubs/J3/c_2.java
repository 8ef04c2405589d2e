/*
 * Stand-in for a compiled-library pair class under an obfuscated name: first value m, second n.
 */
package J3;

public final class c_2 {
    public final Object m;
    public final Object n;

    public c_2(Object m, Object n) {
        this.m = m;
        this.n = n;
    }
}
