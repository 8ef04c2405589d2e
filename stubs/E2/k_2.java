/*
 * Stand-in for a compiled-library Runnable under an obfuscated name: it runs the Runnable it wraps.
 * The int picks the wrapper's role in that library; only this role is called here.
 */
package E2;

public final class k_2 implements Runnable {
    private final Runnable runnable;

    public k_2(int role, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
