/*
 * Reacts to connectivity changes for the player. A listener registered with the NetworkMonitor
 * singleton posts each callback through HandlerUtils to onChange, which posts again and records
 * the new APN. On a mobile network without mobile allowance it raises the carrier prompt and
 * pauses in PAUSING_BY_CARRIER. On an available network it retries after a no-net or
 * carrier-intercept state, or resumes a carrier pause. release unregisters the listener.
 */
package com.tencent.videolite.android.component.player.event.event_managers;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.videolite.android.basicapi.net.APN;
import com.tencent.videolite.android.basicapi.net.NetworkMonitor;
import com.tencent.videolite.android.basicapi.net.NetworkUtils;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.component.player.event.BaseEventMgr;
import com.tencent.videolite.android.component.player.event.player_events.ShowUseMobileCarrierEvent;
import com.tencent.videolite.android.component.player.event.player_events.UpdatePlayerStateEvent;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;

import org.greenrobot.eventbus.Subscribe;

/**
 * 该类用于接收网络状态的回调,并分发 网络变化的相关事件.
 */
public class NetworkEventMgr extends BaseEventMgr {

    /**
     * 网络变化的监听接口实现
     */
    private NetworkMonitor.ConnectivityChangeListener mConnectivityChangeListener = new NetworkMonitor.ConnectivityChangeListener() {

        @Override
        public void onConnected(final APN networkInfo) {
            HandlerUtils.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            onChange(networkInfo);
                        }
                    }
            );
        }

        @Override
        public void onDisconnected(APN networkInfo) {
            HandlerUtils.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            onChange(networkInfo);
                        }
                    }
            );
        }

        // Skips the change when the player context's current APN already equals the new network;
        // the connect and disconnect callbacks pass theirs on without this check.
        @Override
        public void onConnectivityChanged(APN oldNetwork, final APN newNetwork) {
            HandlerUtils.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            //如果已经是该网络状态就不处理
                            if (mPlayerContext.getCurrentApn() != newNetwork) {
                                onChange(newNetwork);
                            }
                        }
                    }
            );
        }
    };

    public NetworkEventMgr(PlayerContext playerContext) {
        super(playerContext);
        NetworkMonitor.getInstance().register(mConnectivityChangeListener);
    }

    // 处理网络变化事件.
    private void onChange(final APN networkInfo) {
        // Returns early once the manager reports released; the check runs before the work is
        // posted.
        if (hasReleased()) {
            return;
        }
        HandlerUtils.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // Leaving Wi-Fi resets the mobile allowance. This reads getCurrentApn()
                        // before updateApn runs below, so it compares against the APN recorded
                        // before this change. Example: moving from Wi-Fi to mobile makes isWifi
                        // false with WIFI still recorded, so allowMobile becomes false and the
                        // prompt below fires.
                        if (!NetworkUtils.isWifi()) {
                            if (mPlayerContext.getCurrentApn() == APN.WIFI) {
                                PlayerConfigMgr.INSTANCE.setAllowMobile(false);
                            }
                        }
                        //以当前的网络类型为准
                        mPlayerContext.updateApn(networkInfo);
                        // Read after updateApn, so this reflects the network after this change.
                        final boolean nowInCarrierMode = NetworkUtils.isMobileNetwork(mPlayerContext.getNetworkType());
                        final boolean isAllowMobile = PlayerConfigMgr.INSTANCE.isAllowMobile();
                        // inCarrierMode holds isNetworkAvailable for the new network type, so the
                        // retry and resume branch below is not limited to mobile networks.
                        final boolean inCarrierMode = NetworkUtils.isNetworkAvailable(mPlayerContext.getNetworkType());

                        // 如果现在是3G，要告知用户是否允许3G播放
                        if (nowInCarrierMode && !isAllowMobile) {
                            // 显示弹窗，由用户决定是否使用3G
                            mEventBus.c(new ShowUseMobileCarrierEvent(true));
                            // Returning here skips the retry and resume branch below, so this
                            // change leaves the player paused in PAUSING_BY_CARRIER.
                            mPlayerContext.updatePlayerState(PlayerState.PAUSING_BY_CARRIER);
                            mPlayerContext.getPlayerController().pause();
                            return;
                        }

                        //如果为可用网络,则恢复被暂停或断网的播放
                        if (inCarrierMode) {
                            if (mPlayerContext.getPlayerInfo().getState() == PlayerState.ERROR_NO_NET ||
                                    mPlayerContext.getPlayerInfo().getState() == PlayerState.INTERCEPT_BY_CARRIER) {

                                // ERROR_NO_NET and INTERCEPT_BY_CARRIER go through retry(), while
                                // a carrier pause is resumed in place after the state is set to
                                // PLAYING.
                                mPlayerContext.getPlayerController().retry();
                            } else if (mPlayerContext.getPlayerInfo().getState() == PlayerState.PAUSING_BY_CARRIER) {
                                mPlayerContext.updatePlayerState(PlayerState.PLAYING);
                                mPlayerContext.getPlayerController().resume();
                            }
                        }
                    }
                }
        );
    }

    @Override
    public void release() {
        super.release();
        //移除网络监听
        NetworkMonitor.getInstance().unregister(mConnectivityChangeListener);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(UpdatePlayerStateEvent event) {

    }
}
