/*
 * Base class for a single ad creative's controller. Most of its work is delegated to
 * sub-controllers supplied by a provider that each subclass creates. Player calls are forwarded to
 * the player sub-controller, and view, lifecycle and scroll callbacks go to the view
 * sub-controller's status listener. When the relevant sub-controller is absent, these calls do
 * nothing or return null. The controller itself keeps the current feed info, the extra card data
 * and a per-instance id, and it routes events to subclasses through onNotifyEvent.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.controller;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.v2.provider.QADBaseSubControllerProvider;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * QAdSDK 单个创意流量的控制类的基类。
 *
 */
public abstract class QADFeedBaseController implements IQADFeedController {

    /**
     * Shared counter across all controllers. getAndIncrement hands out 0, 1, 2 and so on, and
     * stays unique even when controllers are built on different threads.
     */
    public static final AtomicInteger S_CONTROLLER_ID = new AtomicInteger();

    @Nullable
    public AdFeedInfo mAdFeedInfo;
    @Nullable
    public Context mContext;
    public int mControllerId;

    public View mQADView;

    /**
     * Set once in the constructor from createControllerProvider and read by every delegating
     * method below without a null check on the provider itself.
     */
    public QADBaseSubControllerProvider mControllerProvider;
    
    /**
     * Final, so updates change this single instance in place rather than swapping in the caller's
     * object.
     */
    public final QAdCardExtraData mQAdCardExtraData = new QAdCardExtraData();

    public QADFeedBaseController(@NonNull Context context) {
        // The provider is created before mContext is assigned. When a subclass's
        // createControllerProvider runs, mContext is still null and the subclass's own field
        // initialisers have not run yet.
        mControllerProvider = createControllerProvider();
        mContext = context;
        mControllerId = S_CONTROLLER_ID.getAndIncrement();
    }

    /**
     * This method and the two getters below do nothing or return null when the provider has no
     * player sub-controller, for example for creatives that cannot play video.
     */
    @Override
    public void attachPlayer(IQADPlayer iqadPlayer) {
        if (mControllerProvider.getPlayerSubController() == null) {
            return;
        }
        mControllerProvider.getPlayerSubController().attachPlayer(iqadPlayer);
    }

    @Nullable
    @Override
    public IQADPlayer getPlayer() {
        if (mControllerProvider.getPlayerSubController() == null) {
            return null;
        }
        return mControllerProvider.getPlayerSubController().getPlayer();
    }

    @Nullable
    @Override
    public View getAnchorView() {
        if (mControllerProvider.getPlayerSubController() == null) {
            return null;
        }
        return mControllerProvider.getPlayerSubController().getAnchorView();
    }

    /**
     * Each view-status callback below follows the same pattern: it forwards the call unchanged to
     * the view sub-controller's listener, or it is silently dropped when no view sub-controller
     * exists.
     */
    @Override
    public void onViewAttachedToWindow() {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onViewAttachedToWindow();
    }

    @Override
    public void onViewDetachedFromWindow() {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onViewDetachedFromWindow();
    }

    @Override
    public void onViewVisibleChanged(boolean visible) {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onViewVisibleChanged(visible);
    }

    @Override
    public void onUISizeChanged(AdFeedInfo adFeedInfo, int uiSize) {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener().onUISizeChanged(
                adFeedInfo, uiSize);
    }

    @Override
    public void onChannelVisibleChanged(String albumID, boolean visible) {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onChannelVisibleChanged(albumID, visible);
    }

    @Override
    public void onSwitchFront() {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onSwitchFront();
    }

    @Override
    public void onSwitchBackground() {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onSwitchBackground();
    }

    @Override
    public void onScreenModeChanged(boolean isFullScreen) {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onScreenModeChanged(isFullScreen);
    }

    @Override
    public void onScrollStateChanged(int newState) {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onScrollStateChanged(newState);
    }
    
    @Override
    public void onViewExposure() {
        if (mControllerProvider.getViewSubController() == null) {
            return;
        }
        mControllerProvider.getViewSubController().getViewStatusListener()
                .onViewExposure();
    }

    /**
     * Marked CallSuper so that overriding subclasses still store the new info here for later reads
     * of mAdFeedInfo.
     */
    @Override
    @CallSuper
    public void updateQADFeedInfo(AdFeedInfo adFeedInfo) {
        mAdFeedInfo = adFeedInfo;
    }
    
    /**
     * Passes the incoming data to this controller's own instance through setExtras, and subclasses
     * must keep this call when they override.
     */
    @Override
    @CallSuper
    public void updateQADExtraData(QAdCardExtraData qAdCardExtraData) {
        mQAdCardExtraData.setExtras(qAdCardExtraData);
    }

    /**
     * 用于发送事件给自控制器。
     *
     * @param event 目标事件。
     * @param obj   参数（可以为多个）。
     */
    public void notifyEvent(int event, Object... obj) {
        // The varargs arrive as an array. A call with no extra arguments passes an empty array,
        // not null, to onNotifyEvent.
        onNotifyEvent(event, obj);
    }

    /**
     * Looks the key up in the stored extra card data, passing value through as the second argument
     * of getExtra.
     */
    public Object getProperty(String key, Object value) {
        return mQAdCardExtraData.getExtra(key, value);
    }

    /**
     * Receives every event sent through notifyEvent, and each subclass decides how to interpret
     * the event codes and arguments.
     */
    public abstract void onNotifyEvent(int event, Object... obj);

    /**
     * Called from the base constructor, so an implementation must not rely on mContext or on the
     * subclass's own fields.
     */
    @NonNull
    public abstract QADBaseSubControllerProvider createControllerProvider();
}
