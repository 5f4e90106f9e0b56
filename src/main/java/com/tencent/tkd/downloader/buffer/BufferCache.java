/*
 * Pools StreamBuffer objects by task id. acquire gives a task the buffer it already holds, or else
 * reuses a freed buffer, and creates a new one only when the free list is empty. release moves the
 * task's buffer back to the free list. Both methods are synchronized on the cache, so the map and
 * the list stay consistent across threads.
 */
package com.tencent.tkd.downloader.buffer;

import android.util.SparseArray;

import com.tencent.tkd.downloader.utils.DownloadLog;

import java.util.LinkedList;

/**
 * Thread safe provider, which provides buffers on request
 */
public final class BufferCache implements BufferProvider {
    private LinkedList<StreamBuffer> freeBuffers = new LinkedList<>();
    private SparseArray<StreamBuffer> activeBuffers = new SparseArray<>();

    @SuppressWarnings("unused")
    public BufferCache() {
    }

    @Override
    public synchronized StreamBuffer acquire(int taskId) {
        // If acquire is called twice for one task, both calls return the same buffer, cleared and
        // with its timing counters set back to zero.
        StreamBuffer buffer = activeBuffers.get(taskId);
        if (null == buffer) {
            buffer = freeBuffers.pollFirst();
            if (null == buffer) {
                DownloadLog.log("TKD_DOWN::DownloadCache", "[CREATE] newBuffer");
                buffer = new StreamBuffer();
            }
            activeBuffers.put(taskId, buffer);
        }
        buffer.reset();
        buffer.writeTime = 0;
        buffer.readTime = 0;
        buffer.totalTime = 0;
        DownloadLog.log("TKD_DOWN::DownloadCache", "requireBuffer ... ");
        return buffer;
    }

    @Override
    public synchronized void release(int taskId) {
        StreamBuffer buffer = activeBuffers.get(taskId);
        if (buffer != null) {
            activeBuffers.remove(taskId);
            buffer.reset();
            freeBuffers.addLast(buffer);
        }
    }

}
