package com.tencent.vectorlayout.core.view;

/**
 * <p>页面生命周期事件观察者</p>
 */
public interface IVNPageEventView {
    /**
     * <p>Page root加载页面完成回调</p>
     */
    void onPageLoad();

    /**
     * <p>视图初始化好回调，可以准备接受刷新动效元素事件</p>
     */
    void onPageReady();

    /**
     * <p>Page_root 重复加载页面</p>
     */
    void onPageReload();

    /**
     * <p>视图需要显示回调</p>
     */
    void onPageShow();

    /**
     * <p>视图需要隐藏回调</p>
     */
    void onPageHide();

    /**
     * <p>销毁页面</p>
     */
    void onPageUnload();

    /**
     * <p>按鍵事件</p>
     *
     * @param key 触发的按鍵id
     */
    boolean onKeyEvent(int key);
}
