/*
 * Shows a player panel with a video's brief introduction: poster, title, up to three labels, score
 * with stars, an actor grid and a text description. The current video comes from an observed
 * VideoInfo LiveData, and each show() requests intro data for its vid and cid. The requester's
 * callbacks are deferred through HandlerUtils.post; a success fills the views and a failure fills
 * the error view. A three-state switch decides which of the loading, content and error areas is
 * visible. A retry from the error view or from a runnable handed to the RichPlayer repeats the
 * request. All view fields are set in initView, and the request, status and response methods use
 * them without null checks.
 */
package com.tencent.submarine.android.component.playerwithui.panel.videointro;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionActorList;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionPageResponse;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionPoster;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoBriefIntroductionText;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerPanelTab;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.panel.AbstractPlayerPanel;
import com.tencent.submarine.android.component.playerwithui.requester.VideoIntroRequester;
import com.tencent.submarine.android.component.playerwithui.view.common.DisallowInterceptFrameLayout;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.component.ui.ScoreRatingBar;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.loading.LoadingWebpView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.RoundRelativeLayout;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.ArrayList;

public class VideoIntroPanel extends AbstractPlayerPanel {
    public static final String INTRO_PANEL_NAME = "VideoIntroPanel";
    private static final String TAG = "VideoIntroPanel";
    /**
     * Kept in a field so that the instance registered in setPlayerStatusLiveDataGetter is the same
     * one removed in release; a fresh method reference would be a different object.
     */
    private final Observer<VideoInfo> onVideoInfoChanged = this::onVideoInfoChanged;
    private TXImageView poster;
    private TextView title;
    private TextView firstLabel;
    private TextView secondLabel;
    private TextView thirdLabel;
    private TextView score;
    private ScoreRatingBar ratingBar;
    private RecyclerView actorList;
    private TextView actorsTitle;
    private TextView descTitle;
    private TextView descContent;
    private LoadingWebpView loadingView;
    private ErrorView errorView;
    private View contentView;
    private View closeButton;
    private View layerView;
    /**
     * Last VideoInfo with a non-empty vid seen from the LiveData. It supplies vid and cid for each
     * request and is the reference for the cid comparison that closes the panel.
     */
    private VideoInfo videoInfo;
    /**
     * Created lazily on the first request and reused for later ones.
     */
    private VideoIntroRequester requester;
    /**
     * Both callbacks only log on the calling thread and defer all view work through
     * HandlerUtils.post.
     */
    private final VideoIntroRequester.PBListener onIntroDataResponse = new VideoIntroRequester.PBListener() {
        @Override
        public void onFailure(int code, @Nullable SubmarineVideoBriefIntroductionPageResponse response, Throwable err) {
            QQLiveLog.e(TAG, "failed to request intro data. ErrorCode = " + code);
            HandlerUtils.post(() -> VideoIntroPanel.this.handleRequestPageInfoFailure(code));
        }

        @Override
        public void onSuccess(@Nullable SubmarineVideoBriefIntroductionPageResponse response) {
            QQLiveLog.i(TAG, "succeed to request intro data.");
            HandlerUtils.post(() -> VideoIntroPanel.this.handleRequestPageInfoSuccess(response));
        }
    };

    private void generateReport() {
        // Tags the layer with the intro page id. hide reports its click under the same page id and
        // then ends this page for reporting.
        VideoReportUtils.setPageId(this.layerView, "page_video_brief_intro");
    }

    @SuppressLint({"DefaultLocale"})
    private void handleRequestPageInfoFailure(int code) {
        // With a connection the subtitle shows the error code. For example, the local failures
        // from requestIntroData pass -1, which shows as the error_code string, a space, and -1.
        // Without a connection only the title is set here.
        if (NetworkUtil.isConnected()) {
            ErrorView errorView = this.errorView;
            errorView.setTitle(errorView.getContext().getResources().getString(R.string.common_error));
            ErrorView errorView2 = this.errorView;
            errorView2.setSubtitle(String.format("%s %d", new Object[]{errorView2.getContext().getResources().getString(R.string.error_code), Integer.valueOf(code)}));
        } else {
            ErrorView errorView3 = this.errorView;
            errorView3.setTitle(errorView3.getContext().getResources().getString(R.string.network_error));
        }
        setStatus(ViewStatus.ERROR);
    }

