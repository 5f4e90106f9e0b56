/*
 * Wraps a definition string as the immutable inner key of the quick-play cache; two keys are equal
 * only when both definitions are non-null and equal.
 */
package com.tencent.qqlive.modules.vb.quickplay.cache;

import androidx.annotation.Nullable;

import java.util.Objects;

/**
 * 首刷秒开的视频类型类。
 */
public class QuickPlayVideoCacheKey {

    private final String mDefinition;

    public QuickPlayVideoCacheKey(String definition) {
        mDefinition = definition;
    }

    @Override
    public boolean equals(@Nullable Object object) {
        if (!(object instanceof QuickPlayVideoCacheKey)) {
            return false;
        }
        QuickPlayVideoCacheKey netStatus = (QuickPlayVideoCacheKey) object;
        if (this == object) {
            return true;
        }
        // A null definition matches only the same instance, so separately built null-definition
        // keys never share an LRU.
        return mDefinition != null && mDefinition.equals(netStatus.mDefinition);
    }

    public String getDefinition() {
        return mDefinition;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDefinition);
    }

    @Override
    public String toString() {
        // Labels the output VideoStatus for log lines.
        return "VideoStatus{" +
                "definition='" + mDefinition + '\'' +
                '}';
    }
}
