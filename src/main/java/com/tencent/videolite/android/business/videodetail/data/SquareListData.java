/*
 * Pairs a title item with a square-card episode model, takes the data key from the model's origin
 * data, and keeps a position that starts at 0.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeListModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.ONARichTitleItem;

public class SquareListData {
    public String dataKey;
    public ONARichTitleItem titleItem;
    public VideoEpisodeListModel squareModel;
    public int position = 0;

    public SquareListData(ONARichTitleItem titleItem, VideoEpisodeListModel squareModel) {
        this.titleItem = titleItem;
        // Unlike LeftPicListData, the model is kept exactly as given with no copy, and it and its
        // mOriginData must be non-null.
        this.squareModel = squareModel;
        this.dataKey = squareModel.mOriginData.dataKey;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
