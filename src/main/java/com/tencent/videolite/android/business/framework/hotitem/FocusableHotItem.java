package com.tencent.videolite.android.business.framework.hotitem;

import android.view.View;

/**
 * A list item that can take focus. Its anchor view's visible share must reach getFocusRatio for it
 * to win.
 */
public interface FocusableHotItem {

    void onPlayStart(); // 开始播放

    void onPlayStop(); // 停止播放

    void onFocusHotItem(FocusableHotItem hotItem); // 通知当前焦点的item

    void onPageVisible(); // tab 处于可见

    void onPageInvisible(); // tab 处于不可见

    /**
     * 焦点的比例阈值
     */
    float getFocusRatio();

    /**
     * 获取焦点的View
     */
    View getAnchorView();

}
