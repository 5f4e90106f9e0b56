package com.tencent.qqlive.attachable.adapter.observer;

import com.tencent.qqlive.attachable.adapter.AttachableAdapter;

public interface DataChangeListener {

    /**
     *  整个数据源的情况
     * @param adapter 对应的adapter
     */
    public void onChanged(AttachableAdapter adapter);

    /**
     *  只有一个数据源发生了改变, 局部刷新
     * @param adapter adapter
     * @param positionStart 数据开始位置
     * @param itemCount 数据变化的个数
     * @param payload Object payload携带了数据
     */
    public void onItemRangeChanged(AttachableAdapter adapter, int itemCount, Object payload, int positionStart);

    /**
     *  只有一个数据源发生了改变, 在数据开始位置插入数据
     * @param adapter adapter
     * @param positionStart 数据开始位置
     * @param itemCount 数据变化的个数
     */
    public void onItemRangeInserted(AttachableAdapter adapter, int itemCount, int positionStart);


    /**
     *  只有一个数据源发生了改变, 在数据开始位置移除数据
     * @param adapter adapter
     * @param positionStart 数据开始位置
     * @param itemCount 数据变化的个数
     */
    public void onItemRangeRemoved(AttachableAdapter adapter, int itemCount, int positionStart);


    /**
     * 数据开始位置移出数据，在数据结束位置添加数据
     * 两个位置移动一个
     */
    public void onItemRangeMoved(AttachableAdapter adapter, int fromPosition, int itemCount);
}
