package com.tencent.qqlive.mediaad.model;

import com.tencent.qqlive.qadconfig.adinfo.QAdInsideVideoConfig;

/**
 * Picks the live corner model: the direct client-to-server one when the
 * aqad_video_enable_live_corner_c2s_request switch is on, the protocol one otherwise.
 */
public class QAdLiveCornerModelFactory {

    public static BaseQAdLiveCornerModel getModel(BaseQAdLiveCornerModel.OnModelLoadFinishCallback listener) {
        if (QAdInsideVideoConfig.sEnableLiveCornerC2SRequest.get()) {
            return new QAdC2SLiveCornerModel(listener);
        }
        return new QAdLiveCornerModel(listener);
    }
}
