/*
 * Callback telling the splash host that the load animation has finished.
 */
package com.tencent.qqlive.qadsplash.splash;

/**
 * 开屏加载动画结束监听器
 */
public interface LoadAnimListener
{
    void onLoadAnim(boolean allowedAnimation, int loadAnimationType);
}
