/*
 * Holds a protobuf-style record of a timestamp, an integer type and an optional elapsed time, and
 * serializes it through ProtoWriter as fields 1, 2 and 3. writeTo and computeSerializedSize must
 * emit the same set of fields so that the computed size matches the bytes written.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoWriteException;
import com.yandex.metrica.impl.ob.ProtoWriter;

import java.io.UnsupportedEncodingException;

public final class TimedMessage extends ProtoMessage {
    public long elapsedTime;
    public long timestamp;
    public int type;

    public TimedMessage() {
        clear();
    }

    public TimedMessage clear() {
        this.timestamp = 0L;
        this.type = 0;
        this.elapsedTime = 0L;
        // Marks the cached serialized size as unset after the fields change.
        this.memoizedSize = -1;
        return this;
    }

    @Override
    public void writeTo(ProtoWriter output) throws ProtoWriteException, UnsupportedEncodingException {
        output.writeInt64(1, this.timestamp);
        output.writeInt32(2, this.type);
        // Field 3 is written only when elapsedTime is nonzero; timestamp and type are written even
        // when zero.
        if (this.elapsedTime != 0) {
            output.writeUInt64(3, this.elapsedTime);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Mirrors writeTo, so the conditional field 3 is added below under the same nonzero test.
        int size = super.computeSerializedSize() + ProtoWriter.computeInt64Size(1, this.timestamp) + ProtoWriter.computeInt32Size(2, this.type);
        if (this.elapsedTime != 0) {
            return size + ProtoWriter.computeUInt64Size(3, this.elapsedTime);
        }
        return size;
    }
}
