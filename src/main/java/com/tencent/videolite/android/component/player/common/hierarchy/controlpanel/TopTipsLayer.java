/*
 * Shows a timed tip at the top of the player for paid PlayParams and hides it again. A tip that
 * arrives while the player state is before VIDEO_PREPARED is parked in pendingTip, and a later
 * VIDEO_PREPARED state event shows it. Loading, stop, login and logout drop the parked tip. Each
 * shown tip sends message 1 to a main-looper TipHandler, which hides it after tipDelay
 * milliseconds; a compact display-mode event hides it early. The tip view is sized from status
 * flag 2 (60dp or 80dp), and that size is recomputed on orientation changes and on exit.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controlpanel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.OrientationHolder;
import com.tencent.videolite.android.component.player.common.ui.panel_view.TopTipsView;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.longvideo_player.model.PlayParams;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.util.ViewSlideAnimator;

import org.greenrobot.eventbus.Subscribe;

/**
 * 播放器顶部提示层
 */
public class TopTipsLayer extends ViewLayer {

    /**
     * Milliseconds from showing a tip until message 1 hides it, taken from the constructor's delay
     * argument.
     */
    private int     tipDelay;
    /**
     * Fade duration for the tip animations, read once from the system short animation time at construction.
     */
    private int            playMode;
    private TopTipsView    tipView;
    private TipHandler     tipHandler;
    /**
     * Paid tip that arrived before the video was prepared; null when nothing is waiting.
     */
    private PlayParams     pendingTip;
    /**
     * Pixel sizes for 60dp and 80dp; updateTipPosition passes one of them to ViewUtils.setSize,
     * chosen by status flag 2.
     */
    private final int      shortOffset;
    private final int      longOffset;
    /**
     * Any login or logout drops the parked tip, so the next VIDEO_PREPARED shows nothing that was
     * queued before the change.
     */
    private LoginListener  loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType loginType, int requestScene, String paramString) {
            clearPendingTip();
        }

        @Override
        public void onLogout(LoginType loginType, int requestScene) {
            clearPendingTip();
        }
    };

    public TopTipsLayer(PlayerContext playerContext, int layerId, Layer layer, int delay) {
        super(playerContext, layerId, layer);
        getEventBus().register(this);
        // Global login registration; release removes it, since the anonymous listener keeps a
        // reference to this layer.
        LoginHolder.getController().addListener(loginListener);
        tipView = (TopTipsView) view;
        // The handler gets a back-reference to this layer, which release cuts with detach.
        tipHandler = new TipHandler(this);
        playMode = playerContext.getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        tipDelay = delay;

        shortOffset = ScreenUtil.dp2px(60.0F);
        longOffset = ScreenUtil.dp2px(80.0F);

        // Sizes the view once at construction so the first tip already uses the offset for the
        // current mode.
        updateTipPosition();
    }

    @Subscribe
    public void onShowTopTipEvent(PlayParams event) {
        // Unpaid params never show: they cancel any pending hide message and hide the tip right
        // away.
        if (!event.isPaid()) {
            tipHandler.removeMessages(1);
            hideTip();
            return;
        }
        // 视频尚未准备就绪时收到的提示先保存起来，等准备就绪后再进行显示
        if (playerContext != null && playerContext.getPlayerInfo().getState() != null && playerContext.getPlayerInfo()
                .getState().isBeforeState(PlayerState.VIDEO_PREPARED)) {
            // A newer tip before prepare replaces an older parked one; only the last one is shown.
            pendingTip = event;
        } else {
            // If the context or its state is null, the tip is shown immediately instead of being
            // parked.
            showTip(event);
        }
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // Only acts while the layer is active; the hide message is removed first so it cannot fire
        // again later.
        if (event.isCompact() && isActive()) {
            tipHandler.removeMessages(1);
            hideTip();
        }
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        // Loading a new video or stopping play discards the parked tip.
        if (event.getPlayerState() == PlayerState.LOADING_VIDEO || event.getPlayerState() == PlayerState.STOP_PLAY) {
            clearPendingTip();
        } else if (event.getPlayerState() == PlayerState.VIDEO_PREPARED) {
            if (pendingTip != null && pendingTip.isPaid()) {
                // pendingTip is not cleared here, so it is shown again on another VIDEO_PREPARED
                // unless a loading, stop or login change comes first.
                showTip(pendingTip);
            }
        }
    }

    @Subscribe
    public void onOrientationChangedEvent(OrientationHolder event) {
        // Repositions only when a current video exists and reports isResumed.
        if (playerContext.getCurrentVideo() != null && playerContext.getCurrentVideo().isResumed()) {
            updateTipPosition();
        }
    }

    /**
     * The layer is shown before the view so the fade-in is seen. The text comes from
     * PlayParams.getUrl. Restarting message 1 gives each new tip the full delay: with tipDelay
     * 5000, a second tip 2 s after the first stays up 5 s more, not 3 s.
     */
    private void showTip(PlayParams player) {
        show();
        DensityUtils.setVisible(tipView, true);
        tipView.setTip(player.getUrl());
        ViewSlideAnimator.fadeIn(tipView, null, playMode);
        // 消息 1：延时隐藏提示
        tipHandler.removeMessages(1);
        tipHandler.sendEmptyMessageDelayed(1, tipDelay);
    }

    private void hideTip() {
        // Reached from the handler's message 1, from unpaid tip events and from compact mode; it
        // doesn't touch the pending message.
        hide();
        ViewSlideAnimator.fadeOut(tipView, null, playMode);
    }

    private void clearPendingTip() {
        pendingTip = null;
    }

    @Override
    public void onExit() {
        // Resets the size, hides the view and empties the text before the base exit, so the next
        // show starts from a blank tip.
        updateTipPosition();
        DensityUtils.setVisible(tipView, false);
        tipView.setTip(""); // 清空文本信息
        super.onExit();
    }

    private void updateTipPosition() {
        // Flag 2 set picks the 60dp value; otherwise the 80dp value is used.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            ViewUtils.setSize(tipView, -100, shortOffset);
        } else {
            ViewUtils.setSize(tipView, -100, longOffset);
        }
    }

    @Override
    public void release() {
        super.release();
        // The base release runs first. Removing message 1 and detaching then mean a hide already
        // queued finds owner null and does nothing. After that the parked tip is dropped and both
        // listeners are unregistered.
        tipHandler.removeMessages(1);
        tipHandler.detach();
        clearPendingTip();
        getEventBus().unregister(this);
        LoginHolder.getController().removeListener(loginListener);
    }

    /**
     * Static nested handler on the main looper, so handleMessage, and with it hideTip, runs on the
     * UI thread. It reaches the layer only through the owner field that detach clears.
     */
    static class TipHandler extends Handler {

        TopTipsLayer owner;

        TipHandler(TopTipsLayer player) {
            super(Looper.getMainLooper());
            owner = player;
        }

        @Override
        public void handleMessage(Message msg) {
            // After detach, every message is ignored.
            if (owner == null) {
                return;
            }
            // Only message 1, the delayed hide, has an action.
            if (msg.what == 1) {
                owner.hideTip();
            }
        }

        void detach() {
            owner = null;
        }
    }

}
