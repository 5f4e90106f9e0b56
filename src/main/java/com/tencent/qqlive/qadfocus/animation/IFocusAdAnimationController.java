package com.tencent.qqlive.qadfocus.animation;

import android.app.Activity;
import android.view.View;

import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;

/**
 * 焦点广告扫光动画控制类
 */
public interface IFocusAdAnimationController {

    /**
     * 开始动画
     * @param targetView 焦点广告view
     * @param activity activity是挂载扫光动画的顶层view
     */
    boolean doAnimation(View targetView, Activity activity, IFocusAdAnimation.AnimationListener listener);

    /**
     * destroy锦旗动画(防止内存泄露)
     * @param fromUser 是否由用户主动触发
     */
    void cancelAnimation(boolean fromUser);


}
