/*
 * Holds the sampling settings for frame, memory and CPU monitoring. Once built from its Builder,
 * the settings do not change, and the Builder supplies a default for every value except the frame
 * rate. The standard frame rate and the per-frame duration are worked out on first read and then
 * cached in the instance.
 */
package com.tencent.qqlive.modules.vb.resourcemonitor.impl.config;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

/**
 * 资源监控配置
 */
public class VBMonitorConfig {

    /**
     * Fallback refresh rate, used when the builder was given no custom frame rate.
     */
    private static final int STANDARD_FRAME_RATE = 60;                      // 标准帧率
    private final float mSkippedFrameLevelOne;                              // 卡顿帧阈值一
    private final float mSkippedFrameLevelTwo;                              // 卡顿帧阈值二
    private final float mSmoothFrameLevel;                                  // 丝滑帧阈值
    private final int mFrameCalcThreshold;                                  // 采集周期，即多少帧采集一次
    private final long mMemoryCollectThreshold;                             // 内存各个分项采集间隔（ms），不要设置太小
    private final long mCpuCollectThreshold;                                // cpu采集间隔（ms），不要设置太小

    /**
     * Cached frame duration in nanoseconds; it stays null until getStandardFrameNs is first
     * called.
     */
    private Long mFrameTimeNs;
    /**
     * Null when the builder got no frame rate or got setFrameRate(null); getStandardFrameRate then
     * replaces it with 60 on first read.
     */
    private Integer mFrameRate;                                             // 自定义屏幕刷新率，默认标准帧率


    /**
     * Copies every builder value as-is, with no range checks; later changes to the builder do not
     * reach this instance.
     */
    public VBMonitorConfig(@NonNull Builder builder) {
        mFrameRate = builder.mFrameRate;
        mFrameCalcThreshold = builder.mFrameCalcThreshold;
        mSkippedFrameLevelOne = builder.mSkippedFrameLevelOne;
        mSkippedFrameLevelTwo = builder.mSkippedFrameLevelTwo;
        mSmoothFrameLevel = builder.mSmoothFrameLevel;
        mMemoryCollectThreshold = builder.mMemoryCollectThreshold;
        mCpuCollectThreshold = builder.mCpuCollectThreshold;
    }

    public long getCpuCollectThreshold() {
        return mCpuCollectThreshold;
    }

    public int getFrameCalcThreshold() {
        return mFrameCalcThreshold;
    }

    public long getMemoryCollectThreshold() {
        return mMemoryCollectThreshold;
    }

    public float getSkippedFrameLevelOne() {
        return mSkippedFrameLevelOne;
    }

    public float getSkippedFrameLevelTwo() {
        return mSkippedFrameLevelTwo;
    }

    public float getSmoothFrameLevel() {
        return mSmoothFrameLevel;
    }

    /**
     * Divides one second in nanoseconds by the frame rate as a float, then truncates. At the
     * default 60, 1,000,000,000 / 60 = 16,666,666.67, which gives 16,666,666. The result is
     * cached, so it reflects the rate seen at the first call. A frame rate of 0 makes the float
     * division infinite, and the cast then yields Long.MAX_VALUE.
     */
    public long getStandardFrameNs() {
        if (mFrameTimeNs == null) {
            mFrameTimeNs = (long) (1000 * 1000 * 1000 / (float) getStandardFrameRate());
        }
        return mFrameTimeNs;
    }

    public int getStandardFrameRate() {
        if (mFrameRate == null) {
            mFrameRate = STANDARD_FRAME_RATE;
        }
        return mFrameRate;
    }

    /**
     * Mutable builder whose field initializers are the defaults: 1.5, 2 and 1.1 for the three
     * frame levels, 1000 frames per calculation, and 5000 ms for both memory and CPU collection.
     */
    public static class Builder {
        private Integer mFrameRate;                                         // 自定义屏幕刷新率，默认标准帧率
        private float mSkippedFrameLevelOne = 1.5f;                         // 卡顿帧阈值一
        private float mSkippedFrameLevelTwo = 2f;                           // 卡顿帧阈值二
        private float mSmoothFrameLevel = 1.1f;                // 丝滑帧阈值
        private int mFrameCalcThreshold = 1000;                             // 采集周期
        private long mMemoryCollectThreshold = 5 * 1000;                    // 内存各个分项采集间隔（ms），不要设置太小
        private long mCpuCollectThreshold = 5 * 1000;                       // cpu采集间隔（ms），不要设置太小

        @NonNull
        public VBMonitorConfig build() {
            return new VBMonitorConfig(this);
        }

        @NonNull
        public Builder setCpuCollectThreshold(long cpuCollectThreshold) {
            mCpuCollectThreshold = cpuCollectThreshold;
            return this;
        }

        @NonNull
        public Builder setFrameCalcThreshold(int frameCalcThreshold) {
            mFrameCalcThreshold = frameCalcThreshold;
            return this;
        }

        @NonNull
        public Builder setFrameRate(Integer frameRate) {
            // Accepts null, which leaves the standard rate of 60 in effect.
            mFrameRate = frameRate;
            return this;
        }

        @NonNull
        public Builder setMemoryCollectThreshold(long memoryCollectThreshold) {
            mMemoryCollectThreshold = memoryCollectThreshold;
            return this;
        }

        @NonNull
        public Builder setSkippedFrameLevelOne(@FloatRange(from = 0) float skippedFrameLevelOne) {
            mSkippedFrameLevelOne = skippedFrameLevelOne;
            return this;
        }

        @NonNull
        public Builder setSkippedFrameLevelTwo(@FloatRange(from = 0) float skippedFrameLevelTwo) {
            mSkippedFrameLevelTwo = skippedFrameLevelTwo;
            return this;
        }

        @NonNull
        public Builder setSmoothFrameLevel(@FloatRange(from = 0) float smoothFrameLevel) {
            mSmoothFrameLevel = smoothFrameLevel;
            return this;
        }
    }

}
