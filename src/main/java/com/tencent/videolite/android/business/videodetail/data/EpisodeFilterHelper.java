/*
 * Decides whether each episode is shown from its videoShowFlags, the login state and the VIP
 * state. It applies that rule to the video lists of square modules and left-picture modules. Both
 * list filters change the module they are given in place and return that same module. Two small
 * checks sort pay status codes into pay-only and preview.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 剧集过滤规则类
 */
public class EpisodeFilterHelper {

    private static final String TAG = "EpisodeDataHelper";

    /**
     * 按 videoShowFlags 判断视频是否展示
     */
    public static boolean filterVideoByShowFlag(VideoData videoData) {
        TraceLog.trace(TAG, "filterVideoByVideoShowFlag", "videoShowFlags = " + videoData.videoShowFlags);
        // Rules in order: flag 0 is always shown, a logged-out user sees every flag, a VIP sees
        // flag 1 and a non-VIP sees flag 2. Anything else is hidden, for example flag 2 for a VIP
        // or flag 3 for a logged-in user.
        if (videoData.videoShowFlags == 0) {
            return true;
        }

        if (!LoginHolder.getController().isLoggedIn()) {
            // 未登录显示所有剧集
            return true;
        }

        if (PayApiHolder.getInstance().isVip() && videoData.videoShowFlags == 1) {
            return true;
        }

        return !PayApiHolder.getInstance().isVip() && videoData.videoShowFlags == 2;
    }


    /**
     * 过滤详情数据（剧集）
     */
    public static ONADetailsVideoSquareList filterSquareVideos(ONADetailsVideoSquareList videoListModule) {
        // A null module gives null; a module with an empty list is returned untouched.
        if (videoListModule == null) {
            return null;
        }

        if (AndroidUtils.isEmpty(videoListModule.videoList)) {
            return videoListModule;
        }

        List<VideoData> filtVideos = new ArrayList<>();
        for (VideoData it : videoListModule.videoList) {
            if (filterVideoByShowFlag(it)) {
                filtVideos.add(it);
            }
        }
        // The module's list is replaced with the kept entries, so the caller's module is changed
        // rather than copied.
        videoListModule.videoList = new ArrayList<>(filtVideos);
        return videoListModule;
    }

    /**
     * 过滤详情数据（剧集）
     */
    public static ONADetailsVideoLeftPicList filterLeftPicVideos(ONADetailsVideoLeftPicList videoListModule) {
        // Same show-flag rule and null or empty handling as filterSquareVideos, applied to a
        // left-picture module.
        if (videoListModule == null) {
            return null;
        }
        if (AndroidUtils.isEmpty(videoListModule.videoList)) {
            return videoListModule;
        }
        List<VideoData> filtVideos = new ArrayList<>();
        for (VideoData it : videoListModule.videoList) {
            if (filterVideoByShowFlag(it)) {
                filtVideos.add(it);
            }
        }
        videoListModule.videoList = new ArrayList<>(filtVideos);
        return videoListModule;
    }

    /**
     * Only code 1 counts as pay-only, while 0 and 2 count as preview, so each of these three codes
     * falls into exactly one group.
     */
    public static boolean isPayOnlyFlag(int payStatus) {
        return payStatus == 1;
    }

    public static boolean isPreviewFlag(int payStatus) {
        return payStatus == 0 || payStatus == 2;
    }
}
