/*
 * Holds the display and reporting data for one more-menu entry, with public mutable fields that
 * MoreListLayer edits in place when collection state changes; createItem wraps the model in a
 * MoreItem for the adapter.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.more_layer;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;

public class MoreItemModel extends SimpleModel {

    public int mTextRes;

    public int mImgRes;

    /**
     * MoreListLayer uses 1 for the collect toggle and 2 for the tip-off entry, and branches on
     * this value for clicks and refreshes.
     */
    public int mMoreItemType;

    public String mReportKey;

    public String mThirdModId;

    public MoreItemModel(int textRes, int imgRes, int type, String reportKey, String thirdModId) {
        super(null);
        mTextRes = textRes;
        mImgRes = imgRes;
        mMoreItemType = type;
        mReportKey = reportKey;
        mThirdModId = thirdModId;
    }

    @Override
    public SimpleItem createItem() {
        return new MoreItem(this);
    }
}
