package com.google.android.exoplayer2.util;

/**
 * Stand-in for ExoPlayer 2.17's ParsableBitArray (not served), its members under their shrunk names:
 * reads bit fields, most significant bit first, from the first limit bytes of an array. i reads
 * bits, r skips bits, s skips bytes, k reads bytes into the start of a buffer, f gives the byte
 * position, o sets the bit position.
 */
public final class ParsableBitArray {
    private final byte[] data;
    private final int limit;
    private int position;

    public ParsableBitArray(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int i(int numBits) {
        if (position + numBits > limit * 8) {
            throw new IllegalStateException("read past the limit");
        }
        int value = 0;
        for (int n = 0; n < numBits; n++, position++) {
            value = (value << 1) | ((data[position >> 3] >> (7 - (position & 7))) & 1);
        }
        return value;
    }

    /**
     * This skip does no range check, unlike ExoPlayer's, which checks the new position against the
     * limit.
     */
    public void r(int numBits) {
        position += numBits;
    }

    public void s(int numBytes) {
        position += numBytes * 8;
    }

    public void k(byte[] buffer, int length) {
        for (int n = 0; n < length; n++) {
            buffer[n] = (byte) i(8);
        }
    }

    /**
     * A position in the middle of a byte is rounded down here, where ExoPlayer's version requires
     * a byte-aligned position.
     */
    public int f() {
        return position / 8;
    }

    public void o(int position) {
        this.position = position;
    }
}
