package com.tencent.qqlive.bridge.service;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.qadview.IQAdViewService;
import com.tencent.qqlive.qadview.lottie.ILottieAnimationView;

/**
 * QAdView模块的服务接口。
 */
public abstract class QAdViewServiceBase implements IQAdViewService {

    /**
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr defStyleAttr
     * @return 要返回ILottieAnimationView接口类型的实例
     */
    @Override
    public abstract ILottieAnimationView getLottieView(Context context, AttributeSet attrs, int defStyleAttr);
}
