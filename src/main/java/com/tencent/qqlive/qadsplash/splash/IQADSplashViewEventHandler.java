package com.tencent.qqlive.qadsplash.splash;

import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.view.followu.QAdFollowUView;
import com.tencent.vigx.dynamicrender.element.BaseElement;

import java.util.Map;

/**
 * Every handler gets the loader of the splash being shown and returns whether it handled the
 * event. The view may be null for plain splash clicks, hot-area clicks and interactive-view
 * clicks, so implementations must not assume one there. Gesture clicks carry no view, only the
 * up/down direction. playTime is passed with each click so handlers can report how far playback
 * had run.
 */
public interface IQADSplashViewEventHandler {
    /**
     * 跳过点击事件处理
     * @param button
     * @param element
     * @param loader
     * @return boolean 是否处理成功
     */
    boolean onSkipButtonClick(View button, BaseElement element, QADSplashAdLoader loader);


    /**
     * Splash View点击事件处理
     * @param view
     * @param vinfo
     * @param playTime
     * @param loader
     * @return boolean 是否处理成功
     */
    boolean onSplashViewClick(@Nullable View view, Map<String, String> vinfo, long playTime, QADSplashAdLoader loader);


    /**
     * Splash 热区点击事件处理
     * @param view
     * @param vinfo
     * @param playTime
     * @param loader
     * @return boolean 是否处理成功
     */
    boolean onSplashHotAreaClick(@Nullable View view, Map<String, String> vinfo, long playTime, QADSplashAdLoader loader);

    /*
     * 开屏组件点击事件处理
     * @param view
     * @param element
     * @param vinfo
     * @param playTime
     * @param loader 开屏loader
     * @return boolean 是否处理成功
     * */
    boolean onElementClick(View view, BaseElement element, Map<String, String> vinfo, long playTime,
                           QADSplashAdLoader loader);

    /*
     * 免流提示点击事件处理
     * @param vinfo
     * @param playTime
     * @param loader
     * @return boolean 是否处理成功
     * */
    boolean onSplashBannerClick(View view, Map<String, String> vinfo, long playTime, QADSplashAdLoader loader);

    /**
     * 互动组件点击事件处理
     * @param view
     * @param vinfo
     * @param playTime
     * @param loader
     * @param extData
     * @return boolean 是否处理成功
     * */
    boolean onInteractViewClick(@Nullable View view, Map<String, String> vinfo, long playTime, QADSplashAdLoader loader, LightInteractiveExtInfo extData);


    /**
     * 手势灵动组件点击事件处理
     * @param vinfo 上报信息
     * @param isUp 是否是上滑操作
     * @param playTime 点击时间
     * @param loader 开屏loader
     */
    boolean onGestureClick(Map<String, String> vinfo, boolean isUp, long playTime, QADSplashAdLoader loader);

    /**
     * 开屏关注按钮点击事件处理
     * @param view
     * @param vinfo
     * @param playTime
     * @return boolean 是否处理成功
     * */
    boolean onSplashFollowUIconClick(QAdFollowUView view, Map<String, String> vinfo, long playTime, QADSplashAdLoader loader);
}
