/*
 * Base for frame ads that keeps the state the business side injects (a weakly held Context, user
 * and video info, the parent container, the definition and a listener) and supplies do-nothing
 * defaults for the lifecycle and input methods of IQAdFrameAd. Subclasses only have to report
 * their ad type, override the callbacks they need and read the injected fields. The volatile
 * fields let values written on one thread be seen by another, but nothing here orders the update
 * calls, so subclasses must expect any field to be null.
 */
package com.tencent.qqlive.mediaad.dynamicad;

import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.mediaad.impl.IQAdFrameAd;
import com.tencent.qqlive.playerinterface.QAdUserInfo;
import com.tencent.qqlive.playerinterface.QAdVideoInfo;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

/**
 * 动态广告的基类定义
 */
public abstract class QAdBaseFrameAd implements IQAdFrameAd {

    public final static String TAG = "QAdBaseFrameAd";

    /**
     * 上下文
     */
    public WeakReference<Context> mContextReference;

    /**
     * 需要注入到广告中的用户信息
     */
    public volatile QAdUserInfo mQAdUserInfo;

    /**
     * 需要注入到广告的视频信息
     */
    public volatile QAdVideoInfo mQAdVideoInfo;

    /**
     * 容纳广告view的父view
     */
    public ViewGroup mFrameAdViewGroup;

    /**
     * 清晰度
     */
    public volatile String mDefinition;

    /**
     * 动态广告的监听器
     */
    public volatile IQAdFrameAd.IFrameAdListener mFrameAdListener;

    @Override
    public void setFrameAdListener(IQAdFrameAd.IFrameAdListener listener) {
        // Replaces any earlier listener; passing null leaves no listener set.
        mFrameAdListener = listener;
    }

    /**
     * A null context is logged with the caller's stack trace but still stored, so the reference
     * then yields null.
     */
    public void updateContext(Context context) {
        if (context == null) {
            QAdLog.i(TAG, "context is null : " + Log.getStackTraceString(new Throwable()));
        }
        // Held weakly so the ad does not keep the Context alive; subclasses must null-check get()
        // because the Context may already be collected.
        mContextReference = new WeakReference<>(context);
    }

    @Override
    public void updateDefinition(String definition) {
        this.mDefinition = definition;
    }

    /**
     * 由业务方负责将广告view放到哪个viewgroup中
     *
     * @param frameAdViewGroup 广告view的父容器
     */
    public void updateFrameAdViewGroup(ViewGroup frameAdViewGroup) {
        // Assigned before the null check, so passing null clears the container and only adds a log
        // line with the caller's stack.
        mFrameAdViewGroup = frameAdViewGroup;
        if (frameAdViewGroup == null) {
            QAdLog.i(TAG, "FrameAdViewGroup is null : " + Log.getStackTraceString(new Throwable()));
        }
    }

    /**
     * 由业务方更新用户信息
     */
    @Override
    public void updateUserInfo(QAdUserInfo qAdUserInfo) {
        mQAdUserInfo = qAdUserInfo;
    }

    /**
     * 由业务方更新视频信息
     */
    @Override
    public void updateVideoInfo(QAdVideoInfo qAdVideoInfo) {
        mQAdVideoInfo = qAdVideoInfo;
    }

    /**
     * 当前广告模块，支持的广告类型
     *
     * @return 广告类型
     */
    public abstract int getAdType();

    /**
     * 加载运行对应广告
     */
    @Override
    public void load() {

    }

    /**
     * 关闭运行中的广告
     */
    @Override
    public void close() {

    }

    /**
     * 释放广告资源
     */
    @Override
    public void release() {

    }

    /**
     * 发送事件通知信号
     *
     * @param eventType  事件类型
     * @param ext        扩展类型
     * @param value      扩展value
     * @param value1     扩展value1
     * @param extendInfo 扩展信息
     */
    @Override
    public void onEvent(int eventType, int ext, int value, String value1, Object extendInfo) {

    }

    /**
     * By default key events are not consumed; subclasses return true to claim one.
     */
    @Override
    public boolean onKeyEvent(KeyEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(View source, MotionEvent event) {
        // Touch events are likewise passed on by default.
        return false;
    }

    @Override
    public void reportCloseVideoEvent(int exrType, int value1) {

    }

}
