/*
 * Carries what the end-of-play mask shows. Both factories copy the title, sub title, image url and
 * the action button's text and background colors from an AdPlayFinishMaskInfo. Every other field
 * stays unset until its setter is called. The two button colors have no setters, so only the
 * factories fill them. The two-argument factory also records the theme style flag, which is
 * otherwise false.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdPlayFinishMaskInfo;

import java.util.List;

/**
 * 播放结束蒙层的数据：标题、副标题、图标、按钮颜色，以及推荐卡片用到的通用标签、转化文案和背景色。
 */
public class QAdMaskEndItem implements IQAdFeedItem {

    private String actionTitle;
    private String actionSubTitle;
    private String shortTitle;
    private String actionIcon;
    /**
     * Unlike the string fields this is an int; it stays 0 until setDefaultIcon is called.
     */
    private int defaultIcon;
    private String actionTextColor;
    private String actionBgColor;
    /**
     * The list reference is stored as given, not copied, so later changes the caller makes to it
     * show through getCommonLabels.
     */
    private List<String> commonLabels;
    private AdFeedImageStyleInfo styleInfo;
    private String bgColor;
    private String conversionTxt;
    private String adDefaultExtInfo;
    private boolean useOptimizationThemeStyle;

    /**
     * A null mask info, or a mask with no action button, still yields an item; the fields it would
     * have filled stay null.
     */
    public static QAdMaskEndItem createImmersiveMaskEndItem(AdPlayFinishMaskInfo maskInfo) {
        QAdMaskEndItem item = new QAdMaskEndItem();
        if (maskInfo != null) {
            item.actionTitle = maskInfo.title;
            item.actionSubTitle = maskInfo.sub_title;
            item.actionIcon = maskInfo.image_url;
            AdActionButton actionButton = maskInfo.action_button;
            if (actionButton != null) {
                item.actionTextColor = actionButton.text_color;
                item.actionBgColor = actionButton.bg_color;
            }
        }
        return item;
    }

    /**
     * Builds through the one-argument factory, then sets the flag. The flag has no setter, so this
     * is the only way to turn it on.
     */
    public static QAdMaskEndItem createImmersiveMaskEndItem(AdPlayFinishMaskInfo maskInfo,
                                                            boolean useOptimizationThemeStyle) {
        QAdMaskEndItem item = createImmersiveMaskEndItem(maskInfo);
        item.useOptimizationThemeStyle = useOptimizationThemeStyle;
        return item;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public void setActionTitle(String actionTitle) {
        this.actionTitle = actionTitle;
    }

    public String getActionSubTitle() {
        return actionSubTitle;
    }

    public void setActionSubTitle(String actionSubTitle) {
        this.actionSubTitle = actionSubTitle;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public String getActionIcon() {
        return actionIcon;
    }

    public void setActionIcon(String actionIcon) {
        this.actionIcon = actionIcon;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public String getActionTextColor() {
        return actionTextColor;
    }

    public String getActionBgColor() {
        return actionBgColor;
    }

    public List<String> getCommonLabels() {
        return commonLabels;
    }

    public void setCommonLabels(List<String> commonLabels) {
        this.commonLabels = commonLabels;
    }

    /**
     * Returns whatever setStyleInfo stored. Neither factory sets it, so it is null on a newly
     * built item.
     */
    @Override
    public AdFeedImageStyleInfo getStyleInfo() {
        return styleInfo;
    }

    public void setStyleInfo(AdFeedImageStyleInfo styleInfo) {
        this.styleInfo = styleInfo;
    }

    public String getBGColor() {
        return bgColor;
    }

    public void setBGColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getConversionTxt() {
        return conversionTxt;
    }

    public void setConversionTxt(String conversionTxt) {
        this.conversionTxt = conversionTxt;
    }

    public String getAdDefaultExtInfo() {
        return adDefaultExtInfo;
    }

    public void setAdDefaultExtInfo(String adDefaultExtInfo) {
        this.adDefaultExtInfo = adDefaultExtInfo;
    }

    public boolean shouldUseOptimizationThemeStyle() {
        return useOptimizationThemeStyle;
    }

    /**
     * Leaves out shortTitle, defaultIcon, styleInfo, adDefaultExtInfo and the theme flag, so log
     * lines built from it do not show those values.
     */
    @Override
    public String toString() {
        return "QAdMaskEndItem{actionTitle='" + actionTitle + "', actionSubTitle='" + actionSubTitle
                + "', actionIcon='" + actionIcon + "', actionTextColor='" + actionTextColor
                + "', actionBgColor='" + actionBgColor + "', commonLabels=" + commonLabels
                + ", bgColor='" + bgColor + "', conversionTxt='" + conversionTxt + "'}";
    }
}
