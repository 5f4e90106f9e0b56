package com.tencent.qqlive.qaduikit.feed.view;

import androidx.annotation.ColorInt;

import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.immersive.model.QAdPraiseItem;

/**
 * immersive广告View的抽象接口
 */
public interface IQAdImmersiveView {

    /**
     * 更新按钮ICON
     * @param adTag
     */
    void updateActBtnIcon(String adTag, int defRes);

    /**
     * 更新按钮文字
     * @param adTag
     */
    void updateActBtnText(String adTag);

    /**
     * 更新按钮文字颜色
     * @param colorTag
     */
    void updateActBtnColor(String colorTag);

    /**
     * 更新按钮背景颜色
     * @param bgColorAlphaTag
     */
    void updateActBtnBgColor(@ColorInt final int bgColorAlphaTag);

    /**
     * 设置进度
     * @param progress
     */
    void setProgress(int progress);

    /**
     * 设置返回按钮可见性
     * @param visibility
     */
    void setBackBtnVisibility(int visibility);

    /**
     * 设置Feedback按钮可见性
     * @param visibility
     */
    void setFeedBackIconVisibility(int visibility);

    /**
     * 设置右侧点赞数据
     *
     * @param data
     */
    void setRightPraiseData(QAdPraiseItem data);

    /**
     * 更新亮条颜色
     * @param colorTag
     */
    void updateHighLightBtnColor(int colorTag);

    /**
     * 设置角标可见性
     */
    void setAdIconIsShow(boolean isShow);

    /**
     * 设置末帧数据
     * @param data
     */
    void setMaskEndData(QAdMaskEndItem data);

    /**
     * 设置末帧可见性
     */
    void setMaskEndVisibility(int visibility);

    /**
     * 设置亮色按钮背景进度
     * @param currentTime
     */
    void setBottomActionButtonBgProgress(float currentTime);

    /**
     * 设置末帧按钮背景进度
     * @param currentTime
     */
    void setEndMaskActionBtnBgProgress(float currentTime);

    /**
     * 设置浮层卡片按钮背景进度
     * @param totalTime
     */
    void setFloatCardActionBtnBgProgress(float totalTime);

    /**
     * 设置底部按钮背景高亮
     * @param totalTime
     * @param isHighLightMode
     */
    void setBottomActionButtonBgHighLight(int totalTime, boolean isHighLightMode);
}
