/*
 * Gson-mapped settings used for both the CPU and the memory monitor: an int switch read through
 * RmTabConfigManager.isEnable, and a collect interval that the manager multiplies by 1000 and
 * truncates before passing it to the engine.
 */
package com.tencent.submarine.resourcemonitor;

import com.google.gson.annotations.SerializedName;

class ResourceCommonConfig {

    @SerializedName("enabled")
    private int mEnabled;

    @SerializedName("collect_threshold")
    private float mCollectThreshold;

    public float getCollectThreshold() {
        return mCollectThreshold;
    }

    public int getEnabled() {
        return mEnabled;
    }

    public void setCollectThreshold(float collectThreshold) {
        this.mCollectThreshold = collectThreshold;
    }

    public void setEnabled(int enabled) {
        this.mEnabled = enabled;
    }
}