    @SuppressLint({"SetTextI18n"})
    private void handleRequestPageInfoSuccess(SubmarineVideoBriefIntroductionPageResponse response) {
        // A null body counts as an error with the no-content title rather than an empty content
        // page.
        if (response == null) {
            ErrorView errorView = this.errorView;
            errorView.setTitle(errorView.getContext().getResources().getString(R.string.sorry_no_content));
            this.errorView.setVisibility(View.VISIBLE);
            QQLiveLog.e(TAG, "response is null.");
            setStatus(ViewStatus.ERROR);
            return;
        }
        setStatus(ViewStatus.SUCCEED);
        // When the poster message is absent, resetPosterInfo clears image, title, score, stars and
        // labels so nothing from a previous video remains.
        SubmarineVideoBriefIntroductionPoster posterInfo = response.poster;
        if (posterInfo != null) {
            this.poster.updateImageView(PBParseUtils.read(posterInfo.img_url), R.drawable.loading_gradient);
            // A successful poster load sets the white_1a colour as background. A failed load falls
            // back to the gradient placeholder image.
            this.poster.setListener(new TXImageView.ITXImageViewListener() {
                @Override
                public void onLoadSucc() {
                    TXImageView poster = VideoIntroPanel.this.poster;
                    VideoIntroPanel panel = VideoIntroPanel.this;
                    poster.setBackgroundColor(panel.poster.getContext().getResources().getColor(R.color.white_1a));
                }

                @Override
                public void onLoadFail() {
                    VideoIntroPanel.this.poster.setImageResource(R.drawable.loading_gradient);
                }
            });
            parseLabels(response);
            this.title.setText(PBParseUtils.read(response.poster.title));
            // A missing rating reads as 0 and hides the score. The stars are half the score, so
            // 8.6 shows 4.3 stars.
            if (Float.valueOf(PBParseUtils.read(response.poster.rating)).floatValue() > 0.0f) {
                // The score text is the rating string exactly as received, while the stars use its
                // parsed float.
                this.score.setText("" + PBParseUtils.read(response.poster.rating));
                this.ratingBar.setStar((float) (((double) Float.valueOf(PBParseUtils.read(response.poster.rating)).floatValue()) * 0.5d));
                layerView.findViewById(R.id.score_container).setVisibility(View.VISIBLE);
            } else {
                layerView.findViewById(R.id.score_container).setVisibility(View.GONE);
            }
        } else {
            resetPosterInfo();
        }
        // The adapter was installed in initView, so this cast holds. A missing actor section swaps
        // in an empty list, so the grid drops the previous actors.
        ActorListAdapter adapter = (ActorListAdapter)actorList.getAdapter();
        SubmarineVideoBriefIntroductionActorList showActorList = response.actor_info;
        if (showActorList != null) {
            this.actorsTitle.setText(PBParseUtils.read(showActorList.title));
            adapter.setActors(response.actor_info.actor_list);
        } else {
            this.actorsTitle.setText("");
            adapter.setActors(new ArrayList());
        }

        // A missing text section clears both description views for the same reason.
        SubmarineVideoBriefIntroductionText text = response.text;
        if (text != null) {
            this.descTitle.setText(PBParseUtils.read(text.title));
            this.descContent.setText(PBParseUtils.read(response.text.text));
        } else {
            this.descTitle.setText("");
            this.descContent.setText("");
        }
        contentView.setVisibility(View.VISIBLE);
    }

    /**
     * Updates without a vid are ignored. If the panel is showing and the new cid differs from the
     * stored one, the panel is hidden because it describes the old video. A null new cid or the
     * first update never hides it. The stored info is replaced only afterwards, so the comparison
     * sees the previous value.
     */
    private void onVideoInfoChanged(VideoInfo newVideoInfo) {
        if (newVideoInfo == null || StringUtils.isEmpty(newVideoInfo.getVid())) {
            return;
        }

        if (layerView != null && layerView.isShown() && newVideoInfo.getCid() != null) {
            if (videoInfo != null && !newVideoInfo.getCid().equals(videoInfo.getCid())) {
                hide();
            }
        }

        videoInfo = newVideoInfo;
    }

