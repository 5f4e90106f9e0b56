/*
 * Contract for the carousel container. A caller binds feed data, supplies a player and a selection
 * listener, reads which item is showing, and can advance it. It also keeps a read/write flag for
 * valid-exposure reporting of child items.
 */
package com.tencent.qqlive.qaduikit.cycle;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;

/**
 * 轮播卡片视图，负责展示轮播形式的卡片容器
 */
public interface ICycleCardView<V extends View> {

    /**
     * 获取当前 View
     */
    @NonNull
    V getView();

    /**
     * 绑定数据
     */
    void bindData(QAdFeedDataInfo feedDataInfo);

    /**
     * 是否需要上报轮播卡片子项的有效曝光
     */
    boolean needReportCycleCardItemValidExposure();

    /**
     * Pairs with needReportCycleCardItemValidExposure as the setter for the same flag.
     */
    void setNeedReportCycleCardItemValidExposure(boolean needReport);

    /**
     * Callback receiving card and item indices plus whether the item became selected or
     * deselected.
     */
    interface OnCycleCardItemListener {
        /**
         * 当轮播卡片被选中时的回调
         */
        void onCycleCardItemSelect(int cardIndex, int itemIndex, boolean isSelect);
    }

    /**
     * 设置回调
     */
    void setOnCycleCardItemListener(OnCycleCardItemListener cycleCardItemListener);

    /**
     * 获取当前轮播卡片正在展示的 卡片index
     */
    int getCurrentShowItemCardIndex();

    /**
     * 设置播放器实例
     */
    void setPlayer(IQADPlayer player);

    /**
     * 通知轮播卡片滚动到下一个
     */
    void smoothScrollToNext();
}
