/*
 * Describes how scheduled image loading behaves: whether it is enabled, debug mode, the schedule
 * type, whether the first frame loads on attach, and the cache level to check. The nested Builder
 * holds the defaults (disabled, not debug, LOAD_FULL_IMG_DIRECTLY, first frame on attach, DISK
 * cache level), and its build() passes itself to the constructor, which copies each field. The
 * resulting config can still be changed through its own setters, except for the logger, which only
 * the Builder can set.
 */
package com.tencent.qqlive.modules.vb.image.export.config;

import com.tencent.qqlive.modules.vb.image.export.IVBImgScheduleLogger;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleCheckCacheLevel;
import com.tencent.qqlive.modules.vb.image.export.enums.VBImageScheduleType;

/**
 * 图片调度加载配置
 */
public class VBImageScheduleConfig {

    /**
     * 是否 Debug 模式
     */
    private boolean mIsDebug = false;
    /**
     * 是否启用图片调度加载。默认不启用的。
     */
    private boolean mIsEnabled = false;
    /**
     * 图片调度加载类型
     * 参见 {@link VBImageScheduleType}
     */
    private VBImageScheduleType mScheduleType;
    /**
     * 图片调度加载时是否在 attach 时加载第一帧
     */
    private boolean mLoadFirstFrameOnAttach;
    /**
     * 检查缓存的级别
     */
    private VBImageScheduleCheckCacheLevel mCheckCacheLevel;
    /**
     * Set only from Builder.setLogger. The class has no setter for it, and it stays null if the
     * builder never received a logger.
     */
    private IVBImgScheduleLogger mLogger;

    public VBImageScheduleConfig(Builder builder) {
        // Copies every builder field, overwriting the field initializers above, so the config's
        // starting state always matches the builder's.
        mIsDebug = builder.mIsDebug;
        mScheduleType = builder.mScheduleType;
        mLogger = builder.mLogger;
        mLoadFirstFrameOnAttach = builder.mLoadFirstFrameOnAttach;
        mCheckCacheLevel = builder.mCheckCacheLevel;
        mIsEnabled = builder.mIsEnabled;
    }

    public VBImageScheduleCheckCacheLevel getCheckCacheLevel() {
        return mCheckCacheLevel;
    }

    public VBImageScheduleType getScheduleType() {
        return mScheduleType;
    }

    public boolean isDebug() {
        return mIsDebug;
    }

    public boolean isEnabled() {
        return mIsEnabled;
    }

    public boolean isLoadFirstFrameOnAttach() {
        return mLoadFirstFrameOnAttach;
    }

    /**
     * The setters change an already built config in place. The builder that produced it is
     * unaffected.
     */
    public void setCheckCacheLevel(VBImageScheduleCheckCacheLevel checkCacheLevel) {
        mCheckCacheLevel = checkCacheLevel;
    }

    public void setDebug(boolean debug) {
        mIsDebug = debug;
    }

    public void setEnabled(boolean enable) {
        mIsEnabled = enable;
    }

    public void setLoadFirstFrameOnAttach(boolean loadFirstFrameOnAttach) {
        mLoadFirstFrameOnAttach = loadFirstFrameOnAttach;
    }

    public void setScheduleType(VBImageScheduleType type) {
        mScheduleType = type;
    }

    /**
     * Defaults live here, not in the outer class, so a config only receives them when it is
     * created through this builder.
     */
    public static class Builder {
        /**
         * 是否 Debug 模式
         */
        private boolean mIsDebug = false;
        /**
         * 是否启用图片调度加载。默认不启用的。
         */
        private boolean mIsEnabled = false;
        /**
         * 图片调度加载类型
         * 参见 {@link VBImageScheduleType}
         */
        private VBImageScheduleType mScheduleType = VBImageScheduleType.LOAD_FULL_IMG_DIRECTLY;
        /**
         * 图片调度加载时是否在 attach 时加载第一帧
         */
        private boolean mLoadFirstFrameOnAttach = true;
        /**
         * 检查缓存的级别
         */
        private VBImageScheduleCheckCacheLevel mCheckCacheLevel = VBImageScheduleCheckCacheLevel.DISK;

        /**
         * Null unless setLogger is called, and copied as is into the config.
         */
        private IVBImgScheduleLogger mLogger;

        public Builder() {
        }

        public VBImageScheduleConfig build() {
            // Each call snapshots the builder into a new config, so the builder can be reused and
            // later changes do not reach configs built earlier.
            return new VBImageScheduleConfig(this);
        }

        public Builder setCheckFirstFrameCacheLevel(VBImageScheduleCheckCacheLevel checkCacheLevel) {
            // Despite its name, this fills the same field that
            // VBImageScheduleConfig.getCheckCacheLevel returns.
            mCheckCacheLevel = checkCacheLevel;
            return this;
        }

        public Builder setDebug(boolean debug) {
            mIsDebug = debug;
            return this;
        }

        public Builder setEnabled(boolean enable) {
            mIsEnabled = enable;
            return this;
        }

        public Builder setLoadFirstFrameOnAttach(boolean loadFirstFrameOnAttach) {
            mLoadFirstFrameOnAttach = loadFirstFrameOnAttach;
            return this;
        }

        public Builder setLogger(IVBImgScheduleLogger logger) {
            mLogger = logger;
            return this;
        }

        public Builder setScheduleType(VBImageScheduleType type) {
            mScheduleType = type;
            return this;
        }

    }
}