    private void parseLabels(SubmarineVideoBriefIntroductionPageResponse response) {
        SubmarineVideoBriefIntroductionPoster poster = response.poster;
        if (poster == null) {
            return;
        }

        // 非空的标签依次前移填充
        String firstText = PBParseUtils.read(poster.third_label_info);
        String subLabel = PBParseUtils.read(response.poster.sub_label_info);
        String thirdText = "";
        String secondText;
        // An empty sub label leaves the second slot empty instead of shifting the third label
        // down.
        if (TextUtils.isEmpty(subLabel)) {
            secondText = "";
        } else {
            secondText = firstText;
            firstText = subLabel;
        }
        String firstLabelInfo = PBParseUtils.read(response.poster.first_label_info);
        if (!TextUtils.isEmpty(firstLabelInfo)) {
            thirdText = secondText;
            secondText = firstText;
            firstText = firstLabelInfo;
        }

        firstLabel.setText(firstText);
        secondLabel.setText(secondText);
        thirdLabel.setText(thirdText);
    }

    private void requestIntroData() {
        // Loading is shown first, even for the two local failures below. Those failures go through
        // the same posted failure path with code -1 and end in the error state.
        setStatus(ViewStatus.LOADING);

        if (videoInfo == null) {
            QQLiveLog.e(TAG, "requestIntroData: videoInfo is null");
            onIntroDataResponse.onFailure(-1, null, null);
            return;
        }
        String vid = videoInfo.getVid();
        String cid = videoInfo.getCid();
        // At least one of vid and cid is required; either one alone is passed through to the
        // requester.
        if (vid == null && cid == null) {
            QQLiveLog.e(TAG, "requestIntroData: returned. vid and cid are null.");
            onIntroDataResponse.onFailure(-1, null, null);
            return;
        }

        QQLiveLog.i(TAG, "requestIntroData:" + vid);
        if (this.requester == null) {
            this.requester = new VideoIntroRequester();
        }
        this.requester.sendRequest(vid, cid, this.onIntroDataResponse);
    }

    private void resetPosterInfo() {
        this.poster.setImageResource(R.drawable.loading_gradient);
        this.title.setText("");
        this.score.setText("");
        this.ratingBar.setStar(0.0f);
        this.firstLabel.setText("");
        this.secondLabel.setText("");
        this.thirdLabel.setText("");
    }

    /**
     * Shared by the error view's retry button and the runnable given to the RichPlayer. It does
     * nothing until a VideoInfo has been observed.
     */
    private void retryRequestIntroData() {
        if (this.videoInfo != null) {
            requestIntroData();
        }
    }

