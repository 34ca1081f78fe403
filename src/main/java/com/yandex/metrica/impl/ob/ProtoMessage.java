/*
 * Base for messages that write themselves through ProtoWriter. Subclasses override the size and
 * write methods; the base versions report a size of 0 and write nothing.
 */
package com.yandex.metrica.impl.ob;

import java.io.UnsupportedEncodingException;

public abstract class ProtoMessage {
    protected int memoizedSize = -1;

    protected int computeSerializedSize() {
        return 0;
    }

    public void writeTo(ProtoWriter output) throws ProtoWriteException, UnsupportedEncodingException {
    }

    public int getSerializedSize() {
        // The size is recomputed on every call, and memoizedSize stays at -1 only until the first
        // call.
        this.memoizedSize = computeSerializedSize();
        return this.memoizedSize;
    }
}
