/*
 * Runs module-internal startup. It starts the shared long-running timer when any of three config
 * switches is on, then registers data-binding adapters for the two pause-image views and the
 * player accelerate view.
 */
package com.tencent.qqlive.mediaad;

import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.mediaad.view.pause.fullimg.QAdFullScreenPauseImgView;
import com.tencent.qqlive.mediaad.view.preroll.accelerate.PlayerAccelerateView;
import com.tencent.qqlive.mediaad.view.preroll.accelerate.QAdPlayerAccelerateBindingAdapter;
import com.tencent.qqlive.mediaad.viewbinding.QAdBasePauseImgViewBindingAdapter;
import com.tencent.qqlive.mediaad.viewbinding.QAdFullScreenPauseImgViewBindingAdapter;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.util.QAdInsideConfigHelper;
import com.tencent.qqlive.util.timer.LongTimingManager;

/**
 * 模块内部初始化器，内部功能初始化统一在此
 */
public class QAdInsideInitHelper {

    public static void init() {
        startTimingRunnableIfNeed();
        initDataBinding();
    }

    /**
     * Each registration ties one view class to its adapter, so binding on that view type goes
     * through the adapter.
     */
    private static void initDataBinding() {
        DataBinding.registerAdapter(QAdBasePauseImgView.class, new QAdBasePauseImgViewBindingAdapter());
        DataBinding.registerAdapter(QAdFullScreenPauseImgView.class, new QAdFullScreenPauseImgViewBindingAdapter());
        DataBinding.registerAdapter(PlayerAccelerateView.class, new QAdPlayerAccelerateBindingAdapter());
    }

    /**
     * 如果有依赖时间跳动功能的需要启动定时器
     */
    private static void startTimingRunnableIfNeed() {
        // Any one switch is enough; with all three off, the timer is not started here.
        if (QAdInsideConfigHelper.enableDynamicRewardCorner() || QAdInsideConfigHelper.enableCountDownMidAd() || QAdInsideConfigHelper.enableInsideDynamicAd()) {
            LongTimingManager.getInstance().startTimingRunnable();
        }
    }
}
