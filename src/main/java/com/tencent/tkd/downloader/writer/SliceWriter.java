package com.tencent.tkd.downloader.writer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Writes downloaded bytes into a task's file at the offsets of their slices; several workers may
 * write to one file.
 */
public final class SliceWriter {
    private final File file;
    private RandomAccessFile randomAccessFile;
    private FileChannel channel;

    public SliceWriter(File file) {
        this.file = file;
    }

    /** Writes what remains in buffer at offset; returns the number of bytes written. */
    public synchronized int write(ByteBuffer buffer, long offset) throws IOException {
        FileChannel fileChannel = open();
        int written = 0;
        while (buffer.hasRemaining()) {
            written += fileChannel.write(buffer, offset + written);
        }
        return written;
    }

    /** Forces the bytes written so far to the file. */
    public synchronized void flush() {
        if (channel != null) {
            try {
                channel.force(false);
            } catch (IOException ignored) {
                // the next write reports a broken file
            }
        }
    }

    public synchronized void close() {
        if (randomAccessFile != null) {
            try {
                randomAccessFile.close();
            } catch (IOException ignored) {
                // nothing left to write
            }
            randomAccessFile = null;
            channel = null;
        }
    }

    private FileChannel open() throws IOException {
        if (channel == null) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            randomAccessFile = new RandomAccessFile(file, "rw");
            channel = randomAccessFile.getChannel();
        }
        return channel;
    }
}
