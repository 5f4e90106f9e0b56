package com.tencent.vectorlayout.core.event;

/**
 * Click and visibility callbacks; isClickable reports whether click notifications are accepted.
 */
public interface VLLithoEventCallback {
    /**
     * 通知组件，组件点击
     * @param href 超链接
     */
    void onClick(String href);

    /**
     * 判断是否可接收点击事件
     * @return true: 接收
     */
    boolean isClickable();

    /**
     * 通知组件不可见
     */
    void onInvisible();

    /**
     * 通知组件，布局框架可视区域中的状态变更
     * @param traverseVisible 是否在布局框架可视区域中
     */
    void onTraversalVisible(boolean traverseVisible);
}
