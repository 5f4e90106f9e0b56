/*
 * Adapts an InputStream to ChunkSource by reading into a single ChunkBuffer, created in the
 * constructor and reused by every read.
 */
package com.ss.android.socialbase.downloader.chunk;

import com.ss.android.socialbase.downloader.buffer.ChunkBuffer;
import com.ss.android.socialbase.downloader.utils.IoUtils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * 直接从inputstream读取数据
 */
public class InputStreamChunkSource implements ChunkSource {
    private final InputStream inputStream;
    private final ChunkBuffer buffer;

    public InputStreamChunkSource(InputStream inputStream, int buffersize) {
        this.inputStream = inputStream;
        this.buffer = new ChunkBuffer(buffersize);
    }

    @Override
    public ChunkBuffer read() throws IOException {
        // readCount holds the stream's raw return value, which is -1 at end of stream. Each call
        // overwrites the same data array, so the caller must consume it before reading again.
        int read = inputStream.read(buffer.data);
        buffer.readCount = read;
        return buffer;
    }

    @Override
    public void release(ChunkBuffer buffer) {

    }

    @Override
    public void close() {
        IoUtils.closeAll(new Closeable[]{inputStream});
    }
}
