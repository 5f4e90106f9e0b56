/*
 * Keeps one player binding per fragment and drives that player from fragment lifecycle and app
 * switch events. bindPlayer and removeBinding store and remove bindings under the fragment's
 * identity hash code. The lifecycle callbacks instead find a binding by scanning for the fragment
 * instance. A pause posts PAUSING_BY_HOST before pausing the player, and a later resume uses that
 * state, the carrier check and Wi-Fi to decide whether to play, restart or leave the player alone.
 * Destroying a fragment drops its binding and stops its player, and going to the background sets
 * allowMobile to false in PlayerConfigMgr.
 */
package com.tencent.videolite.android.component.player.host;

import android.support.v4.app.Fragment;

import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.AppSwitchObserver;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.component.fragment.FragmentDispatcher;
import com.tencent.videolite.android.component.player.PlaybackApi;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.common.freecarrier.FreeCarrierHelper;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主主要控制播放器的杀死与恢复
 */

public class HostLifecycleManager extends FragmentDispatcher.FragmentCallback
        implements AppSwitchObserver.AppSwitchListener, HostCallback<Fragment> {

    /**
     * 宿主实例的identityHashCode为key -- HostBinding
     */
    private Map<Integer, HostBinding<Fragment>> bindingsByHost;

    /**
     * The single instance is created on the first getInstance call. Because the constructor
     * registers listeners, lifecycle events are only received after that first call.
     */
    private static LazyValue<HostLifecycleManager> instanceHolder = new LazyValue<HostLifecycleManager>() {
        @Override
        protected HostLifecycleManager create(Object... args) {
            return new HostLifecycleManager();
        }
    };

    private HostLifecycleManager() {
        bindingsByHost = new HashMap<>();
        FragmentDispatcher.getHub().addListener(this);
        AppSwitchObserver.register(this);
    }

    public static HostLifecycleManager getInstance() {
        return instanceHolder.get();
    }

    /**
     * The first bind of a fragment creates a new binding. For a fragment that is already bound,
     * releaseDirtyData first removes the entry and stops its old player, and then the same binding
     * object is refilled and stored again under the same key. The whole method holds the instance
     * lock, and removeBinding re-enters that lock.
     */
    @Override
    public synchronized void bindPlayer(Fragment host, PlayerControl player) {
        // host.getId() and player.getPlayState() are called before any null check, so a null host
        // or a null player throws here.
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "bind", "bind, hostId : " + host.getId() + ", player : " + player.getPlayState());
        final HostBinding<Fragment> binding = bindingsByHost.get(System.identityHashCode(host));
        if (binding == null) {
            HostBinding<Fragment> hostBinding = new HostBinding<>();
            hostBinding.playerContext = player.getVideoInfo();
            hostBinding.player = player;
            hostBinding.host = host;
            bindingsByHost.put(System.identityHashCode(host), hostBinding);
            return;
        } else {
            releaseDirtyData(host); // 同一个Fragment绑定新播放器前，释放原始数据
            binding.playerContext = player.getVideoInfo();
            binding.player = player;
            binding.host = host;
            bindingsByHost.put(System.identityHashCode(host), binding);
        }
    }

    /**
     * Returns the removed binding without stopping its player. Stopping is left to the caller,
     * unlike in onFragmentDestroyed.
     */
    @Override
    public HostBinding<Fragment> unbindPlayer(Fragment host) {
        return removeBinding(host);
    }

    /**
     * 移除数据
     */
    public HostBinding<Fragment> removeBinding(Fragment host) {
        synchronized (this) {
            HostBinding<Fragment> binding = bindingsByHost.remove(System.identityHashCode(host));
            if (binding == null) {
                PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "unbind", "unbind, no data host : " + host.getId());
                return null;
            }
            // -1 is logged when the binding has no player.
            PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "unbind", "unbind, host : " + host.getId() + ", player : " + (binding.player != null ? binding.player.getPlayState() : -1));
            return binding;
        }
    }

    private void releaseDirtyData(Fragment host) {
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "bind", "releaseDirtyData, hostId : " + host.getId());
        HostBinding<Fragment> dirt = removeBinding(host);
        // Only a removed binding that has a player leads to a stop.
        if (dirt != null && dirt.player != null) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "bind", "releaseDirtyData, release dirty player : " + dirt.player.getPlayState());
            dirt.player.stop();
        }
    }

    /**
     * Linear scan that matches the fragment instance itself, unlike removeBinding, which matches
     * by identity hash code.
     */
    private HostBinding<Fragment> findBindingByHost(Fragment host) {
        synchronized (this) {
            for (Map.Entry<Integer, HostBinding<Fragment>> entry : bindingsByHost.entrySet()) {
                HostBinding<Fragment> binding = entry.getValue();
                if (binding != null && binding.host == host) {
                    return binding;
                }
            }
            return null;
        }
    }

    /**
     * Logs use the fragment's hashCode, and "-1" stands for a null fragment.
     */
    private String hostTag(Fragment fragment) {
        return fragment == null ? "-1" : (fragment.hashCode() + "");
    }

    /**
     * Does nothing for fragments without a binding, or whose binding lacks a player or a context.
     */
    @Override
    public void onFragmentResumed(Fragment fragment) {
        final HostBinding<Fragment> binding = findBindingByHost(fragment);
        if (binding == null) return;
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed, target : " + hostTag(fragment)
                + ", current : " + hostTag(binding.host));
        final PlayerControl player = binding.player;
        final PlayerContext playerContext = binding.playerContext;
        if (player == null || playerContext == null) {
            PlayerTracer.debugIfEnabled("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed return, player : " + player
                    + ", playerContext : " + playerContext);
            return;
        }
        PlaybackApi playbackApi = playerContext.getPlayerFeatures();

        // Status flag 8 is set on every resume of a bound fragment, even when a later step returns
        // early. onFragmentPaused clears it.
        playerContext.getPlayerInfo().addStatusFlag(8);
        //流量免流逻辑
        if (FreeCarrierHelper.switchStreamByCarrier(playerContext)) {
            return;
        }
        // 恢复播放器的逻辑
        // * PAUSING_BY_HOST
        // * PAUSING_BY_CARRIER
        // * INTERCEPT_BY_CARRIER
        // * ERROR_NO_NET
        if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_HOST) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed resume player, state : " + playerContext.getPlayerInfo().getState());
            playerContext.postPlayerState(PlayerState.PLAYING);
            playbackApi.play();
        } else if (playerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_CARRIER
                && AppNetworkUtils.isWifi()) {
            PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed resume player, state : " + playerContext.getPlayerInfo().getState()
                    + ", isWifi : " + AppNetworkUtils.isWifi());
            playerContext.postPlayerState(PlayerState.PLAYING);
            playbackApi.play();
        } else if (!((playerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_BY_CARRIER || playerContext.getPlayerInfo().getState() == PlayerState.ERROR_NO_NET) && AppNetworkUtils.isWifi())) {
            // Starts blocked in the background are started with play() and no new state is posted.
            if (playerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_START_PLAY_AD_BY_BACKGROUND
                    || playerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_START_PLAY_BY_BACKGROUND) {
                PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed start player, state : " + playerContext.getPlayerInfo().getState());
                playbackApi.play();
            }
        } else {
            PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentResumed start player, state : " + playerContext.getPlayerInfo().getState()
                    + ", isWifi : " + AppNetworkUtils.isWifi());
            playerContext.postPlayerState(PlayerState.LOADING_VIDEO);
            playbackApi.restartPlay();
        }
        // Status flag 2 restores full screen on the context's activity, in every branch that did
        // not return earlier.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            AppUtils.setFullScreen(playerContext.getActivity(), true);
        }
    }

    @Override
    public void onFragmentPaused(Fragment fragment) {
        final HostBinding<Fragment> binding = findBindingByHost(fragment);
        if (binding == null) return;
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentPaused, target : " + hostTag(fragment)
                + ", current : " + hostTag(binding.host));
        final PlayerControl player = binding.player;
        final PlayerContext playerContext = binding.playerContext;
        if (player == null || playerContext == null) {
            return;
        }
        PlaybackApi playbackApi = playerContext.getPlayerFeatures();
        // Flag 8 is cleared before the early return, so it drops even when the player is not
        // paused here.
        playerContext.getPlayerInfo().removeStatusFlag(8);
        // This skips players that are not playing or are already in a pausing state, so an earlier
        // carrier pause is not overwritten by PAUSING_BY_HOST.
        if ((!playerContext.getPlayerFeatures().isPlaying())
                || PlayerState.isPausingState(playerContext.getPlayerInfo().getState())) {
            return;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", "", "onFragmentPaused pause player, state : " + playerContext.getPlayerInfo().getState()
                + ", isPlaying : " + playerContext.getPlayerFeatures().isPlaying());
        // The state is posted before pause() so that onFragmentResumed's first branch recognizes
        // this as a pause made by the host.
        playerContext.postPlayerState(PlayerState.PAUSING_BY_HOST);
        playbackApi.pause();
    }

    @Override
    public void onFragmentDestroyed(Fragment fragment) {
        final HostBinding<Fragment> binding = findBindingByHost(fragment);
        if (binding == null) {
            return;
        }
        final PlayerControl player = binding.player;
        final PlayerContext playerContext = binding.playerContext;
        if (player == null || playerContext == null) {
            return;
        }
        PlayerTracer.infoWithTag("PlayerTrace_Main_HostLifecycle", playerContext.getVideoId(), "onFragmentDestroyed, target : " + hostTag(fragment)
                + ", current : " + hostTag(binding.host));
        // The binding is removed before stop(), so later callbacks for this fragment find no
        // binding and return at once.
        removeBinding(fragment);
        player.stop();
    }

    /**
     * 进入前台
     */
    @Override
    public void onSwitchFront() {
        // Coming back to the foreground only logs and does not turn mobile playback back on.
        PlayerTracer.debugIfEnabled("PlayerTrace_Main_HostLifecycle", "", "onSwitchFront");
    }

    /**
     * 退到后台
     */
    @Override
    public void onSwitchBackground() {
        PlayerTracer.debugIfEnabled("PlayerTrace_Main_HostLifecycle", "", "onSwitchBackground");
        // Every switch to the background resets allowMobile to false, so mobile playback has to be
        // allowed again after returning.
        PlayerConfigMgr.INSTANCE.setAllowMobile(false);
    }

}
