/*
 * Keeps favorites locally in FavoriteCacheManager, with no server request, so a video counts as
 * favorited exactly while its key id is stored there. Add stores the data, cancel removes it by
 * key and records it as removed, and each edit then reads the cache back to decide its reply. A
 * query answers ON or OFF from the key's presence. A bulk remove acts only for the DELETE type.
 */
package com.tencent.submarine.business.favorite.operation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.api.FavoriteOperationServerCallback;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.api.FavoriteRemoveCallback;
import com.tencent.submarine.business.favorite.manager.FavoriteCacheManager;

import java.util.List;

public class UnLoginFavoriteVideoOperation implements IFavoriteVideoStateOperation {
    private static final String TAG = "UnLoginFavoriteVideoOperation";

    @Override
    public void editVideoFavoriteState(@NonNull FavoriteOperationVideoData operatorData, @NonNull FavoriteOperationType type,
            @NonNull FavoriteOperationServerCallback callback) {
        String keyId = operatorData.getKeyId();
        QQLiveLog.i(TAG, "editVideoFavoriteState:" + keyId);
        // Without a key id nothing is changed and the callback is never called.
        if (Utils.isEmpty(keyId)) {
            return;
        }

        if (type == FavoriteOperationType.ADD) {
            put(operatorData);
        } else if (type == FavoriteOperationType.CANCEL) {
            remove(keyId);
            FavoriteCacheManager.getInstance().putRemovedData(operatorData);
        }

        if (callback == null) {
            return;
        }

        // A reply is sent only when reading the cache back confirms the change, always with error
        // 0. Any other type, or a failed check, leaves the caller without a reply.
        if (type == FavoriteOperationType.ADD && get(keyId) != null) {
            // 当前为收藏，且已在缓存中，则认为收藏成功
            callback.onReply(operatorData, 0, "", SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON.getValue());
        } else if (type == FavoriteOperationType.CANCEL && get(keyId) == null) {
            // 当前为取消收藏，且已不在缓存中，则认为取消收藏成功
            callback.onReply(operatorData, 0, "", SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue());
        }
    }

    @Nullable
    public FavoriteOperationVideoData get(@NonNull String keyId) {
        return FavoriteCacheManager.getInstance().get(keyId);
    }

    @Nullable
    public List<FavoriteOperationVideoData> getAll() {
        return FavoriteCacheManager.getInstance().getAll();
    }

    public void put(@NonNull FavoriteOperationVideoData data) {
        FavoriteCacheManager.getInstance().put(data);
    }

    @Override
    public void queryVideoFavoriteState(@NonNull FavoriteOperationVideoData operatorData, @NonNull FavoriteOperationServerCallback callback) {
        String keyId = operatorData.getKeyId();
        QQLiveLog.i(TAG, "queryVideoFavoriteState:" + keyId);
        // 是否存在于缓存
        boolean exitInCache = !Utils.isEmpty(keyId) && (get(keyId) != null);
        // Replies synchronously and always with error 0, since no request is made.
        callback.onReply(operatorData, 0, "", exitInCache
                ? SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON.getValue()
                : SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue());
    }

    public void remove(@NonNull String keyId) {
        FavoriteCacheManager.getInstance().remove(keyId);
    }

    @Override
    public void removeVideoFavoriteState(@NonNull List<FavoriteOperationVideoData> operatorDataList,
            @NonNull SubmarineOperateFavoriteType type, @NonNull FavoriteRemoveCallback callback) {
        QQLiveLog.i(TAG, "removeVideoFavoriteState");
        // An empty list returns without calling the callback.
        if (Utils.isEmpty(operatorDataList)) {
            return;
        }

        // Types other than DELETE change nothing and call no callback.
        if (type == SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_DELETE) {
            for (FavoriteOperationVideoData videoData : operatorDataList) {
                // Entries that are null or have no key id are skipped; the overall reply is still
                // 0.
                if (videoData == null || Utils.isEmpty(videoData.getKeyId())) {
                    continue;
                }
                remove(videoData.getKeyId());
                FavoriteCacheManager.getInstance().putRemovedData(videoData);
            }
            callback.callback(0, type, null);
        }
    }
}
