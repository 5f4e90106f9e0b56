/*
 * Gson-mapped FPS monitor settings. RmTabConfigManager picks one entry from the tab config's fps
 * map using the device refresh rate, and the manager copies its values into VBMonitorConfig,
 * scaling collect_threshold by 1000 into the frame calculation threshold.
 */
package com.tencent.submarine.resourcemonitor;

import com.google.gson.annotations.SerializedName;

class ResourceFpsConfig {

    /**
     * Read through RmTabConfigManager.isEnable, and only once the master switch is on; it alone
     * decides whether the FPS monitor is opened.
     */
    @SerializedName("enabled")
    private int mEnabled;

    @SerializedName("collect_threshold")
    private float mCollectThreshold;

    @SerializedName("level1_skip")
    private float mSkippedFrameLevelOne;

    @SerializedName("level2_skip")
    private float mSkippedFrameLevelTwo;

    /**
     * Despite the JSON name, this value becomes the engine's smooth frame level, not a third skip
     * level.
     */
    @SerializedName("normal_skip")
    private float mSmoothFrameLevel;

    public float getCollectThreshold() {
        return mCollectThreshold;
    }

    public int getEnabled() {
        return mEnabled;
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

    public void setCollectThreshold(float collectThreshold) {
        this.mCollectThreshold = collectThreshold;
    }

    public void setEnabled(int enabled) {
        this.mEnabled = enabled;
    }

    public void setSkippedFrameLevelOne(float skippedFrameLevelOne) {
        this.mSkippedFrameLevelOne = skippedFrameLevelOne;
    }

    public void setSkippedFrameLevelTwo(float skippedFrameLevelTwo) {
        this.mSkippedFrameLevelTwo = skippedFrameLevelTwo;
    }

    public void setSmoothFrameLevel(float smoothFrameLevel) {
        this.mSmoothFrameLevel = smoothFrameLevel;
    }
}
