/*
 * Couples playback to connectivity and carrier state. Network callbacks are moved onto the main
 * thread and only record the current APN on the player context. Carrier-state changes either pause
 * playback and post a carrier flag, when on mobile data that is neither allowed nor free, or else
 * restart or resume playback that was stopped for no network or carrier reasons. Separately, a
 * buffering state starts a three-second timer whose task, if the device is still offline, saves
 * the position, pauses and reports a no-network error. The constructor registers both listeners
 * and release() removes them and cancels the timer.
 */
package com.tencent.videolite.android.component.player.common.event;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.common.data.FlagHolder;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierHelper;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierManager;
import com.tencent.videolite.android.component.player.error.ErrorInfo;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

public class CarrierNetworkMgr extends BaseEventMgr {

    /**
     * Every callback re-posts to the main thread, so setNetwork always runs there, possibly after
     * release; applyApn checks for that. Connect and disconnect both store whatever APN the
     * dispatcher reports.
     */
    private ApnDispatcher.ApnListener networkListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(final APN network) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyApn(network);
                }
            });
        }

        @Override
        public void onApnDisconnected(final APN network) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    applyApn(network);
                }
            });
        }

        @Override
        public void onApnSwitched(final APN last, final APN current) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A switch only writes the network when it differs from the one already
                    // stored, so repeated switch reports to the same APN do nothing.
                    if (mPlayerContext.getNetwork() != current) {
                        applyApn(current);
                    }
                }
            });
        }
    };

    /**
     * The checks run in a fixed order: release check, stream switch, mobile-data block, then
     * recovery. Each step that handles the change returns before the later ones are reached.
     */
    private CarrierStateManager.StateListener carrierListener = new CarrierStateManager.StateListener() {
        @Override
        public void onCarrierStateChanged(KcState state) {

            if (hasReleased()) {
                return;
            }
            // When the helper reports that it switched the stream for this carrier state, no
            // pausing or recovery is done here.
            if (FreeCarrierHelper.switchStreamByCarrier(mPlayerContext)) {
                return;
            }
            // isMobile means connected but not on Wi-Fi; isNetAvailable is the connection check
            // alone, so it is also true on Wi-Fi.
            boolean isMobile = AppNetworkUtils.isNetworkConnected(mPlayerContext.getContext()) && !AppNetworkUtils.isWifi();
            boolean isAllowMobile = PlayerConfigMgr.INSTANCE.isAllowMobile();
            boolean isNetAvailable = AppNetworkUtils.isNetworkConnected(mPlayerContext.getContext());

            if (isMobile && !isAllowMobile && !FreeCarrierManager.getInstance().isFreeCarrier()) {
                // Error states and states that are neither playing nor pausing are left alone, so
                // the carrier layer only interrupts media that is actually in use.
                if (PlayerState.isErrorState(mPlayerContext.getPlayerInfo().getState())) {
                    PlayerTracer.infoWithTag("PlayerTrace_Main_Network", "", "in error state, ignore carrier layer : " + mPlayerContext.getPlayerInfo().getState());
                    return;
                }
                if (!PlayerState.isPlayingState(mPlayerContext.getPlayerInfo().getState())
                        && !PlayerState.isPausingState(mPlayerContext.getPlayerInfo().getState())) {
                    PlayerTracer.infoWithTag("PlayerTrace_Main_Network", "", "not in playing state, ignore carrier layer : " + mPlayerContext.getPlayerInfo().getState());
                    return;
                }
                // The FlagHolder(true) is handled by LayerSwitchMgr, which switches to the CARRIER
                // layer, before the state change and the pause are issued.
                mEventBus.post(new FlagHolder(true));
                mPlayerContext.postPlayerState(PlayerState.PAUSING_BY_CARRIER);
                mPlayerContext.getPlayerFeatures().pause();
                return;
            }
            // The recovery branch below runs only when status flag 8 is set on the player info.
            if (!mPlayerContext.getPlayerInfo().hasStatusFlag(8)) {
                return;
            }

            if (isNetAvailable) {
                // A stopped state (no-network error or carrier interception) needs a full
                // restartPlay, while PAUSING_BY_CARRIER only needs its state set back to PLAYING
                // and a resume. Any other state is left unchanged.
                if ((mPlayerContext.getPlayerInfo().getState() == PlayerState.ERROR_NO_NET)
                        || (mPlayerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_BY_CARRIER)) {
                    mPlayerContext.getPlayerFeatures().restartPlay();
                } else if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_CARRIER) {
                    mPlayerContext.postPlayerState(PlayerState.PLAYING);
                    mPlayerContext.getPlayerFeatures().resume();
                }
            }
        }
    };

    /**
     * Stops repeated PLAYING_BUFFERING events from scheduling more than one timeout; it is reset
     * whenever any other state arrives.
     */
    private volatile boolean bufferingTimerStarted;
    /**
     * One shared task instance, so MainThreadHandler.remove(timeoutTask) can cancel whatever is
     * pending.
     */
    private NoNetTimeoutTask timeoutTask;

    public CarrierNetworkMgr(PlayerContext player) {
        super(player);
        ApnDispatcher.getInstance().addListener(networkListener);
        CarrierStateManager.getInstance().addListener(carrierListener);
        timeoutTask = new NoNetTimeoutTask(this);
    }

    private void applyApn(APN apnType) {
        if (hasReleased()) {
            return;
        }
        mPlayerContext.setNetwork(apnType);
    }

    /**
     * Example: PLAYING_BUFFERING at 0 ms schedules the task for 3000 ms. Another PLAYING_BUFFERING
     * at 1000 ms changes nothing. A PLAYING at 2000 ms cancels the task and clears the flag, so
     * the next buffering period gets a fresh 3000 ms.
     */
    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder event) {
        if (event.getPlayerState() == PlayerState.PLAYING_BUFFERING) {
            if (!bufferingTimerStarted) {
                bufferingTimerStarted = true;
                MainThreadHandler.postDelayed(timeoutTask, 3 * 1000);
            }
        } else {
            MainThreadHandler.remove(timeoutTask);
            bufferingTimerStarted = false;
        }
    }

    /**
     * Writes the error state and ErrorInfo directly on the player info, then posts a
     * PlayerStateHolder so bus subscribers see the same state.
     */
    private void showNoNetError() {
        PlayerState playerState = PlayerState.ERROR_NO_NET;
        mPlayerContext.getPlayerInfo().setState(playerState);
        String errorTip = AppGlobals.getAppContext().getString(R.string.i4);
        ErrorInfo errorInfo = new ErrorInfo(30001, 100001, playerState, errorTip);
        mPlayerContext.getPlayerInfo().setPlayerErrorInfo(errorInfo);
        mPlayerContext.getEventBus().post(new PlayerStateHolder(playerState));
    }

    /**
     * Unregistering both listeners and cancelling the task stops new work. Detaching also makes an
     * already-dequeued run return early.
     */
    @Override
    public void release() {
        super.release();
        ApnDispatcher.getInstance().removeListener(networkListener);
        CarrierStateManager.getInstance().removeListener(carrierListener);
        MainThreadHandler.remove(timeoutTask);
        timeoutTask.detach();
    }

    /**
     * Runs after buffering has lasted a while; stops playback with a no-network error
     * if the device is still offline.
     */
    static class NoNetTimeoutTask implements Runnable {

        /**
         * Nulled by detach(), which is how run() detects a released owner.
         */
        CarrierNetworkMgr owner;

        NoNetTimeoutTask(CarrierNetworkMgr owner) {
            this.owner = owner;
        }

        @Override
        public void run() {
            if (owner == null || owner.hasReleased()) {
                return;
            }
            PlayerContext player = owner.mPlayerContext;
            // Acts only if the device is still offline when the timer fires; if the connection
            // came back, buffering is left to continue.
            if (!AppNetworkUtils.isNetworkConnected(AppGlobals.getAppContext())) {
                if(player == null || player.getCurrentVideo()==null){
                    return;
                }
                MainThreadHandler.remove(owner.timeoutTask);
                // The position is stored as the video's skip start only when it is positive, so a
                // zero or unknown position leaves the stored value as it was.
                long currentPos = owner.mPlayerContext.getPlayerFeatures().getCurrentPosition();
                VideoInfo video = owner.mPlayerContext.getCurrentVideo();
                if (video != null && currentPos > 0) {
                    video.setVideoSkipStart(currentPos);
                }
                // Playback is paused before the error state is posted, so subscribers react to an
                // already paused player.
                owner.mPlayerContext.getPlayerFeatures().pause();
                owner.showNoNetError();
            }
        }

        public void detach() {
            owner = null;
        }
    }
}
