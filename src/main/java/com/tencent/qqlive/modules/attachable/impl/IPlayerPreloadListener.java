package com.tencent.qqlive.modules.attachable.impl;

import java.util.List;

/**
 * Each preload comes in a plain form and in a form taking an AttachContext that carries the
 * transaction id. This matches the two list getters on the supplier.
 */
public interface IPlayerPreloadListener {

    /**
     * 预加载播放数据
     *
     * @param itemDataList 数据下标 [0-5等]
     */
    void preloadData(List<Object> itemDataList);

    /**
     * 预加载播放数据
     * *
     *
     * @param attachContext 包含事务ID
     * * @param itemDataList 数据下标 [0-5等]
     */
    void preloadData(List<Object> itemDataList, AttachContext attachContext);

    /**
     * 预加载播放器
     *
     * @param itemDataList
     */
    void preloadPlayer(List<Object> itemDataList);

    /**
     * 预加载播放器
     * *
     *
     * @param attachContext 事务ID
     * * @param itemDataList
     */
    void preloadPlayer(List<Object> itemDataList, AttachContext attachContext);

    /**
     * 销毁
     */
    void onDestroy();

}
