package com.tencent.qqlive.modules.attachable.impl;

import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * 供挂载层提供View供播放
 *
 */
public interface IAttachableSupplier {
    /**
     * Positions are absolute. getVisibleChildAt takes an index counted from
     * getFirstVisiblePosition(). getNextContinuePosition returns a negative value when there is no
     * next item, and -1 is passed to search from the start. Any orientation other than
     * VERTICAL_SCROLL is treated as horizontal when centring during continuous play.
     */
    int VERTICAL_SCROLL = 1;
    /**
     * This value is not compared directly; any value that is not vertical is treated as
     * horizontal.
     */
    int HORIZONTAL_SCROLL = 0;


    /**
     * 返回当前可见的子View数量
     *
     * @return 子View数量
     */
    int getVisibleChildCount();

    /**
     * 获取可见的子View  如果下标越界 返回null
     *
     * @param index 子View下标
     * @return 对应的子项
     */
    @Nullable
    IAttachableItem getVisibleChildAt(int index);

    /**
     * 添加滚动监听
     *
     * @param listener 滚动监听器
     */
    void addOnScrollListener(OnScrollListener listener);

    /**
     * 移除滚动监听
     *
     * @param listener 滚动监听器
     */
    void removeOnScrollListener(OnScrollListener listener);

    /**
     * 获取滚动方向
     *
     * @return 滚动方向
     */
    int getOrientation();

    /**
     * 获取数量
     */
    int getItemCount();

    /**
     * 获取第一个可见的position
     */
    int getFirstVisiblePosition();

    /**
     * 获取滚动状态
     *
     * @return
     */
    int getScrollState();

    /**
     * 获取实际的容器View
     */
    ViewGroup getRealAdapterView();

    /**
     * 获取容器View
     */
    ViewGroup getContainerView();

    /**
     * 添加数据监听者
     *
     * @param dataSetObserver
     */
    void addDataSetObserver(IDataSetObserver dataSetObserver);

    /**
     * 移除数据监听者
     *
     * @param dataSetObserver
     */
    void removeDataSetObserver(IDataSetObserver dataSetObserver);

    /**
     * 获取下一个连播的Item下标
     *
     * @param currentPosition
     * @return
     */
    int getNextContinuePosition(int currentPosition);

    /**
     * 获取对应数据
     *
     * @param position
     * @return
     */
    Object getItemData(int position);

    /**
     * 获取播放 Key
     *
     * @param position
     * @return
     */
    String getPlayKey(int position);

    /**
     * 获取预加载上下文
     * *
     * * @param current 当前item的位置，index从0开始
     * * @param offset  偏移大小
     *
     * @return
     */
    List<Object> getDataPreloadDataList(AttachContext context, int current, int offset);

    /**
     * 工具方法，获取数据预加载的数据，如果用新的{@link IAttachableSupplier#getDataPreloadDataList(AttachContext, int, int)} 需计算当前事务id，很麻烦
     *
     * @param current 当前item的位置，index从0开始
     * @param offset  偏移大小
     * @return
     */
    List<Object> getDataPreloadDataList(int current, int offset);

    /**
     * 获取视频预加载的上下文
     * *
     * * @param current 当前item的位置，index从0开始
     * * @param offset  偏移大小
     *
     * @return
     */
    List<Object> getPlayerPreloadDataList(AttachContext context, int current, int offset);

    /**
     * 工具方法，获取视频预加载的数据，如果用新的{@link IAttachableSupplier#getPlayerPreloadDataList(AttachContext, int, int)} 需计算当前事务id，很麻烦
     *
     * @param current 当前item的位置，index从0开始
     * @param offset  偏移大小
     * @return
     */
    List<Object> getPlayerPreloadDataList(int current, int offset);


}
