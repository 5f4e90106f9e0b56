package com.tencent.touchstone.core.api;

import com.tencent.touchstone.core.model.VideoConfigModel;

/** Plain stand-in for the remote-config SDK's fetch callback (the SDK is not in the tree). */
public interface NetworkCallback {
    void onResult(boolean success, VideoConfigModel config);
}
