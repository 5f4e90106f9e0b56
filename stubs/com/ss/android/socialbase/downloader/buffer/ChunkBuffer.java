package com.ss.android.socialbase.downloader.buffer;

/**
 * Small working replacement for the outside downloader's chunk buffer: a byte array and how many
 * of its bytes the last read filled (-1 at the end of the stream).
 */
public class ChunkBuffer {
    public final byte[] data;
    public int readCount;

    public ChunkBuffer(int size) {
        this.data = new byte[size];
    }
}
