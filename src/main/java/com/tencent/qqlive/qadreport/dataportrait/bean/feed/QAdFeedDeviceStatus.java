/*
 * Carries the auto-play-next flag for a feed scene as a string, set once through the Builder; if
 * left unset, autoPlayNext is null.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.feed;

/**
 * @Description 播放是否自动播放
 */
public class QAdFeedDeviceStatus {
    /** 是否自动播放 */
    public String autoPlayNext;

    private QAdFeedDeviceStatus(Builder builder) {
        autoPlayNext = builder.autoPlayNext;
    }

    public static final class Builder {
        private String autoPlayNext;

        public Builder() {
        }

        public Builder autoPlayNext(String autoPlayNext) {
            this.autoPlayNext = autoPlayNext;
            return this;
        }

        public QAdFeedDeviceStatus build() {
            return new QAdFeedDeviceStatus(this);
        }
    }
}
