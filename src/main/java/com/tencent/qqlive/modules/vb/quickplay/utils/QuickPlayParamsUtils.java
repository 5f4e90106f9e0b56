/*
 * Logs the inputs, then builds a batch video-info request from the app, video and user info
 * supplied by QuickPlayConfigHelper.
 */
package com.tencent.qqlive.modules.vb.quickplay.utils;

import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoRequest;

import java.util.List;

public class QuickPlayParamsUtils {

    private static final String TAG = "QuickPlayParamsUtils";

    public static TVKPlayGetBatchVInfoRequest buildTVKVInfoRequest(String definition, List<String> vidList) {
        QuickPlayLogHelper.i(TAG, "loadData: definition=" + definition + " vidList:" + vidList);

        // Each part is null when no config callback is set. The definition feeds only the app
        // info, and the vid list only the video info.
        return new TVKPlayGetBatchVInfoRequest.Builder()
                .app(QuickPlayConfigHelper.getTVKPlayAppInfo(definition))
                .video(QuickPlayConfigHelper.getTVKPlayVideoInfo(vidList))
                .user(QuickPlayConfigHelper.getTVKPlayUserInfo())
                .build();
    }
}
