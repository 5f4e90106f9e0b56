package com.tencent.tkd.downloader.buffer;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Buffer of data read from an InputStream
 */
public final class StreamBuffer {
    /**
     * Max number of bytes read by a single {@link #readFrom(InputStream, long)} call
     */
    private static final int MAX_SIZE = 4 << 14;
    /**
     * 4 << 13 is 32768 bytes per stream read; MAX_SIZE is 65536, so the 98304-byte direct buffer
     * (3 * 32768) always has room for one full readFrom.
     */
    private static final int MAX_TEMP_SIZE = 4 << 13;
    public long totalTime = 0;
    public long readTime = 0;
    public long writeTime = 0;

    /**
     * Underlying ByteBuffer, contains data
     */
    public final ByteBuffer buffer;

    private final byte[] tempArray;

    /**
     * Constructor. Creates buffer
     */
    @SuppressWarnings("WeakerAccess")
    public StreamBuffer() {
        buffer = ByteBuffer.allocateDirect(3 * MAX_TEMP_SIZE);
        tempArray = new byte[MAX_TEMP_SIZE];
    }

    /**
     * Tries to fill this buffer with data from InputStream
     *
     * @param is InputStream to read data from
     * @param bytesCount number of bytes wanted, negative if unknown
     * @return number of read bytes, or -1 if the stream ended before any byte was read
     */
    public int readFrom(InputStream is, long bytesCount) throws IOException {

        long start = SystemClock.elapsedRealtime();
        buffer.clear();
        // A negative count means the length is unknown and takes the 65536 cap. A count of 100000
        // also reads at most 65536.
        long totalEndIndex = bytesCount < 0 ? MAX_SIZE : Math.min(bytesCount, MAX_SIZE);
        int read;
        int readCout = 0;
        int expectCount = (int)Math.min(totalEndIndex, tempArray.length);
        while (true) {
            long readWaitTime = SystemClock.elapsedRealtime();
            read = is.read(tempArray, 0, expectCount);
            readTime += SystemClock.elapsedRealtime() - readWaitTime;
            // Returns -1 only when the stream ends before any byte. A partial read returns its
            // count instead.
            if (read == -1) {
                if (readCout <= 0) {
                    readCout = read;
                }
                break;
            } else if (read == 0) {
                if (expectCount == 0) {
                    break;
                }
                // A zero-length read is retried without counting toward the limit.
                continue;
            }
            long writeWaitTime = SystemClock.elapsedRealtime();
            buffer.put(tempArray, 0, read);
            writeTime += SystemClock.elapsedRealtime() - writeWaitTime;
            readCout += read;
            buffer.position(readCout);
            if (totalEndIndex <= readCout) {
                break;
            }
            expectCount = (int) Math.min((totalEndIndex - readCout), tempArray.length);
        }
        totalTime += (SystemClock.elapsedRealtime() - start);
        return readCout;
    }

    public void reset() {
        buffer.clear();
    }

}
