package com.tencent.touchstone.core.api;

import com.tencent.touchstone.core.model.VideoConfigModel;

/** Plain stand-in for the remote-config SDK's event listener (the SDK is not in the tree). */
public abstract class TouchstoneListener {

    public void onInit() {
    }

    public void onReadCache(String event, String key) {
    }

    public void onNetworkBegin() {
    }

    public void onNetworkFinish(boolean success, VideoConfigModel config) {
    }

    public void onWriteCache(String event, String key) {
    }
}
