/*
 * Drives event uploading for one service context by feeding network tasks to a single named worker
 * thread. flush() enqueues the pending request when a send is due and, when online, queues one
 * task per stored event row. scheduleDelayedFlush and scheduleImmediate trigger that work later or
 * at once. All public methods lock one shared monitor and do nothing after close() has set the
 * closed flag.
 */
package com.yandex.metrica.impl;

import android.content.ContentValues;

import com.yandex.metrica.impl.ob.ServiceContext;

import java.io.Closeable;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class NetworkCore implements Closeable {
    private final Object lock = new Object();
    private boolean closed = false;
    private ServiceContext context;
    /**
     * Posted to the context's handler by scheduleDelayedFlush and removed by cancelScheduledFlush,
     * so the same instance is needed for removeCallbacks to match.
     */
    private Runnable flushRunnable = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };
    private final EventStorage storage;
    private final NetworkWorker thread;
    private final PendingRequest pendingRequest;

    public NetworkCore(ServiceContext context, Executor executor) {
        this.context = context;
        this.storage = context.getEventStorage();
        this.thread = createThread(context, executor);
        this.thread.start();
        this.pendingRequest = createRequest(this.context);
    }

    /**
     * Builds one task per loaded row; if a page is empty, a single EMPTY_VALUES entry still yields
     * one task.
     */
    private void uploadEvents(NetworkTaskFactory factory, Long partCode) {
        List<ContentValues> outPage = this.context.getEventStorage().loadEvents(partCode);
        if (outPage.isEmpty()) {
            outPage.add(ReportConstants.EMPTY_VALUES);
        }
        for (ContentValues values : outPage) {
            NetworkTask task;
            try {
                task = factory.create(this.context);
            } catch (Exception e) {
                return;
            }
            this.thread.enqueue(task.fromValues(values));
        }
    }

    private void cancelScheduledFlush() {
        this.context.getHandler().removeCallbacks(this.flushRunnable);
    }

    NetworkWorker createThread(ServiceContext context, Executor executor) {
        NetworkWorker networkWorker = new NetworkWorker(executor);
        networkWorker.setName("NetworkCore [" + context.getApiKey() + "]");
        return networkWorker;
    }

    PendingRequest createRequest(ServiceContext context) {
        return new PendingRequest(context);
    }

    public void flush() {
        synchronized (this.lock) {
            if (!this.closed) {
                if (this.pendingRequest.isSendRequired()) {
                    this.thread.enqueue(this.pendingRequest);
                }
                if (NetworkUtils.isOnline(this.storage.getContext())) {
                    // The report pass loads with part code -2L, the generic pass with null;
                    // neither runs while offline.
                    uploadEvents(ReportTaskFactory.createReportTaskFactory(), -2L);
                    uploadEvents(NetworkTask.createNetworkTaskFactory(), null);
                }
                // A manual or timed flush clears any timer still waiting, so a later
                // scheduleDelayedFlush starts a fresh period.
                cancelScheduledFlush();
            }
        }
    }

    public void scheduleDelayedFlush() {
        synchronized (this.lock) {
            if (!this.closed) {
                // Restarts the countdown: repeated calls push the flush back rather than stacking
                // callbacks.
                cancelScheduledFlush();
                // A period of zero or less disables delayed flushing, leaving only explicit
                // flushes.
                if (this.context.getConfig().getFlushPeriodSeconds() > 0) {
                    this.context.getHandler().postDelayed(this.flushRunnable, TimeUnit.SECONDS.toMillis(this.context.getConfig().getFlushPeriodSeconds()));
                }
            }
        }
    }

    public void scheduleImmediate() {
        synchronized (this.lock) {
            // Skipped when the pending request is already queued, so it is never enqueued twice.
            if (!this.closed && !this.thread.contains(this.pendingRequest)) {
                this.pendingRequest.setForced(true);
                // Forced with request time 0 for an immediate send.
                this.pendingRequest.setRequestTime(0);
                this.thread.enqueue(this.pendingRequest);
            }
        }
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            if (!this.closed) {
                cancelScheduledFlush();
                // stopWorker is called only on a live worker; the closed flag is set either way,
                // so close() is idempotent.
                if (this.thread.isAlive()) {
                    this.thread.stopWorker();
                }
                this.closed = true;
            }
        }
    }
}
