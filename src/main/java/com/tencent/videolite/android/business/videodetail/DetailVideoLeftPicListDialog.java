/*
 * Dialog listing videos as left-picture rows in one vertical column, built on
 * DetailBaseExpendDialog with playOnType fixed at 0. The title comes from the data center's
 * left-pic list entry for dataKey, and the subtitle is always empty. Initial rows are the prebuilt
 * models minus hidden videos; items added later go through createModel with the same filter.
 */
package com.tencent.videolite.android.business.videodetail;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.business.videodetail.data.EpisodeFilterHelper;
import com.tencent.videolite.android.business.videodetail.data.LeftPicListData;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.Iterator;
import java.util.List;

public class DetailVideoLeftPicListDialog extends DetailBaseExpendDialog {

  public DetailVideoLeftPicListDialog(Activity activity, Paging paging, int uiType,
      VideoDetailDataCenter dataCenter, String dataKey) {
    super(activity, paging, uiType, dataCenter, dataKey, 0);

    // Uses the dataKey field assigned by the superclass constructor.
    LeftPicListData leftPicListData = dataCenter.getLeftPicListData(this.dataKey);

    // If any link in this chain is missing, the title falls back to empty.
    if (leftPicListData != null && leftPicListData.titleItem != null && leftPicListData.titleItem.leftTitleInfo != null) {
      this.setTitle(leftPicListData.titleItem.leftTitleInfo.text);
    } else {
      this.setTitle("");
    }
    this.setSubTitle("");
  }

  @Override
  protected RecyclerView.LayoutManager provideLayoutManager(int uiType) {
    return new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
  }

  @Override
  protected List<? extends SimpleModel> getInitialData() {
    if (dataCenter == null) {
      return null;
    }
    // Prebuilt models from the data center, less the videos that createModel filters out.
    List<VideoLeftPicModel> models = dataCenter.getLeftPicModels(dataKey);
    if (models != null) {
      // Removal goes through the iterator, which avoids ConcurrentModificationException and needs
      // a list that supports remove.
      for (Iterator<VideoLeftPicModel> it = models.iterator(); it.hasNext(); ) {
        if (!EpisodeFilterHelper.filterVideoByShowFlag(it.next().mOriginData)) {
          it.remove();
        }
      }
    }
    // A null from the data center is passed through unchanged.
    return models;
  }

  @Override
  protected SimpleModel<VideoData> createModel(VideoData videoData) {
    if (!EpisodeFilterHelper.filterVideoByShowFlag(videoData)) {
      return null;
    }
    return new VideoLeftPicModel(videoData);
  }
}
