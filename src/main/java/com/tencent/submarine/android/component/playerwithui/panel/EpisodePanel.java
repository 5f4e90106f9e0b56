/*
 * Shows an episode picker over the player, fed by three LiveData streams from the player status
 * getter: the current video, the video detail and the detail load status.
 * setPlayerStatusLiveDataGetter registers the observers forever and release removes them. The
 * handlers use the views and adapters that initView creates. A new detail is only stored when it
 * arrives; the list and description are rebuilt when the status stream moves past NONE and
 * LOADING. Tapping an episode in either adapter calls changeEpisode, which builds a VideoInfo,
 * copies report and favorite data from the playing video, loads and starts it, and then hides the
 * panel.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.Title;
import com.tencent.qqlive.protocol.pb.VideoItemData;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePageResponseExtraDataKey;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoList;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.SourceElement;
import com.tencent.submarine.android.component.player.api.SourcePagesInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailInfo;
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailStatus;
import com.tencent.submarine.android.component.playerwithui.impl.EpisodeUtils;
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout;
import com.tencent.submarine.android.component.playerwithui.view.common.EpisodeTvView;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;
import com.tencent.submarine.basic.imageloaderimpl.TXImageViewUtil;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EpisodePanel extends AbstractPlayerPanel {

    public static final String EPISODE_PANEL_NAME = "EpisodePanel";
    private static final String TAG = "EpisodePanel";

    /**
     * Last video whose vid is non-empty; retryRequestEpisode only asks for a retry while this is
     * set.
     */
    @Nullable
    private VideoInfo videoInfo;
    /**
     * Latest non-null detail. It is read only when the status stream reports a finished state, so
     * the status update is what triggers a redraw.
     */
    @Nullable
    private VideoDetailInfo videoDetailInfo;

    private final EpisodeUtils episodeUtils = new EpisodeUtils();

    private RecyclerView recyclerView;

    private DividerItemDecoration mDividerItemDecoration;

    private ErrorView errorView;
    private EpisodeTvAdapter episodeTvAdapter;
    private EpisodeVarietyAdapter episodeVarietyAdapter;

    private LoadingWebpView loadingView;

    /**
     * The observers are kept in final fields so release can remove the same instances; a fresh
     * method reference would not match the registered one.
     */
    private final Observer<VideoInfo> onVideoInfoChanged = this::onVideoInfoChanged;
    private final Observer<VideoDetailInfo> onVideoDetailInfoChanged = this::onVideoDetailInfoChanged;
    private final Observer<VideoDetailStatus> onVideoDetailStatusChanged = this::onVideoDetailStatusChanged;

    private View titleContainer;
    private View layerView;

    /**
     * Runs when an episode cell is tapped in either adapter. It returns without effect if the item
     * or its base_info is null, there is no player, or the item cannot be turned into a VideoInfo.
     */
    private void changeEpisode(VideoItemData itemData) {
        if (itemData == null || itemData.base_info == null) {
            return;
        }
        RichPlayer richPlayer = getRichPlayer();
        if (richPlayer == null) {
            return;
        }
        VideoInfo videoInfo = episodeUtils.getVideoInfoFromVideoItemData(itemData);
        if (videoInfo == null) {
            return;
        }
        // Report data is carried over only when the player already has a video: the new item's
        // report map gets fixed tags, and it takes the playing video's tab report map and source
        // pages info with the element set to "episode".
        if (richPlayer.getPlayerStatusHolder().getVideoInfo() != null) {
            Map<String, String> map = episodeUtils.getReportMap(videoInfo);
            map.put("feeds_play_error_from", "variety");
            map.put("is_ad_vid", "0");
            videoInfo.setReportMap(map);
            videoInfo.setTabInfoReportMap(richPlayer.getPlayerStatusHolder().getVideoInfo().getTabInfoReportMap());
            SourcePagesInfo sourcePagesInfo = richPlayer.getPlayerStatusHolder().getVideoInfo().getSourcePagesInfo();
            sourcePagesInfo.setElement(new SourceElement("episode"));
            videoInfo.setSourcePagesInfo(sourcePagesInfo);
        }
        // The favorite state follows the video now playing. With none, the defaults are status 1
        // and object type 0.
        VideoInfo currentVideoInfo = richPlayer.getVideoInfo();
        int favoriteStatus;
        int favoriteObjectType;
        if (currentVideoInfo != null) {
            favoriteStatus = currentVideoInfo.getFavoriteStatus();
            favoriteObjectType = currentVideoInfo.getFavoriteObjectType();
        } else {
            favoriteStatus = 1;
            favoriteObjectType = 0;
        }
        videoInfo.setFavoriteStatus(favoriteStatus, favoriteObjectType);
        videoInfo.setLid("");

        QQLiveLog.i(TAG, "change episode");
        // Playing is allowed before load and start, and the panel is hidden only after playback
        // has been started.
        richPlayer.setAllowPlayOperation(true);
        richPlayer.loadVideo(videoInfo);
        richPlayer.startPlay();
        hide();
    }

    /**
     * Expects a non-empty list because it reads index 0; onVideoInfoFinish only calls it after
     * checking video_info is non-empty. Only the first item's base_info is checked. A null type or
     * NORMAL selects the variety list; any other type selects the TV grid.
     */
    private boolean isVarietyStyle(@NonNull List<VideoItemData> dataList, @Nullable SubmarineVideoList.VideoListViewType videoListViewType) {
        // base_info为null，则认为是综艺的样式。
        if (dataList.get(0).base_info == null) {
            return true;
        }
        if (videoListViewType == null) {
            return true;
        }
        // 普通类型同样使用综艺样式，其余类型使用电视剧样式
        return videoListViewType == SubmarineVideoList.VideoListViewType.VIDEO_LIST_VIEW_TYPE_NORMAL;
    }

    /**
     * Only stores the detail. Nothing is drawn here, because rendering waits for
     * onVideoDetailStatusChanged.
     */
    @SuppressLint("DefaultLocale")
    private void onVideoDetailInfoChanged(VideoDetailInfo videoDetailInfo) {
        QQLiveLog.d(TAG, "onVideoDetailInfoChanged:" + videoDetailInfo);
        if (videoDetailInfo == null) {
            return;
        }

        this.videoDetailInfo = videoDetailInfo;
    }

    private void onVideoDetailStatusChanged(VideoDetailStatus videoDetailStatus) {
        QQLiveLog.d(TAG, "onVideoDetailStatusChanged:" + videoDetailStatus);

        // NONE is handled as a failure: the spinner is hidden, the error view shows the error
        // code, and both lists are emptied. LOADING shows the spinner and empties both lists.
        // Every other status renders the stored detail.
        switch (videoDetailStatus.getStatus()) {
            case NONE:
                loadingView.setVisibility(View.GONE);
                // The subtitle is the localized error label, a space, and the numeric code; code 3
                // gives the label followed by " 3".
                errorView.setSubtitle(String.format("%s %d", errorView.getResources().getString(R.string.error_code), videoDetailStatus.getErrorCode()));
                errorView.setVisibility(View.VISIBLE);
                episodeTvAdapter.setDetailInfoList(new ArrayList<>());
                episodeVarietyAdapter.setDetailInfoList(new ArrayList<>());
                break;
            case LOADING:
                loadingView.setVisibility(View.VISIBLE);
                errorView.setVisibility(View.GONE);
                episodeTvAdapter.setDetailInfoList(new ArrayList<>());
                episodeVarietyAdapter.setDetailInfoList(new ArrayList<>());
                break;
            default:
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.GONE);
                onVideoInfoFinish(videoDetailInfo);
                break;
        }
    }

    /**
     * A null video or an empty vid is ignored. The adapters then keep highlighting the previous
     * episode.
     */
    private void onVideoInfoChanged(@Nullable VideoInfo videoInfo) {
        QQLiveLog.d(TAG, "onVideoInfoChanged:" + videoInfo);
        if (videoInfo == null || StringUtils.isEmpty(videoInfo.getVid())) {
            return;
        }

        if (!StringUtils.isEmpty(videoInfo.getVid())) {
            episodeTvAdapter.setCurrentVid(videoInfo.getVid());
            episodeVarietyAdapter.setCurrentVid(videoInfo.getVid());
        }
        this.videoInfo = videoInfo;
    }

    /**
     * Fills the list and the description line from a finished detail. The do/while(false) lets a
     * missing or empty list break out and still update the description. A missing player returns
     * early and skips the description as well.
     */
    private void onVideoInfoFinish(VideoDetailInfo videoDetailInfo) {
        if (videoDetailInfo == null) {
            return;
        }

        do {
            if (videoDetailInfo.getVideoList() == null || videoDetailInfo.getVideoList().video_info == null || videoDetailInfo.getVideoList().video_info.isEmpty()) {
                break;
            }
            RichPlayer richPlayer = getRichPlayer();
            if (richPlayer == null) {
                return;
            }

            List<SubmarineVideoInfo> videoInfoList = videoDetailInfo.getVideoList().video_info;

            // Pulls each item's video_data so isVarietyStyle can inspect the first one.
            List<VideoItemData> videoItemDataList = new ArrayList<>();
            for (SubmarineVideoInfo videoInfo : videoInfoList) {
                videoItemDataList.add(videoInfo.video_data);
            }

            if (isVarietyStyle(videoItemDataList, videoDetailInfo.getVideoList().type)) {
                episodeVarietyAdapter.setDetailInfoList(videoDetailInfo.getVideoList().video_info);
                // The adapter is set only when it changes, so updating data in the current adapter
                // does not reattach it.
                if (recyclerView.getAdapter() != episodeVarietyAdapter) {
                    recyclerView.setAdapter(episodeVarietyAdapter);
                }
            } else {
                episodeTvAdapter.setDetailInfoList(videoInfoList);
                if (recyclerView.getAdapter() != episodeTvAdapter) {
                    recyclerView.setAdapter(episodeTvAdapter);
                }
            }
        } while (false);

        // The description comes from the extra data map under the episodes-description key, parsed
        // as a Title. It is hidden when parsing yields nothing or both title fields are null. With
        // no extra data, the description visibility is left unchanged.
        if (videoDetailInfo.getExtraData() != null) {
            Title title = PBParseUtils.parseAnyData(Title.class, videoDetailInfo.getExtraData().data.get(SubmarinePageResponseExtraDataKey.SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_EPISODES_DESCRIPTION.getValue()));
            if (title == null) {
                setDescriptionStatus(View.GONE);
                return;
            }
            if (title.title == null && title.sub_title == null) {
                setDescriptionStatus(View.GONE);
                return;
            }
            setDescription(title);
        }
    }

    /**
     * Bound to the error view's retry button and also handed to the player as its retry runnable.
     */
    private void retryRequestEpisode() {
        // todo videoInfo是空怎么办
        if (videoInfo != null) {
            getRichPlayer().retryRequestVideoDetail();
        }
    }

    /**
     * Joins the two texts with " · " only when both are non-empty. "A" and "B" give "A · B", and
     * only "B" gives "B". When both are empty the block is hidden instead. The icon comes from
     * icon_url, with the alarm clock drawable as the fallback.
     */
    private void setDescription(@NonNull Title title) {
        TextView titleView = titleContainer.findViewById(R.id.tv_episodes_des);
        String mainTitle = PBParseUtils.read(title.title);
        String subTitle = PBParseUtils.read(title.sub_title);
        if (TextUtils.isEmpty(mainTitle) && TextUtils.isEmpty(subTitle)) {
            setDescriptionStatus(View.GONE);
            return;
        }
        String fullTitle = mainTitle;
        if (!TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(subTitle)) {
            fullTitle += " · ";
        }
        fullTitle += subTitle;
        titleView.setText(fullTitle);
        TXImageViewUtil.updateImageView((TXImageView) titleContainer.findViewById(R.id.iv_show_time_icon), PBParseUtils.read(title.icon_url), R.drawable.icon_alarm_clock);
        setDescriptionStatus(View.VISIBLE);
    }

    /**
     * Does nothing before initView has found the title container; otherwise it sets the divider,
     * icon and text together.
     */
    private void setDescriptionStatus(int visibility) {
        if (titleContainer == null) {
            return;
        }
        titleContainer.findViewById(R.id.dividing_line).setVisibility(visibility);
        titleContainer.findViewById(R.id.iv_show_time_icon).setVisibility(visibility);
        titleContainer.findViewById(R.id.tv_episodes_des).setVisibility(visibility);
    }

    @Override
    @Nullable
    public DisallowInterceptFrameLayout getDisallowInterceptLayout() {
        // Looked up on each call from the inflated layout.
        return layerView.findViewById(R.id.disallow_intercept_layout);
    }

    @Override
    @Nullable
    public View getLayerView() {
        return layerView;
    }

    @Override
    public int getLayoutId() {
        // The quarter-size panel and the full panel use different layouts.
        return PlayerPanelTab.isQuarterPlayerPanel() ? R.layout.quarter_panel_episode : R.layout.panel_episode;
    }

    @Override
    public void initView(ViewGroup parent) {
        // 异步inflate
        layerView = AsyncInflateManager.getInstance().getInflatedView(parent.getContext(), getLayoutId(), null, null);

        // 获取描述区域view
        titleContainer = layerView.findViewById(R.id.title_container);

        // 获取recycler view
        recyclerView = layerView.findViewById(R.id.episodes);
        // Vertical linear list with a custom divider drawable between rows.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(Config.getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mDividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), mLayoutManager.getOrientation());
        mDividerItemDecoration.setDrawable(Config.getContext().getResources().getDrawable(R.drawable.shape_vertical_divider));
        recyclerView.addItemDecoration(mDividerItemDecoration);

        errorView = layerView.findViewById(R.id.error_view);
        errorView.setTitle(layerView.getResources().getString(R.string.common_error));

        // The retry click is wrapped in the reporting calls before and after the handler, like the
        // close button.
        errorView.setOnRetryClick(v -> {
            // 注入api上报点击事件
            EventCollector.getInstance().onViewClickedBefore(v);
            retryRequestEpisode();
            // 注入api上报点击事件
            EventCollector.getInstance().onViewClicked(v);
        });
        // 默认隐藏
        errorView.setVisibility(View.GONE);

        // 关闭按钮点击事件
        View closeButton = layerView.findViewById(R.id.close_btn);
        if (closeButton != null) {
            closeButton.setOnClickListener(v -> {
                // 注入api上报点击事件
                EventCollector.getInstance().onViewClickedBefore(v);
                hide();
                // 注入api上报点击事件
                EventCollector.getInstance().onViewClicked(v);
            });
        }

        // Both adapters report taps to changeEpisode.
        episodeTvAdapter = new EpisodeTvAdapter(this::changeEpisode);
        episodeVarietyAdapter = new EpisodeVarietyAdapter(this::changeEpisode);

        loadingView = layerView.findViewById(R.id.loading_view);

        // The measuring view reports how many episode cells fit on a line. The TV adapter regroups
        // its rows by that count. In the full panel, the list width is also set to the content
        // width for exactly that many cells.
        EpisodeTvView episodesMeasure = layerView.findViewById(R.id.episodes_measure);
        episodesMeasure.setCountsChangedConsumer(countsPerLine -> {
            if (episodeTvAdapter != null) {
                episodeTvAdapter.setCountsPerLine(countsPerLine);
                if (!PlayerPanelTab.isQuarterPlayerPanel()) {
                    recyclerView.getLayoutParams().width = episodesMeasure.getContentWidth(countsPerLine);
                }
            }
        });
    }

    @Override
    public boolean isSamePanel(@NonNull String panelName) {
        // Matches only the exact name "EpisodePanel".
        return panelName.equals(EPISODE_PANEL_NAME);
    }

    @Override
    public void release() {
        // If the panel was never initialized, nothing is removed and super.release is not called.
        if (!isInit()) {
            return;
        }

        playerStatusLiveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
        playerStatusLiveDataGetter.getLiveVideoDetailInfo().removeObserver(onVideoDetailInfoChanged);
        playerStatusLiveDataGetter.getLiveVideoDetailStatus().removeObserver(onVideoDetailStatusChanged);

        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        // Registers the observers with observeForever, so they stay active until release.
        // Registers retryRequestEpisode with the player so the player can trigger a retry.
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);

        playerStatusLiveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);
        playerStatusLiveDataGetter.getLiveVideoDetailInfo().observeForever(onVideoDetailInfoChanged);
        playerStatusLiveDataGetter.getLiveVideoDetailStatus().observeForever(onVideoDetailStatusChanged);
        RichPlayer richPlayer = getRichPlayer();
        if (richPlayer != null) {
            richPlayer.setRetryRequestEpisodeRunnable(this::retryRequestEpisode);
        }
    }

    @Override
    public void show() {
        super.show();

        // The ratio container is asked to lay out again each time the panel opens.
        layerView.findViewById(R.id.ratio_layout).requestLayout();
        // 为了弹窗能够看到选中位置
        if (recyclerView != null) {
            // Posted so the scroll runs after the pending layout. The variety list scrolls to its
            // own current position. The TV grid scrolls to the row index from getCurrentPos and
            // aligns that row to the top.
            HandlerUtils.post(() -> {
                if (recyclerView.getAdapter() == episodeVarietyAdapter) {
                    recyclerView.scrollToPosition(episodeVarietyAdapter.getCurrentPos());
                } else {
                    if (recyclerView.getAdapter() == episodeTvAdapter) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(episodeTvAdapter.getCurrentPos(), 0 /*偏移量*/);
                        } else {
                            recyclerView.scrollToPosition(episodeTvAdapter.getCurrentPos());
                        }
                    }
                }
            });
        }
    }
}