    /**
     * After each of the three states, exactly one of the error, content and loading views is
     * visible.
     */
    private void setStatus(ViewStatus status) {
        switch (status) {
            case LOADING:
                this.errorView.setVisibility(View.GONE);
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.VISIBLE);
                return;
            case SUCCEED:
                this.errorView.setVisibility(View.GONE);
                this.contentView.setVisibility(View.VISIBLE);
                this.loadingView.setVisibility(View.GONE);
                return;
            case ERROR:
                this.errorView.setVisibility(View.VISIBLE);
                this.contentView.setVisibility(View.GONE);
                this.loadingView.setVisibility(View.GONE);
                return;
            default:
                return;
        }
    }

    @Override
    @Nullable
    public DisallowInterceptFrameLayout getDisallowInterceptLayout() {
        // Looked up on each call instead of being cached in a field.
        return (DisallowInterceptFrameLayout) this.layerView.findViewById(R.id.disallow_intercept_layout);
    }

    @Override
    @Nullable
    public View getLayerView() {
        return this.layerView;
    }

    @Override
    public int getLayoutId() {
        // The quarter-panel flag picks the layout, and initLayer checks the same flag, so both
        // layouts must contain every id that initView looks up.
        return PlayerPanelTab.isQuarterPlayerPanel() ? R.layout.quarter_panel_video_intro : R.layout.panel_video_intro;
    }

    /**
     * 关闭视频简介
     */
    @Override
    public void hide() {
        // Every hide reports a close_btn click for the intro page, including the one triggered by
        // a cid change. It then posts the page's reporting teardown for the layer.
        super.hide();
        VideoReportUtils.reportEventInNewThread("clck", PairMapUtils.buildMap("dt_pgid", "page_video_brief_intro", "eid", "close_btn"));
        HandlerUtils.post(() -> VideoReportUtils.pageLogicDestroy(layerView));
    }

    @Override
    public void initLayer(@NonNull ViewGroup layer, @NonNull RichPlayer controller) {
        super.initLayer(layer, controller);
        if (!PlayerPanelTab.isQuarterPlayerPanel()) {
            // Only outside quarter mode is the intercept layout's click listener removed; in
            // quarter mode it is left as inflated.
            layerView.findViewById(R.id.disallow_intercept_layout).setOnClickListener(null);
        }
    }

    @Override
    @SuppressLint({"InflateParams"})
    public void initView(ViewGroup parent){
        // The view comes from AsyncInflateManager using the mode-dependent layout id, and every
        // field below is found inside it. closeButton is the only one that is null-checked later.
        layerView = AsyncInflateManager.getInstance().getInflatedView(parent.getContext(), getLayoutId(), null, null);

        this.poster = layerView.findViewById(R.id.poster_image);
        RoundRelativeLayout posterContainer = layerView.findViewById(R.id.poster_container);
        posterContainer.setRadius(AppUIUtils.dip2px(6.0f));

        actorList = layerView.findViewById(R.id.rv_actors_list);
        // The adapter starts with an empty list; handleRequestPageInfoSuccess later swaps the
        // actors in through setActors.
        ActorListAdapter adapter = new ActorListAdapter(new ArrayList());
        actorList.setAdapter(adapter);
        // Five actors per row. The decoration gives each cell half of 14dp on its left and right,
        // so neighbours sit 14dp apart; at 3x density that is 42px, split 21px per side.
        GridLayoutManager layoutManager = new GridLayoutManager(parent.getContext(), 5);

        actorList.addItemDecoration(new SpaceItemDecoration(AppUIUtils.dip2px(14.0f)));
        actorList.setLayoutManager(layoutManager);

        this.title = layerView.findViewById(R.id.tv_title);
        this.firstLabel = layerView.findViewById(R.id.tv_fir_line);
        this.secondLabel = layerView.findViewById(R.id.tv_sec_line);
        this.thirdLabel = layerView.findViewById(R.id.tv_third_line);
        this.score = layerView.findViewById(R.id.tv_score);
        this.ratingBar = layerView.findViewById(R.id.rating_score);
        this.actorsTitle = layerView.findViewById(R.id.tv_actors_title);
        this.descTitle = layerView.findViewById(R.id.tv_intro_title);
        this.descContent = layerView.findViewById(R.id.tv_intro_des);
        this.loadingView = layerView.findViewById(R.id.loading_view);
        this.errorView = layerView.findViewById(R.id.error_view);
        this.errorView.setTitle(layerView.getContext().getResources().getString(R.string.common_error));
        // The retry is wrapped in EventCollector's before and after click hooks, the same pattern
        // the close button uses.
        this.errorView.setOnRetryClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventCollector eventCollector = EventCollector.getInstance();
                eventCollector.onViewClickedBefore(view);
                retryRequestIntroData();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.contentView = layerView.findViewById(R.id.more_panel_scroll_view);

        this.closeButton = layerView.findViewById(R.id.close_btn);
        // The close button is optional in the layout and is wired only when present.
        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventCollector.getInstance().onViewClickedBefore(view);
                    hide();
                    EventCollector.getInstance().onViewClicked(view);
                }
            });
        }
    }

    @Override
    public boolean isSamePanel(@NonNull String name) {
        // Panels are matched by name alone.
        return name.equals(INTRO_PANEL_NAME);
    }

    /**
     * 视频简介panel释放函数
     */
    @Override
    public void release() {
        // Release before init does nothing. Otherwise the forever-observer is removed before the
        // base release runs.
        if (!isInit()) {
            return;
        }

        playerStatusLiveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
        super.release();
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveData) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveData);
        // observeForever ignores lifecycles, so the observer stays active until release removes
        // it.
        playerStatusLiveData.getLiveVideoInfo().observeForever(onVideoInfoChanged);
        RichPlayer controller = getRichPlayer();
        if (controller != null) {
            // Lets the player trigger the same retry as the error view's button.
            controller.setRetryRequestIntroDataRunnable(() -> retryRequestIntroData());
        }
    }

    /**
     * 展示视频简介
     */
    @Override
    public void show() {
        // Each show requests fresh data for the last observed VideoInfo before the base show runs,
        // then tags the page for reporting.
        requestIntroData();
        super.show();
        generateReport();
    }

    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int space;

        public SpaceItemDecoration(int space) {
            // Stores half the requested gap because each item receives it on both sides. Integer
            // division makes 42 and 43 both give 21 per side.
            this.space = space/2;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Only horizontal offsets are set; vertical spacing is left to the layout.
            outRect.left = this.space;
            outRect.right = this.space;
        }
    }

    /**
     * States that setStatus maps to view visibility.
     */
    public enum ViewStatus {
        LOADING,
        SUCCEED,
        ERROR
    }
}
