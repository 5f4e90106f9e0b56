/*
 * Declares a favorite interface that works on video data rather than protocol items: editing and
 * querying one video's state report through a FavoriteOperationServerCallback, and removing a list
 * of videos reports through a FavoriteRemoveCallback.
 */
package com.tencent.submarine.business.favorite.operation;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationServerCallback;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.api.FavoriteRemoveCallback;

import java.util.List;

/**
 * Edits take the app-level FavoriteOperationType, while batch removal takes the protocol
 * SubmarineOperateFavoriteType directly; every parameter is marked non-null, so a callback must
 * always be supplied.
 */
public interface IFavoriteVideoStateOperation {

    /**
     * 编辑收藏状态
     *
     * @param vid           视频数据
     * @param operationType 编辑状态
     * @param callback      回调
     */
    void editVideoFavoriteState(@NonNull FavoriteOperationVideoData vid,
                                @NonNull FavoriteOperationType operationType,
                                @NonNull FavoriteOperationServerCallback callback);


    /**
     * 查询收藏状态
     *
     * @param vid      视频数据
     * @param callback 回调
     */
    void queryVideoFavoriteState(@NonNull FavoriteOperationVideoData vid,
                                 @NonNull FavoriteOperationServerCallback callback);

    /**
     * 批量移除收藏
     *
     * @param vidList       视频列表
     * @param operationType 编辑状态
     * @param callback      回调
     */
    void removeVideoFavoriteState(@NonNull List<FavoriteOperationVideoData> vidList,
                                  @NonNull SubmarineOperateFavoriteType operationType,
                                  @NonNull FavoriteRemoveCallback callback);
}
