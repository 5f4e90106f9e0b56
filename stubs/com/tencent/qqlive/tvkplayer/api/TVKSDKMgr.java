// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

import android.content.Context;

import com.tencent.qqlive.tvkplayer.api.render.ITVKVideoViewBase;
import com.tencent.qqlive.tvkplayer.bridge.ITVKProxyFactory;
import com.tencent.qqlive.tvkplayer.standin.TVKStandInMediaPlayer;
import com.tencent.qqlive.tvkplayer.standin.TVKStandInPreloadMgr;
import com.tencent.qqlive.tvkplayer.standin.TVKStandInVideoView;
import com.tencent.qqlive.tvkplayer.tools.config.TVKMediaPlayerConfig;

/** Without the player's video-info service an asset request fails: its listener hears {@link #NO_VIDEO_INFO_SERVICE}. */
public class TVKSDKMgr {
    /** The error an asset request reports: the stand-in has no video-info service to ask. */
    public static final int NO_VIDEO_INFO_SERVICE = -1;

    private static ITVKLogListener logListener;
    private static String upc;
    private static String channelId;
    private static String abUserId;
    private static boolean debugEnable;
    private static int urlEnvironment;
    private static String sdtfrom = "";
    private static String platform = "";

    public static void initSdkWithGuid(Context context, String appKey, String qua, String guid) {
    }

    public static void setOnLogListener(ITVKLogListener listener) {
        logListener = listener;
    }

    public static void setUpc(String value) {
        upc = value;
    }

    public static void setAbUserId(String value) {
        abUserId = value;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setUrlEnvironment(int environment) {
        urlEnvironment = environment;
    }

    public static String getSdtfrom() {
        return sdtfrom;
    }

    /** The player's platform id; the stand-in has none, like its sdtfrom. */
    public static String getPlatform() {
        return platform;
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
                    private ITVKDownloadAssetListener listener;

                    @Override
                    public void setDownloadAssetListener(ITVKDownloadAssetListener listener) {
                        this.listener = listener;
                    }

                    @Override
                    public int requestDownloadAsset(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int type) {
                        int id = ++requestId;
                        ITVKDownloadAssetListener answer = listener;
                        if (answer != null) {
                            // answered on a thread of its own, as a request's reply comes
                            new Thread(() -> answer.onFailure(id, new TVKError(NO_VIDEO_INFO_SERVICE,
                                    String.valueOf(NO_VIDEO_INFO_SERVICE))), "TVKDownloadAssetRequester").start();
                        }
                        return id;
                    }
                };
            }

            @Override
            public ITVKMediaPlayer createMediaPlayer(Context context, ITVKVideoViewBase videoView) {
                return new TVKStandInMediaPlayer(videoView);
            }

            @Override
            public ITVKVideoViewBase createVideoView(Context context) {
                return new TVKStandInVideoView(context);
            }

            @Override
            public ITVKVideoViewBase createVideoView_Scroll(Context context) {
                return new TVKStandInVideoView(context);
            }

            @Override
            public ITVKPreloadMgr createPreloadMgr(Context context) {
                return new TVKStandInPreloadMgr();
            }

            @Override
            public ITVKCapabilityQuery getCapabilityQuery() {
                return () -> TVKMediaPlayerConfig.PlayerConfig.hevclv;
            }
        };
    }
}
