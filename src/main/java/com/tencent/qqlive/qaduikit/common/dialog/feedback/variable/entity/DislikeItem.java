/*
 * Mutable holder: the constructor sets the three public fields, but any caller can reassign them.
 */
package com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity;

/**
 * 一条不喜欢原因：展示文案、上报用的动作类型和vr id。
 */
public class DislikeItem {
    public String title;
    public String actionType;
    public String vrID;

    public DislikeItem(String title, String actionType, String vrID) {
        this.title = title;
        this.actionType = actionType;
        this.vrID = vrID;
    }
}
