/*
 * Declares the two entry points that take ready-built protocol favorite items: an edit with its
 * operation type, and a state query, each reporting back through the callback type of the matching
 * request model.
 */
package com.tencent.submarine.business.favorite.operation;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.business.favorite.model.FavoriteStatusOperationRequestModel;
import com.tencent.submarine.business.favorite.model.FavoriteStatusQueryRequestModel;

import java.util.List;

public interface IFavoriteOperation {
    void onEdit(List<SubmarineFavoriteItem> favoriteItemList, SubmarineOperateFavoriteType operationType,
                FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback callback);

    void onQuery(List<SubmarineFavoriteItem> favoriteItemList, FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback callback);
}
