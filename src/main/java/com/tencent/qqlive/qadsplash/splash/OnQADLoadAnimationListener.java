package com.tencent.qqlive.qadsplash.splash;

/**
 * Reports the result of one load, with its type and whether cached.
 */
public interface OnQADLoadAnimationListener {
    /**
     * 加载完成后回调
     * @param success
     * @param type
     * @param fromCache
     */
    void onLoadAnim(boolean success, int type, boolean fromCache);
}
