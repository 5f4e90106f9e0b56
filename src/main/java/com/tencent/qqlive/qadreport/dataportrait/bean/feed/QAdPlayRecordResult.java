package com.tencent.qqlive.qadreport.dataportrait.bean.feed;

/**
 * The play record of a channel: total, longest and shortest play time of its contents and ads,
 * and how many of each were left within 3 seconds. Longest and shortest start at Long.MIN_VALUE
 * and Long.MAX_VALUE until a play is added; their getters give 0 while no play was added.
 */
public class QAdPlayRecordResult {
    public long contentPlayTimeSum;
    public long contentPlayTimeMax;
    public long contentPlayTimeMin;
    public int content3sSkipCount;
    public long adPlayTimeSum;
    public long adPlayTimeMax;
    public long adPlayTimeMin;
    public int ad3sSkipCount;

    public QAdPlayRecordResult(long contentPlayTimeSum, long contentPlayTimeMax, long contentPlayTimeMin,
                               int content3sSkipCount, long adPlayTimeSum, long adPlayTimeMax, long adPlayTimeMin,
                               int ad3sSkipCount) {
        this.contentPlayTimeSum = contentPlayTimeSum;
        this.contentPlayTimeMax = contentPlayTimeMax;
        this.contentPlayTimeMin = contentPlayTimeMin;
        this.content3sSkipCount = content3sSkipCount;
        this.adPlayTimeSum = adPlayTimeSum;
        this.adPlayTimeMax = adPlayTimeMax;
        this.adPlayTimeMin = adPlayTimeMin;
        this.ad3sSkipCount = ad3sSkipCount;
    }

    public long getContentPlayTimeMax() {
        return contentPlayTimeMax == Long.MIN_VALUE ? 0 : contentPlayTimeMax;
    }

    public long getContentPlayTimeMin() {
        return contentPlayTimeMin == Long.MAX_VALUE ? 0 : contentPlayTimeMin;
    }

    public long getAdPlayTimeMax() {
        return adPlayTimeMax == Long.MIN_VALUE ? 0 : adPlayTimeMax;
    }

    public long getAdPlayTimeMin() {
        return adPlayTimeMin == Long.MAX_VALUE ? 0 : adPlayTimeMin;
    }
}
