package com.tencent.qqlive.modules.attachable.impl;

import androidx.annotation.Nullable;

/**
 * 播放器事件回调接口
 * 
 */
public interface IPlayerEventHandler<T> {
    /**
     * 处理播放器的事件回调
     * @param target
     * @param eventType
     * @param extra
     * @return
     */
    boolean handleEvent(@Nullable T target, int eventType, Object extra);

    /**
     * 获取当前播放器是否需要保留事件处理
     * @return
     */
    boolean needKeep();

    /**
     * 清空内部属性
     */
    void onClear();

}
