/*
 * Drives one tip type from configuration to display by combining strategy state with an executor.
 * start initialises every strategy and observes its status; whenever any changes, the statuses are
 * ANDed into status, and a true status triggers callExecute unless a run is already in flight.
 * callExecute checks the recorded player, each strategy's condition and the request parameters
 * built by the subclass before handing them to a lazily created executor. The executor's result
 * goes to defaultStrategy, and once a tip is shown tipsPublishedCallback tells every strategy it
 * was published.
 */
package com.tencent.submarine.playertips.publisher;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecorder;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.playertips.callback.TipsPublishCallback;
import com.tencent.submarine.playertips.executor.BaseTipsExecutor;
import com.tencent.submarine.playertips.strategy.BaseTipsStrategy;
import com.tencent.submarine.playertips.strategy.DefaultImplicitStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 操作提示发布者基类
 */
public abstract class BaseTipsPublisher<E extends BaseTipsExecutor> {
    /**
     * tips当前执行状态
     */
    public MutableLiveData<Boolean> status = new MutableLiveData<>();

    /**
     * 封装发布过程所需策略
     */
    public final List<BaseTipsStrategy> strategies;

    /**
     * 弹tips前需要请求或者特殊处理拿到的数据
     */
    public Map<String, String> reqParams;

    /**
     * Bound at construction and handed to the executor, so a shown tip ends in onExecuted below.
     */
    public final TipsPublishCallback tipsPublishedCallback = this::onExecuted;
    /** tips类型优先级 */
    public final int priority;

    /** tips持续时长，单位:s */
    public final long duration;

    public final DefaultImplicitStrategy defaultStrategy;

    private boolean isPublishing;

    public BaseTipsPublisher(List<BaseTipsStrategy> strategies, int priority, Map<String, String> tipsInfo, long duration) {
        defaultStrategy = new DefaultImplicitStrategy();
        // Copies the caller's list so adding defaultStrategy leaves it unchanged; the default
        // always comes last in every loop.
        List<BaseTipsStrategy> iterateStrategies = new ArrayList<>(strategies);
        iterateStrategies.add(defaultStrategy);
        this.strategies = iterateStrategies;
        this.reqParams = tipsInfo;
        this.priority = priority;
        this.duration = duration;
    }

    @Nullable
    public abstract Map generateReqParams(Player player);

    public abstract boolean hasCompleteInfo(Map extraParams);

    public abstract E getNewExecutor();

    public final Observer<Boolean> onStatusChange = this::onStatusChange;

    @MainThread
    private void onStatusChange(Boolean shouldPublish) {
        // isPublishing blocks a second run while one is pending and is cleared only when the
        // executor reports a result, success or failure.
        if (shouldPublish && !isPublishing) {
            isPublishing = true;
            callExecute(b -> {
                defaultStrategy.onExecuted(b);
                isPublishing = false;
            });
        }
    }

    public final Observer<Boolean> onStrategyStatusChange = this::onStrategyStatusChange;

    private void onStrategyStatusChange(@Nullable Boolean ignored) {
        boolean currentStatus = true;
        for (BaseTipsStrategy strategy : strategies) {
            // Boolean.TRUE.equals treats a strategy with no value yet as false; for example
            // statuses true, true, null give false.
            currentStatus &= Boolean.TRUE.equals(strategy.getStatus().getValue());
        }
        setStatus(currentStatus);
    }

    /**
     * 触发提示发布业务逻辑
     *
     * @param callback 触发业务结束回调
     */
    public void callExecute(BaseTipsExecutor.ExecutedCallback callback) {
        // Created on first use and reused afterwards; only its callback is replaced on each call.
        if (executor == null) {
            executor = getNewExecutor();
        }
        executor.setExecutedCallback(callback);
        // The player comes from the global recorder, so it is whichever player is current when
        // status turns true.
        PlayerWithUi player = PlayerRecorder.INSTANCE.getPlayer();
        if (player == null) {
            executor.onExecuted(false);
            QQLiveLog.e(this.getClass().getSimpleName(), "Failed to callExecute: player is null.");
            return;
        }
        if (!checkConditions(player)) {
            executor.onExecuted(false);
            QQLiveLog.e(this.getClass().getSimpleName(), "Failed to callExecute: player doesn't match strategies.");
            return;
        }
        Map extraParams = generateReqParams(player);
        // Subclasses decide what counts as complete; a null map from generateReqParams is rejected
        // the same way.
        if (extraParams == null || !hasCompleteInfo(extraParams)) {
            executor.onExecuted(false);
            QQLiveLog.e(this.getClass().getSimpleName(), "Failed to callExecute: request params doesn't include cid or vid.");
            return;
        }
        executor.execute(player, tipsPublishedCallback, extraParams);
    }

    public E executor;


    public boolean checkConditions(PlayerWithUi player) {
        if (strategies == null || strategies.size() == 0) {
            return false;
        }
        boolean res = true;
        for (BaseTipsStrategy strategy : strategies) {
            // Uses &= rather than &&, so every strategy's checkCondition runs even after one
            // returns false.
            res &= strategy.checkCondition(player);
        }
        return res;
    }

    public LiveData<Boolean> getStatus() {
        return status;
    }

    public void onExecuted() {
        // Runs when an executor's tip is shown, letting each strategy, defaultStrategy included,
        // record the publication.
        for (BaseTipsStrategy strategy : strategies) {
            strategy.onPublished();
        }
    }

    /**
     * 注册发布状态监听的observer
     */
    public void registerStatusObserver() {
        // observeForever is not tied to a lifecycle, so the observer stays registered until
        // removed.
        getStatus().observeForever(onStatusChange);
    }

    public void setStatus(boolean enable) {
        status.setValue(enable);
    }

    public void start() {
        if (strategies == null || strategies.size() < 1) {
            return;
        }
        for (BaseTipsStrategy strategy : strategies) {
            if (strategy == null) {
                return;
            }
            strategy.init();
            // All strategies share one observer, so a change in any one re-evaluates all of them.
            strategy.getStatus().observeForever(onStrategyStatusChange);
        }
        registerStatusObserver();
    }
}
