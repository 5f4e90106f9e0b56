/*
 * Preloads data and media players for the item named by a play key, with a settable preload
 * listener, and is released through onDestroy.
 */
package com.tencent.qqlive.modules.attachable.impl;

interface IPreloadManager {

    /**
     * 预加载播放数据
     */
    void preloadData(String playKey);

    /**
     * 预加载播放器
     */
    void preloadMediaPlayer(String playKey);

    /**
     * 设置播放预加载监听者
     *
     * @param preloadListener
     */
    void setPlayerPreloadListener(IPlayerPreloadListener preloadListener);

    /**
     * 销毁
     */
    void onDestroy();

}
