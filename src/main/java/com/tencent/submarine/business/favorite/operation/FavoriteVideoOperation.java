/*
 * Turns app-level video data into protocol favorite items and sends them through the edit and
 * query paths inherited from BaseFavoriteOperation. The single-video overloads wrap the video in a
 * one-element list and call the list overloads. Those build the items with FavoriteDataFactory and
 * pass them, along with the caller's callback, to onEdit or onQuery.
 */
package com.tencent.submarine.business.favorite.operation;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.submarine.business.favorite.api.FavoriteDataFactory;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.model.FavoriteStatusOperationRequestModel;
import com.tencent.submarine.business.favorite.model.FavoriteStatusQueryRequestModel;

import java.util.ArrayList;
import java.util.List;

public class FavoriteVideoOperation extends BaseFavoriteOperation {

    public void onFavoriteVideoEdit(FavoriteOperationVideoData vid,
                                    SubmarineOperateFavoriteType operationType,
                                    FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback callback) {
        List<FavoriteOperationVideoData> vidList = new ArrayList<>(1);
        vidList.add(vid);
        onFavoriteVideoEdit(vidList, operationType, callback);
    }

    public void onFavoriteVideoQuery(FavoriteOperationVideoData vid, FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback callback) {
        List<FavoriteOperationVideoData> vidList = new ArrayList<>(1);
        vidList.add(vid);
        onFavoriteVideoQuery(vidList, callback);
    }

    public void onFavoriteVideoEdit(List<FavoriteOperationVideoData> vidList,
                                    SubmarineOperateFavoriteType operationType,
                                    FavoriteStatusOperationRequestModel.FavoriteOperationRequestCallback callback) {
        // Only ADD builds the items as additions; every other operation type, such as DELETE or
        // DELETE_ALL, builds them as cancellations, while operationType itself still goes into the
        // request unchanged.
        FavoriteOperationType favoriteOperationType = operationType == SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_ADD
                ? FavoriteOperationType.ADD : FavoriteOperationType.CANCEL;
        List<SubmarineFavoriteItem> favoriteItems = FavoriteDataFactory.generateFavoriteItemDataList(vidList, favoriteOperationType);
        // If an earlier edit is still pending, the model refuses this send, and
        // BaseFavoriteOperation puts the earlier callback back, so the callback passed here is
        // never called.
        onEdit(favoriteItems, operationType, callback);
    }

    public void onFavoriteVideoQuery(List<FavoriteOperationVideoData> vidList, FavoriteStatusQueryRequestModel.FavoriteQueryRequestCallback callback) {
        List<SubmarineFavoriteItem> favoriteItems = FavoriteDataFactory.generateFavoriteItemDataList(vidList, FavoriteOperationType.QUERY);
        // A query sent while another one is pending is dropped in the same way, and its callback
        // is not kept.
        onQuery(favoriteItems, callback);
    }
}
