/*
 * Gives the attach code a view of a scrolling list and its data. Child indexes (getItemAt,
 * getChildCount) count on-screen views, while data positions (getItem, getKeyAt, getItemCount)
 * index the data source. Adding a child index to getFirstChildPosition turns it into a data
 * position, as resolveKey does. Scroll and data-change listeners register here, and
 * AttachableItem.getChildAdapter lets adapters nest.
 */
package com.tencent.qqlive.attachable.adapter;

import android.view.ViewGroup;

import com.tencent.qqlive.attachable.component.AttachableItem;
import com.tencent.qqlive.attachable.adapter.observer.DataChangeListener;

import java.util.List;

/**
 * 应该在ViewGroup上的一层包装
 */
public interface AttachableAdapter {


    /**
     * RecycleView/ListView的onVisibleItem什么的，主要是Recycleview的
     */
    int getFirstVisiblePosition();


    /**
     * 这个item对应AttachableItem, 其实可以和上面的item合并一起，我这里暂时分离
     */
    AttachableItem getItemAt(int index);

    /**
     * 从position起range个item
     */
    List<Object> getItemRange(int position, int range);

    /**
     * adapter 对应的数据源
     */
    List<Object> getDataRange(int position, int range);

    /**
     * 注册监听回调
     */
    void addScrollListener(ScrollCallback callback);

    void removeScrollListener(ScrollCallback callback);

    /**
     * 第一个可视化item在数据源中的位置
     */
    int getFirstChildPosition();

    /**
     * 对应位置的数据
     */
    Object getItem(int position);

    /**
     * 可视化item的数量
     */
    int getChildCount();

    /**
     * Key of the data item at a data position; AttachableUtils collects and resolves keys through
     * it.
     */
    String getKeyAt(int position);

    /**
     * 获取数据源的总数
     */
    int getItemCount();


    /**
     * 有些RecycleView需要根据别的RecyclerView的来进行，主要是RecyclerList功能
     */
    ViewGroup getScrollContainer();

    /**
     * 获取Attach窗口的对象，基本就是context强转
     */
    ViewGroup getContainer();

    /***
     * 第一位real offset position, 第二位是数据源的起始下标
     */
    int getItemPosition(int index);

    /**
     * 注册监听回调
     */
    void addDataChangeListener(DataChangeListener listener);

    void removeDataChangeListener(DataChangeListener listener);
}
