package com.tencent.submarine.business.mvvm.attachable;

import com.tencent.qqlive.modules.attachable.impl.AttachPlayerProxy;

/**
 * 具有较多的操作播放器方法的播放器代理
 * @param <T> 播放器使用的实体
 */
public abstract class RichAttachPlayerProxy<T> extends AttachPlayerProxy<T> {
    /**
     * 播放器重新变为活跃状态
     */
    public abstract void becomeActive();

    /**
     * 播放器变为非活跃状态
     */
    public abstract void becomeDeactivate();

    /**
     * 停止播放器
     */
    public abstract void stopPlayer();
}
