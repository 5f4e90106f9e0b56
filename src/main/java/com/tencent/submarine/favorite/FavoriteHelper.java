/*
 * Bridges favorite actions between the player, H5 pages and FavoriteVideoOperationManager, and
 * records trailer tip displays. Page requests enter through doFavoriteOperation, which parses the
 * "refParams" JSON and passes it to doFavoriteOperationRequest. That method builds a
 * FavoriteOperationInfo, runs it through doFavoriteClick, and echoes the result back to the page.
 * doFavoriteClick and doFavoriteQuery both turn the manager's server state into local codes: 2 for
 * on and 3 for off, with the query also using 1 for invalid and 0 for anything else.
 * doTrailerTipsShowCallback writes to TrailerOrderCache, the same cache that
 * TrailerTipsShowCallbackImpl reads to decide whether a cid still needs trailer tips.
 */
package com.tencent.submarine.favorite;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.PlayerStatusHolder;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteCallback;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteOperation;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteOperationInfo;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;
import com.tencent.submarine.business.favorite.ui.helper.FavoriteOperationToastHelper;
import com.tencent.submarine.business.mvvm.cache.caches.TrailerOrderCache;
import com.tencent.submarine.routeannotation.LRouterFunction;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteHelper {

    private static final String TAG = "FavoriteHelper";

    /**
     * Maps the caller's integer object type to the protocol enum: 1 is video, 2 creator, 3
     * trailer, and any other value, including 0, becomes UNDEFINE. For example, an H5 request with
     * videoType 3 is sent as a trailer favorite.
     */
    private static SubmarineFavoriteObjectType convertFavoriteObjectType(int type) {
        if (type == 2) {
            return SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_CREATOR;
        }
        if (type == 1) {
            return SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO;
        }
        if (type == 3) {
            return SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER;
        }
        return SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_UNDEFINE;
    }

    public static void doFavoriteClick(@NonNull FavoriteOperationInfo operationInfo, @NonNull FavoriteCallback callback,
            int favoriteObjectType, boolean showToast) {
        // Only FAVORITE_ADD requests an add; every other operation value becomes a cancel.
        FavoriteOperationType requestOperationType = FavoriteOperationType.CANCEL;
        if (operationInfo.getOperation() == FavoriteOperation.FAVORITE_ADD) {
            requestOperationType = FavoriteOperationType.ADD;
        }
        FavoriteOperationVideoData videoData = new FavoriteOperationVideoData(operationInfo.getVid(), operationInfo.getCid(),
                operationInfo.getLid(), operationInfo.getCollectionId());
        videoData.setFavoriteObjectType(convertFavoriteObjectType(favoriteObjectType));
        videoData.setAutoOperation(operationInfo.isAutoOperation());
        QQLiveLog.i(TAG, "doFavoriteClick vid:" + operationInfo.getVid() + ",cid:" + operationInfo.getCid() + ",lid:" + operationInfo.getLid() +
                ", objectType: " + videoData.getFavoriteObjectType() + ", requestOperationType: " + requestOperationType);
        // The result lambda captures videoData, so the toast it picks depends on the
        // auto-operation flag copied from operationInfo above.
        FavoriteVideoOperationManager.getInstance().editVideoFavoriteState(videoData, requestOperationType,
                (data, errCode, errMsg, state) -> {
                    // On failure the raw server state is forwarded unchanged, so callers receive
                    // the local codes 2 and 3 only when errCode is 0.
                    if (errCode != 0) {
                        QQLiveLog.e(TAG, "doFavoriteClick: " + errCode);
                        callback.onCallback(data.getKeyId(), errCode, errMsg, state);
                        return;
                    }
                    int localState;
                    // Any successful state other than ON, including OFF and INVALID, is reported
                    // as 3 and gets the off toast.
                    if (state == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON.getValue()) {
                        localState = 2;
                        if (showToast) {
                            HandlerUtils.post(() -> {
                                // Automatic adds get a different toast from user-initiated ones.
                                if (videoData.isAutoOperation()) {
                                    FavoriteOperationToastHelper.showFavoriteAutoOnToast(LifeCycleModule.getTopStackActivity());
                                } else {
                                    FavoriteOperationToastHelper.showFavoriteOnToast(LifeCycleModule.getTopStackActivity());
                                }
                            });
                        }
                    } else {
                        localState = 3;
                        if (showToast) {
                            HandlerUtils.post(() -> {
                                FavoriteOperationToastHelper.showFavoriteOffToast(LifeCycleModule.getTopStackActivity());
                            });
                        }
                    }
                    callback.onCallback(data.getKeyId(), errCode, errMsg, localState);
                });
    }

    /**
     * optInt and optString return 0 and "" for missing keys, so an absent field never throws here.
     * For example, a body without "operationType" yields 0 and is treated as a cancel.
     */
    private void doFavoriteOperationRequest(JSONObject body, JsCallback callback) {
        int operationType = body.optInt("operationType");
        String cid = body.optString("cid");
        String lid = body.optString("lid");
        String vid = body.optString("vid");
        String collectionId = body.optString("collectionId");
        int videoType = body.optInt("videoType");

        FavoriteOperationInfo operationInfo = new FavoriteOperationInfo();
        operationInfo.setOperation(operationType == 1 ? FavoriteOperation.FAVORITE_ADD : FavoriteOperation.FAVORITE_CANCEL);
        operationInfo.setCid(cid);
        operationInfo.setVid(vid);
        operationInfo.setLid(lid);
        operationInfo.setCollectionId(collectionId);
        // The reply echoes each request identifier plus the resulting status, so the page can
        // match it to its request. If building the JSON throws, no reply is sent and the error is
        // only logged.
        FavoriteCallback favoriteCallback = (keyId, errCode, errMsg, state) -> {
            JSONObject localJson = new JSONObject();
            try {
                localJson.put("cid", cid);
                localJson.put("vid", vid);
                localJson.put("lid", lid);
                localJson.put("collectionId", collectionId);
                localJson.put("videoType", videoType);
                localJson.put("status", state);
                BaseJsApi.doCallbackToH5(callback, errCode, errMsg, localJson.toString());
            } catch (JSONException e) {
                QQLiveLog.e(TAG, "doFavoriteOperationRequest: " + e);
            }
        };
        // videoType is used as the favorite object type, and toasts are suppressed for
        // page-initiated requests.
        doFavoriteClick(operationInfo, favoriteCallback, videoType, false);
    }

    public static void doFavoriteQuery(@NonNull VideoInfo videoInfo, @NonNull AttachPlayerProxy playerProxy) {
        QQLiveLog.i(TAG, "doFavoriteQuery vid:" + videoInfo.getVid() + ",cid:" + videoInfo.getCid()
                + ",lid:" + videoInfo.getLid() + ", favoriteObjectType: " + videoInfo.getFavoriteObjectType());
        // Status 1 is the code this query itself stores for an INVALID server state, so a video
        // already marked invalid is not queried again.
        int status = videoInfo.getFavoriteStatus();
        if (status == 1) {
            QQLiveLog.i(TAG, "doFavoriteQuery stop, status is invalid");
            return;
        }
        // Type 0 would convert to UNDEFINE, so the query is skipped instead.
        if (videoInfo.getFavoriteObjectType() == 0) {
            QQLiveLog.e(TAG, "doFavoriteQuery favoriteObjectType invalid");
            return;
        }

        FavoriteOperationVideoData videoData = new FavoriteOperationVideoData(videoInfo.getVid(), videoInfo.getCid(),
                videoInfo.getLid(), videoInfo.getCollectionId());
        // When the identifiers produce an empty keyId there is nothing to query, so the method
        // stops before calling the manager.
        String keyId = videoData.getKeyId();
        if (Utils.isEmpty(keyId)) {
            QQLiveLog.i(TAG, "doFavoriteQuery stop, keyId is invalid");
            return;
        }
        videoData.setFavoriteObjectType(convertFavoriteObjectType(videoInfo.getFavoriteObjectType()));
        FavoriteVideoOperationManager.getInstance().queryVideoFavoriteState(videoData,
                (data, errCode, errMsg, state) -> {
                    if (errCode != 0) {
                        QQLiveLog.e(TAG, "doFavoriteQuery: " + errCode);
                        return;
                    }
                    // If the player or its status holder is gone when the result arrives, the
                    // state is neither stored on videoInfo nor shown.
                    PlayerWithUi player = (PlayerWithUi) playerProxy.getPlayer();
                    if (player == null) {
                        return;
                    }
                    PlayerStatusHolder playerStatusHolder = player.getPlayerStatusHolder();
                    if (playerStatusHolder == null) {
                        return;
                    }
                    QQLiveLog.i(TAG, "doFavoriteQuery:" + state + ", " + videoInfo);
                    int localState;
                    if (state == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON.getValue()) {
                        localState = 2;
                    } else if (state == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF.getValue()) {
                        localState = 3;
                    } else if (state == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_INVALID.getValue()) {
                        localState = 1;
                    } else {
                        localState = 0;
                    }
                    // The state is saved on videoInfo with its object type unchanged before the UI
                    // update is posted. As a result, a later query for an INVALID result sees
                    // status 1 and returns early.
                    videoInfo.setFavoriteStatus(localState, videoInfo.getFavoriteObjectType());
                    HandlerUtils.post(() -> playerStatusHolder.setFavoriteUiState(localState));
                });
    }

    /**
     * Records the cid in the trailer cache that TrailerTipsShowCallbackImpl checks before showing
     * tips; an entry that is already present is left untouched.
     */
    public static void doTrailerTipsShowCallback(@NonNull VideoInfo videoInfo) {
        if (videoInfo == null) {
            QQLiveLog.i(TAG, "doTrailerTipsShowCallback videoInfo null");
            return;
        }
        TrailerOrderCache cache = TrailerOrderCache.getInstance();
        String orderTime = cache.get(cache.getCacheKey(), videoInfo.getCid());
        if (!TextUtils.isEmpty(orderTime)) {
            QQLiveLog.i(TAG, "doTrailerTipsShowCallback contains " + videoInfo.getCid());
            return;
        }
        cache.put(cache.getCacheKey(), videoInfo.getCid());
    }

    /**
     * Router entry for H5 favorite calls. It needs a non-empty uniqueId, a bundle holding a
     * non-empty "refParams" JSON string, and a JsCallback as extra. If any of these is missing, or
     * the JSON fails to parse, it only logs and the page gets no callback.
     */
    @LRouterFunction
    public void doFavoriteOperation(final String uniqueId, final Bundle bundle,
                                    final Context context, final Object extra) {
        if (TextUtils.isEmpty(uniqueId) || bundle == null) {
            QQLiveLog.e(TAG, "doFavoriteOperation params invalid");
            return;
        }
        String refParamsJsonStr = bundle.getString("refParams");
        if (TextUtils.isEmpty(refParamsJsonStr) || !(extra instanceof JsCallback)) {
            QQLiveLog.e(TAG, "doFavoriteOperation params invalid");
            return;
        }
        try {
            JSONObject refParams = new JSONObject(refParamsJsonStr);
            doFavoriteOperationRequest(refParams, ((JsCallback) extra));
        } catch (JSONException e) {
            QQLiveLog.e(TAG, "doFavoriteOperation e: " + e);
        }
    }
}
