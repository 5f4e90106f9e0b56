/*
 * Holds the app icon, app name and button text for a remarketing strip, plus a show flag. The
 * no-argument constructor keeps all three strings empty and isShow false, while the four-argument
 * one stores whatever it is passed, null included.
 */
package com.tencent.qqlive.qaduikit.feed.model;

public class QAdRemarktingItem implements IQAdItem {

    //应用icon
    public String appIcon = "";

    // 应用名称
    public String apkNameText = "";

    //按钮上的文案
    public String actionButtonText = "";

    public boolean isShow = false;
    public QAdRemarktingItem () {};

    public QAdRemarktingItem(String appIcon, String apkNameText, String actionButtonText, boolean isShow) {
        this.appIcon = appIcon;
        this.apkNameText = apkNameText;
        this.actionButtonText = actionButtonText;
        this.isShow = isShow;
    }
}
