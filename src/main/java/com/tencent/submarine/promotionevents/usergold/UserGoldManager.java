/*
 * Runs the gold-coin reward timer from the state of one bound player and the network. A singleton
 * binds a PlayerWithUi and observes its status LiveData, its TrueView ad LiveData and its event
 * stream. Each status goes to the listener for the current PlayerScene, which pauses or resumes
 * GoldCoinController. networkActive gates resuming. A separate one-second tick, started on bind,
 * starts or stops the WelfareTaskManager task from the player's status. release removes the
 * observers but leaves the tick scheduled.
 */
package com.tencent.submarine.promotionevents.usergold;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.Player.PlayerStatus;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.qqlive.utils.APN;
import com.tencent.submarine.promotionevents.reward.GoldCoinEventListener;
import com.tencent.submarine.promotionevents.welfaretask.WelfareTaskManager;

import thread.ThreadPoolManager;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import event.PlayerEvent;

import util.ThreadUtils;

import com.tencent.qqlive.utils.NetworkMonitor;
import network.NetworkStateHelper;

import log.Logger2;

import observer.PlayerEventObserver;

import ad.TrueViewAdConfig;

import fission.FissionManager;

public class UserGoldManager {

    private static final String TAG = "UserGoldManager";
    public final GoldCoinController goldCoinController;
    /**
     * Method references are kept in fields so the same instances reach removeObserver later; a new
     * method reference would be a new object and would not match the one registered.
     */
    public Observer<Player.PlayerStatus> playerStatusObserver = this::onPlayerStatusChanged;
    public Observer<TrueViewAdConfig> trueViewAdObserver = this::onTrueViewAdConfigChanged;
    public PlayerStatusListener commonVideoListener = this::onCommonVideoStatus;
    public PlayerStatusListener adVideoListener = this::handlePlayStatus;
    /**
     * COMMON_VIDEO adds extra pause cases before delegating, and AD_VIDEO goes straight to
     * handlePlayStatus. The initializer runs after the two listener fields above are assigned, so
     * neither stored value is null.
     */
    public HashMap<PlayerScene, PlayerStatusListener> sceneListeners = new HashMap<PlayerScene, PlayerStatusListener>() {{
        put(PlayerScene.COMMON_VIDEO, commonVideoListener);
        put(PlayerScene.AD_VIDEO, adVideoListener);
    }};
    public PlayerScene currentScene = PlayerScene.COMMON_VIDEO;
    public static final UserGoldManager instance = new UserGoldManager();
    /**
     * Connect and disconnect work is handed to ThreadUtils.post. A change between two APNs only
     * logs and leaves networkActive as it is.
     */
    public final NetworkMonitor.ConnectivityChangeListener apnListener = new NetworkMonitor.ConnectivityChangeListener() {
        @Override
        public void onConnected(@NonNull APN apn) {
            Logger2.log(TAG, "onConnected");
            ThreadUtils.post(UserGoldManager.this::onNetworkConnected);
        }

        @Override
        public void onDisconnected(@NonNull APN apn) {
            Logger2.log(TAG, "onDisconnected");
            ThreadUtils.post(UserGoldManager.this::onNetworkDisconnected);
        }

        @Override
        public void onConnectivityChanged(@NonNull APN oldApn, @NonNull APN newApn) {
            Logger2.log(TAG, "onConnectivityChanged");
        }
    };
    /**
     * Seeded in the constructor and then updated by the posted network handlers. handlePlayStatus
     * resumes coins only while this is true.
     */
    public boolean networkActive;
    public PlayerEventObserver<PlayerEvent> playerMessageListener = this::onPlayerMessage;
    @Nullable
    public PlayerWithUi player;
    /**
     * 定时刷新
     */
    public ScheduledFuture<?> refreshFuture;

    public UserGoldManager() {
        goldCoinController = GoldCoinController.getInstance();
        NetworkMonitor.getInstance().register(apnListener);
        final boolean networkActive = NetworkStateHelper.isNetworkActive();
        this.networkActive = networkActive;
    }

    public static UserGoldManager getInstance() {
        return instance;
    }

