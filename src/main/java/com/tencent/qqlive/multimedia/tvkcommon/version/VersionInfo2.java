/*
 * Derives the SDK version string from a fixed internal version by putting the configured channel
 * id, or "000" when none is set, into its third dotted field, and caches the result in static
 * state. getChannelId records in channelIdValid whether a real id was found, and getSdkVersion
 * reads that flag to decide whether its cache can be reused. The remaining getters pass config
 * values through, turning null or empty into "".
 */
package com.tencent.qqlive.multimedia.tvkcommon.version;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.tvkcommon.config.TVKConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.Logger2;

public class VersionInfo2 {
    /**
     * Written by every getChannelId call; while it is false, getSdkVersion rebuilds its string on
     * each call, so a channel id configured later is still picked up.
     */
    private static boolean channelIdValid;
    private static String cachedVersion;
    private static final String internalVersion;

    public VersionInfo2() {
        super();
    }

    public static String getChannelId() {
        String result = "";
        if(TextUtils.isEmpty(TVKConfig.getChannelId())) {
            VersionInfo2.channelIdValid = false;
            Logger2.d("MediaPlayerMgr[TVKVersion.java]", "channel id is empty, return \"" + "000" + "\" instead");
            result = "000";
        }
        else {
            VersionInfo2.channelIdValid = true;
            result = TVKConfig.getChannelId();
        }

        return result;
    }

    public static String getAdChid() {
        String empty = "";
        if(TextUtils.isEmpty(TVKConfig.getAdChid())) {
            return empty;
        }

        return TVKConfig.getAdChid();
    }

    public static String getSdkVersion() {
        // The cached value is reused only once a real channel id has been seen
        if((!TextUtils.isEmpty(VersionInfo2.cachedVersion)) && (VersionInfo2.channelIdValid)) {
            return VersionInfo2.cachedVersion;
        }

        // Example: "V6.8.000.3957" splits into four parts, so channel id "123" gives
        // "V6.8.123.3957"; any other part count keeps the internal string unchanged.
        String[] parts = VersionInfo2.internalVersion.split("\\.");
        if(4 == parts.length) {
            VersionInfo2.cachedVersion = parts[0] + "." + parts[1] + "." + VersionInfo2.getChannelId() + "." + parts[3];
        }
        else {
            VersionInfo2.cachedVersion = VersionInfo2.internalVersion;
        }

        return VersionInfo2.cachedVersion;
    }

    public static String getPlatform() {
        String empty = "";
        if(TextUtils.isEmpty(TVKConfig.getPlatform())) {
            return empty;
        }

        return TVKConfig.getPlatform();
    }

    public static String getQua() {
        String empty = "";
        if(TextUtils.isEmpty(TVKConfig.getQua())) {
            return empty;
        }

        return TVKConfig.getQua();
    }

    static {
        internalVersion = "V6.8.000.3957";
    }
}
