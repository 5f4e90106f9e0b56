/*
 * Carries one per-item flag: whether the user marked the ad as not interesting. Equality and
 * hashing depend on that flag alone, and clone copies it into a new instance.
 */
package com.tencent.qqlive.qadfeed.model;

import androidx.annotation.NonNull;

/**
 * 处理一下需要处理的额外的数据
 */
public class AdFeedInfoExtraData {
    /**
     * 是否不喜欢
     */
    private boolean mNoInteresting = false;

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdFeedInfoExtraData)) {
            return false;
        }
        AdFeedInfoExtraData adFeedInfoExtraData = (AdFeedInfoExtraData)obj;
        return adFeedInfoExtraData.mNoInteresting == mNoInteresting;
    }

    @Override
    public int hashCode() {
        // Adds 31 to the Boolean hash, so instances that are equal by the flag always hash alike.
        return 31 + Boolean.valueOf(mNoInteresting).hashCode();
    }

    public boolean ismNoInteresting() {
        return mNoInteresting;
    }

    public void setmNoInteresting(boolean mNoInteresting) {
        this.mNoInteresting = mNoInteresting;
    }

    @NonNull
    public AdFeedInfoExtraData clone(){
        AdFeedInfoExtraData clone = new AdFeedInfoExtraData();
        clone.mNoInteresting = mNoInteresting;
        return clone;
    }
}
