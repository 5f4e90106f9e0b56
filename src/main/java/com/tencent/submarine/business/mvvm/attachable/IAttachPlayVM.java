package com.tencent.submarine.business.mvvm.attachable;

import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;

/**
 * 表示实现了这个接口的VM是支持视频在VM之间无缝播放的。
 */
public interface IAttachPlayVM {
    /**
     * vm相关联的视频播放器的参数，在实际播放器的播放时，会用到
     * @return {@link ViewPlayParams}
     */
    ViewPlayParams getPlayParams();
    /**
     * @return 每个视频的playkey，用来找到可复用的播放器资源
     */
    String getPlayKey();

    /**
     * 把vm所属的播放器管理器保存起来
     * @param playManager 播放器管理器
     */
    void setAttachPlayManager(AttachPlayManager playManager);

    /**
     * 如果VM是嵌套的大VM（大VM以及Cell列表），那么这里就可以返回cell列表的供应者。
     * @return 子cell列表供应者
     */
    IAttachableSupplier getSubIAttachableSupplier();

    /**
     * @return vm所属的视频播放器管理器
     */
    AttachPlayManager getAttachPlayManager();
}
