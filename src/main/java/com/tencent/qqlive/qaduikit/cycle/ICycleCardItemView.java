package com.tencent.qqlive.qaduikit.cycle;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.List;

/**
 * 轮播卡片内部的单个卡片视图
 */
public interface ICycleCardItemView {

    /**
     * 获取当前 View
     */
    View getView();

    /**
     * 绑定数据
     */
    void bindData(AdFeedCycleCardPosterItemInfo cycleCardPosterItemInfo, int position, List<AdFeedCycleCardPosterItemInfo> dataList);

    /**
     * 更新尺寸数据
     */
    void updateViewSize(int widthPX, int heightPX);

    /**
     * 当前 View 是否可进行视频的播放
     */
    boolean canVideoPlay();

    /**
     * 更新 Video 播放的参数
     */
    void updatePlayerParam();

    /**
     * 更新遮罩透明度
     *
     * @param alpha 该值传递 0~1.0f 数值，和 alpha 值一样刻画透明度
     */
    void updateMaskAlpha(float alpha);

    /**
     * 选中的时候
     */
    void onItemSelect(boolean isSelect);

    /**
     * 初始化 Item View 的点击事件
     * @param feedClickListener feed 的点击事件
     */
    void initFeedClickListener(OnFeedClickListener feedClickListener);

    /**
     * 动作映射的 View tag
     */
    int TAG_ACTION_MAP = initTagActionMap();
    /**
     * Interface fields are set once, so this method runs a single time. Keep this key apart from
     * TAG_AD_SEQUENCE so the two View tags don't overwrite each other.
     */
    static int initTagActionMap() {
        return -744448589;
    }

    /**
     * 广告序号的 View tag
     */
    int TAG_AD_SEQUENCE = initTagAdSequence();
    /**
     * Read a single time, into TAG_AD_SEQUENCE. The key must stay distinct from TAG_ACTION_MAP.
     */
    static int initTagAdSequence() {
        return 757961821;
    }
}