    /**
     * Does nothing unless fission is enabled and the bound player has video info. Example:
     * STATUS_AD_COUNTDOWN counts as playing, so it starts the task; STATUS_AD_PLAYING stops it;
     * STATUS_PAUSED (any other status) leaves it unchanged.
     */
    private void tickGoldCoin() {
        if (!FissionManager.getInstance().isEnabled()) {
            return;
        }
        boolean playerReady = isPlayerReady();
        final PlayerWithUi boundPlayer = player;
        if (!playerReady || boundPlayer == null) {
            return;
        }
        // The field is read once, since the main thread may change it during this tick.
        final Player innerPlayer = boundPlayer.getPlayer();
        if (innerPlayer == null) {
            return;
        }
        PlayerStatus playerStatus = innerPlayer.getStatus();
        if (playerStatus == null) {
            return;
        }
        if (isPlaying(playerStatus)) {
            final WelfareTaskManager instance = WelfareTaskManager.getInstance();
            instance.startTask();
        } else if (isAdPlaying(playerStatus)) {
            final WelfareTaskManager instance = WelfareTaskManager.getInstance();
            instance.stopTask();
        }
    }

    public void setCurrentScene(PlayerScene scene) {
        currentScene = scene;
    }

    public void attachGoldCoinLayout(@Nullable GoldCoinEventListener listener) {
        Logger2.log(TAG, "attachGoldCoinLayout");
        goldCoinController.attachLayout(listener);
    }

    /**
     * Re-binding the same instance returns early, so the tick is not restarted and no observer is
     * added twice. Otherwise the old player's observers are detached first. The new player is then
     * wired into this manager, the welfare task manager and the ad manager, and the ad manager's
     * switch index is pushed to it.
     */
    public void bindPlayer(@NonNull PlayerWithUi player) {
        if (player == this.player) {
            return;
        }
        if (this.player != null) {
            // These observers were attached with observeForever, so they keep firing until they
            // are removed here or in release.
            if (this.player.getViewModel() != null) {
                this.player.getViewModel().getPlayerStatusLiveData().removeObserver(playerStatusObserver);
                this.player.getViewModel().getTrueViewAdLiveData().removeObserver(trueViewAdObserver);
            }
            this.player.removeEventObserver(playerMessageListener);
        }
        // UserGoldManager 有 player ，就开启定时任务
        restartTimer();
        this.player = player;
        if (player.getViewModel() != null) {
            this.player.getViewModel().getPlayerStatusLiveData().observeForever(playerStatusObserver);
            this.player.getViewModel().getTrueViewAdLiveData().observeForever(trueViewAdObserver);
        }
        this.player.addEventObserver(playerMessageListener);
        WelfareTaskManager.getInstance().bindPlayer(this.player);
        GoldCoinController.getInstance().getAdManager().bindPlayer(this.player);
        player.setSwitchIndex(GoldCoinController.getInstance().getAdManager().getSwitchIndex());
    }

    /**
     * Seeking, loop start and ad complete pause coins whatever the network state; any other status
     * falls through to the shared rule.
     */
    public final void onCommonVideoStatus(@NonNull PlayerStatus playerStatus) {
        boolean seeking = PlaybackStateHelper.isSeeking();
        if (seeking || playerStatus == PlayerStatus.STATUS_LOOP_START
                || playerStatus == PlayerStatus.STATUS_AD_COMPLETE) {
            GoldCoinController.getInstance().pauseGoldCoin();
            return;
        }
        handlePlayStatus(playerStatus);
    }

    /**
     * With the network down a playing status calls nothing, so coins stay paused from
     * onNetworkDisconnected. Example: STATUS_PREPARED with networkActive true resumes coins, and
     * STATUS_PAUSED pauses them.
     */
    public final void handlePlayStatus(@NonNull PlayerStatus playerStatus) {
        if (!(isPlaying(playerStatus) || isAdPlaying(playerStatus))) {
            Logger2.log(TAG, "playerStatus change to pause");
            GoldCoinController.getInstance().pauseGoldCoin();
        } else {
            Logger2.log(TAG, "playerStatus change to play");
            if (networkActive) {
                Logger2.log(TAG, "network is active");
                GoldCoinController.getInstance().resumeGoldCoin();
            }
        }
    }

    public void detachGoldCoinLayout(@Nullable GoldCoinEventListener listener) {
        Logger2.log(TAG, "detachGoldCoinLayout");
        goldCoinController.detachLayout(listener);
    }

