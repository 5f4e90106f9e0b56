/*
 * Reply callback for a favorite operation, giving its video data, a value, an error message and a
 * time offset.
 */
package com.tencent.submarine.business.favorite.api;

import androidx.annotation.NonNull;

public interface FavoriteOperationServerCallback {
    void onReply(@NonNull FavoriteOperationVideoData operationData, int volumeOperationValue, String errcMsg, int timeOffSet);
}
