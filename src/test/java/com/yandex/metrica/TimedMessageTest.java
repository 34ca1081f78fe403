/*
 * Checks the bytes TimedMessage writes: with type set to -1, fields 1 and 2 are written, and field
 * 3 appears only after elapsedTime is set.
 */
package com.yandex.metrica;

import static org.junit.Assert.assertArrayEquals;

import com.yandex.metrica.impl.ob.ProtoWriter;

import org.junit.Test;

public class TimedMessageTest {
    @Test
    public void writesFieldThreeOnlyWhenSet() throws Exception {
        TimedMessage message = new TimedMessage();
        message.type = -1;
        // Tag 8 with value 0, then tag 16 with -1 as ten varint bytes.
        assertArrayEquals(new byte[] {8, 0, 16, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1}, write(message));
        message.elapsedTime = 300;
        // Adds tag 24 with 300, written as -84, 2, which is 0xAC, 0x02.
        assertArrayEquals(new byte[] {8, 0, 16, -1, -1, -1, -1, -1, -1, -1, -1, -1, 1, 24, -84, 2}, write(message));
    }

    private static byte[] write(TimedMessage message) throws Exception {
        // Sizing the buffer from getSerializedSize makes both kinds of size error fail: too large
        // leaves trailing zeros that break the array compare, and too small overflows the array.
        byte[] buffer = new byte[message.getSerializedSize()];
        message.writeTo(new ProtoWriter(buffer));
        return buffer;
    }
}
