package com.tencent.submarine.business.minigame.network;

/**
 * Told after each write of a {@link ProgressRequestBody} how many of its bytes are sent.
 */
public interface ProgressListener {
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
