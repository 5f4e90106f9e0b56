/*
 * Keeps one shared static map from timeline banner info objects to the elapsedRealtime at which
 * each was last recorded. recordBannerTimes stamps a batch of ad items, getRequestTime reads a
 * stamp back, and remove drops it. A caller subtracts a stored value from a later elapsedRealtime
 * reading to get the interval. The map is a plain HashMap without locking, and lookups depend on
 * the banner object's equals and hashCode.
 */
package com.tencent.qqlive.util.timer;

import android.os.SystemClock;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdTimeLineBannerInfo;
import com.tencent.qqlive.qadutils.AdLog;
import com.tencent.qqlive.qadutils.GsonHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import com.tencent.qqlive.mediaad.data.AdVideoItemWrapper;

/**
 * 记录时间轴类型广告的请求时间（基于SystemClock.elapsedRealtime），用于计算两次请求之间的时间差
 */
public class TimeLineRequestTimeRecorder {

    //key代表TimeLineBannerInfo对象，value代表记录时间，新请求覆盖旧请求
    public static final Map<AdTimeLineBannerInfo, Long> bannerRecordTimes = new HashMap<>();

    //记录TimeLine广告的请求时间
    public static void recordBannerTimes(ArrayList<AdVideoItemWrapper> timeLineItems){
        // One timestamp is taken before the loop, so every banner recorded in the same call gets
        // the same time.
        long nowTime = SystemClock.elapsedRealtime();
        // The list itself must be non-null, since a for-each over null throws
        // NullPointerException; null elements are skipped.
        for (AdVideoItemWrapper timeLineItem : timeLineItems) {
            if (timeLineItem == null) {
                continue;
            }
            if (timeLineItem.adItem == null || timeLineItem.adItem.linkInfo == null) {
                continue;
            }
            // Logging runs before the type filter below, so items that end up skipped are logged
            // too.
            AdLog.debug("TimeLineRequestTimeRecorder","record isBannerValid=" + timeLineItem.adItem.linkInfo.isBannerValid +
                    " bannerType" + timeLineItem.adItem.bannerType + " bannerShowTime" + timeLineItem.adItem.linkInfo.bannerShowTime + " bannerDisplayTime" +
                    timeLineItem.adItem.linkInfo.bannerDisplayTime + " timeline=" + GsonHolder.GSON.toJson(timeLineItem.adItem.linkInfo.timeLineBannerInfo));

            AdTimeLineBannerInfo adTimeLineBannerInfo = timeLineItem.adItem.linkInfo.timeLineBannerInfo;
            // Only items whose bannerType equals 4 and that carry timeline info are stored. A
            // later put with an equal key overwrites the earlier time.
            if (timeLineItem.adItem.bannerType != 4 || adTimeLineBannerInfo == null) {
                continue;
            }
            bannerRecordTimes.put(adTimeLineBannerInfo, nowTime);
        }
    }

    /**
     * 删除广告的记录时间
     */
    public static void remove(AdTimeLineBannerInfo adTimeLineBannerInfo) {
        bannerRecordTimes.remove(adTimeLineBannerInfo);
    }
    /**
     * 获取TimeLine广告的上次请求时间，没有记录时返回-1
     */
    public static long getRequestTime(AdTimeLineBannerInfo adTimeLineBannerInfo) {
        Long time = bannerRecordTimes.get(adTimeLineBannerInfo);
        // -1 cannot clash with a real stamp because elapsedRealtime is never negative.
        if (time == null) {
            return -1;
        }
        return time.longValue();
    }
}
