/*
 * Connects app events to the record manager inherited from RecordAdapter. onStart registers a
 * login listener that calls manager.delete with load parameters on both login and logout. onPlay
 * starts a ticker for the given playback identity that calls manager.load while
 * VideoDetailActivity is on top, and onPause stops and forgets that ticker. onSeek and onStop keep
 * at most one AppLifecycle listener registered per identity.
 */
package com.tencent.videolite.android.watchrecordimpl;

import android.app.Activity;

import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.loginimpl.LoginStateDispatcher;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.watchrecord.RecordAdapter;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Description：观看记录数据
 */
public class WatchRecordLogic extends RecordAdapter {

    /**
     * Lazily builds the single instance returned by getInstance.
     */
    private static LazyValue<WatchRecordLogic> instancePool = new LazyValue<WatchRecordLogic>() {
        @Override
        protected WatchRecordLogic create(Object... args) {
            return new WatchRecordLogic();
        }
    };

    /**
     * Three minutes: 3 × 60 × 1000 = 180000 ms between ticks after the first.
     */
    private long uploadIntervalMs = 3 * 60 * 1000;
    /**
     * Lifecycle listeners and tickers are keyed by the playback identity passed to the callbacks.
     */
    private HashMap<Integer, AppLifecycle.AppLifecycleListener> callbacks = new HashMap<>();
    private HashMap<Integer, Ticker> tickers = new HashMap<>();

    public static WatchRecordLogic getInstance() {
        return instancePool.get();
    }

    @Override
    public void onStart() {
        LoginStateDispatcher.getInstance().addListener(new LoginListener() {
            @Override
            public void onLogin(LoginType loginType, int what, String errMsg) {
                super.onLogin(loginType, what, errMsg);
                LogUtil.warn("WatchRecordLogic", "loadWatchRecord when login");
                // Login and logout both trigger the same delete, each with freshly created load
                // parameters.
                WatchRecordLogic.this.manager.delete(WatchRecordSyncParams.createLoadParams());
            }

            @Override
            public void onLogout(LoginType loginType, int err) {
                super.onLogout(loginType, err);
                LogUtil.warn("WatchRecordLogic", "loadWatchRecord when login out");
                WatchRecordLogic.this.manager.delete(WatchRecordSyncParams.createLoadParams());
            }
        });
    }

    @Override
    public void onPlay(final int identity) {
        Ticker ticker = TickerFactory.newScheduledTicker();
        tickers.put(identity, ticker);
        ticker.addListener(new TickListener() {
            @Override
            public void onTick() {
                Activity topActivity = LifecycleManager.getTopActivity();
                // Skips the tick when no activity is on top or the top one is finishing.
                if (topActivity == null || topActivity.isFinishing()) {
                    return;
                }
                // Matches the activity by simple class name only, so a class of that name in any
                // package counts.
                if (topActivity.getClass().getSimpleName().equals("VideoDetailActivity")) {
                    //如果是视频播放
                    LogUtil.warn("WatchRecordLogic", "uploadWatchRecord when video tick logic");
                    WatchRecordLogic.this.manager.load();
                }
            }
        });
        // First tick after 10 seconds, then one every uploadIntervalMs.
        ticker
                .start(10 * 1000, uploadIntervalMs,
                        TimeUnit.MILLISECONDS);
    }

    @Override
    public void onPause(int identity) {
        Ticker ticker = tickers.get(identity);
        if (ticker != null) {
            ticker.stop();
        }
        // The map entry is removed even when no ticker existed for the identity.
        tickers.remove(identity);
    }

    @Override
    public void onSeek(int identity) {
        AppLifecycle.AppLifecycleListener listener = new AppLifecycle.AppLifecycleListener() {
        };
        // Unregisters the listener from an earlier seek on this identity before registering the
        // new one, so repeated seeks do not pile up listeners.
        if (callbacks.get(identity) != null) {
            AppLifecycle.getInstance().removeListener(callbacks.get(identity));
        }
        callbacks.put(identity, listener);
        AppLifecycle.getInstance().addListener(listener);
    }

    @Override
    public void onStop(int identity) {
        if (callbacks.get(identity) != null) {
            AppLifecycle.getInstance().removeListener(callbacks.get(identity));
        }
        callbacks.remove(identity);
    }

}
