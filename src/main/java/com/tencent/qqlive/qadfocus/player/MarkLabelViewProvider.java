/*
 * Contract for a label view that receives mark labels and is placed by left and top margins.
 */
package com.tencent.qqlive.qadfocus.player;

import com.tencent.qqlive.ona.protocol.jce.MarkLabel;

import java.util.ArrayList;

/**
 * 标签控件
 */
public interface MarkLabelViewProvider {

    void setLabelAttr(ArrayList<MarkLabel> markLabelList);

    void setMarkLabelLayout(int leftMargin, int topMargin);
}
