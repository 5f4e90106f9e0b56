/*
 * Pairs a title item with a cover list model and copies the model's origin data key into dataKey.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverListModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;

public class CoverListData {
    public ONARichTitleItem titleItem;
    public DetailsCoverListModel coverModel;
    public String dataKey;

    public CoverListData(ONARichTitleItem titleItem, DetailsCoverListModel coverModel) {
        this.titleItem = titleItem;
        this.coverModel = coverModel;
        // coverModel and its mOriginData must be non-null, because both are dereferenced here.
        this.dataKey = coverModel.mOriginData.dataKey;
    }
}
