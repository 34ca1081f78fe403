/*
 * A NetworkTask that tracks whether a send is still owed: one is needed when it is forced or when
 * no send has succeeded yet.
 */
package com.yandex.metrica.impl;

import com.yandex.metrica.impl.ob.ServiceContext;

public class PendingRequest extends NetworkTask {
    private boolean forced;
    private long requestTime;

    public PendingRequest(ServiceContext context) {
        super(context);
    }

    public boolean isSendRequired() {
        // A requestTime of 0 means no send has succeeded yet.
        return this.forced || this.requestTime == 0;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public void setRequestTime(long requestTime) {
        this.requestTime = requestTime;
    }

    @Override
    public void run() {
        // A failed send leaves both fields unchanged, so isSendRequired keeps its earlier answer.
        if (send()) {
            this.forced = false;
            this.requestTime = System.currentTimeMillis();
        }
    }
}
