/*
 * Routes favorite and trailer requests to one of four operation objects, chosen by the record's
 * favorite object type and by whether the user is logged in. FavoriteCacheManager holds the local
 * records, and its removed cache is used to skip automatic re-adds. synchronizedFavoriteVideoData
 * refreshes both caches in the background. When the user is logged in, it later uploads every
 * cached favorite and empties the cache once the server answers with code 0.
 */
package com.tencent.submarine.business.favorite.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineOperateFavoriteType;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.favorite.api.FavoriteOperationServerCallback;
import com.tencent.submarine.business.favorite.api.FavoriteOperationType;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.api.FavoriteRemoveCallback;
import com.tencent.submarine.business.favorite.api.FavoriteUploadCallback;
import com.tencent.submarine.business.favorite.operation.IFavoriteVideoStateOperation;
import com.tencent.submarine.business.favorite.operation.LoginFavoriteVideoOperation;
import com.tencent.submarine.business.favorite.operation.TrailerVideoOperation;
import com.tencent.submarine.business.favorite.operation.UnLoginFavoriteVideoOperation;
import com.tencent.submarine.business.favorite.operation.UnLoginTrailerVideoOperation;
import com.tencent.submarine.business.loginimpl.LoginServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteVideoOperationManager implements IFavoriteVideoStateOperation {

    /**
     * Delay in milliseconds between the background cache refresh and the upload that
     * synchronizedFavoriteVideoData schedules.
     */
    private static final long DELAY_SYNCHRONIZED_DURATION = 2000L;

    private static final Singleton<FavoriteVideoOperationManager> INSTANCE = new Singleton<FavoriteVideoOperationManager>() {
        @Override
        public FavoriteVideoOperationManager create(Object... params) {
            return new FavoriteVideoOperationManager();
        }
    };

    /**
     * There is one handler for each pair of object type and login state. All four are created with
     * the manager and reused for every call.
     */
    private final LoginFavoriteVideoOperation loginFavoriteVideoOperation = new LoginFavoriteVideoOperation();
    private final UnLoginFavoriteVideoOperation unLoginFavoriteVideoOperation = new UnLoginFavoriteVideoOperation();

    private final TrailerVideoOperation trailerVideoOperation = new TrailerVideoOperation();
    private final UnLoginTrailerVideoOperation unLoginTrailerVideoOperation = new UnLoginTrailerVideoOperation();

    private FavoriteVideoOperationManager() {

    }

    public static FavoriteVideoOperationManager getInstance() {
        return INSTANCE.get();
    }

    /**
     * Returns true only when all three conditions hold: the operation is ADD, the record was added
     * automatically, and the removed cache has an entry for its key id. For example, a
     * user-initiated ADD of a removed video still passes, while the same ADD marked automatic is
     * dropped.
     */
    private boolean interruptAutoAddFavorite(FavoriteOperationVideoData videoData,
            FavoriteOperationType operationType) {
        return operationType == FavoriteOperationType.ADD
                && videoData.isAutoOperation()
                && FavoriteCacheManager.getInstance().getRemovedData(videoData.getKeyId()) != null;
    }

    private boolean isVideoFavorite(SubmarineFavoriteObjectType type) {
        return type == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO;
    }

    private boolean isVideoTrailer(SubmarineFavoriteObjectType type) {
        return type == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER;
    }

    /**
     * The auto-add guard runs first, so a blocked add returns before any handler runs and the
     * callback is never invoked. Object types other than video and trailer also fall through with
     * no call and no callback.
     */
    @Override
    public void editVideoFavoriteState(@NonNull FavoriteOperationVideoData videoData,
            @NonNull FavoriteOperationType operationType, @NonNull FavoriteOperationServerCallback callback) {
        SubmarineFavoriteObjectType type = videoData.getFavoriteObjectType();

        // 自动添加的收藏若已被移除过，则不再添加
        if (interruptAutoAddFavorite(videoData, operationType)) {
            return;
        }

        // 收藏
        if (isVideoFavorite(type)) {
            // 已登录
            if (LoginServer.get().isLogin()) {
                loginFavoriteVideoOperation.editVideoFavoriteState(videoData, operationType, callback);
            } else {
                // 未登录
                unLoginFavoriteVideoOperation.editVideoFavoriteState(videoData, operationType, callback);
            }
            return;
        }

        // 预约
        if (isVideoTrailer(type)) {
            if (LoginServer.get().isLogin()) {
                trailerVideoOperation.editVideoFavoriteState(videoData, operationType, callback);
            } else {
                unLoginTrailerVideoOperation.editVideoFavoriteState(videoData, operationType, callback);
            }
        }
    }

    /**
     * When logged in, this returns a fresh empty list rather than null. When logged out, it
     * returns whatever the cache's getAll gives, which may be null.
     */
    @Nullable
    public List<FavoriteOperationVideoData> getAllLocalFavoriteVideoData() {
        // 已登录，不读缓存
        if (LoginServer.get().isLogin()) {
            return new ArrayList<>();
        } else {
            // 若没登陆，返回缓存
            return FavoriteCacheManager.getInstance().getAll();
        }
    }

    /**
     * 获取引导组缓存
     *
     * @return 引导组缓存
     */
    public List<FavoriteOperationVideoData> getFavoriteTipsRecords() {
        // Returns null when the cache is null or empty. When entries exist but none is marked for
        // tips, it returns an empty list; for example, three cached entries with one marked give a
        // one-element list.
        List<FavoriteOperationVideoData> favoriteOperationVideoDataList
                = FavoriteCacheManager.getInstance().getAll();
        if (favoriteOperationVideoDataList == null || favoriteOperationVideoDataList.size() < 1) {
            QQLiveLog.i("FavoriteVideoOperationManager", "FavoriteCacheList is null.");
            return null;
        }

        List<FavoriteOperationVideoData> tipsRecords = new ArrayList<>();

        for (FavoriteOperationVideoData operationVideoData : favoriteOperationVideoDataList) {
            if (operationVideoData.hasUseInOperationTips()) {
                tipsRecords.add(operationVideoData);
            }
        }
        return tipsRecords;
    }

    @Nullable
    public List<FavoriteOperationVideoData> getReverseAllLocalFavoriteVideoData() {
        // Follows the login rule above, so a logged-in user always gets an empty list. A null
        // result becomes an empty list; otherwise the list from the cache is reversed in place
        // before it is returned.
        List<FavoriteOperationVideoData> list = getAllLocalFavoriteVideoData();
        if (list == null) {
            return new ArrayList<>();
        }
        Collections.reverse(list);
        return list;

    }

    /**
     * Writes straight to the favorite cache without checking login state or the removed cache.
     */
    public void putFavoriteOperationVideoData(@NonNull FavoriteOperationVideoData data) {
        FavoriteCacheManager.getInstance().put(data);
    }

    /**
     * Dispatches the same way as editVideoFavoriteState but has no auto-add guard. Unknown object
     * types leave the callback uncalled.
     */
    @Override
    public void queryVideoFavoriteState(@NonNull FavoriteOperationVideoData videoData,
            @NonNull FavoriteOperationServerCallback callback) {
        SubmarineFavoriteObjectType type = videoData.getFavoriteObjectType();
        // 收藏
        if (isVideoFavorite(type)) {
            // 已登录
            if (LoginServer.get().isLogin()) {
                loginFavoriteVideoOperation.queryVideoFavoriteState(videoData, callback);
            } else {
                // 未登录
                unLoginFavoriteVideoOperation.queryVideoFavoriteState(videoData, callback);
            }
            return;
        }

        // 预约
        if (isVideoTrailer(type)) {
            if (LoginServer.get().isLogin()) {
                trailerVideoOperation.queryVideoFavoriteState(videoData, callback);
            } else {
                unLoginTrailerVideoOperation.queryVideoFavoriteState(videoData, callback);
            }
        }

    }

    /**
     * Only login state picks the handler here: the favorite handlers serve every removal, whatever
     * object type the records carry.
     */
    @Override
    public void removeVideoFavoriteState(@NonNull List<FavoriteOperationVideoData> videoDataList,
            @NonNull SubmarineOperateFavoriteType type, @NonNull FavoriteRemoveCallback callback) {
        if (LoginServer.get().isLogin()) {
            loginFavoriteVideoOperation.removeVideoFavoriteState(videoDataList, type, callback);
        } else {
            unLoginFavoriteVideoOperation.removeVideoFavoriteState(videoDataList, type, callback);
        }
    }

    /**
     * Login is checked inside the background task after the caches are refreshed. uploadToServer
     * does not check it again, so the delayed upload, which passes no callback, still runs if the
     * user logs out within the two seconds.
     */
    public void synchronizedFavoriteVideoData() {
        SubmarineThreadManager.getInstance().execComputationalTask(() -> {
            // 同步本地缓存
            synchronizedFromCache();
            // 已登录，继续上传到服务器
            if (LoginServer.get().isLogin()) {
                // 延时两秒后上传
                SubmarineThreadManager.getInstance().postHandlerThreadDelayed(() -> uploadToServer(null),
                        DELAY_SYNCHRONIZED_DURATION);
            }
        });
    }

    public void synchronizedFromCache() {
        FavoriteCacheManager.getInstance().synchronizedCacheData();
    }

    /**
     * Sends every cached favorite as one ADD request through the login handler. Only result code 0
     * clears the favorite cache and reports success. Any other code leaves the cache intact and
     * does not call the callback, and a null or empty cache returns at once without calling it
     * either.
     */
    public void uploadToServer(@Nullable FavoriteUploadCallback callback) {
        List<FavoriteOperationVideoData> datalist = FavoriteCacheManager.getInstance().getAll();
        if (Utils.isEmpty(datalist)) {
            return;
        }
        loginFavoriteVideoOperation.onFavoriteVideoEdit(datalist, SubmarineOperateFavoriteType.SUBMARINE_OPERATE_TYPE_ADD,
                (requestId, resultCode, response) -> {
                    if (resultCode == 0) {
                        FavoriteCacheManager.getInstance().clear();
                        if (callback != null) {
                            callback.success();
                        }
                    }
                });
    }

}
