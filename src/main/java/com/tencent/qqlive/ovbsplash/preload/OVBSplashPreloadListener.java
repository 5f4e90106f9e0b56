package com.tencent.qqlive.ovbsplash.preload;

import com.tencent.qqlive.protocol.pb.SplashAdPreloadRequest;
import com.tencent.qqlive.protocol.pb.SplashAdPreloadResponse;

/**
 * Gets the outcome of a PB preload request: the error code (0 on success) and the messages.
 */
public interface OVBSplashPreloadListener {

    void onResponse(int errorCode, SplashAdPreloadRequest request, SplashAdPreloadResponse response);
}
