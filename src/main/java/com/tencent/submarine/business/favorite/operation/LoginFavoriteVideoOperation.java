/*
 * Handles video favorite state through the server requests inherited from FavoriteVideoOperation,
 * and keeps a process-wide map from video key ids to favorite state values. A query is answered
 * from that map when the key is already there. Otherwise it asks the server, reports the first
 * returned item's state and then saves every returned video item into the map. An edit sends an
 * add or delete request, reports the outcome, then stores the returned states, and on cancel it
 * also records the video as removed in FavoriteCacheManager. A bulk remove sends a cancel list and
 * records every listed video as removed.
 */
package com.tencent.submarine.business.favorite.operation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteVideoItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineQueryFavoriteStateResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoIdItem;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.R;
import com.tencent.submarine.business.favorite.api.FavoriteDataFactory;
import com.tencent.submarine.business.favorite.api.FavoriteOperationServerCallback;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.api.FavoriteRemoveCallback;
import com.tencent.submarine.business.favorite.manager.FavoriteCacheManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginFavoriteVideoOperation extends FavoriteVideoOperation implements IFavoriteVideoStateOperation {
    private static final String TAG = "LoginFavoriteVideoOperation";
    /**
     * Static, so every instance and subclass reads and writes the same map. Keys are
     * FavoriteOperationVideoData key ids and values are SubmarineFavoriteState integer values.
     * Nothing in this class removes entries; they are only overwritten by later server replies.
     */
    private static final ConcurrentHashMap<String, Integer> favoriteStatusMap = new ConcurrentHashMap<>();

    /**
     * Reports a query reply using only the first parsed item. An empty or unparsable reply gives
     * error -868 with state 0. A first item without favorite_state gives state INVALID with error
     * 0.
     */
    private void doCallback(FavoriteOperationVideoData operationVideoData, int errCode, SubmarineQueryFavoriteStateResponse response,
            FavoriteOperationServerCallback callback) {
        if (callback == null) {
            return;
        }

        int state = SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_INVALID.getValue();
        List<SubmarineFavoriteItem> items = FavoriteDataFactory.parseQueryResponseData(errCode, response);
        if (Utils.isEmpty(items)) {
            callback.onReply(operationVideoData, -868, "", 0);
            return;
        }

        SubmarineFavoriteItem item = items.get(0);
        if (item == null) {
            return;
        }
        final @Nullable SubmarineFavoriteState favoriteState = item.favorite_state;
        state = favoriteState != null ? favoriteState.getValue() : state;

        callback.onReply(operationVideoData, 0, "", state);
    }

    /**
     * Reports an add or cancel reply. A nonzero errCode is passed through unchanged with state 0.
     * A reply with no items, or a null first item, gives -868. Otherwise the first item's state is
     * used.
     */
    private void doOperationCallback(@NonNull FavoriteOperationVideoData operationVideoData, @NonNull FavoriteOperationType type, int errCode,
            SubmarineOperateFavoriteResponse response, FavoriteOperationServerCallback callback) {
        if (callback == null) {
            return;
        }

        // if ADD，state = CANCEL ~
        final int defaultState =
                type == FavoriteOperationType.ADD ? FavoriteOperationType.CANCEL.getValue() : FavoriteOperationType.ADD.getValue();
        // The failure toast shows the error code after the text and is shown only for user-started
        // operations; automatic ones fail silently but still reach the callback.
        if (errCode != 0) {
            if (!operationVideoData.isAutoOperation()) {
                ToastHelper.showShortToast(
                        LifeCycleModule.getTopStackActivity(),
                        Utils.getString(R.string.favorite_toast_fail) + errCode);
            }
            callback.onReply(operationVideoData, errCode, "", 0);
            return;
        }

        List<SubmarineFavoriteItem> items = FavoriteDataFactory.parseOperationResponseData(errCode, response);
        if (Utils.isEmpty(items)) {
            callback.onReply(operationVideoData, -868, "", 0);
            return;
        }

        SubmarineFavoriteItem item = items.get(0);
        if (item == null) {
            callback.onReply(operationVideoData, -868, "", 0);
            return;
        }

        final @Nullable SubmarineFavoriteState favoriteState = item.favorite_state;
        // With no favorite_state in the reply, the opposite type's value is used, e.g. an ADD
        // reply falls back to FavoriteOperationType.CANCEL.getValue().
        final int state = favoriteState != null ? favoriteState.getValue() : defaultState;

        callback.onReply(operationVideoData, 0, "", state);
    }

    /**
     * Returns the cached value for keyId, or the OFF value when the map is empty or has no entry
     * for the key.
     */
    private int getCacheStatus(String keyId) {
        int state = SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue();
        Map<String, Integer> map = getCacheMap();
        if (!Utils.isEmpty(map) && hasInCache(keyId)) {
            Integer integer = map.get(keyId);
            if (integer != null) {
                state = integer;
            }
        }
        return state;
    }

    private boolean hasInCache(String keyId) {
        Map<String, Integer> cache = getCacheMap();
        return !Utils.isEmpty(cache) && (cache.get(keyId) != null);
    }

    /**
     * Marks each non-null video as removed in FavoriteCacheManager, in list order.
     */
    private void putRemovedVideoData(List<FavoriteOperationVideoData> datas) {
        for (FavoriteOperationVideoData data : datas) {
            if (data == null) {
                continue;
            }

            FavoriteCacheManager.getInstance().putRemovedData(data);
        }
    }

    /**
     * Copies server states into the shared map. Only items whose favorite_data is a
     * SubmarineFavoriteVideoItem with a non-null id_item are stored. A missing state is stored as
     * OFF, and a later item with the same key overwrites an earlier one.
     */
    public void doSaveFavoriteStatus(List<SubmarineFavoriteItem> items) {
        if (Utils.isEmpty(items) || getCacheMap() == null) {
            return;
        }
        for (SubmarineFavoriteItem item : items) {
            if (item == null) {
                continue;
            }

            Any data = item.favorite_data;
            if (data != null && PBParseUtils.typeEquals(SubmarineFavoriteVideoItem.class, data)) {
                SubmarineFavoriteVideoItem videoItem = PBParseUtils.parseAnyData(SubmarineFavoriteVideoItem.class, data);
                if (videoItem == null) {
                    continue;
                }

                SubmarineVideoIdItem videoId = videoItem.id_item;
                if (videoId == null) {
                    continue;
                }

                final @Nullable SubmarineFavoriteState favoriteState = item.favorite_state;
                final int state = favoriteState != null ? favoriteState.getValue() : SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue();
                final SubmarineFavoriteState favoriteState2 = SubmarineFavoriteState.fromValue(state);
                // The key comes from a FavoriteOperationVideoData built from vid, cid and lid, so
                // it matches the getKeyId value that queryVideoFavoriteState looks up.
                final String keyId = getKeyId(PBParseUtils.read(videoId.vid), PBParseUtils.read(videoId.cid), PBParseUtils.read(videoId.lid));
                getCacheMap().put(keyId, favoriteState2.getValue());
                QQLiveLog.i(TAG, "doSaveFavoriteStatus keyId:" + keyId + " ，and status is " + favoriteState2.getValue());
            }
        }

        // The count is the whole shared map size, not the number of items saved by this call.
        QQLiveLog.i(TAG, "doSaveFavoriteStatus finish:" + favoriteStatusMap.size());
    }

    public void doSaveOperationFavoriteStatus(int errCode, @NonNull SubmarineOperateFavoriteResponse response) {
        doSaveFavoriteStatus(FavoriteDataFactory.parseOperationResponseData(errCode, response));
    }

    public void doSaveQueryFavoriteStatus(int errCode, @NonNull SubmarineQueryFavoriteStateResponse response) {
        doSaveFavoriteStatus(FavoriteDataFactory.parseQueryResponseData(errCode, response));
    }

    /**
     * ADD sends an add request and any other type sends a delete. Inside the reply handler the
     * caller is answered first and the map is updated afterwards. A query made from inside the
     * callback can therefore still see the previously cached state.
     */
    @Override
    public void editVideoFavoriteState(@NonNull FavoriteOperationVideoData operatorData, @NonNull FavoriteOperationType type,
            @NonNull FavoriteOperationServerCallback callback) {
        QQLiveLog.i(TAG, "editVideoFavoriteState:" + operatorData.getKeyId());
        SubmarineOperateFavoriteType operateFavoriteType =
                type == FavoriteOperationType.ADD ? SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_ADD
                        : SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_DELETE;
        onFavoriteVideoEdit(operatorData, operateFavoriteType, (trigger, errCode, response) -> {
            doOperationCallback(operatorData, type, errCode, response, callback);
            doSaveOperationFavoriteStatus(errCode, response);

            // put removed data
            if (type == FavoriteOperationType.CANCEL) {
                // The cancelled video is recorded as removed whatever errCode the server returned.
                putRemovedVideoData(new ArrayList<FavoriteOperationVideoData>() {
                    {
                        add(operatorData);
                    }
                });
            }
        });
    }

    /**
     * Returns the static map itself, not a copy, so the cache helpers and callers share one
     * instance.
     */
    public Map<String, Integer> getCacheMap() {
        return favoriteStatusMap;
    }

    /**
     * Builds a throwaway FavoriteOperationVideoData only to reuse its key format, then logs the
     * result.
     */
    public String getKeyId(String vid, String cid, String lid) {
        final String keyId = new FavoriteOperationVideoData(vid, cid, lid).getKeyId();
        QQLiveLog.i(TAG, "getKeyId:" + keyId);

        return keyId;
    }

    /**
     * A cache hit replies at once with error 0 and skips the network. An empty keyId always goes
     * to the server. The server reply is passed to the callback before the map is updated.
     */
    @Override
    public void queryVideoFavoriteState(@NonNull FavoriteOperationVideoData operatorData, @NonNull FavoriteOperationServerCallback callback) {
        String keyId = operatorData.getKeyId();
        QQLiveLog.i(TAG, "queryVideoFavoriteState:" + keyId);
        if (!Utils.isEmpty(keyId) && hasInCache(keyId)) {
            QQLiveLog.i(TAG, "doFavoriteStatusQuery has in cache:" + keyId);
            callback.onReply(operatorData, 0, "", getCacheStatus(keyId));
            return;
        }

        onFavoriteVideoQuery(operatorData, (errCode, response) -> {
            doCallback(operatorData, errCode, response, callback);
            doSaveQueryFavoriteStatus(errCode, response);
        });
    }

    @Override
    public void removeVideoFavoriteState(@NonNull List<FavoriteOperationVideoData> operatorDataList,
            @NonNull SubmarineOperateFavoriteType type, @NonNull FavoriteRemoveCallback callback) {
        QQLiveLog.i(TAG, "removeVideoFavoriteState");
        // Every listed item is sent as a CANCEL item. The reply code is the response's error_code
        // when a response exists, otherwise the transport code. States are saved only when a
        // callback was supplied. The videos are marked removed right after the request is issued,
        // not inside the reply handler.
        onEdit(FavoriteDataFactory.generateFavoriteItemDataList(operatorDataList, FavoriteOperationType.CANCEL), type, (i, i1, response) -> {
            if (callback != null) {
                callback.callback(
                        response == null ? i1 : PBParseUtils.read(response.error_code),
                        type, null);
                doSaveOperationFavoriteStatus(i1, response);
            }
        });

        // put removed data
        putRemovedVideoData(operatorDataList);
    }
}
