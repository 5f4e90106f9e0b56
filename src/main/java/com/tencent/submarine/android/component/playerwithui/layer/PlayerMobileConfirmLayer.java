/*
 * Shows a confirmation overlay when the player's UI state becomes MOBILE_NETWORK_PAUSE, and hides
 * it for any other state, so the user can resume playback over mobile data. initLayer inflates the
 * view or reuses one it was given, finds the play button and two carrier panels, wires their click
 * listeners and calls chooseConfirmView to pick which prompt is visible. Free-flow change
 * callbacks rerun that choice through HandlerUtils. setPlayerStatusLiveDataGetter then subscribes
 * to the UI state, title info and first-frame LiveData, and release removes those observers and
 * the free-flow listener.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.api.meta.PlayerLayerType;
import com.tencent.submarine.android.component.playerwithui.view.PlayerTopControlTitleLayout;
import com.tencent.submarine.basic.basicapi.net.NetworkUtil;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.business.proxy.IBusinessAction;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;

/**
 * 弹出移动网络提示的浮层
 */
public class PlayerMobileConfirmLayer extends AbstractPlayerLayer {
    /**
     * Title bar inside the overlay, found in initLayer; subclasses can reach it to change its
     * visibility.
     */
    public PlayerTopControlTitleLayout optPlayerControlTitleLayout;
    private View layerView;
    private ImageView playBtn;
    private RichPlayer richPlayer;

    private View carrierOpenView;
    private View carrierCloseView;

    /**
     * The observers are kept as fields so that release can pass removeObserver the same instances
     * that setPlayerStatusLiveDataGetter registered.
     */
    private Observer<PlayerUiState> onPlayerUiStateChanged = this::onPlayerUiStateChanged;

    private Observer<PlayerUiInfo> onPlayerUiInfo = this::onPlayerUiInfo;

    private Observer<Boolean> onFirstFrameRendered = this::onFirstFrameRendered;

    /**
     * Shared by the play button, the carrier-close panel's play button and the whole carrier-open
     * panel; each click resumes playback and hides the overlay.
     */
    private final View.OnClickListener startPlayerListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // onViewClickedBefore and onViewClicked bracket the handler on every path, including
            // the early return, so each click is reported once.
            EventCollector.getInstance().onViewClickedBefore(v);

