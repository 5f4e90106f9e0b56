/*
 * Likes or unlikes an item by cid, reporting the resulting LikeInfo or a failure through
 * LikeCallback.
 */
package com.tencent.videolite.android.business.service;

import com.tencent.videolite.android.datamodel.litejce.LikeInfo;

public interface LikeOperator {
    void like(String cid, LikeCallback callback);

    void unlike(String cid, LikeCallback callback);

    interface LikeCallback {
        void onSuccess(LikeInfo info);

        void onFailed();
    }
}
