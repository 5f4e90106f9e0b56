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
    /**
     * The callbacks of the last sends the models took, put back when a model refuses a later send.
     */
    private FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback editCallback;
    private FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback queryCallback;

    @Override
    public void onEdit(List<SubmarineFavoriteItem> favoriteItemList,
                       SubmarineOperateFavoriteType operationType,
                       FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback callback) {
        // The callback is set before the send so this request's reply reaches it. A send refused
        // while an earlier edit is pending (-1) puts that edit's callback back.
        favoriteStatusOperationRequestModel.setFavoriteOperationRequestCallback(callback);
        if (favoriteStatusOperationRequestModel.sendPbRequest(favoriteItemList, operationType) == -1) {
            favoriteStatusOperationRequestModel.setFavoriteOperationRequestCallback(editCallback);
        } else {
            editCallback = callback;
        }
    }

    @Override
    public void onQuery(List<SubmarineFavoriteItem> favoriteItemList, FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback callback) {
        // Same order as in onEdit: the callback is set first, then the query is sent, and a
        // refused query puts the pending query's callback back.
        favoriteStatusQueryRequestModel.setFavoriteQueryRequestCallback(callback);
        if (favoriteStatusQueryRequestModel.sendPbRequest(favoriteItemList) == -1) {
            favoriteStatusQueryRequestModel.setFavoriteQueryRequestCallback(queryCallback);
        } else {
            queryCallback = callback;
        }
    }
}
