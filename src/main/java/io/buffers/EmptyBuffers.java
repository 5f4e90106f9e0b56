/*
 * Hands out zero-capacity heap ByteBuffers, a new one on each call.
 */
package io.buffers;

import java.nio.ByteBuffer;

/**
 * 提供空 ByteBuffer 的工具类。
 */
public class EmptyBuffers {

    /**
     * A new buffer per call means no caller sees another caller's position or limit changes.
     */
    public static ByteBuffer emptyBuffer() {
        return ByteBuffer.allocate(0);
    }
}
