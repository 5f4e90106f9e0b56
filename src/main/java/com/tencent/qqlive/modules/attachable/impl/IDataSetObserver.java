package com.tencent.qqlive.modules.attachable.impl;

/**
 * 数据监听者  用于监听播放数据列表变化
 */
public interface IDataSetObserver {

    /**
     * 数据更新
     *
     * @param iLiveViewContainer
     */
    void onChanged(IAttachableSupplier iLiveViewContainer);


    /**
     * 数据范围更新
     *
     * @param positionStart 开始位置
     * @param itemCount     数量
     */
    void onItemRangeChanged(IAttachableSupplier supplier, int positionStart, int itemCount);

    /**
     * This is the payload form of the range update. Here itemCount comes after payload, unlike in
     * the other range callbacks.
     */
    void onItemRangeChanged(IAttachableSupplier supplier, int positionStart, Object payload, int itemCount);

    /**
     * 数据范围插入
     *
     * @param positionStart
     * @param itemCount
     */
    void onItemRangeInserted(IAttachableSupplier supplier, int positionStart, int itemCount);

    /**
     * 数据范围移动
     *
     * @param formPosition
     * @param toPosition
     * @param itemCount
     */
    void onItemRangeMoved(IAttachableSupplier supplier, int formPosition, int toPosition, int itemCount);

    /**
     * 数据范围移除
     *
     * @param positionStart
     * @param itemCount
     */
    void onItemRangeRemoved(IAttachableSupplier supplier, int positionStart, int itemCount);
}
