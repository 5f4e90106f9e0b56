/*
 * Holds text, icon, color and label data for a feed item's bottom section, plus several extras.
 * The public text and color fields are set through either constructor. The private extras, such as
 * countdown, ip icons and style info, are filled through setters after construction. Through
 * IQAdFeedItem it exposes its AdFeedImageStyleInfo, which stays null until setStyleInfo is called.
 */
package com.tencent.qqlive.qaduikit.feed.model;

import com.tencent.qqlive.protocol.pb.AdFeedEventsCountdown;
import com.tencent.qqlive.protocol.pb.AdFeedImageStyleInfo;
import com.tencent.qqlive.protocol.pb.AdPosterPageType;

import java.util.List;

public class QAdBottomItem implements IQAdFeedItem{

    /**
     * Starts as an empty string and is not touched by either constructor.
     */
    public String backgroundColor = "";
    /**
     * 标题icon
     */
    public String titleIcon;
    /**
     * 标题内容
     */
    public String title;
    /**
     * 副标题内容
     */
    public String subTitle;
    /**
     * 动作文案 内容
     */
    public String actionTitle;
    /**
     * 动作icon
     */
    public String actionIcon;
    /**
     * 默认展示icon
     */
    public int defaultIcon;
    /**
     * 标题文字背景色
     */
    public String titleBackgroundColor;
    /**
     * 标题文字颜色
     */
    public String titleColor;
    /**
     * 普通标签 用来动态添加标签
     */
    public List<String> commonLabels;
    /**
     * 营销标签 用来动态添加标签
     */
    public List<String> promotionalLabels;
    /**
     * 副文案
     */
    public String message;
    /**
     * 副文案字号颜色
     */
    public String labelTextColor;
    /**
     * 副文案icon
     */
    public String labelIconUrl;
    /**
     * 副文案icon颜色
     */
    public String labelIconColor;
    /**
     * 广告默认扩展信息
     */
    private String adDefaultExtInfo;

    /**
     * 负反馈点击类型标记
     */
    public boolean isDoFeedBackClick;


    /**
     * Public like the text fields and set by both constructors.
     */
    public AdPosterPageType pageType;

    /**
     * 分类标签类型
     */
    private int supTagType;

    /**
     * Neither constructor sets this or the private fields below it, so they keep their defaults
     * (null, 0 or false) until their setters run.
     */
    private String conversionTxt;
    private String shortTitle;

    private AdFeedEventsCountdown eventsCountdown;
    private String ipIconUrl;
    private String ipIconUrlDark;
    private String ipThemeBgColor;
    private String ipThemeColor;
    /**
     * Backs getStyleInfo from IQAdFeedItem.
     */
    private AdFeedImageStyleInfo mStyleInfo;
    /**
     * 是否展示动态卡片
     */
    private boolean dynamicCardExpanded;

    /**
     * Stores every argument as given; lists are kept by reference, so later changes to the
     * caller's lists show up here.
     */
    public QAdBottomItem(String titleIcon, String title,
                         String subTitle, String actionTitle,
                         String actionIcon, int defaultIcon,
                         String titleBackgroundColor, String titleColor,
                         List<String> commonLabels, List<String> promotionalLabels,
                         String message,
                         String labelTextColor, String labelIconUrl,
                         String labelIconColor,
                         boolean isDoFeedBackClick, AdPosterPageType pageType) {
        this.titleIcon = titleIcon;
        this.title = title;
        this.subTitle = subTitle;
        this.actionTitle = actionTitle;
        this.actionIcon = actionIcon;
        this.defaultIcon = defaultIcon;
        this.titleBackgroundColor = titleBackgroundColor;
        this.titleColor = titleColor;
        // May be null, as the short constructor passes.
        this.commonLabels = commonLabels;
        this.promotionalLabels = promotionalLabels;
        this.message = message;
        this.labelTextColor = labelTextColor;
        this.labelIconUrl = labelIconUrl;
        this.labelIconColor = labelIconColor;
        this.isDoFeedBackClick = isDoFeedBackClick;
        this.pageType = pageType;
    }


