/*
 * Builds the top title bar of the player control panel from an inflated layout plus two plugin
 * views, one for the title and subtitle and one for the favorite button, and keeps them in sync
 * with player state delivered through LiveData. setUIType chooses which of the title, favorite,
 * back and intro views are shown for each layer type. setLiveDataGetter registers
 * forever-observers whose callbacks cache the current videoInfo and videoDetailInfo and refresh
 * the title, title label, favorite status and lock-dependent visibility. Manual favorite clicks
 * and an automatic add, made once the played duration reaches a threshold, both go through
 * doFavoriteOperation, which hands a request to the external click listener and applies the
 * returned status on the main thread. release must be called to remove these observers, because
 * observeForever is not bound to any lifecycle.
 */
package com.tencent.submarine.android.component.playerwithui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.VideoItemBaseInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineAwardLabel;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteItem;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteObjectType;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineFavoriteState;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePageResponseExtraDataKey;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineRankingLabel;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoInfo;
import com.tencent.qqlive.protocol.pb.submarine.SubmarineVideoList;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.player.api.CreatorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteOperation;
import com.tencent.submarine.android.component.player.business.favorite.FavoriteOperationInfo;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.VideoDetailInfo;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.controller.controllbar.ControlBarActionRequester;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsProxy;
import com.tencent.submarine.android.component.playerwithui.layer.listener.FavoriteTipsShowCallback;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnBackClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnFavoriteClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnVideoDetailInfoChangedCallback;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.android.component.playerwithui.view.common.titlelabel.TitleLabelUiType;
import com.tencent.submarine.android.component.playerwithui.view.custom.MainAndSubTitlePluginView;
import com.tencent.submarine.android.component.playerwithui.view.custom.PlayerFavoritePluginView;
import com.tencent.submarine.basic.component.ui.asyntools.BasicInflater;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 控制面板上方标题条体
 */
public class PlayerTopControlTitleLayout extends BaseControlFrameLayout {

    private static final String TAG = "OptimizedPlayerTopControlTitleLayout";
    /**
     * The observers are kept as fields so that release can remove the very same instances that
     * setLiveDataGetter registered.
     */
    private final Observer<VideoInfo> onVideoInfoChanged = this::onVideoInfoChanged;
    private final Observer<VideoDetailInfo> onVideoDetailInfoChanged = this::onVideoDetailInfoChanged;
    private final Observer<Integer> onFavoriteUiStateChanged = this::onFavoriteStatusChanged;
    private final Observer<CharSequence> onFavoriteTipsObserver = this::onFavoriteTipsObserver;
    private final Observer<Boolean> onLockStateChanged = this::onLockStateChanged;
    /**
     * Last lock value received; showOrHideIntroButton reads it so that a detail update arriving
     * while locked cannot reveal the intro button.
     */
    private boolean isLock = false;
    /**
     * Set from the detail extra data in showOrHideIntroButton; read on unlock to decide whether
     * the intro button comes back.
     */
    private boolean showIntroButton = false;

    // 公共的标题
    private final ViewGroup mMainAndSubTitleContainer;
    private final ViewGroup playerFavoriteContainer;
    private final ImageView backView;
    private View playerIntroView;
    /**
     * Registered on the shared repository singleton. It is removed as soon as the auto-add
     * decision is final, or in release.
     */
    private final Observer<PlayerRecordRepository.CurrentVideoInfo> onCurrentVideoDuration = this::onCurrentVideoDuration;
    private final PlayerFavoritePluginView playerFavoriteView;
    private final MainAndSubTitlePluginView mainAndSubTitleView;

    //main
    private VideoInfo videoInfo;
    /**
     * Set only after a non-null detail has arrived while videoInfo is present; otherwise it is
     * reset to null.
     */
    private VideoDetailInfo videoDetailInfo;
    private CreatorInfo creatorInfo;
    private RichPlayer player;
    /**
     * Null until setUIType is called; onVideoInfoChanged then only caches the video and refreshes
     * nothing.
     */
    private PlayerLayerType uiType;
    private PlayerStatusLiveDataGetter liveDataGetter;

    //回调
    private ControlBarActionRequester actionRequester;
    private OnBackClickListener onBackClickListener;
    private OnFavoriteClickListener onFavoriteClickListener;
    private OnVideoDetailInfoChangedCallback videoDetailInfoChangedCallback;
    private FavoriteTipsProxy favoriteTipsProxy;

