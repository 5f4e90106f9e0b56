/*
 * Keeps one channel's playback statistics for ads and content and folds them into a
 * QAdPlayRecordResult. The Builder sets only the four refresh and exposure counters; every other
 * field starts at its default and, being public, is filled in directly by callers. getPlayResult
 * combines the stored totals with the events still held in the two bounded recent-event queues.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.feed;

import com.tencent.qqlive.qadreport.dataportrait.QAdPortraitPlayEventQueue;
import com.tencent.qqlive.qadreport.dataportrait.bean.core.QAdPortraitPlayEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description channel 的播放状态数据
 */
public class QAdChannelStatus {

    /** 刷新方式 */
    public int refreshType;
    /** 刷新内容展现基数 */
    public int refreshCount;
    /** 广告曝光基数 */
    public int adExpCount;
    /** 内容曝光基数 */
    public int contentExpCount;

    /** channel 内的视频剧集的累计播放时长 */
    public long contentPlayTimeSum;
    /** channel 内的视频剧集的单次最大播放时长 */
    public long contentPlayTimeMax = Long.MIN_VALUE;
    /** channel 内的视频剧集的单次最小播放时长 */
    public long contentPlayTimeMin = Long.MAX_VALUE;
    /** channel 内的视频剧集被3秒skip次数 */
    public int content3sSkipCount;
    /** 累计的广告播放时长 */
    public long adPlayTimeSum;
    /** 单次广告播放最长时长 */
    public long adPlayTimeMax = Long.MIN_VALUE;
    /** 单次广告播放最小时长 */
    public long adPlayTimeMin = Long.MAX_VALUE;
    /** 广告被skip3秒次数 */
    public int ad3sSkipCount;

    /** 内容最后的上报集合,固定长度的队列 */
    public QAdPortraitPlayEventQueue contentLastPlayEventList = new QAdPortraitPlayEventQueue(20);
    /** 广告最后的上报集合 */
    public QAdPortraitPlayEventQueue adLastPlayEventList = new QAdPortraitPlayEventQueue(10);
    /** 累计的内容上报集合 */
    public List<QAdPortraitPlayEvent> contentEventList = new ArrayList<>();
    /** 当前播放的视频id */
    public String contentCurVid;
    /** 内容播放次数 */
    public int contentCount;
    /** 广告播放次数 */
    public int adCount;
    /** 广告原始曝光 */
    public int adOriginalExpCount;

    /** 广告的起播时间 */
    public long adStartTime;

    /**
     * 通过 Builder 构造
     */
    private QAdChannelStatus(Builder builder) {
        // Only the four counters come from the builder; the min and max play times keep their
        // Long.MAX_VALUE and Long.MIN_VALUE seeds, so the first Math.min or Math.max in
        // getPlayResult takes the event's duration.
        refreshType = builder.refreshType;
        refreshCount = builder.refreshCount;
        adExpCount = builder.adExpCount;
        contentExpCount = builder.contentExpCount;
    }

    /**
     * Builds a new result seeded with this object's totals and adds every queued event on top,
     * leaving this object's own fields unchanged. Example with zero ad totals and ad queue
     * durations of 2500 and 8000 ms: sum 10500, max 8000, min 2500, and one 3-second skip. With
     * empty queues and untouched fields, max and min come back as Long.MIN_VALUE and
     * Long.MAX_VALUE.
     */
    public QAdPlayRecordResult getPlayResult() {
        QAdPlayRecordResult playRecord = new QAdPlayRecordResult(
                contentPlayTimeSum, contentPlayTimeMax, contentPlayTimeMin, content3sSkipCount,
                adPlayTimeSum, adPlayTimeMax, adPlayTimeMin, ad3sSkipCount
        );

        for (QAdPortraitPlayEvent playEvent : adLastPlayEventList) {
            playRecord.adPlayTimeSum += playEvent.getPlayDurationMS();

            playRecord.adPlayTimeMax = Math.max(playRecord.adPlayTimeMax, playEvent.getPlayDurationMS());

            playRecord.adPlayTimeMin = Math.min(playRecord.adPlayTimeMin, playEvent.getPlayDurationMS());

            // A duration strictly under 3000 ms counts as a 3-second skip; exactly 3000 does not.
            if (playEvent.getPlayDurationMS() < 3000) {
                playRecord.ad3sSkipCount++;
            }
        }

        for (QAdPortraitPlayEvent playEvent : contentLastPlayEventList) {
            playRecord.contentPlayTimeSum += playEvent.getPlayDurationMS();

            playRecord.contentPlayTimeMax = Math.max(playRecord.contentPlayTimeMax, playEvent.getPlayDurationMS());

            playRecord.contentPlayTimeMin = Math.min(playRecord.contentPlayTimeMin, playEvent.getPlayDurationMS());

            if (playEvent.getPlayDurationMS() < 3000) {
                playRecord.content3sSkipCount++;
            }
        }
        return playRecord;
    }

    public static final class Builder {
        private int refreshType;
        private int refreshCount;
        private int adExpCount;
        private int contentExpCount;

        public Builder() {
        }

        public Builder refreshType(int refreshType) {
            this.refreshType = refreshType;
            return this;
        }

        public Builder refreshCount(int refreshCount) {
            this.refreshCount = refreshCount;
            return this;
        }

        public Builder adExpCount(int adExpCount) {
            this.adExpCount = adExpCount;
            return this;
        }

        public Builder contentExpCount(int contentExpCount) {
            this.contentExpCount = contentExpCount;
            return this;
        }

        /**
         * Each call returns a new instance, so later changes to the builder do not affect objects
         * already built.
         */
        public QAdChannelStatus build() {
            return new QAdChannelStatus(this);
        }
    }
}