    public QAdBottomItem(String titleIcon, String title,
                          String subTitle, String actionTitle,
                          String actionIcon, int defaultIcon, AdPosterPageType pageType) {
        // The short form fills the rest with empty strings and null label lists, and sets
        // isDoFeedBackClick to true.
        this(titleIcon, title, subTitle, actionTitle, actionIcon, defaultIcon, "", "", null, null, "", "", "", "", true, pageType);
    }

    public String getAdDefaultExtInfo() {
        return adDefaultExtInfo;
    }

    public String getConversionTxt() {
        return conversionTxt;
    }

    public AdFeedEventsCountdown getEventsCountdown() {
        return eventsCountdown;
    }

    public String getIpIconUrl() {
        return ipIconUrl;
    }

    public String getIpIconUrlDark() {
        return ipIconUrlDark;
    }

    public String getIpThemeBgColor() {
        return ipThemeBgColor;
    }

    public String getIpThemeColor() {
        return ipThemeColor;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public AdFeedImageStyleInfo getStyleInfo() {
        return mStyleInfo;
    }

    /**
     * Zero unless setSupTagType has been called.
     */
    public int getSupTagType() {
        return supTagType;
    }

    /**
     * False until setDynamicCardExpanded(true) is called.
     */
    public boolean isDynamicCardExpanded() {
        return dynamicCardExpanded;
    }

    public void setAdDefaultExtInfo(String adDefaultExtInfo) {
        this.adDefaultExtInfo = adDefaultExtInfo;
    }

    public void setConversionTxt(String conversionTxt) {
        this.conversionTxt = conversionTxt;
    }

    public void setDynamicCardExpanded(boolean dynamicCardExpanded) {
        this.dynamicCardExpanded = dynamicCardExpanded;
    }

    public void setEventsCountdown(AdFeedEventsCountdown eventsCountdown) {
        this.eventsCountdown = eventsCountdown;
    }
    public void setIpIconUrl(String ipIconUrl) {
        this.ipIconUrl = ipIconUrl;
    }

    public void setIpIconUrlDark(String ipIconUrlDark) {
        this.ipIconUrlDark = ipIconUrlDark;
    }

    public void setIpThemeBgColor(String ipThemeBgColor) {
        this.ipThemeBgColor = ipThemeBgColor;
    }

    public void setIpThemeColor(String ipThemeColor) {
        this.ipThemeColor = ipThemeColor;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public void setStyleInfo(AdFeedImageStyleInfo styleInfo) {
        mStyleInfo = styleInfo;
    }

    public void setSupTagType(int supTagType) {
        this.supTagType = supTagType;
    }

    @Override
    public String toString() {
        // Debug text; numbers and booleans are quoted too, so supTagType appears as
        // supTagType='0'.
        return "QAdBottomItem{" +
                "title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", actionTitle='" + actionTitle + '\'' +
                ", actionIcon='" + actionIcon + '\'' +
                ", defaultIcon=" + defaultIcon +
                ", titleBackgroundColor='" + titleBackgroundColor + '\'' +
                ", titleColor='" + titleColor + '\'' +
                ", message='" + message + '\'' +
                ", labelTextColor='" + labelTextColor + '\'' +
                ", labelIconUrl='" + labelIconUrl + '\'' +
                ", labelIconColor='" + labelIconColor + '\'' +
                ", adDefaultExtInfo='" + adDefaultExtInfo + '\'' +
                ", supTagType='"+ supTagType + '\'' +
                ", dynamicCardExpanded='"+ dynamicCardExpanded + '\'' +
                ", eventsCountdown='"+ eventsCountdown + '\'' +
                ", ipIconUrl='" + ipIconUrl + '\'' +
                ", ipIconUrlDark='" + ipIconUrlDark + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", ipThemeColor='" + ipThemeColor + '\'' +
                '}';
    }
}
