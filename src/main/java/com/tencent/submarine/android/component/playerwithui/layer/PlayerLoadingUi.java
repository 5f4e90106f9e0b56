/*
 * Shows a loading layer over the player while it prepares or buffers, with a live network-speed
 * tip, and on long buffering either switches to a neighbouring definition or suggests changing
 * network through a toast. LiveData observers for buffering, player status and errors drive
 * showLoading and hideLoading. showLoading posts showLoadingAni, which starts a one-second speed
 * poll on the single-thread executor; each tick posts updateDownloadRunnable back to the handler,
 * which sets the tip and makes the layer visible. A separate one-second timer advances a static
 * counter, shared by every instance, that measures seconds since the last weak-network toast. The
 * CHECK_BUFFERING_STATE message compares that counter with the configured interval before a toast
 * is shown. initLayer must run before any observer fires, because showLoading and the observers
 * use the handler it creates; activity lifecycle events pause and resume the counter timer.
 */
package com.tencent.submarine.android.component.playerwithui.layer;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.PlayerErrorInfo;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;
import com.tencent.submarine.android.component.playerwithui.R;
import com.tencent.submarine.android.component.playerwithui.api.PlayerStatusLiveDataGetter;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.api.RichPlayer;
import com.tencent.submarine.android.component.playerwithui.utils.BufferingDelayStrategy;
import com.tencent.submarine.android.component.playerwithui.utils.NetworkSpeedCalculator;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.component.ui.asyntools.AsyncInflateManager;
import com.tencent.submarine.basic.component.ui.loading.ArrowLoadingView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.ViewTraverseOptHelper;

