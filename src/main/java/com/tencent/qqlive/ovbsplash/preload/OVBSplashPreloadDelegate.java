package com.tencent.qqlive.ovbsplash.preload;

/**
 * Sends the splash preload as a PB request in place of the JCE one; the outcome goes to the
 * listener. One request id per delegate.
 */
public class OVBSplashPreloadDelegate {

    private final OVBSplashPreloadModel mModel;

    public OVBSplashPreloadDelegate(OVBSplashPreloadListener listener, int launchType) {
        mModel = new OVBSplashPreloadModel(listener, launchType);
    }

    public String getRequestId() {
        return mModel.getRequestId();
    }

    public int sendRequest() {
        return mModel.sendPbRequest();
    }
}
