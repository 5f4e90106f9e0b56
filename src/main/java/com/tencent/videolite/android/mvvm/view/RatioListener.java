/*
 * Single-method callback whose implementers receive each new float ratio.
 */
package com.tencent.videolite.android.mvvm.view;

/**
 * Ratio 改变时回调
 */
public interface RatioListener {
    void onRatioChanged(float ratio);
}
