/*
 * A thread that takes NetworkTask objects one at a time from an unbounded queue and hands them to
 * an executor. It blocks while the queue is empty and keeps going until stopWorker interrupts it.
 */
package com.yandex.metrica.impl;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

public class NetworkWorker extends Thread {
    private final Executor executor;
    private final LinkedBlockingQueue<NetworkTask> queue = new LinkedBlockingQueue<>();

    public NetworkWorker(Executor executor) {
        this.executor = executor;
    }

    public void enqueue(NetworkTask task) {
        this.queue.add(task);
    }

    public boolean contains(NetworkTask task) {
        // NetworkTask does not override equals, so this finds only the very same task object.
        return this.queue.contains(task);
    }

    public void stopWorker() {
        interrupt();
    }

    @Override
    public void run() {
        // Interrupting the thread makes take throw, which ends the loop; tasks still in the queue
        // are never executed.
        try {
            while (true) {
                this.executor.execute(this.queue.take());
            }
        } catch (InterruptedException e) {
        }
    }
}
