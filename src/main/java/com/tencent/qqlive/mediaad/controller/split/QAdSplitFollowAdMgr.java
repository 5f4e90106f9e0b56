package com.tencent.qqlive.mediaad.controller.split;


/**
 * The split follow ad's manager handed to the host with "SPLIT_FOLLOW_AD_INIT": each host call is
 * posted to the ad's event handler as its step message.
 */
public class QAdSplitFollowAdMgr implements ISplitFollowAdMgr {

    private final SplitAdEventHandler mHandler;

    public QAdSplitFollowAdMgr(SplitAdEventHandler handler) {
        mHandler = handler;
    }

    @Override
    public void setSplitFollowAdListener(ISplitFollowAdListener listener) {
        mHandler.obtainMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_INIT, listener).sendToTarget();
    }

    @Override
    public void notifyLoadAdSuccess() {
        mHandler.sendEmptyMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_LOAD_AD);
    }

    @Override
    public void notifyPlayStatusChange(int playStatus) {
        mHandler.obtainMessage(SplitAdDefine.SplitFollowAdEvent.AD_EVENT_PLAY_STATUS_CHANGE, playStatus).sendToTarget();
    }
}
