/*
 * Holds a feed title's text, subtitle, message, icon URL and maximum line count, plus a theme
 * color that stays null until setIpThemeColor is called.
 */
package com.tencent.qqlive.qaduikit.feed.model;

/*
 *  视频标题、播放量可使用活动主题色
 *
 * */
public class QAdTitleItem implements IQAdItem {

    /** 信息流标题单行行数*/
    public static final int SINGLE_LINE_NUM = 1;

    public String title;

    public String subTitle;

    public String message;

    public String iconUrl;

    public int titleMaxLines;

    private String ipThemeColor;


    public String getIpThemeColor() {
        return ipThemeColor;
    }

    public void setIpThemeColor(String ipThemeColor) {
        this.ipThemeColor = ipThemeColor;
    }

    public QAdTitleItem(String title, String subTitle, String message, String iconUrl, int titleMaxLines){
       this.title = title;
       this.subTitle = subTitle;
       this.message = message;
       this.iconUrl = iconUrl;
       this.titleMaxLines=titleMaxLines;
    }

    /**
     * True only when titleMaxLines is exactly 1. For example, 3 passes isValidOfTitleMaxLines but
     * is not single-line, while 0 or a negative value fails both checks.
     */
    public boolean isSingleLine() {
        return (titleMaxLines == SINGLE_LINE_NUM);
    }

    /**
     * 判断信息流标题行数是否不低于1行
     */
    public boolean isValidOfTitleMaxLines() {
        return titleMaxLines >= 1;
    }



}
