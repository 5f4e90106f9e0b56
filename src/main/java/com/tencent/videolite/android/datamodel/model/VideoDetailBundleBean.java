/*
 * Carries ids, play options and report data stored under BUNDLE_KEY; every string field starts
 * empty rather than null.
 */
package com.tencent.videolite.android.datamodel.model;

import android.text.TextUtils;

import java.io.Serializable;

public class VideoDetailBundleBean implements Serializable {

    public static final String BUNDLE_KEY = "VideoDetailBundleBean";

    public String vid = "";
    public String cid = "";
    public String lid = "";
    public String mExpansion = "";
    public boolean isAutoPlay;
    public boolean isFullScreen;
    // 原始url数据
    public String originalUrl = "";
    // 来源页面
    public String from = "";
    public String playKey = "";
    // 播放速度
    public String speed = "";

    public String reportKey = "";
    public String reportParams = "";
    // 跳过片头的时间设定
    public int skipStart = 0;
    // 是否不使用历史记录，默认0表示使用历史记录
    public int notUseHistory = 0;


    public boolean isValid() {
        // Valid when any one of vid, cid or lid is non-empty; an all-empty bean, or one with only
        // playKey set, fails.
        return (!TextUtils.isEmpty(vid)) || (!TextUtils.isEmpty(cid)) || (!TextUtils.isEmpty(lid));
    }

    public boolean isUseHistory() {
        // Only 0 means use history; any other value, such as 1 or -1, turns it off.
        return notUseHistory == 0;
    }


    @Override
    public String toString() {
        return "[VideoDetailBundleBean : vid=" + vid + ", cid=" + cid + ", lid=" + lid + ", mExpansion=" + mExpansion + ", isAutoPlay=" + isAutoPlay + ", originalUrl=" + originalUrl + ", from=" + from + ", reportKey" + reportKey + ", reportParams" + reportParams + "]";
    }

}
