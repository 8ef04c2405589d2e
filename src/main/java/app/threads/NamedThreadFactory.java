/*
 * Creates threads under a name chosen by the caller, in one of two styles fixed by mode. Mode 0
 * wraps each Runnable in k_2 and hands it to the platform default factory. Mode 1 builds plain
 * threads numbered from a shared counter. delegate holds either the factory or the counter, so its
 * cast in newThread depends on mode.
 */
package app.threads;

import E2.k_2;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import r3.c_2;

public final class NamedThreadFactory implements ThreadFactory {
    public final int mode;
    public final Object delegate;
    public final String prefix;

    // Mode 1 keeps a thread counter, any other mode wraps the default thread factory.
    public NamedThreadFactory(String name, int mode) {
        this.mode = mode;
        switch (mode) {
            case 1:
                this.prefix = name;
                this.delegate = new AtomicInteger(1);
                break;
            default:
                this.delegate = Executors.defaultThreadFactory();
                this.prefix = name;
                break;
        }
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                k_2 wrapped = new k_2(1, runnable);
                Thread thread = ((ThreadFactory) this.delegate).newThread(wrapped);
                // Every mode-0 thread gets exactly the same name, with no number.
                thread.setName(this.prefix);
                return thread;
            }
            default: {
                // getAndIncrement keeps numbers distinct across concurrent calls; e.g. prefix
                // "net" gives "AdWorker(net) #1", then "#2". The 12 is the length of "AdWorker("
                // plus ") #".
                int threadNumber = ((AtomicInteger) this.delegate).getAndIncrement();
                int capacity = c_2.d(12, prefix, String.valueOf(threadNumber).length());
                String threadName = new StringBuilder(capacity).append("AdWorker(").append(prefix).append(") #").append(threadNumber)
                        .toString();
                return new Thread(runnable, threadName);
            }
        }
    }
}
