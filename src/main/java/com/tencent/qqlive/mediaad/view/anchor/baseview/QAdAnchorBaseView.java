/*
 * Abstract FrameLayout base for anchor ad containers. It holds the host view group, an interaction
 * widget and an event listener, and gives empty lifecycle and playback callbacks for subclasses to
 * override. attachTo records the host group and, through modifyContext, may switch the working
 * context to the Activity that owns that group's root view. Subclasses take their data through
 * setData and report ad events to the listener stored by setEventListener.
 */
package com.tencent.qqlive.mediaad.view.anchor.baseview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.controller.interaction.IInteractionWidgetProvider;
import com.tencent.qqlive.mediaad.view.QAdView;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.listener.QAdSuperCornerListener;
import com.tencent.qqlive.mediaad.view.widget.interaction.QAdInteractionWidget;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 角标类广告容器基类
 * 主要包含：
 * 1 容器的基础方法，包括生命周期、数据、view等
 * 2 预留拓展方法，为后续功能做拓展
 */
public abstract class QAdAnchorBaseView extends FrameLayout implements QAdView, QAdSuperCornerListener, IInteractionWidgetProvider {
    private static final String TAG = "QAdCornerBaseView";

    /**
     * Starts as the constructor context; modifyContext may later replace it with the host
     * Activity.
     */
    public Context mContext;

    // view的父view
    public ViewGroup mMediaPlayerView;

    // 互动挂件
    public QAdInteractionWidget mInteractionWidget;

    /**
     * Volatile, so a listener set from one thread is visible to callbacks running on another; read
     * through getQAdAnchorViewEventListener.
     */
    public volatile QAdAnchorViewEventListener mQAdAnchorViewEventListener;

    public QAdAnchorBaseView(@NonNull Context context) {
        this(context, null);
    }

    public QAdAnchorBaseView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdAnchorBaseView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Prefers the context of the group's root view, but only when it is an Activity; otherwise the
     * current mContext is kept. The application context is used only when mContext is still null,
     * and only that case is logged as an error.
     */
    private void modifyContext(ViewGroup group) {
        if (group != null && group.getRootView() != null) {
            Context context = group.getRootView().getContext();
            if (context instanceof Activity) {
                mContext = context;
            }
        }
        if (mContext == null) {
            mContext = QADUtilsConfig.getAppContext();
            QAdLog.e(TAG, "attachTo: get view attached activity failed");
        }
    }

    public void attachTo(ViewGroup group) {
        if (group == null) {
            return;
        }
        // Returns early when this view already sits in the recorded group, so mMediaPlayerView and
        // mContext are left as they are.
        if (mMediaPlayerView != null && getParent() == mMediaPlayerView) {
            return;
        }
        mMediaPlayerView = group;
        modifyContext(group);
    }

    public void start() {}

    public void resume() {}

    public void pause() {}

    public void close() {}

    @Override
    public void onShow() {}

    @Override
    public void onHide() {}

    @Override
    public void onSurfaceTextureDestroyed(View view) {}

    @Override
    public void onCompletion(View view) {}

    @Override
    public void onError(View view) {}

    /**
     * Each subclass decides which info subtype it accepts; QAdCornerBaseView ignores every other
     * type.
     */
    public abstract void setData(QAdAnchorInfo qAdAnchorInfo);

    /**
     * 互动挂件
     */
    @Override
    public void setInteractionWidget(QAdInteractionWidget interactionWidget) {
        this.mInteractionWidget = interactionWidget;
    }

    /**
     * Empty hook that takes the playback position in milliseconds.
     */
    public void updateDetailText(int currentPositionMs) {}

    /**
     * May return null when no listener was set, so callers check before use.
     */
    public QAdAnchorViewEventListener getQAdAnchorViewEventListener() {
        return mQAdAnchorViewEventListener;
    }

    public void setEventListener(QAdAnchorViewEventListener eventListener) {
        mQAdAnchorViewEventListener = eventListener;
    }

    /**
     * Events the container raises to its owner; in QAdCornerBaseView onCornerClick gets raw screen
     * coordinates of the press.
     */
    public interface QAdAnchorViewEventListener {
        //倒计时结束
        void onAdComplete();

        // 修改横竖屏
        void onOrientationChanged(int oldOrientation);

        // 点击关闭
        void onCloseClick();

        // 点击进入落地页
        void onCornerClick(int x, int y);

        // 广告完成曝光
        void onAdExposure();

        // 广告曝光失败
        void onAdExposureFail(int code, int adType, AdOrderItem adOrderItem);

        // 广告显示
        void onAdShow();

        // 广告隐藏
        void onAdHide();

        // 广告播放
        void onAdPlay();
    }
}
