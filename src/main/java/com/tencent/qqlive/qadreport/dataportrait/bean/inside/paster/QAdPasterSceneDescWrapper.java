/*
 * Carries paster ad request context (request index, previous request time, interval since that
 * request and exposure count) as four ints copied from a Builder into public fields.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.inside.paster;

/**
 * @Description 贴片广告的流量场景
 */
public class QAdPasterSceneDescWrapper {

    /** 请求序号 */
    public int requestIndex;
    /** 上次请求的时间 */
    public int prevRequestTime;
    /** 距离上次请求的时间间隔 */
    public int requestInterval;
    /** 广告展示次数 */
    public int adExpCount;

    private QAdPasterSceneDescWrapper(Builder builder) {
        requestIndex = builder.requestIndex;
        prevRequestTime = builder.prevRequestTime;
        requestInterval = builder.requestInterval;
        adExpCount = builder.adExpCount;
    }

    /**
     * The builder has only the implicit constructor, so any value not set stays 0; build() copies
     * the current values into a new object each time, and the setters can be chained.
     */
    public static final class Builder {
        private int requestIndex;
        private int prevRequestTime;
        private int requestInterval;
        private int adExpCount;

        public Builder requestIndex(int requestIndex) {
            this.requestIndex = requestIndex;
            return this;
        }

        public Builder prevRequestTime(int prevRequestTime) {
            this.prevRequestTime = prevRequestTime;
            return this;
        }

        public Builder requestInterval(int requestInterval) {
            this.requestInterval = requestInterval;
            return this;
        }

        public Builder adExpCount(int adExpCount) {
            this.adExpCount = adExpCount;
            return this;
        }

        public QAdPasterSceneDescWrapper build() {
            return new QAdPasterSceneDescWrapper(this);
        }
    }
}
