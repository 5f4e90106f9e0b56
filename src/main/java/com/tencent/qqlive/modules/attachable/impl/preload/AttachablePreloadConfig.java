/*
 * Holds four preload counts, for feed data and for players, each forward and backward, in an
 * immutable object made only through the nested Build class. A new Build starts from the counts
 * the AttachableConfig singleton reports at that moment, setters override any of them, and build()
 * copies the builder's current values.
 */
package com.tencent.qqlive.modules.attachable.impl.preload;

import com.tencent.qqlive.modules.attachable.impl.AttachableConfig;

public class AttachablePreloadConfig {
    private final int mDataPreloadForwardCount;
    private final int mDataPreloadBackwardCount;
    private final int mPlayerPreloadForwardCount;
    private final int mPlayerPreloadBackwardCount;

    public int getDataPreloadBackwardCount() {
        return mDataPreloadBackwardCount;
    }

    public int getDataPreloadForwardCount() {
        return mDataPreloadForwardCount;
    }

    public int getPlayerPreloadBackwardCount() {
        return mPlayerPreloadBackwardCount;
    }

    public int getPlayerPreloadForwardCount() {
        return mPlayerPreloadForwardCount;
    }

    private AttachablePreloadConfig(Build builder) {
        mDataPreloadForwardCount = builder.dataPreloadForwardCount;
        mDataPreloadBackwardCount = builder.dataPreloadBackwardCount;

        mPlayerPreloadForwardCount = builder.playerPreloadForwardCount;
        mPlayerPreloadBackwardCount = builder.playerPreloadBackwardCount;
    }

    public static class Build {
        /**
         * These initializers run for each new Build, so every builder snapshots the global
         * defaults when created; later changes in AttachableConfig do not reach an existing
         * builder.
         */
        private int dataPreloadForwardCount = AttachableConfig.getInstance().getFeedDataPreloadForwardCount();
        private int dataPreloadBackwardCount = AttachableConfig.getInstance().getFeedDataPreloadBackwardCount();
        private int playerPreloadForwardCount = AttachableConfig.getInstance().getFeedPlayerPreloadForwardCount();
        private int playerPreloadBackwardCount = AttachableConfig.getInstance().getFeedPlayerPreloadBackwardCount();

        public Build() {
        }

        /**
         * Values are copied, so setting more counts on the same builder afterwards leaves configs
         * already built unchanged.
         */
        public AttachablePreloadConfig build() {
            return new AttachablePreloadConfig(this);
        }

        /**
         * No range check is made, so zero or negative counts are stored as given; returning this
         * allows chains such as new Build().setDataPreloadForwardCount(2).build().
         */
        public Build setDataPreloadBackwardCount(int count) {
            dataPreloadBackwardCount = count;
            return this;
        }

        public Build setDataPreloadForwardCount(int count) {
            dataPreloadForwardCount = count;
            return this;
        }

        public Build setPlayerPreloadBackwardCount(int count) {
            playerPreloadBackwardCount = count;
            return this;
        }

        public Build setPlayerPreloadForwardCount(int count) {
            playerPreloadForwardCount = count;
            return this;
        }
    }
}
