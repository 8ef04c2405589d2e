/*
 * Checks the names that NamedThreadFactory gives its threads in modes 0 and 1, and that each
 * thread runs the Runnable it was given. JUnit makes a new instance for each test method, so the
 * runs counter starts at zero in every test.
 */
package app.threads;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class NamedThreadFactoryTest {
    private final AtomicInteger runs = new AtomicInteger();

    /**
     * Joining before returning means the Runnable has finished, so reading runs afterwards sees
     * every increment.
     */
    private Thread run(Thread thread) throws InterruptedException {
        thread.start();
        thread.join();
        return thread;
    }

    @Test
    public void mode0NamesEveryThreadAlikeAndRunsTheRunnable() throws InterruptedException {
        NamedThreadFactory factory = new NamedThreadFactory("net", 0);
        assertEquals("net", run(factory.newThread(runs::incrementAndGet)).getName());
        assertEquals("net", run(factory.newThread(runs::incrementAndGet)).getName());
        assertEquals(2, runs.get());
    }

    @Test
    public void mode1NumbersItsThreads() throws InterruptedException {
        NamedThreadFactory factory = new NamedThreadFactory("net", 1);
        // In mode 1 a counter starts at 1 for the factory's first thread and goes up by one per
        // thread, so "net" becomes "AdWorker(net) #1" and then "AdWorker(net) #2".
        assertEquals("AdWorker(net) #1", run(factory.newThread(runs::incrementAndGet)).getName());
        assertEquals("AdWorker(net) #2", run(factory.newThread(runs::incrementAndGet)).getName());
        assertEquals(2, runs.get());
    }
}
