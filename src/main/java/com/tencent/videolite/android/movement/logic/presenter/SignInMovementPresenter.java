/*
 * Coordinates sign-in activity requests from UI code on the main thread and caches the latest
 * result. Its flags and cache are static, so every presenter instance shares them. A LifeCycle
 * caller fetches only the first time and is answered from the cache after that. An Active caller
 * fetches on each call unless a fetch is already in flight, and its result replaces the cache too.
 */
package com.tencent.videolite.android.movement.logic.presenter;

import android.os.Looper;

import com.tencent.videolite.android.movement.logic.CallerType;
import com.tencent.videolite.android.movement.logic.MovementBuilder;
import com.tencent.videolite.android.movement.logic.callback.MovementInfoCallback;
import com.tencent.videolite.android.movement.logic.callback.MovementInfoListener;
import com.tencent.videolite.android.movement.logic.datamodel.SignInMovementDataModel;
import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 获取签到活动数据的处理类
 */
public class SignInMovementPresenter {

    /**
     * 活动回调
     */
    private MovementInfoCallback callback;
    /**
     * 请求的触发类型
     */
    private CallerType caller;
    /**
     * 数据层
     */
    private SignInMovementDataModel dataModel;

    /**
     * 标记是否已经请求过
     */
    private static boolean requested = false;
    /**
     * 是否正在请求
     */
    private static boolean requesting = false;

    /**
     * 缓存的信息
     */
    private static SignInMovementInfo cachedInfo;

    /**
     * Only this class can set the flag and nothing here resets it, so it stays true once set.
     */
    private static void markRequested() {
        requested = true;
    }

    private static boolean hasRequested() {
        return requested;
    }

    public static void setCachedInfo(SignInMovementInfo model) {
        cachedInfo = model;
    }

    public static SignInMovementInfo getCachedInfo() {
        return cachedInfo;
    }

    public SignInMovementPresenter(MovementBuilder builder) {
        this.callback = builder.getCallback();
        this.caller = builder.getCallerType();
        this.dataModel = new SignInMovementDataModel();
    }

    /**
     * 请求数据信息
     */
    public void requestInfo() {
        // 参数校验
        if (callback == null) {
            TraceLog.trace("SignInMovementPresenter", "MovementInfo Callback is null", "");
            return;
        }
        if (caller == null) {
            TraceLog.trace("SignInMovementPresenter", "MovementInfo Caller is null", "");
            return;
        }
        // Runs before the shared flags are touched; off the main thread it throws, instead of
        // returning quietly like the checks above.
        checkMainThread();
        // 是否重复请求
        if (requesting) {
            TraceLog.trace("SignInMovementPresenter", "MovementInfo Request is Requesting", "");
            return;
        }
        // LifeCycle 和 Active 区别对待
        if (caller == CallerType.LifeCycle) {
            if (hasRequested()) {
                TraceLog.trace("SignInMovementPresenter", "MovementInfo Request Has Been Requested", "");
                // The first LifeCycle fetch stores whatever it got, an empty info included, so
                // after a failed first fetch every later LifeCycle call receives that invalid
                // info; the empty fallback covers a cache that was never set or was cleared
                // through setCachedInfo(null).
                if (getCachedInfo() != null) {
                    TraceLog.trace("SignInMovementPresenter", "MovementInfo Request Cache Call To Callback", "");
                    callback.onResult(getCachedInfo());
                } else {
                    TraceLog.trace("SignInMovementPresenter", "Default MovementInfo Call To Callback", "");
                    callback.onResult(dataModel.createEmptyInfo());
                }
                return;
            }
            // Marked before the reply arrives, so together with the in-flight guard a second
            // LifeCycle call can never start another fetch, even if the first one fails.
            markRequested();
            requesting = true;
            dataModel.requestMovementInfo(caller, new MovementInfoListener() {
                @Override
                public void onResult(SignInMovementInfo signInMovementInfo) {
                    TraceLog.trace("SignInMovementPresenter", "Newest MovementInfo Call To Callback", "When Lifecycle");
                    setCachedInfo(signInMovementInfo);
                    callback.onResult(signInMovementInfo);
                    // The in-flight flag is cleared only when the data model reports back, after
                    // the callback has run.
                    requesting = false;
                }
            });
        }
        // There is no requested check here, so an Active call also refreshes the cache after
        // LifeCycle has run, as long as no fetch is in flight.
        if (caller == CallerType.Active) {
            requesting = true;
            dataModel.requestMovementInfo(caller, new MovementInfoListener() {
                @Override
                public void onResult(SignInMovementInfo signInMovementInfo) {
                    TraceLog.trace("SignInMovementPresenter", "Newest MovementInfo Call To Callback", "When Active");
                    setCachedInfo(signInMovementInfo);
                    callback.onResult(signInMovementInfo);
                    requesting = false;
                }
            });
        }
    }

    private void checkMainThread() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("you must call in main thread");
        }
    }
}
