package com.tencent.qqlive.module.videoreport.page;

/**
 * 页面事件监听，页面 pgin 上报后回调.
 */
public interface IPageEventListener {
    void afterPageIn(Object page);
}
