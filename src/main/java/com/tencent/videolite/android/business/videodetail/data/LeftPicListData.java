/*
 * Pairs a title item with a left-picture list model whose origin data is rebuilt as a separate
 * copy of the source's origin data. It also records the source's data key.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.videolite.android.business.videodetail.feed.model.DetailsVideoLeftPicListModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;

import java.util.ArrayList;

public class LeftPicListData {
    public String dataKey;
    public ONARichTitleItem titleItem;
    public DetailsVideoLeftPicListModel leftPicModel;

    public LeftPicListData(ONARichTitleItem titleItem, DetailsVideoLeftPicListModel sourceModel) {
        this.titleItem = titleItem;
        this.leftPicModel = sourceModel;
        // 复制一份数据，避免与来源模型共用列表
        ONADetailsVideoLeftPicList originData = new ONADetailsVideoLeftPicList();
        // The lists are new, but they hold the same VideoData and navigation objects. Removing an
        // entry here leaves the source list alone, while editing an entry shows in both. A null
        // source list becomes an empty list.
        originData.videoList = new ArrayList<>();
        if (sourceModel.mOriginData.videoList != null) {
            originData.videoList.addAll(sourceModel.mOriginData.videoList);
        }
        originData.navigationItemList = new ArrayList<>();
        if (sourceModel.mOriginData.navigationItemList != null) {
            originData.navigationItemList.addAll(sourceModel.mOriginData.navigationItemList);
        }
        originData.dataKey = sourceModel.mOriginData.dataKey;
        originData.expendText = sourceModel.mOriginData.expendText;
        // paging is shared by reference, not copied.
        originData.paging = sourceModel.mOriginData.paging;
        originData.showNum = sourceModel.mOriginData.showNum;
        // The model built here replaces the source model assigned above, so after construction
        // leftPicModel no longer refers to sourceModel.
        leftPicModel = new DetailsVideoLeftPicListModel(originData);
        this.dataKey = sourceModel.mOriginData.dataKey;
    }
}