    public PlayerTopControlTitleLayout(Context context) {
        this(context, null);
    }

    public PlayerTopControlTitleLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The order matters: the layout must be inflated into this view before findViewById can locate
     * the containers, and the intro view must be found before initIntroView attaches its click
     * handler.
     */
    public PlayerTopControlTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final BasicInflater inflater = new BasicInflater(context);
        inflater.inflate(R.layout.layout_player_top_title, this);

        // Each plugin builds its own view from its layout, which is then added into the matching
        // container of the inflated layout.
        playerFavoriteView = new PlayerFavoritePluginView();
        playerFavoriteView.createView(context, R.layout.layout_player_favorite);
        mainAndSubTitleView = new MainAndSubTitlePluginView();
        mainAndSubTitleView.createView(context, R.layout.layout_player_main_and_subtitle);

        mMainAndSubTitleContainer = findViewById(R.id.view_title);
        mMainAndSubTitleContainer.addView(mainAndSubTitleView.getView());

        playerFavoriteContainer = findViewById(R.id.view_favorite);
        playerFavoriteContainer.addView(playerFavoriteView.getView());

        playerIntroView = findViewById(R.id.view_intro);

        backView = findViewById(R.id.iv_back);

        // Allows child views to draw outside this layout's bounds.
        setClipChildren(false);

