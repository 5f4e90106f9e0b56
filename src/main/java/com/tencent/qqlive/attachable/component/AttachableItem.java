/*
 * Contract for a list child view that the attach code works with; RecyclerAdapterWrapper.getItemAt
 * returns a child only when it implements this. resolveKey prefers getContainerKey over
 * position-based keys. collectAllKeys and findKeyRecursive descend into getChildAdapter, so
 * returning a non-null adapter makes the item's nested list part of key lookup.
 */
package com.tencent.qqlive.attachable.component;

import android.view.View;

import com.tencent.qqlive.attachable.AttachPlayManager;
import com.tencent.qqlive.attachable.AttachableListener;
import com.tencent.qqlive.attachable.adapter.AttachableAdapter;

public interface AttachableItem {

    /**
     * 可自动播放的曝光比例: 曝光比例不小于它时才可播放
     */
    float getRatio();

    /**
     * 委托
     */
    void setAttachable(AttachPlayManager playManager);

    /**
     * 接收一些事件事件响应
     * */
    void setParent(AttachableListener attachableListener);

    /**
     * 获取该item的可视化控件(曝光按它计算)
     */
    View getContentView();

    /**
     * 获取播放时实际的父容器控件
     *
     */
    View getAttachView();

    /**
     * 是否可播放(播完后是否续播到它)
     */
    boolean isEnabled();

    /**
     * 获取自定义容器Key, 如果为empty，则代表没有
     *
     */
    String getContainerKey();

    /**
     * 获取配置对象, 默认可以为NULL，主要是播放请求参数
     */
    AttachableConfig getConfig();

    /**
     * true: 播放器浮在列表上层(不放进item的容器里), 移出item时不释放
     */
    boolean isVisible();

    /**
     * 当前window的配置
     */
    AttachableAdapter getChildAdapter();

    /**
     * 播放item对应的数据源
     */
    Object getData();
}
