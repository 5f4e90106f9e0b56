/*
 * Pairs a channel's playback status with the device status to describe a feed ad's traffic scene,
 * assembled through a Builder.
 */
package com.tencent.qqlive.qadreport.dataportrait.bean.feed;

import androidx.annotation.NonNull;

/**
 * @Description 序列广告的流量场景
 */
public class QAdFeedSceneDesc {

    @NonNull
    public QAdChannelStatus channelStatus;
    @NonNull
    public QAdFeedDeviceStatus deviceStatus;

    private QAdFeedSceneDesc(Builder builder) {
        channelStatus = builder.channelStatus;
        deviceStatus = builder.deviceStatus;
    }

    public static final class Builder {

        @NonNull
        private QAdChannelStatus channelStatus;
        @NonNull
        private QAdFeedDeviceStatus deviceStatus;

        public Builder() {
            //初始化，保证不为 null
            channelStatus = new QAdChannelStatus.Builder().build();
            deviceStatus = new QAdFeedDeviceStatus.Builder().build();
        }

        public Builder channelStatus(@NonNull QAdChannelStatus channelStatus) {
            this.channelStatus = channelStatus;
            return this;
        }

        public Builder deviceStatus(@NonNull QAdFeedDeviceStatus deviceStatus) {
            this.deviceStatus = deviceStatus;
            return this;
        }

        public QAdFeedSceneDesc build() {
            return new QAdFeedSceneDesc(this);
        }
    }
}
