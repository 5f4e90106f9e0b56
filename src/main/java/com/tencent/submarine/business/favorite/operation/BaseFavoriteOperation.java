package com.tencent.submarine.business.favorite.operation;

import androidx.annotation.NonNull;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.business.favorite.model.FavoriteStatusOperationRequestModel;
import com.tencent.submarine.business.favorite.model.FavoriteStatusQueryRequestModel;

import java.util.List;

/**
 * Each instance owns one edit model and one query model. So each instance allows at most one edit
 * and one query in flight at a time.
 */
public class BaseFavoriteOperation implements IFavoriteOperation {
    @NonNull
    private final FavoriteStatusOperationRequestModel favoriteStatusOperationRequestModel = new FavoriteStatusOperationRequestModel();
    @NonNull
    private final FavoriteStatusQueryRequestModel favoriteStatusQueryRequestModel = new FavoriteStatusQueryRequestModel();

    @Override
    public void onEdit(List<SubmarineFavoriteItem> favoriteItemList,
                       SubmarineOperateFavoriteType operationType,
                       FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback callback) {
        // The callback is set before the send so this request's reply reaches it. It replaces any
        // callback set earlier on this model.
        favoriteStatusOperationRequestModel.setFavoriteOperationRequestCallback(callback);
        favoriteStatusOperationRequestModel.sendPbRequest(favoriteItemList, operationType);
    }

    @Override
    public void onQuery(List<SubmarineFavoriteItem> favoriteItemList, FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback callback) {
        // Same order as in onEdit: the callback is replaced first, then the query is sent.
        favoriteStatusQueryRequestModel.setFavoriteQueryRequestCallback(callback);
        favoriteStatusQueryRequestModel.sendPbRequest(favoriteItemList);
    }
}
