/*
 * Setters for a play-end mask: mask and replay layout visibility, replay position, and the action
 * text, icon, title and colors.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

interface IQAdPlayEndMaskUI {
    void setMaskVisibility(int visibility);
    void setReplayLayoutVisibility(int visibility);
    void setReplayLayoutPosition(int position);

    void updateActionText(String actionText);
    void updateMaskIcon(String iconUrl);
    void updateMaskAdTitle(String adTitle);
    void updateActionBgColor(String color);
    void updateActionTextColor(String color);
}
