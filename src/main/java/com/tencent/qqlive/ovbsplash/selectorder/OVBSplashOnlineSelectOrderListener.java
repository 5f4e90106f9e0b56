package com.tencent.qqlive.ovbsplash.selectorder;

import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollRequest;
import com.tencent.qqlive.protocol.pb.SplashAdRealtimePollResponse;

/**
 * Gets the outcome of a PB realtime-poll request: the error code (0 on success) and the messages.
 */
public interface OVBSplashOnlineSelectOrderListener {

    void onResponse(int errCode, SplashAdRealtimePollRequest request, SplashAdRealtimePollResponse response);
}
