/*
 * Episode list dialog built on DetailBaseExpendDialog. It fills the header from the data center's
 * first square list, lays items out as a five-column grid or a single column depending on uiType,
 * and turns VideoData into row models. getInitialData converts the video list the data center
 * already holds, and createModel converts one item at a time; both use the show-flag filter and
 * the ui-type checks. A playOnType of 1 adds side margins and item spacing to the list.
 */
package com.tencent.videolite.android.business.videodetail;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.business.videodetail.data.EpisodeFilterHelper;
import com.tencent.videolite.android.business.videodetail.data.SquareListData;
import com.tencent.videolite.android.business.videodetail.data.VideoDetailDataCenter;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoEpisodeModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.ArrayList;
import java.util.List;

public class DetailVideoEpisodeListDialog extends DetailBaseExpendDialog {
    /**
     * Used as the span count of the vertical grid, so it sets the number of columns per row: five.
     */
    private static final int GRID_ROW = 5;

    public DetailVideoEpisodeListDialog(Activity activity, Paging paging, int uiType,
                                        VideoDetailDataCenter dataCenter, String dataKey, int playOnType) {
        super(activity, paging, uiType, dataCenter, dataKey, playOnType);

        // The titles come from the first square list, not from an entry looked up by dataKey. Each
        // title is set only when its info is non-null; with no data at all, both become empty.
        SquareListData squareListData = dataCenter.getFirstSquareListData();
        if (squareListData != null && squareListData.titleItem != null) {
            if (squareListData.titleItem.leftTitleInfo != null) {
                this.setTitle(squareListData.titleItem.leftTitleInfo.text);
            }
            if (squareListData.titleItem.rightTitleInfo != null) {
                this.setSubTitle(squareListData.titleItem.rightTitleInfo.text);
            }
        } else {
            this.setTitle("");
            this.setSubTitle("");
        }
        // The new params replace the list's existing ones: full size with 12dp side margins.
        if (playOnType == 1) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            lp.leftMargin = AppUtils.dpToPx(12.0F);
            lp.rightMargin = AppUtils.dpToPx(12.0F);
            swipe_target.setLayoutParams(lp);
            // 设置条目间距
            swipe_target.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each item gets 4dp left and right and 8dp below. With the 12dp margins, the
                    // outer columns sit 16dp (12 + 4) from the dialog edges.
                    outRect.left = DensityUtils.dpToPx(4.0F);
                    outRect.right = DensityUtils.dpToPx(4.0F);
                    outRect.bottom = DensityUtils.dpToPx(8.0F);
                }
            });
        }
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager(int uiType) {
        // Only uiType 1 gets the grid; every other value gets a vertical single-column list.
        if (uiType == 1) {
            return new GridLayoutManager(mContext, GRID_ROW, RecyclerView.VERTICAL, false);
        } else {
            return new LinearLayoutManager(mContext);
        }
    }

    @Override
    protected List<? extends SimpleModel> getInitialData() {
        // Returns null when there is no data center, or when the first square list or its video
        // list is missing or empty.
        if (dataCenter == null) {
            return null;
        }
        SquareListData squareListData = dataCenter.getFirstSquareListData();
        if (squareListData != null && squareListData.squareModel != null && squareListData.squareModel.mOriginData != null
                && !AndroidUtils.isEmpty(squareListData.squareModel.mOriginData.videoList)) {
            List<SimpleModel> videoModels = new ArrayList<>();
            for (VideoData videoData : squareListData.squareModel.mOriginData.videoList) {
                // Videos for which filterVideoByShowFlag returns false are skipped.
                if (!EpisodeFilterHelper.filterVideoByShowFlag(videoData)) {
                    continue;
                }
                // The two checks are independent ifs. A uiType passing both adds two models per
                // video, and a uiType passing neither adds none. createModel returns after the
                // pay-only check, so there it yields only the episode model.
                if (EpisodeFilterHelper.isPayOnlyFlag(mUIType)) {
                    VideoEpisodeModel model = new VideoEpisodeModel(videoData);
                    // Episode models get uiType 3 whatever the dialog's own uiType is.
                    model.uiType = 3;
                    videoModels.add(model);
                }
                if (EpisodeFilterHelper.isPreviewFlag(mUIType)) {
                    videoModels.add(new VideoLeftPicModel(videoData));
                }
            }
            return videoModels;
        }
        return null;
    }

    @Override
    protected SimpleModel<VideoData> createModel(VideoData videoData) {
        // Returns null when the video is filtered out or the uiType passes neither check.
        if (!EpisodeFilterHelper.filterVideoByShowFlag(videoData)) {
            return null;
        }
        if (EpisodeFilterHelper.isPayOnlyFlag(mUIType)) {
            VideoEpisodeModel model = new VideoEpisodeModel(videoData);
            model.uiType = 3;
            return model;
        }
        if (EpisodeFilterHelper.isPreviewFlag(mUIType)) {
            return new VideoLeftPicModel(videoData);
        }
        return null;
    }
}
