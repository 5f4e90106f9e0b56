package com.tencent.qqlive.ovbsplash.selectorder;

import com.tencent.qqlive.ona.protocol.jce.SplashAdRealtimePollRequest;
import com.tencent.qqlive.ovbsplash.convert.OVBSplashOnlineSelectOrderConvert;

/**
 * Sends a JCE realtime-poll request as a PB request: its parameters are converted and the PB
 * outcome goes to the listener.
 */
public class OVBSplashOnlineSelectOrderDelegate {

    private final SplashAdRealtimePollRequest mJceRequest;
    private final OVBSplashOnlineSelectOrderListener mListener;

    public OVBSplashOnlineSelectOrderDelegate(SplashAdRealtimePollRequest jceRequest,
            OVBSplashOnlineSelectOrderListener listener) {
        mJceRequest = jceRequest;
        mListener = listener;
    }

    public int sendRequest() {
        OVBSplashOnlineSelectOrderModel model = new OVBSplashOnlineSelectOrderModel(
                OVBSplashOnlineSelectOrderConvert.convertPBRequestParam(mJceRequest), mListener);
        return model.sendPbRequest();
    }
}