        initIntroView();
    }

    /**
     * Maps the protocol object type to the int codes used by videoInfo: CREATOR gives 2, VIDEO
     * gives 1, TRAILER gives 3, and null or any other value gives 0. Only code 1 qualifies for
     * auto-add.
     */
    private int convertFavoriteObjectType(SubmarineFavoriteObjectType submarineFavoriteObjectType) {
        if (submarineFavoriteObjectType == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_CREATOR) {
            return 2;
        }
        if (submarineFavoriteObjectType == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_VIDEO) {
            return 1;
        }
        if (submarineFavoriteObjectType == SubmarineFavoriteObjectType.SUBMARINE_FAVORITE_OBJECT_TYPE_TRAILER) {
            return 3;
        }
        return 0;
    }

    /**
     * Maps the protocol state to the int codes used by videoInfo: ON gives 2, OFF gives 3, INVALID
     * gives 1, and anything else gives 0. doFavoriteOperation treats 3 as "not yet favorited" and
     * requests an add.
     */
    private int convertFavoriteState(SubmarineFavoriteState submarineFavoriteState) {
        if (submarineFavoriteState == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_ON) {
            return 2;
        }
        if (submarineFavoriteState == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_OFF) {
            return 3;
        }
        if (submarineFavoriteState == SubmarineFavoriteState.SUBMARINE_FAVORITE_STATE_INVALID) {
            return 1;
        }
        return 0;
    }

    /**
     * Called for each duration update of the current video. Every early return before the status
     * checks keeps the observer registered, so later updates try again.
     */
    private void doFavoriteAutoAddLogic(Integer duration) {
        if(playerFavoriteView == null){
            return;
        }

        FavoriteTipsShowCallback callback = null;
        if (favoriteTipsProxy != null) {
            // The proxy is queried with code 1, the same code used for the video object type.
            callback = favoriteTipsProxy.getCallback(1);
        }

        if (callback == null) {
            return;
        }

        if (!callback.isEnableFavoriteAutoAdd()) {
            return;
        }

        // Example: with a threshold of 60 and a duration of 45 the method returns and keeps
        // observing; the next update reporting 60 passes this check.
        int autoAddFavoriteDuration = callback.getFavoriteAutoAddDuration();
        if (duration < autoAddFavoriteDuration) {
            return;
        }

        // Status 2 (on) or 1 (invalid) leaves nothing to add, so observing stops. videoInfo was
        // already null-checked by onCurrentVideoDuration.
        int status = videoInfo.getFavoriteStatus();
        if (status == 2 || status == 1) {
            PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().removeObserver(onCurrentVideoDuration);
            return;
        }

        // Only the video object type (code 1) is auto-added; any other type stops observing as
        // well.
        int objectType = videoInfo.getFavoriteObjectType();
        if (objectType != 1) {
            PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().removeObserver(onCurrentVideoDuration);
            return;
        }

        // The observer is removed before the request is sent, so the auto-add fires at most once
        // per registration.
        PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().removeObserver(onCurrentVideoDuration);
        doFavoriteOperation(true);
        playerFavoriteView.reportAutoFavorite();
    }

    /**
     * Builds a request from the cached video: status 3 produces an add, and every other status (2,
     * 1 or 0) produces a cancel. autoAdd marks whether the request came from the duration
     * threshold or from a click.
     */
    private void doFavoriteOperation(boolean autoAdd) {
        if (videoInfo == null) {
            return;
        }

        FavoriteOperationInfo info = new FavoriteOperationInfo();
        if (videoInfo.getFavoriteStatus() == 3) {
            info.setOperation(FavoriteOperation.FAVORITE_ADD);
        } else {
            info.setOperation(FavoriteOperation.FAVORITE_CANCEL);
        }
        info.setCid(videoInfo.getCid());
        info.setLid(videoInfo.getLid());
        info.setVid(videoInfo.getVid());
        info.setCollectionId(videoInfo.getCollectionId());

        // Without a listener the request is built but never sent, and nothing changes.
        if (onFavoriteClickListener == null) {
            return;
        }

        info.setAutoOperation(autoAdd);

        // The result is posted to the main thread. It is applied only if its keyId still matches
        // the current video, so a late result for a previous video is dropped. The view is
        // notified with the new status while videoInfo still holds the old one; the cached status
        // is updated right after.
        onFavoriteClickListener.onFavoriteClick(info, (keyId, result, autoAdded, currentStatus) ->
                HandlerUtils.post(() -> {
                    if (null != videoInfo && Utils.equals(keyId, videoInfo.getKeyId())) {
                        onFavoriteStatusChanged(currentStatus);
                        videoInfo.setFavoriteStatus(currentStatus, videoInfo.getFavoriteObjectType());
                    }
                }), videoInfo.getFavoriteObjectType(), true);
    }

    /**
     * Only the creator feeds layer wires this. The EventCollector calls before and after the
     * listener bracket the click for reporting.
     */
    private void initBackViewClick() {
        if (backView == null) {
            return;
        }

        backView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (null != onBackClickListener) {
                onBackClickListener.onBackClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Only this layer shows the favorite button and wires its click.
     */
    private void initCommonTitleView() {
        showView(mMainAndSubTitleContainer, playerFavoriteContainer);
        hideView(backView, playerIntroView);
        initFavoriteViewClick();
    }

    /**
     * Shows the title only. The creator layer and the main-title layer produce the same
     * visibility.
     */
    private void initConfirmMobileTitleView() {
        showView(mMainAndSubTitleContainer);
        hideView(playerFavoriteContainer, backView, playerIntroView);
    }

    // 作者视频Feeds流
    private void initCreatorFeedsTitleView() {
        // The back button sits left of the title, so the title's left margin is cleared to sit
        // next to it.
        showView(mMainAndSubTitleContainer, backView);
        hideView(playerFavoriteContainer, playerIntroView);

        resizeHeaderLeftMarginToBackView();
        initBackViewClick();
    }

    private void initCreatorTitleView() {
        showView(mMainAndSubTitleContainer);
        hideView(playerFavoriteContainer, backView, playerIntroView);
    }

    /**
     * Resets the control bar's hide timer before issuing a manual (non-auto) favorite operation.
     */
    private void initFavoriteViewClick() {
        if (playerFavoriteView.getView() == null) {
            return;
        }

        playerFavoriteView.getView().setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (actionRequester != null) {
                actionRequester.requestResetHideTimer();
            }
            doFavoriteOperation(false);
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    /**
     * Wired once in the constructor for every layer type; whether the button is visible is decided
     * in showOrHideIntroButton and onLockStateChanged.
     */
    private void initIntroView() {
        playerIntroView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            onClickIntroButton();
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    private void initOnlyMainTitleView() {
        showView(mMainAndSubTitleContainer);
        hideView(playerFavoriteContainer, backView, playerIntroView);
    }

    /**
     * isReported is passed through to the plugin: true for status pushed by the favorite UI-state
     * LiveData, false when the status comes from video or detail info.
     */
    private void notifyFavoriteStatusChange(int status, boolean isReported) {
        if (playerFavoriteView != null) {
            playerFavoriteView.onFavoriteStatusChange(status, videoInfo, isReported);
        }
    }

    private void onClickIntroButton() {
        // Does nothing until setPlayer has been called.
        if (player == null) {
            return;
        }

        player.showPanel("VideoIntroPanel");
    }

    /**
     * Durations reported for any other vid, or with a null duration, are ignored, so only the
     * current video can trigger auto-add.
     */
    private void onCurrentVideoDuration(PlayerRecordRepository.CurrentVideoInfo info) {
        if (videoInfo == null || info == null) {
            return;
        }

        if (!Utils.equals(info.getVid(), videoInfo.getVid())) {
            return;
        }

        Integer duration = info.getDuration();
        if (duration == null) {
            return;
        }

        doFavoriteAutoAddLogic(duration);
    }

    private void onFavoriteStatusChanged(int status) {
        notifyFavoriteStatusChange(status, true);
    }

    /**
     * Only whether the tips value is non-null matters; the text itself is not passed on, and the
     * tips are built from the cached videoInfo.
     */
    private void onFavoriteTipsObserver(CharSequence tips) {
        if (tips == null) {
            return;
        }

        playerFavoriteView.showFavoriteTips(videoInfo);
    }

    /**
     * A null value is ignored, so isLock keeps its previous value.
     */
    private void onLockStateChanged(Boolean isFullScreenLock) {
        if (isFullScreenLock == null) {
            return;
        }

        isLock = isFullScreenLock;
        // Locking hides both the intro button and the favorite container. Unlocking shows them
        // again only in CONTROL_LAYER, and the intro button only when it is enabled.
        if (isLock) {
            playerIntroView.setVisibility(GONE);
            playerFavoriteContainer.setVisibility(GONE);
        } else if (uiType == PlayerLayerType.CONTROL_LAYER) {
            playerFavoriteContainer.setVisibility(VISIBLE);
            if (showIntroButton) {
                playerIntroView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Depends on videoInfo having arrived first: if detail comes while videoInfo is null, the
     * label is cleared and the detail is dropped until the next detail emission.
     */
    private void onVideoDetailInfoChanged(VideoDetailInfo videoDetailInfo) {
        QQLiveLog.i(TAG, "onVideoDetailInfoChanged");

        if (videoDetailInfo == null || videoInfo == null) {
            setFeedsLabel(null);
            this.videoDetailInfo = null;
            return;
        }

        this.videoDetailInfo = videoDetailInfo;

        SubmarineVideoList videoList = videoDetailInfo.getVideoList();
        // Returning here skips showOrHideIntroButton, so the intro button keeps its previous
        // visibility.
        if (null == videoList) {
            return;
        }

        showOrHideIntroButton();

        List<SubmarineVideoInfo> infos = videoList.video_info;
        if (null == infos || infos.isEmpty()) {
            return;
        }

        // Scans for entries whose base_info.vid equals the current vid. If the current vid is
        // empty, every entry is skipped.
        for (SubmarineVideoInfo info : infos) {
            if (null == info) {
                continue;
            }

            String vid = videoInfo.getVid();
            if (StringUtils.isEmpty(vid)) {
                continue;
            }
            if (null == info.video_data) {
                continue;
            }
            VideoItemBaseInfo baseInfo = info.video_data.base_info;
            if (null == baseInfo) {
                continue;
            }
            if (!vid.equals(baseInfo.vid)) {
                continue;
            }

            // Creator videos keep the creator label set by setCreatorIconAndTitle instead of a
            // rank, award or image label.
            if (!videoInfo.isCreatorVideo()) {
                setFeedsLabel(info);
            }

            // The cached favorite status is updated before the callback runs, so the callback sees
            // the server's value.
            updateFavoriteStatus(info);

            if (null != videoDetailInfoChangedCallback) {
                videoDetailInfoChangedCallback.videoDetailInfoChangedCallback(videoInfo);
            }

            // If tips are enabled for this object type, the view is refreshed without reporting
            // and the scan continues to later matching entries; otherwise the method logs and
            // stops at the first match.
            if (favoriteTipsProxy != null && favoriteTipsProxy.getCallback(videoInfo.getFavoriteObjectType()) != null
                    && favoriteTipsProxy.getCallback(videoInfo.getFavoriteObjectType()).isEnableFavoriteTips()) {
                notifyFavoriteStatusChange(videoInfo.getFavoriteStatus(), false);
                continue;
            }
            QQLiveLog.i(TAG, "onVideoDetailInfoChanged :" + (favoriteTipsProxy == null));
            return;
        }
    }

    /**
     * The video is cached even when uiType is null, so later detail and duration updates can still
     * use it.
     */
    private void onVideoInfoChanged(VideoInfo videoInfo) {
        QQLiveLog.i(TAG, "onVideoInfoChanged");

        //标记当前videoInfo的最新状态救ok了
        this.videoInfo = videoInfo;

        if (uiType == null) {
            return;
        }

        //根据UI类型的情况来刷新相关的View
        switch (uiType) {
            // Only the full control layer pushes the favorite status to the favorite view.
            case CONTROL_LAYER:
                setCommonTitle(videoInfo.getTitle(), videoInfo.getSubTitle());
                notifyFavoriteStatusChange(videoInfo.getFavoriteStatus(), false);
                break;
            case CONFIRM_MOBILE_PLAY_LAYER:
                setCommonTitle(videoInfo.getTitle(), videoInfo.getSubTitle());
                break;
            // Both creator layers show the creator's icon, label and name instead of the video
            // title.
            case CREATOR_CONTROL_LAYER:
                setCreatorIconAndTitle(videoInfo);
                break;
            case CREATOR_FEEDS_CONTROL_LAYER:
                setCreatorIconAndTitle(videoInfo);
                break;
            case MAIN_TITLE_CONTROL_LAYER:
                setCommonTitle(videoInfo.getTitle(), videoInfo.getSubTitle());
                break;
            default:
                break;
        }
    }

    /**
     * 将title的marginLeft设置为0。
     */
    private void resizeHeaderLeftMarginToBackView() {
        // Casts the container's layout params to MarginLayoutParams, so its parent must supply
        // margin-capable params.
        MarginLayoutParams params = (MarginLayoutParams) mMainAndSubTitleContainer.getLayoutParams();
        params.leftMargin = 0;
        mMainAndSubTitleContainer.setLayoutParams(params);
    }

    /**
     * Without creator info the main title is set to an empty string and only the subtitle remains.
     * Otherwise the creator's image, label and name replace the title.
     */
    private void setCreatorIconAndTitle(VideoInfo videoInfo) {
        creatorInfo = videoInfo.getCreatorInfo();
        String subTitle = videoInfo.getSubTitle();

        if (creatorInfo == null) {
            setCommonTitle("", subTitle);
            return;
        }

        mainAndSubTitleView.setHeaderIcon(creatorInfo.getCreatorImageUrl());
        // A null label text clears any existing label instead of showing an empty one.
        if (creatorInfo.getLabelText() == null) {
            mainAndSubTitleView.setTitleLabel(null);
        } else {
            mainAndSubTitleView.setTitleLabel(new TitleLabelUiType.CreatorLabel(creatorInfo.getLabelText()));
        }
        setCommonTitle(creatorInfo.getCreatorName(), subTitle);
    }

    /**
     * 设置顶部排行或者相关的标签。
     */
    private void setFeedsLabel(SubmarineVideoInfo info) {
        // Chooses one label in priority order: rank label, then award label, then image label, and
        // none if no field is usable. A rank label needs both texts, while an award label needs
        // only award_text and may carry null icons.
        if (mainAndSubTitleView == null) {
            return;
        }
        if (null == info) {
            mainAndSubTitleView.setTitleLabel(null);
            return;
        }

        //排行榜
        SubmarineRankingLabel titleRankLabel = info.title_rank_label;
        if (titleRankLabel != null && titleRankLabel.left_text != null && titleRankLabel.right_text != null) {
            TitleLabelUiType.RankLabel rankLabel = new TitleLabelUiType.RankLabel(titleRankLabel.left_text, titleRankLabel.right_text, null);
            mainAndSubTitleView.setTitleLabel(rankLabel);
            return;
        }

        //奖励
        SubmarineAwardLabel labelInfo = info.title_award_label;
        if (labelInfo != null && labelInfo.award_text != null) {
            TitleLabelUiType.AwardLabel awardLabel = new TitleLabelUiType.AwardLabel(labelInfo.award_text, labelInfo.left_icon_url,
                    labelInfo.right_icon_url);
            mainAndSubTitleView.setTitleLabel(awardLabel);
            return;
        }

        //图片
        String imageUrl = info.title_image_url;
        if (imageUrl != null) {
            TitleLabelUiType.ImageLabel imageLabel = new TitleLabelUiType.ImageLabel(imageUrl);
            mainAndSubTitleView.setTitleLabel(imageLabel);
            return;
        }

        mainAndSubTitleView.setTitleLabel(null);
    }

    /**
     * The assignment inside the condition stores the flag even when it is false. The button
     * becomes visible only on the control layer while unlocked. videoDetailInfo is non-null here
     * because the caller has just set it.
     */
    private void showOrHideIntroButton() {
        if (!(showIntroButton = PBParseUtils.parseExtraBoolValue(videoDetailInfo.getExtraData(),
                SubmarinePageResponseExtraDataKey.SUBMARINE_PAGE_RESPONSE_EXTRA_DATA_KEY_INTRO_BUTTON.getValue()))) {
            playerIntroView.setVisibility(GONE);
            return;
        }

        if (uiType == PlayerLayerType.CONTROL_LAYER && !isLock) {
            playerIntroView.setVisibility(VISIBLE);
        } else {
            playerIntroView.setVisibility(GONE);
        }
    }

    /**
     * A null state keeps the current status, but the object type is always replaced; a null or
     * unknown type becomes 0.
     */
    private void updateFavoriteStatus(SubmarineVideoInfo info) {
        SubmarineFavoriteItem favoriteItem = info.favorite_item;
        if (null == favoriteItem) {
            QQLiveLog.i(TAG, "updateFavoriteStatus params invalid");
            return;
        }

        SubmarineFavoriteState favoriteState = favoriteItem.favorite_state;
        SubmarineFavoriteObjectType favoriteObjectType = favoriteItem.favorite_type;

        int curr = videoInfo.getFavoriteStatus();
        int newStatus = (favoriteState == null) ? curr : convertFavoriteState(favoriteState);
        int favoriteType = convertFavoriteObjectType(favoriteObjectType);
        videoInfo.setFavoriteStatus(newStatus, favoriteType);
    }

    @Override
    public void onAttachedToWindow() {
        // Attaches reporting data to the intro button: its element id, exposure reporting and
        // params, and a new random reuse identifier on every attach.
        Map<String, Object> map = new HashMap<>();
        map.put("title", "video_intro");
        map.put("button_pos", "top_title");
        VideoReportUtils.setElementId(playerIntroView, "button");
        VideoReportUtils.setElementExposureReportFirst(playerIntroView);
        VideoReport.setElementReuseIdentifier(playerIntroView, "" + Math.random());
        VideoReportUtils.setElementParams(playerIntroView, map);

        // Plugin views are told about attach before the superclass; on detach the superclass goes
        // first.
        playerFavoriteView.onAttachedToWindow();
        mainAndSubTitleView.onAttachedToWindow();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mainAndSubTitleView.onDetachedFromWindow();
        playerFavoriteView.onDetachedFromWindow();
    }

    /**
     * This bar asks for no extra margin.
     */
    @Override
    public float getExpectedMargin() {
        return 0;
    }

    @Override
    public void release() {
        // The lock LiveData may be null, matching the check made when it was registered.
        if (liveDataGetter != null) {
            liveDataGetter.getLiveVideoInfo().removeObserver(onVideoInfoChanged);
            liveDataGetter.getLiveVideoDetailInfo().removeObserver(onVideoDetailInfoChanged);
            liveDataGetter.getLiveFavoriteUiState().removeObserver(onFavoriteUiStateChanged);
            liveDataGetter.getFavoriteTipsLiveData().removeObserver(onFavoriteTipsObserver);
            if (liveDataGetter.getLiveIsLock() != null) {
                liveDataGetter.getLiveIsLock().removeObserver(onLockStateChanged);
            }
        }
        // The repository observer is removed even if setLiveDataGetter was never called; removing
        // an observer that is not registered has no effect.
        PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().removeObserver(onCurrentVideoDuration);
    }

    /**
     * 设置标题以及副标题
     *
     * @param title    标题
     * @param subTitle 副标题可有可无
     */
    public void setCommonTitle(String title, String subTitle) {
        // The update is posted to the main-thread handler, so the text changes asynchronously, in
        // the order the calls were made.
        QQLiveLog.i(TAG, "setCommonTitle:main:" + title + " sub:" + subTitle);
        HandlerUtils.post(() -> {
            if (mainAndSubTitleView != null) {
                mainAndSubTitleView.setMainAndSubTitle(title, subTitle);
            }
        });
    }

    public void setControlBarActionRequester(@NonNull ControlBarActionRequester actionRequester) {
        this.actionRequester = actionRequester;
    }

    public void setFavoriteTipsProxy(@NonNull FavoriteTipsProxy favoriteTipsProxy) {
        // The proxy is also read by the auto-add logic and by detail updates to decide whether
        // tips are enabled.
        this.favoriteTipsProxy = favoriteTipsProxy;
        playerFavoriteView.setFavoriteTipsShowCallback(favoriteTipsProxy);
    }

    /**
     * @param liveDataGetter 数据拿这里去找
     */
    @Override
    public void setLiveDataGetter(@NonNull PlayerStatusLiveDataGetter liveDataGetter) {
        // setUIType must be called before this, because the favorite UI-state observer is
        // registered only when uiType is already CONTROL_LAYER. observeForever delivers any
        // current value at once, so the callbacks may run inside this call, with video info
        // registered before detail info.
        QQLiveLog.d(TAG, "setLiveDataGetter");
        liveDataGetter.getLiveVideoInfo().observeForever(onVideoInfoChanged);
        liveDataGetter.getLiveVideoDetailInfo().observeForever(onVideoDetailInfoChanged);
        if (PlayerLayerType.CONTROL_LAYER == uiType) {
            liveDataGetter.getLiveFavoriteUiState().observeForever(onFavoriteUiStateChanged);
        }
        liveDataGetter.getFavoriteTipsLiveData().observeForever(onFavoriteTipsObserver);
        if (liveDataGetter.getLiveIsLock() != null) {
            liveDataGetter.getLiveIsLock().observeForever(onLockStateChanged);
        }
        PlayerRecordRepository.INSTANCE.getCurrentVideoDurationLiveData().observeForever(onCurrentVideoDuration);

        // The title plugin receives the same getter so it can observe state on its own.
        if (mainAndSubTitleView != null) {
            mainAndSubTitleView.setLiveDataGetter(liveDataGetter);
        }
        this.liveDataGetter = liveDataGetter;
    }

    /**
     * @param onBackClickListener 返回键监听，一般就是退出返回上一级页面
     */
    public void setOnBackClickListener(OnBackClickListener onBackClickListener) {
        this.onBackClickListener = onBackClickListener;
    }

    /**
     * @param onFavoriteClickListener “我的收藏”点击监听，做点什么事情，然后再把结果返回来
     */
    public void setOnFavoriteClickListener(OnFavoriteClickListener onFavoriteClickListener) {
        this.onFavoriteClickListener = onFavoriteClickListener;
    }

    /**
     * @param player 播放器
     */
    public void setPlayer(@NonNull RichPlayer player) {
        // The player is also handed to the favorite plugin.
        if (playerFavoriteView != null) {
            playerFavoriteView.setPlayer(player);
        }
        this.player = player;
    }

    /**
     * @param uiType 当前需要展示的是哪一个层
     */
    @Override
    public void setUIType(PlayerLayerType uiType) {
        // uiType is stored before switching, so later video, detail and lock callbacks use it.
        // Each case fixes the visibility of the title, favorite, back and intro views for that
        // layer.
        this.uiType = uiType;
        QQLiveLog.i(TAG, "setUIType:" + uiType);
        switch (uiType) {
            case CONTROL_LAYER:
                initCommonTitleView();
                break;
            case CONFIRM_MOBILE_PLAY_LAYER:
                initConfirmMobileTitleView();
                break;
            case CREATOR_CONTROL_LAYER:
                initCreatorTitleView();
                break;
            case CREATOR_FEEDS_CONTROL_LAYER:
                initCreatorFeedsTitleView();
                break;
            case MAIN_TITLE_CONTROL_LAYER:
                initOnlyMainTitleView();
                break;
            default:
                break;
        }
    }

    public void setVideoDetailInfoChangedCallback(OnVideoDetailInfoChangedCallback videoDetailInfoChangedCallback) {
        this.videoDetailInfoChangedCallback = videoDetailInfoChangedCallback;
    }

    public void translateLeftMargin() {
    }

}
