/*
 * Counts seconds of video and ad play for the single attached player and feeds them to
 * PlayTimeCalculator. attachNewPlayer moves the status, TrueView config and message listeners from
 * the old player to the new one, restarts a one-second fixed-rate timer and hands the player to
 * the calculator. Each tick counts only when the user is logged in and the player has video info.
 * Playing, prepared, ad countdown and ad error count as video time, ad playing counts as ad time,
 * and other states count nothing. The observers and message consumer only log.
 */
package com.tencent.submarine.promotionevents.usergold;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.Player.PlayerStatus;
import com.tencent.submarine.android.component.player.api.PlayerMessage;
import com.tencent.submarine.android.component.player.api.meta.TrueViewAdConfig;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.basic.basicapi.functionalinterface.Consumer;
import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.promotionevents.welfaretask.PlayTimeCalculator;

import java.util.EnumSet;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PlayTimeRecordManager {

    private static final String TAG = "PlayTime";

    /**
     * Eagerly created singleton; the constructor is private so this is the only instance.
     */
    private static final PlayTimeRecordManager sManager = new PlayTimeRecordManager();

    @Nullable
    private PlayerWithUi currentPlayer;

    @Nullable
    private ScheduledFuture<?> futurePlayCount;

    /**
     * Kept as fields so the exact instances given to observeForever and registerPlayerMsgConsumer
     * can be removed later; a fresh method reference would be a different object.
     */
    private final Observer<Player.PlayerStatus> onPlayerStatus = this::onPlayerStatus;
    private final Observer<TrueViewAdConfig> onTrueViewAdConfig = this::onTrueViewAdConfigChanged;
    private final Consumer<PlayerMessage> playerMessageConsumer = this::onPlayerMessage;

    private PlayTimeRecordManager() {
    }

    public static PlayTimeRecordManager getInstance() {
        return sManager;
    }

    /**
     * Reads currentPlayer once into a local and requires a status holder with non-null video info
     * before any tick counts time.
     */
    private boolean hasValidPlayerAttached() {
        PlayerWithUi player = currentPlayer;
        return player != null && player.getPlayerStatusHolder() != null
                && player.getPlayerStatusHolder().getVideoInfo() != null;
    }

    private void initPlayDurationCountTimer() {
        // clean first
        if (futurePlayCount != null) {
            // cancel(true) also interrupts a tick in progress, so at most one counting timer is
            // scheduled at a time.
            futurePlayCount.cancel(true);
        }
        // don't handle error
        futurePlayCount = SubmarineThreadManager.getInstance().getScheduledExecutorService()
                .scheduleAtFixedRate(()-> {
                    // Ticks while logged out count nothing, even if the player is playing.
                    if (!LoginServer.get().isLogin()) return;
                    if (!hasValidPlayerAttached()) return;
                    // currentPlayer is read once into a local, so it cannot be cleared between
                    // this check and its use.
                    PlayerWithUi player = currentPlayer;
                    if (player == null || player.getPlayerStatusHolder() == null) return;
                    PlayerStatus playerStatus = player.getPlayerStatusHolder().getPlayerStatus();
                    if (playerStatus == null) return;
                    // Video is checked first; the two status sets do not overlap, so each tick
                    // adds at most one increment.
                    if (isPlayingVideo(playerStatus)) {
                        PlayTimeCalculator.getInstance().incPlayVideoTime();
                    } else if (isPlayingAd(playerStatus)) {
                        PlayTimeCalculator.getInstance().incPlayAdTime();
                    }
                }, 1000, 1000, TimeUnit.MILLISECONDS);
    }

    private boolean isPlayingAd(@Nullable PlayerStatus playerStatus) {
        return playerStatus == PlayerStatus.STATUS_AD_PLAYING;
    }

    private boolean isPlayingVideo(@Nullable PlayerStatus playerStatus) {
        // For example, STATUS_PREPARED counts as video time while STATUS_AD_PLAYING does not; a
        // null status never reaches here because the tick returns first.
        return EnumSet.of(PlayerStatus.STATUS_PLAYING, PlayerStatus.STATUS_AD_COUNTDOWN,
                PlayerStatus.STATUS_PREPARED, PlayerStatus.STATUS_AD_ERROR)
                .contains(playerStatus);
    }

    private void onPlayerMessage(PlayerMessage playerMessage) {
        // event 4: the ad was skipped
        if (playerMessage.getEvent() == 4) {
            QQLiveLog.i(TAG, "onPlayerMessage skip ad");
        }
    }

    private void onTrueViewAdConfigChanged(TrueViewAdConfig cfg) {
        // A null config is ignored; any other value is only logged.
        if (cfg == null) {
            return ;
        }
        QQLiveLog.i(TAG, "trueViewAdConfig=" + cfg);
    }

    public void attachNewPlayer(@NonNull PlayerWithUi newPlayer) {
        // Re-attaching the same player returns early without restarting the timer.
        if (newPlayer == currentPlayer) return;
        // Listeners are removed from the old player before the swap, so it stops reporting into
        // this manager.
        if (currentPlayer != null) {
            if (currentPlayer.getLiveDataGetter() != null) {
                currentPlayer.getLiveDataGetter().getLivePlayerStatus().removeObserver(onPlayerStatus);
                currentPlayer.getLiveDataGetter().getLiveTrueViewAdConfig().removeObserver(onTrueViewAdConfig);
            }
            currentPlayer.unregisterPlayerMsgConsumer(playerMessageConsumer);
        }
        // Each attach restarts the timer, resetting the one-second phase; ticks read
        // currentPlayer, so counting follows the new player once it is assigned.
        initPlayDurationCountTimer();
        currentPlayer = newPlayer;
        if (currentPlayer.getLiveDataGetter() != null) {
            // observeForever is not tied to a lifecycle, so these observers stay active until
            // removed on the next attach.
            currentPlayer.getLiveDataGetter().getLivePlayerStatus().observeForever(onPlayerStatus);
            currentPlayer.getLiveDataGetter().getLiveTrueViewAdConfig().observeForever(onTrueViewAdConfig);
        }
        currentPlayer.registerPlayerMsgConsumer(playerMessageConsumer);
        PlayTimeCalculator.getInstance().setPlayer(currentPlayer);
    }

    public void detachPlayer() {
        // Only the reference is cleared; the observers, message consumer and timer stay in place,
        // and ticks return early until a player is attached again.
        if (currentPlayer != null) {
            currentPlayer = null;
        }
    }

    public void onPlayerStatus(@NonNull PlayerStatus playerStatus) {
        QQLiveLog.i(TAG, "playStatus =" + playerStatus);
    }
}
