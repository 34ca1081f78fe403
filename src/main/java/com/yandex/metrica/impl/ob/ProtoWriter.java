/*
 * Writes varint-encoded tagged fields into a byte array the caller supplies. Static size functions
 * predict how many bytes each write takes, so the caller can size the array exactly before
 * writing.
 */
package com.yandex.metrica.impl.ob;

public class ProtoWriter {
    private final byte[] buffer;
    private int position;

    public ProtoWriter(byte[] buffer) {
        this.buffer = buffer;
    }

    public void writeInt64(int fieldNumber, long value) {
        // The tag is the field number shifted left by 3, which leaves wire type 0 (varint); field
        // 3 gives tag 24.
        writeVarint(fieldNumber << 3);
        writeVarint(value);
    }

    public void writeInt32(int fieldNumber, int value) {
        // The int is sign-extended to a long, so a negative value takes ten bytes: -1 writes nine
        // 0xFF bytes and then 1.
        writeInt64(fieldNumber, value);
    }

    public void writeUInt64(int fieldNumber, long value) {
        writeInt64(fieldNumber, value);
    }

    private void writeVarint(long value) {
        // Emits 7 bits per byte, low bits first, and sets the high bit while more bits remain; 300
        // becomes 0xAC then 0x02. Writing past the end of the array throws
        // ArrayIndexOutOfBoundsException.
        while ((value & ~0x7FL) != 0) {
            this.buffer[this.position++] = (byte) ((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.buffer[this.position++] = (byte) value;
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeVarintSize(fieldNumber << 3) + computeVarintSize(value);
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeInt64Size(fieldNumber, value);
    }

    public static int computeUInt64Size(int fieldNumber, long value) {
        return computeInt64Size(fieldNumber, value);
    }

    private static int computeVarintSize(long value) {
        // Subtracting the leading-zero count from 70 and dividing by 7 gives the number of 7-bit
        // groups. For example, 300 has 55 leading zeros, which gives 2; 0 gives 0, which is raised
        // to 1; and any negative value gives 10.
        return Math.max(1, (70 - Long.numberOfLeadingZeros(value)) / 7);
    }
}
