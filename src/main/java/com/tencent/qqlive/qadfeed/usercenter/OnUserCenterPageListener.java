/*
 * Callbacks for the user-center page covering tab visibility, switching to the tab, and the start
 * and success of page loading.
 */
package com.tencent.qqlive.qadfeed.usercenter;

/**
 * 用户中心监听
 */
public interface OnUserCenterPageListener {

    /**
     * 用户中心tab显示变化
     * @param isTabShow
     */
    void onUserCenterTabChanged(boolean isTabShow);

    /**
     * "我的"Tab切换
     * @param isVideoVisible
     */
    void onUserCenterVisibleChange(final boolean isVideoVisible);

    void onUserCenterPageLoadStart();

    void onUserCenterPageLoadFinish(boolean isSuccess);

}
