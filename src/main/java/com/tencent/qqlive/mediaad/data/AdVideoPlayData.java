/*
 * Carries the inputs for playing one ad video: the ad item, play time, mute flag, player video
 * info and start loss time. It is assembled through the fluent Builder.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdVideoItem;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;

public class AdVideoPlayData {
    public AdVideoItem mVideoItem;
    public long mAdPlayTime;
    public boolean isMute;
    public QAdVideoInfo mVideoInfo;
    /**
     * Stays -1 unless Builder.startLossTime is called, because the constructor is private and
     * every instance copies the Builder field, which starts at -1.
     */
    public long mStartLossTime; // 默认为 -1

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Copies each field once, so later setter calls on the same Builder do not alter an object
     * already built. Calling build() twice yields two instances that share the same item and info
     * references.
     */
    private AdVideoPlayData(Builder builder) {
        this.mVideoItem = builder.mVideoItem;
        this.mAdPlayTime = builder.mAdPlayTime;
        this.isMute = builder.isMute;
        this.mVideoInfo = builder.mVideoInfo;
        this.mStartLossTime = builder.mStartLossTime;
    }

    public static class Builder {
        private AdVideoItem mVideoItem;
        private long mAdPlayTime;
        private boolean isMute;
        private QAdVideoInfo mVideoInfo;
        /**
         * The -1 default lets a built object tell an unset loss time from an explicit 0.
         */
        private long mStartLossTime = -1;

        public Builder videoItem(AdVideoItem adVideoItem) {
            this.mVideoItem = adVideoItem;
            return this;
        }

        public Builder adPlayTime(long adPlayTime) {
            this.mAdPlayTime = adPlayTime;
            return this;
        }

        public Builder isMute(boolean isMute) {
            this.isMute = isMute;
            return this;
        }

        public Builder videoInfo(QAdVideoInfo videoInfo) {
            this.mVideoInfo = videoInfo;
            return this;
        }

        public Builder startLossTime(long lossTime) {
            this.mStartLossTime = lossTime;
            return this;
        }

        public AdVideoPlayData build() {
            return new AdVideoPlayData(this);
        }
    }
}
