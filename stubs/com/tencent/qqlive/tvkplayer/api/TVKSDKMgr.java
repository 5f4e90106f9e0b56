// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;

/** Without the player's video-info service an asset request is taken but never answered. */
public class TVKSDKMgr {
    private static ITVKLogListener logListener;
    private static String upc;
    private static String channelId;

    public static void initSdkWithGuid(Context context, String appKey, String qua, String guid) {
    }

    public static void setOnLogListener(ITVKLogListener listener) {
        logListener = listener;
    }

    public static void setUpc(String value) {
        upc = value;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static ITVKProxyFactory getProxyFactory() {
        return new ITVKProxyFactory() {
            @Override
            public ITVKDownloadAssetRequester createDownloadAssetRequester() {
                return new ITVKDownloadAssetRequester() {
                    private int requestId;

                    @Override
                    public void setDownloadAssetListener(ITVKDownloadAssetListener listener) {
                    }

                    @Override
                    public int requestDownloadAsset(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int type) {
                        return ++requestId;
                    }
                };
            }
        };
    }
}
