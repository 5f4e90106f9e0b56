package com.tencent.tkd.downloader.buffer;

/**
 * Provider, which provides buffers on request: {@link #acquire(int)}
 * and also allows to release buffers with specified taskId: {@link #release(int)}
 */

public interface BufferProvider {
    /**
     * Gets new or unused, or cached buffer. No matter which, because buffer is just an empty smart container.
     */
    StreamBuffer acquire(int taskId);

    /**
     * Returns buffer to the buffer cache.
     *
     * @param taskId buffer should be assigned to this taskId
     */
    void release(int taskId);
}
