package com.tencent.qqlive.utils;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.offlinedb.TVKRecordInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;
import com.tencent.thumbplayer.core.downloadproxy.api.TPDownloadParam;

import java.util.ArrayList;

/**
 * Helpers of the download proxy: logging through the app's ITVKUtils, record ids, number parsing
 * and the download parameters built from a video info.
 */
public class TVKUtils {
    private static volatile ITVKUtils sUtils;

    public static ITVKUtils getUtils() {
        return sUtils;
    }

    public static void setUtils(ITVKUtils utils) {
        sUtils = utils;
    }

    /**
     * Hands the line to the app's printLog when set, else to android.util.Log at the given
     * priority.
     */
    public static void printTag(String file, int line, int level, String tag, String msg) {
        ITVKUtils utils = sUtils;
        if (utils != null) {
            utils.printLog(file, line, level, tag, msg);
            return;
        }
        Log.println(level, TextUtils.isEmpty(tag) ? "downloadProxy" : tag, "[" + file + ":" + line + "] " + msg);
    }

    /** The record id of a vid in a format: "vid.format"; "" when either is empty. */
    public static String makeRecordID(String vid, String format) {
        if (TextUtils.isEmpty(vid) || TextUtils.isEmpty(format)) {
            return "";
        }
        return vid + "." + format;
    }

    public static int optInt(String value, int defaultValue) {
        return Utils.optInt(value, defaultValue);
    }

    /** The proxy's file id of a video in a format: the record id of its vid. */
    public static String generateFileId(TVKVodVideoInfo vodVideoInfo, String format) {
        return makeRecordID(vodVideoInfo.getVid(), format);
    }

    /** The video info the play manager hands to the player: the stored xml as it is. */
    public static String genSimpleVinfo(String vinfoXml) {
        return StringUtils.nullToEmpty(vinfoXml);
    }

    /**
     * One parameter per clip for a clipped video, else one for the whole file. The DRM flag picks
     * the DRM download type.
     */
    public static ArrayList<TPDownloadParam> buildTPDownloadParam(TVKVodVideoInfo vodVideoInfo, String format,
                                                                  boolean isDrm, TVKRecordInfo record) {
        ArrayList<TPDownloadParam> params = new ArrayList<>();
        int dlType = isDrm ? 1 : vodVideoInfo.getDownloadType();
        long totalDurationMs = vodVideoInfo.getDurationSec() * 1000L;
        if (vodVideoInfo.getSectionNum() > 0 && vodVideoInfo.getSectionList() != null) {
            for (TVKVodVideoInfo.Section section : vodVideoInfo.getSectionList()) {
                params.add(new TPDownloadParam(dlType, section.getIdx(), section.getVbkeyId(), totalDurationMs));
            }
        } else {
            params.add(new TPDownloadParam(dlType, 1, vodVideoInfo.getKeyid(), totalDurationMs));
        }
        return params;
    }
}
