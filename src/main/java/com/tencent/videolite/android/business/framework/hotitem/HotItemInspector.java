package com.tencent.videolite.android.business.framework.hotitem;

import android.view.ViewGroup;

/**
 * Tracks which list item holds focus and forwards play and page events to the items.
 */
public interface HotItemInspector<T extends ViewGroup> {

    HotItemInspector attachRecyclerView(T recyclerView); // 绑定recyclerview

    void checkCurrentHotItem(); // 检查 当前焦点 item

    void dispatchPlayStart(); // 传递 开始 播放事件

    void dispatchPlayStop(); // 传递 停止 播放事件

    void dispatchPageVisible(); // 传递 tab 显示 事件

    void dispatchPageInvisible(); // 传递 tab 隐藏 事件

}
