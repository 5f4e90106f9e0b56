/*
 * Plain model for a praise state and its count text; both public fields are set only by the
 * constructor.
 */
package com.tencent.qqlive.qaduikit.immersive.model;

import com.tencent.qqlive.qaduikit.feed.model.IQAdItem;

public class QAdPraiseItem implements IQAdItem {
    public boolean isPraise;

    public String mPraiseCount;

    public QAdPraiseItem(boolean isPraise, String praiseCount) {
        this.isPraise = isPraise;
        mPraiseCount = praiseCount;
    }
}