import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class PlayerLoadingUi extends AbstractPlayerLayer implements LifecycleObserver {
    private static final String TAG = "PlayerLoadingUi";
    /**
     * Used twice in a row: first to delay showLoadingAni, then as that timer's initial delay, so
     * the first speed tick comes about 400 ms after showLoading.
     */
    private static final int DELAY_SHOW_MS = 200;
    private static final int WEAK_NETWORK_TOAST_DURATION = 2000;
    public static final int DELAY_MILLIS = 1000;
    /**
     * Message code that handleMessage routes to handleBufferingState.
     */
    private static final int CHECK_BUFFERING_STATE = 1;
    private ViewGroup viewGroup;
    private View layerView;
    private ArrowLoadingView loadingView;
    /**
     * Speed-polling task. It is cancelled and replaced on each start, so at most one is scheduled
     * at a time.
     */
    private ScheduledFuture<?> getDownloadTimer;
    /**
     * Task that increments bufferingToastIntervalCount once per second.
     */
    private ScheduledFuture<?> bufferingToastIntervalTimer;
    @NonNull
    private ScheduledThreadPoolExecutor executor;
    /**
     * Makes showLoading and hideLoading idempotent, and lets late speed ticks be dropped once
     * loading has ended.
     */
    private volatile boolean isLoading;
    /**
     * Until the first weak-network toast, checkBufferingToastConditionInvalid skips the interval
     * check.
     */
    private volatile boolean isFirstShowBufferingToast = true;
    /**
     * Written on the executor thread and read on the handler thread, hence volatile.
     */
    private volatile int speed;
    /**
     * Interval in seconds, loaded lazily from BufferingDelayStrategy. A value of 0 means not
     * loaded yet.
     */
    private volatile int bufferingToastIntervalTime;
    /**
     * Static, so every instance reads and resets the same seconds counter. It is reset to 0 on
     * each weak-network toast.
     */
    private static final AtomicInteger bufferingToastIntervalCount = new AtomicInteger(0);
    private RichPlayer player;
    private Handler handler;
    /**
     * Static flag that lets only one counter timer be scheduled at a time across instances.
     */
    private static final AtomicBoolean isStartBufferingToastIntervalTimer = new AtomicBoolean(false);

    public PlayerLoadingUi() {
    }

    /**
     * A supplied view skips the async inflation in initLayer.
     */
    public PlayerLoadingUi(View layerView) {
        this.layerView = layerView;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void initLayer(@NonNull ViewGroup viewGroup, @NonNull RichPlayer player) {
        this.player = player;
        if (layerView == null) {
            layerView = AsyncInflateManager
                    .getInstance()
                    .getInflatedView(viewGroup.getContext(), getLayoutId(), null, null);
        }
        // With remove-on-cancel set, cancelled timer tasks leave the executor queue at once
        // instead of waiting until their run time.
        executor = new ScheduledThreadPoolExecutor(1);
        executor.setRemoveOnCancelPolicy(true);
        ViewTraverseOptHelper.setElementExposureDetectionDisabledState(layerView, true);
        loadingView = layerView.findViewById(R.id.loading_view);

        // The no-argument Handler uses the looper of the thread calling initLayer, so the speed
        // runnables and the buffering check all run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                if (msg.what == CHECK_BUFFERING_STATE) {
                    handleBufferingState();
                }
            }
        };

        // Loading shows from the start and stays until a status, buffering, error or gone-state
        // update hides it. This call must come after the handler is created.
        showLoading();
        this.viewGroup = viewGroup;
        // Only a FragmentActivity context gets lifecycle callbacks; with any other context the
        // counter timer is not paused on stop.
        if (viewGroup.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) viewGroup.getContext()).getLifecycle().addObserver(this);
        }
    }

    /**
     * 展示loading
     */
    private void showLoading() {
        // 已经在loading了，不处理
        if (isLoading) {
            return;
        }
        isLoading = true;
        startBufferingToastIntervalTimer();
        // The layer is not made visible here. It appears only when the first speed tick runs
        // updateDownloadRunnable.
        handler.postDelayed(showLoadingAni, DELAY_SHOW_MS);
    }

    /**
     * 缓冲状态处理
     */
    public void handleBufferingState() {
        if (checkBufferingToastConditionInvalid()) {
            return;
        }

        VideoInfo videoInfo = player.getVideoInfo();
        if (videoInfo == null) {
            QQLiveLog.i(TAG, "handleBufferingState videoInfo null");
            return;
        }
        DefinitionBean currentDefinition = videoInfo.getCurrentDefinition();
        if (currentDefinition == null) {
            QQLiveLog.i(TAG, "handleBufferingState currentDefinition empty");
            return;
        }
        List<DefinitionBean> supportedDefinitions = videoInfo.getSupportedDefinitions();
        if (supportedDefinitions == null || supportedDefinitions.size() == 0) {
            QQLiveLog.i(TAG, "handleBufferingState supportedDefinitions empty");
            return;
        }
        final int size = supportedDefinitions.size();
        QQLiveLog.i(TAG, "bufferingToastIntervalTime: " + getBufferingToastIntervalCount()
                + ", bufferingToastIntervalTimeConfig: " + bufferingToastIntervalTime
                + ", currentDefinition: " + currentDefinition.toString()
                + ", supportedDefinitions.size: " + size);
        // If the current definition is not in the list, index stays 0 and the method goes straight
        // to the network-switch suggestion.
        int index = 0;
        for (int i = 0; i < size; i++) {
            final DefinitionBean definition = supportedDefinitions.get(i);
            QQLiveLog.i(TAG, "supportedDefinitions: " + definition.toString());
            if (definition.value() == currentDefinition.value()) {
                index = i;
                break;
            }
        }
        // A step down happens once per BufferingDelayStrategy flag. Example: with three
        // definitions and the current one at index 2, it switches to entry 1 and sets the flag;
        // the next check takes the else branch and only suggests switching network.
        if (!BufferingDelayStrategy.getInstance().hasDownDefinition()
                && index > 0) {
            showWeakNetworkToast(R.string.weak_net_switch_definition_toast);
            final DefinitionBean downDefinition = supportedDefinitions.get(index - 1);
            player.switchDefinition(downDefinition);
            BufferingDelayStrategy.getInstance().setDownDefinition(true);
            QQLiveLog.i(TAG, "handleBufferingState downDefinition: " + index);
        } else if (BufferingDelayStrategy.getInstance().hasDownDefinition()
                || index == 0) {
            showWeakNetworkToast(R.string.weak_net_suggest_switch_toast);
            QQLiveLog.i(TAG, "handleBufferingState suggest switchNet index: " + index);
        }
    }

    private void startBufferingToastIntervalTimer() {
        if (!BufferingDelayStrategy.getInstance().enableBufferingDelay()) {
            QQLiveLog.i(TAG, "startBufferingToastIntervalTimer not enable");
            return;
        }
        // Once release has shut the executor down, scheduling would be rejected, so this returns
        // early.
        if (executor.isShutdown()) return;
        QQLiveLog.i(TAG, "startBufferingToastIntervalTimer: "
                + isStartBufferingToastIntervalTimer.get());
        // With an initial delay of 0, the counter moves to 1 right away and then once per second.
        if (isStartBufferingToastIntervalTimer.compareAndSet(false, true)) {
            try {
                bufferingToastIntervalTimer = executor.scheduleAtFixedRate(
                        bufferingToastIntervalCount::getAndIncrement,
                        0, 1000, TimeUnit.MILLISECONDS);
            } catch (final Exception ex) {
                QQLiveLog.e(TAG, ex);
            }
        }
    }

    /**
     * 移除loading
     */
    private void hideLoading() {
        if (!isLoading) {
            return;
        }
        isLoading = false;
        // The counter timer is not cancelled here. It keeps counting between loading sessions
        // until clearAnimation or an activity stop.
        removeAsyncRunnable();
        updateLayerVisibility(View.GONE);
    }

    private void removeAsyncRunnable() {
        // A null token removes every pending callback and message: showLoadingAni, queued speed
        // updates, and any CHECK_BUFFERING_STATE scheduled by onBufferingChange. A buffering check
        // therefore never fires after loading ends.
        handler.removeCallbacksAndMessages(null);
        if (getDownloadTimer != null) {
            getDownloadTimer.cancel(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.loading_layer_layout;
    }

    @Override
    @Nullable
    public View getLayerView() {
        return layerView;
    }

    /**
     * Visibility is driven by updateLayerVisibility from the loading logic rather than by show and
     * hide.
     */
    @Override
    public void show() {
        // 暂不处理
    }

    @Override
    public void hide() {
        // 暂不处理
    }

    @Override
    public void setPlayerStatusLiveDataGetter(@NonNull PlayerStatusLiveDataGetter getter) {
        super.setPlayerStatusLiveDataGetter(getter);
        // These forever-observers stay registered until release removes them.
        playerStatusLiveDataGetter.getLiveIsBuffering().observeForever(onBufferingChange);
        playerStatusLiveDataGetter.getLivePlayerStatus().observeForever(onPlayerStatusChanged);
        playerStatusLiveDataGetter.getLiveErrorInfo().observeForever(onError);
        // Posted so the gone-state check runs after the current work; an already-gone UI hides the
        // loading started in initLayer.
        HandlerUtils.post(() -> {
            // 消失态时隐藏loading
            if (layerUiState.isGoneState(getter.getLiveUiState().getValue())) {
                hideLoading();
            }
        });
    }

    /**
     * 开启获取网速定时器
     */
    private void startGetDownloadTimer() {
        if (getDownloadTimer != null) {
            getDownloadTimer.cancel(true);
        }
        if (executor.isShutdown()) return;
        try {
            // Runs on the executor thread, so it only stores speed and posts the view update to
            // the handler.
            getDownloadTimer = executor.scheduleAtFixedRate(() -> {
                if (player != null) {
                    speed = (int) NetworkSpeedCalculator.getInstance().getNetworkSpeed();
                    handler.post(updateDownloadRunnable);
                }
            }, DELAY_SHOW_MS, 1000, TimeUnit.MILLISECONDS);
        } catch (final Exception ex) {
            QQLiveLog.e(TAG, ex);
        }

    }

    private void clearAnimation() {
        removeAsyncRunnable();
        // Clearing the flag lets a later startBufferingToastIntervalTimer schedule a new counter
        // timer.
        if (bufferingToastIntervalTimer != null && !bufferingToastIntervalTimer.isDone()) {
            bufferingToastIntervalTimer.cancel(true);
            isStartBufferingToastIntervalTimer.set(false);
        }
    }

    private final Runnable updateDownloadRunnable = () -> {
        // Ticks that were already queued when hideLoading ran are ignored here.
        if (isLoading) {
            if (loadingView != null) {
                loadingView.setBottomTips(
                        layerView.getContext().getResources().getString(R.string.net_speed, speed));
            }
            QQLiveLog.i(TAG, "network speed=" + speed);
            updateLayerVisibility(View.VISIBLE);
        }
    };

    private final Runnable showLoadingAni = new Runnable() {
        @Override
        public void run() {
            startGetDownloadTimer();
        }
    };

    @Override
    public void release() {
        // Unregisters lifecycle and LiveData observers before stopping timers and clearing state,
        // so no callback restarts loading midway.
        if (viewGroup != null && viewGroup.getContext() instanceof FragmentActivity) {
            ((FragmentActivity) viewGroup.getContext()).getLifecycle().removeObserver(this);
        }
        playerStatusLiveDataGetter.getLiveIsBuffering().removeObserver(onBufferingChange);
        playerStatusLiveDataGetter.getLivePlayerStatus().removeObserver(onPlayerStatusChanged);
        playerStatusLiveDataGetter.getLiveErrorInfo().removeObserver(onError);
        clearAnimation();
        player = null;
        executor.shutdown();
        getDownloadTimer = null;
        bufferingToastIntervalTimer = null;
        speed = 0;
        isLoading = false;
        isFirstShowBufferingToast = true;
        // Because the counter is static, this reset is seen by every instance.
        bufferingToastIntervalCount.set(0);
        bufferingToastIntervalTime = 0;
        super.release();
    }

    private final Observer<Boolean> onBufferingChange = this::onBufferingChange;

    private void onBufferingChange(Boolean isBuffering) {
        QQLiveLog.i(TAG, "onBufferingChange isBuffering: " + isBuffering);
        if (isBuffering) {
            showLoading();
            if (BufferingDelayStrategy.getInstance().enableBufferingDelay()) {
                // The configured delay is in seconds; for example 5 becomes 5000 ms. The message
                // is sent even when showLoading returned early because loading was already active.
                final long delayTime = BufferingDelayStrategy.getInstance().getBufferingDelayTime() * 1000L;
                handler.sendEmptyMessageDelayed(CHECK_BUFFERING_STATE, delayTime);
                QQLiveLog.i(TAG, "onBufferingChange start buffering delayTime: " + delayTime);
            }
        } else {
            hideLoading();
        }
    }

    private Observer<Player.PlayerStatus> onPlayerStatusChanged = this::onPlayerStatusChanged;

    private void onPlayerStatusChanged(Player.PlayerStatus playerStatus) {
        if (playerStatus == Player.PlayerStatus.STATUS_PREPARING) {
            showLoading();
        } else if (playerStatus == Player.PlayerStatus.STATUS_PREPARED
                || playerStatus == Player.PlayerStatus.STATUS_COMPLETE) {
            hideLoading();
        }
    }

    private Observer<PlayerErrorInfo> onError = this::onError;

    private void onError(PlayerErrorInfo errorInfo) {
        // A null value means the error was cleared, so the loading state is rebuilt from the
        // current values.
        if (errorInfo != null) {
            hideLoading();
        } else {
            tryResumeShowLoading();
        }
    }

    private void tryResumeShowLoading() {
        // 错误清除后，按当前播放状态和缓冲状态恢复loading
        if (playerStatusLiveDataGetter == null) {
            return;
        }
        // Status is replayed before buffering, so a PREPARED status can hide loading and a true
        // buffering value can then show it again.
        if (playerStatusLiveDataGetter.getLivePlayerStatus().getValue() != null) {
            onPlayerStatusChanged(playerStatusLiveDataGetter.getLivePlayerStatus().getValue());
        }
        if (playerStatusLiveDataGetter.getLiveIsBuffering().getValue() != null) {
            onBufferingChange(playerStatusLiveDataGetter.getLiveIsBuffering().getValue());
        }
    }

    /**
     * Marking the first toast as shown and resetting the counter makes the next toast wait
     * bufferingToastIntervalTime seconds.
     */
    public void showWeakNetworkToast(int resultId) {
        if (layerView == null || layerView.getContext() == null
                || resultId == 0 || layerView.getResources() == null) {
            QQLiveLog.i(TAG, "showWeakNetworkToast param invalid");
            return;
        }
        isFirstShowBufferingToast = false;
        bufferingToastIntervalCount.set(0);
        try {
            ToastHelper.showToastWithDuration(layerView.getContext(),
                    layerView.getResources().getString(resultId), WEAK_NETWORK_TOAST_DURATION);
            QQLiveLog.i(TAG, "showWeakNetworkToast: "
                    + layerView.getResources().getString(resultId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when no toast should be shown. Example: with interval 10 and a toast already
     * shown, a count of 4 returns true and a count of 12 returns false.
     */
    public boolean checkBufferingToastConditionInvalid() {
        if (player == null) {
            QQLiveLog.i(TAG, "handleBufferingState player null");
            return true;
        }
        // If the strategy returns 0, this reload repeats on every call, and since the counter is
        // never below 0 the check never blocks.
        if (bufferingToastIntervalTime == 0) {
            bufferingToastIntervalTime = BufferingDelayStrategy.getInstance().getBufferingToastIntervalTime();
        }
        // 缓冲时长没到，不展示缓冲提示
        if (!isFirstShowBufferingToast
                && getBufferingToastIntervalCount() < bufferingToastIntervalTime) {
            QQLiveLog.i(TAG, "handleBufferingState buffering interval short"
                    + " local: " + getBufferingToastIntervalCount()
                    + ", config: " + bufferingToastIntervalTime);
            return true;
        }
        return false;
    }

    public int getBufferingToastIntervalCount() {
        return bufferingToastIntervalCount.get();
    }

    /**
     * Stops counting while the activity is stopped but keeps the current count.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onActivityStop() {
        if (bufferingToastIntervalTimer != null) {
            QQLiveLog.i(TAG, "onActivityStop");
            bufferingToastIntervalTimer.cancel(true);
            isStartBufferingToastIntervalTimer.set(false);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onActivityStart() {
        QQLiveLog.i(TAG, "onActivityStart");
        // Resumes only if counting had begun and a timer was created, and it continues from the
        // stored count.
        if (getBufferingToastIntervalCount() > 0
                && bufferingToastIntervalTimer != null) {
            startBufferingToastIntervalTimer();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private void onActivityDestroy() {
        // Resets the shared counter on destroy, but only when this instance had created a counter
        // timer.
        if (bufferingToastIntervalTimer != null) {
            QQLiveLog.i(TAG, "onActivityDestroy");
            bufferingToastIntervalCount.set(0);
        }
    }
}