    /**
     * The player's observers are removed and the player reference and the scene are reset. The
     * tick keeps running but finds no player through isPlayerReady.
     */
    public void release() {
        if (player != null) {
            if (player.getViewModel() != null) {
                player.getViewModel().getPlayerStatusLiveData().removeObserver(playerStatusObserver);
                player.getViewModel().getTrueViewAdLiveData().removeObserver(trueViewAdObserver);
            }
            player.removeEventObserver(playerMessageListener);
            player = null;
        }
        currentScene = PlayerScene.COMMON_VIDEO;
    }

    /**
     * Reads the field once into a local. tickGoldCoin returns early when this is false.
     */
    public final boolean isPlayerReady() {
        final PlayerWithUi player = this.player;
        return player != null
                && player.getPlayer() != null
                && player.getPlayer().getVideoInfo() != null;
    }

    /**
     * Fixed rate with a 1000 ms delay and period, so the first tick comes about one second after
     * binding and then one comes every second. cancel(true) may interrupt a tick that is running.
     */
    public final void restartTimer() {
        if (refreshFuture != null) {
            refreshFuture.cancel(true);
        }
        // UserGoldManager 有 player ，就开启定时任务
        refreshFuture = ThreadPoolManager.getThreadPool().getScheduledExecutor().scheduleAtFixedRate(
                this::tickGoldCoin, 1000,
                1000, TimeUnit.MILLISECONDS);
    }

    /**
     * EnumSet.contains returns false for null, so a null status is not treated as ad playing.
     */
    public final boolean isAdPlaying(@Nullable PlayerStatus playerStatus) {
        return EnumSet.of(PlayerStatus.STATUS_AD_PLAYING).contains(playerStatus);
    }

    public final boolean isPlaying(@Nullable PlayerStatus playerStatus) {
        return EnumSet.of(
                PlayerStatus.STATUS_PLAYING,
                PlayerStatus.STATUS_AD_COUNTDOWN,
                PlayerStatus.STATUS_PREPARED,
                PlayerStatus.STATUS_AD_ERROR
        ).contains(playerStatus);
    }

    /**
     * Resumes at once if the player is already playing, without waiting for a status change. The
     * flag is set afterwards so that later play statuses also resume.
     */
    public final void onNetworkConnected() {
        if (player != null && player.getPlayer() != null) {
            // 网络可用的时候播放视频尝试刷新一下
            if (isAdPlaying(player.getPlayer().getStatus()) || isPlaying(player.getPlayer().getStatus())) {
                GoldCoinController.getInstance().resumeGoldCoin();
            }
        }
        networkActive = true;
    }

    /**
     * Pauses right away so coins stop even if no status change follows.
     */
    public final void onNetworkDisconnected() {
        GoldCoinController.getInstance().pauseGoldCoin();
        networkActive = false;
    }

    public final void onPlayerMessage(PlayerEvent message) {
        // 类型 4 为跳过广告
        if (message.getType() == 4) {
            Logger2.log(TAG, "onPlayerMessage skip ad");
            GoldCoinController.getInstance().getAdManager().skipAd();
        }
    }

    /**
     * STATUS_AD_ERROR skips the ad and returns, so this observer never hands it to a scene
     * handler.
     */
    public void onPlayerStatusChanged(@NonNull PlayerStatus playerStatus) {
        Logger2.log(TAG, "playStatus =" + playerStatus);
        if (PlayerStatus.STATUS_AD_ERROR == playerStatus) {
            GoldCoinController.getInstance().getAdManager().skipAd();
            return;
        }
        sceneListeners.get(currentScene).onStatusChanged(playerStatus);
    }

    /**
     * The switch index is read only after updateTrueViewConfig, and it is pushed only when a
     * player is bound.
     */
    public final void onTrueViewAdConfigChanged(TrueViewAdConfig config) {
        if (config == null) {
            return;
        }
        Logger2.log(TAG, "trueViewAdConfig=" + config);
        if (config.isTrueView()) {
            // 刷新 TrueView 广告配置
            GoldCoinController.getInstance().getAdManager().updateTrueViewConfig(config, player);
            if (player != null) {
                player.setSwitchIndex(GoldCoinController.getInstance().getAdManager().getSwitchIndex());
            }
        }
    }

    public enum PlayerScene {
        COMMON_VIDEO,
        AD_VIDEO,
    }

    public interface PlayerStatusListener {

        void onStatusChanged(PlayerStatus player);
    }
}
