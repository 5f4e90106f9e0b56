/*
 * Plain holder that pairs an overlay view with its layout params and the animation driving it.
 */
package com.tencent.qqlive.qadfocus.animation;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;

/**
 * 焦点广告子view和扫光动画配对类
 */
public class ViewItem {
    public View mView;
    public IFocusAdAnimation mAnimation;
    public ViewGroup.LayoutParams mLayoutParams;
}
