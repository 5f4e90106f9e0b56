/*
 * Wraps one recommended poster list, creates its RecommendPosterListItem, and keeps a pair of
 * public cursors that start as a window of OnePageSize entries.
 */
package com.tencent.videolite.android.business.framework.model;

import com.tencent.videolite.android.business.framework.model.item.RecommendPosterListItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONARecommendPosterListItem;

public class RecommendPosterListModel extends SimpleModel<ONARecommendPosterListItem>  {
    public static final int OnePageSize = 2;
    public int topCursor;
    public int bottomCursor;

    public RecommendPosterListModel(ONARecommendPosterListItem originData) {
        super(originData);

        // The window starts at the front: topCursor 0 and bottomCursor 0 + 2 = 2. Both fields are
        // public and may be moved directly.
        topCursor = 0;
        bottomCursor = topCursor + OnePageSize;
    }

    @Override
    public SimpleItem createItem() {
        return new RecommendPosterListItem(this);
    }


}