            // Clicks before initLayer has stored the player, or after release has cleared it, only
            // report and do nothing else.
            if (richPlayer == null || layerView == null) {
                EventCollector.getInstance().onViewClicked(v);
                return;
            }
            // If playback has already failed, it is restarted before the mobile-play confirmation
            // so the confirmation has a playback to resume.
            if (Player.PlayerStatus.STATUS_ERROR.equals(richPlayer.getLiveDataGetter().getLivePlayerStatus().getValue())) {
                richPlayer.restartPlay(false);
            }
            richPlayer.confirmMobilePlay();
            layerView.setVisibility(View.GONE);

            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private final View.OnClickListener jumpToCarrierListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);

            // Reports the click by hand because initLayer set REPORT_NONE on this button, then
            // opens the personal-center settings item named by the string.
            View carrierFreeFlowView = carrierCloseView.findViewById(R.id.go_to_free_flow);
            VideoReportUtils.manualReportEvent(false, carrierFreeFlowView, "free_button", null);
            ProxyContainer.get(IBusinessAction.class).toPersonalCenterSettingSpecifyItem("\u8054\u901a\u738b\u5361\u514d\u6d41\u670d\u52a1");
            
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private FreeFlowController.IFreeFlowChangeListener freeFlowChangeListener = new FreeFlowController.IFreeFlowChangeListener() {
        @Override
        public void onFreeFlowChanged(UserPhoneInfo userPhoneInfo, boolean enableFreeFlow) {
            // The choice is posted through HandlerUtils instead of being made on the caller's
            // thread, and the callback's arguments are not used because chooseConfirmView reads
            // the stored carrier info itself.
            HandlerUtils.post(() -> {
                chooseConfirmView();
            });
        }
    };

    /**
     * layerView stays null here, so initLayer inflates the layout.
     */
    public PlayerMobileConfirmLayer() {

    }

    /**
     * 使用已有的浮层视图构造
     */
    public PlayerMobileConfirmLayer(View layerView) {
        // When a view is supplied, initLayer uses it and skips inflation.
        this.layerView = layerView;
    }

    /**
     * Picks the prompt. With the carrier switch on and no Wi-Fi, it shows the open panel for users
     * who qualify for free flow and the close panel, which links to the free-flow service, for
     * users who do not. On Wi-Fi neither panel changes. With the switch off, only the plain play
     * button is set up.
     */
    private void chooseConfirmView() {
        // Returns until initLayer has found all three views, so free-flow callbacks that arrive
        // earlier change nothing.
        if (carrierOpenView == null || carrierCloseView == null || playBtn == null) {
            return;
        }

        //是否开启sp
        if (CarrierUtils.getCarrierSwitch()) {
            UserPhoneInfo userPhoneInfo = FreeFlowController.KV_USER_CARRIER_INFO.get();
            // Example: on mobile data with isShouldFreeFlow true, the close panel becomes
            // INVISIBLE and the open panel VISIBLE; INVISIBLE keeps the hidden panel's layout
            // space.
            if (!NetworkUtil.isWifi() && userPhoneInfo.isShouldFreeFlow()) {
                carrierCloseView.setVisibility(View.INVISIBLE);
                carrierOpenView.setVisibility(View.VISIBLE);
            } else if (!NetworkUtil.isWifi() && !userPhoneInfo.isShouldFreeFlow()) {
                carrierOpenView.setVisibility(View.INVISIBLE);
                carrierCloseView.setVisibility(View.VISIBLE);
            }
        } else {
            if (!playBtn.isShown()) {
                playBtn.setVisibility(View.VISIBLE);
            }
            // playBtn keeps startPlayerListener, which initLayer set on it.
            playBtn.setOnClickListener(startPlayerListener);
        }
    }

    /**
     * The title appears only once a frame has rendered; a false value leaves it as it is.
     */
    private void onFirstFrameRendered(Boolean firstFrameRendered) {
        if (firstFrameRendered) {
            optPlayerControlTitleLayout.setVisibility(View.VISIBLE);
        }
    }

    private void onPlayerUiInfo(PlayerUiInfo playerUiInfo) {
        if (playerUiInfo == null) {
            return;
        }
        optPlayerControlTitleLayout.setCommonTitle(playerUiInfo.getMainTitle(), playerUiInfo.getSubTitle());
    }

    /**
     * Only this observer shows the overlay: it is VISIBLE for MOBILE_NETWORK_PAUSE and GONE for
     * every other state, including null.
     */
    private void onPlayerUiStateChanged(PlayerUiState playerState) {
        // 弹出移动网络提示的浮层
        if (playerState == PlayerUiState.MOBILE_NETWORK_PAUSE) {
            layerView.setVisibility(View.VISIBLE);
        } else {
            layerView.setVisibility(View.GONE);
        }
    }

    /**
     * Null until initLayer runs, unless a view was passed to the constructor.
     */
    @Nullable
    @Override
    public View getLayerView() {
        return layerView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mobile_confirm_to_play_layout;
    }

    /**
     * show and hide do nothing; visibility is driven by the UI-state observer and the play click
     * handler.
     */
    @Override
    public void show() {

    }

    @Override
    public void hide() {
    }

    @Override
    public void initLayer(@NonNull ViewGroup container, @NonNull RichPlayer richPlayer) {
        if (layerView == null) {
            // Gets the layout through AsyncInflateManager without a parent view.
            layerView = AsyncInflateManager.getInstance().getInflatedView(container.getContext(), getLayoutId(), null, null);
        }
        optPlayerControlTitleLayout = layerView.findViewById(R.id.mobile_player_title_layout);
        optPlayerControlTitleLayout.setUIType(PlayerLayerType.CONFIRM_MOBILE_PLAY_LAYER);
        // Registered here and removed only in release, so each initLayer call adds one more
        // registration.
        FreeFlowController.getInstance().register(freeFlowChangeListener);
        this.richPlayer = richPlayer;
        // 播放按钮
        playBtn = layerView.findViewById(R.id.play_image);

        carrierOpenView = layerView.findViewById(R.id.mobile_close_carrier_open);
        carrierCloseView = layerView.findViewById(R.id.mobile_close_carrier_close);
        View carrierFreeFlowView = carrierCloseView.findViewById(R.id.go_to_free_flow);
        // The free-flow button is tagged for reporting with automatic click reports turned off;
        // jumpToCarrierListener reports its clicks by hand.
        VideoReport.setElementId(carrierFreeFlowView, "free_button");
        VideoReport.setElementClickPolicy(carrierFreeFlowView, ClickPolicy.REPORT_NONE);
        carrierFreeFlowView.setOnClickListener(jumpToCarrierListener);
        // 跳过免流，则触发按钮播放逻辑
        carrierCloseView.findViewById(R.id.play_video_with_flow).setOnClickListener(startPlayerListener);
        //点击卡片区域也需要触发播放逻辑
        carrierOpenView.setOnClickListener(startPlayerListener);
        playBtn.setOnClickListener(startPlayerListener);
        // Applies the current network and carrier choice now that all three views exist.
        chooseConfirmView();
    }

    @Override
    public void release() {
        // playerStatusLiveDataGetter is read here, so setPlayerStatusLiveDataGetter must have run
        // before release.
        playerStatusLiveDataGetter.getLiveUiState().removeObserver(onPlayerUiStateChanged);
        playerStatusLiveDataGetter.getLivePlayerUiInfo().removeObserver(onPlayerUiInfo);
        playerStatusLiveDataGetter.getLiveFirstFrameRendered().removeObserver(onFirstFrameRendered);
        optPlayerControlTitleLayout.release();
        super.release();
        // With the player cleared, a later click takes the early return in startPlayerListener.
        richPlayer = null;
        FreeFlowController.getInstance().unregister(freeFlowChangeListener);
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter playerStatusLiveDataGetter) {
        super.setPlayerStatusLiveDataGetter(playerStatusLiveDataGetter);
        // observeForever has no lifecycle owner, so these subscriptions stay active until release
        // removes them.
        playerStatusLiveDataGetter.getLiveUiState().observeForever(onPlayerUiStateChanged);
        playerStatusLiveDataGetter.getLivePlayerUiInfo().observeForever(onPlayerUiInfo);
        playerStatusLiveDataGetter.getLiveFirstFrameRendered().observeForever(onFirstFrameRendered);

        // Uses the title layout that initLayer finds, so initLayer must run before this method.
        optPlayerControlTitleLayout.setLiveDataGetter(playerStatusLiveDataGetter);
    }
}
