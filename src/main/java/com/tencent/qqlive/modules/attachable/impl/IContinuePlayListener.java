package com.tencent.qqlive.modules.attachable.impl;

/**
 * 连播接口，实现连播逻辑
 */
public interface IContinuePlayListener {
    /**
     * 自动播放下一个内容
     *
     * @param attachPlayManager  播放管理类
     * @param attachableSupplier 供应的小窗View视图管理类
     * @param position           调准到的下标
     */
    void makeFocus(AttachPlayManager attachPlayManager, IAttachableSupplier attachableSupplier, int position);
}
