package com.tencent.qqlive.qaduikit.feed.view;

import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.IQADConversionUI;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.interfaces.OnColorMappingListener;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qaduikit.interfaces.OnViewSizeChangeListener;

/**
 * feed流广告View
 *
 */
interface IQAdFeedView extends IQADConversionUI {

    /**
     * 初始化View
     *
     * @param style 广告样式
     */
    public void initView(IFeedLayoutConfig style);

    /**
     * 初始化数据
     *
     * @param adData     广告数据
     * @param uiAdStyle  UI样式
     */
    public void initData(QAdFeedDataInfo adData, IFeedLayoutConfig uiAdStyle);

    /**
     * 点击事件监听
     *
     * @param listener 回调
     */
    void initFeedClickListener(OnFeedClickListener listener);

    /**
     * 颜色映射监听
     *
     * @param listener 回调
     */
    void initColorMappingListener(OnColorMappingListener listener);

    /**
     * 绑定数据
     */
    public void bindData(QAdFeedDataInfo adData);

    /**
     * 设置View尺寸变化监听
     * @param listener 回调
     */
    void initViewSizeChangeListener(OnViewSizeChangeListener listener);

    /**
     * 播放按钮是否可见
     * @param show 是否可见
     */
    public void setPlayIconShow(boolean show);

    /**
     * 播放按钮是否可见
     * @param show 是否可见
     * @param noVid 是否无vid
     */
    void setPlayIconShow(boolean show, boolean noVid);

    /**
     * 清除颜色滤镜
     */
    void clearColorFilter();

    /**
     * 获取广告海报
     */
    public Bitmap getPosterBitmap();

    /**
     * 注册feed View事件监听
     * @param feedViewListener 回调
     */
    void registerQAdFeedViewListener(IQAdFeedViewListener feedViewListener);

    /**
     * 更新skin类型
     *
     * @param skinType 新的skinType 默认类型为 FeedViewSkinType.DEFAULT
     */
    void setSkinType(FeedViewSkinType skinType);

    /**
     * 遮白层底部是否可见
     * @param show 可见性
     */
    void setBottomMaskShow(boolean show);

    /**
     * 更新反馈按钮颜色
     * @param color 颜色
     */
    void updateFeedBackIconColor(int color);

    /**
     * 更新右下角广告按钮Icon
     * @param adTag
     */
    void updateActBtnIcon(String adTag, int resId);

    /**
     * 更新右下角广告按钮
     * @param adTag
     */
    void updateActBtnText(final String adTag);
    /**
     * 更新遮罩按钮文案
     * @param adTag
     */
    void updateMaskActBtnText(final String adTag);

    /**
     * Takes a color string, unlike the int-based color setters below.
     */
    void updateActBtnColor(final String color);

    /**
     * corner is the radius applied together with the background color.
     */
    void updateActBtnBgColor(@ColorInt final int color, float corner);

    /**
     * Same parameters as updateActBtnBgColor: a packed color int and a corner radius.
     */
    void updateActBtnSeparateBgColor(@ColorInt final int color, float corner);

    /**
     * The bottom title, subtitle and background setters take packed color ints.
     */
    void updateBottomTitleColor(int color);

    void updateBottomSubTitleColor(int color);

    void updateBottomBackGroundColor(int color);

    /**
     * 获取锚定卡片
     */
    View getAnchorView();

    /**
     * 设置遮罩结束数据
     */
    void setMaskEndData(QAdMaskEndItem data);

    /**
     * 设置遮罩结束View的可见性
     */
    void setMaskEndVisibility(int visibility);

    /*
     * 遮罩结束View是否可见
     */
    boolean isMaskEndViewVisible();

    /**
     * Controls whether the total time is shown.
     */
    void setTotalTimeShow(boolean showTotalTime);

    /**
     * 设置重新营销卡的可见性
     * @param visibility 可见性
     */
    void setRemarktingViewVisible(int visibility);

    /**
     * delay is passed as a long; the interface fixes no unit.
     */
    void showRemarktingAnimation(long delay);

    /**
     * Companion to getAnchorView; returns the bottom view of the feed card.
     */
    View getBottomView();
}
