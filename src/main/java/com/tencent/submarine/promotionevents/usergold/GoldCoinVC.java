/*
 * Singleton that opens the welfare wallet page and shows gold-coin tips as toasts, one at a time.
 * The wallet path first queues a reward-unlock attempt on the QAd thread pool. It then opens the
 * tip's scheme if it has one, or else the welfare center URL, with the tip's task type added when
 * set, inside an H5 page. For tips, showTips stores the callback by tip id and queues the tip
 * under the lock, then posts showNextTips. The showing field lets only one tip be up at once.
 * After the tip's duration, onTipsShown clears it, runs its callback and chains to the next queued
 * tip.
 */
package com.tencent.submarine.promotionevents.usergold;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.rewardad.model.QAdRewardRecoverHandler;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.manager.GoldTipsQueueManager;
import com.tencent.submarine.promotionevents.manager.entity.GoldTips;

import java.util.HashMap;
import java.util.Map;

public class GoldCoinVC {

    private static final String TAG = "GoldCoinVC";
    public static final String TASK_TYPE = "taskType";

    /**
     * Keyed by tip id: a second showTips with the same id replaces the earlier callback, and the
     * entry is removed once that tip's display time ends.
     */
    private final Map<String, Runnable> shownCallbacks = new HashMap<>();
    @Nullable
    private GoldTips showing;

    private GoldCoinVC() {}

    public static GoldCoinVC getInstance() {
        return InstanceHolder.getInstance();
    }

    @MainThread
    private void openUrl(@NonNull Context context, @Nullable String url) {
        if (url == null) return;
        Action action = new Action();
        action.url = ActionUtils.createUrlBuilderByPath("/H5CommonActivity")
                .appendParams("url", url)
                .appendParams("activity_display_anim", "from_right")
                .getUrl();
        ActionUtils.doAction(context, action);
    }

    @MainThread
    private void openWalletWithTips(@NonNull Context context, @Nullable GoldTips goldTips) {

        // Queued before any branch, so the unlock attempt runs whether a scheme or the wallet URL
        // is opened.
        QAdThreadManager.INSTANCE.execTask(QAdRewardRecoverHandler.INSTANCE::tryUnlockReward);
        // A non-empty scheme wins outright and skips the wallet URL entirely.
        if (goldTips != null && !TextUtils.isEmpty(goldTips.getScheme())) {
            Action action = new Action();
            action.url = goldTips.getScheme();
            ActionUtils.doAction(context, action);
            return;
        }

        String walletUrl = WelfareUrlHelper.getWelfareCenterUrl();
        if (goldTips != null) {
            // For example, a task type with value v turns the wallet URL into the same URL with
            // taskType=v appended.
            if (goldTips.getTaskType() != null) {
                UrlBuilder urlBuilder = new UrlBuilder(walletUrl);
                urlBuilder.appendParams(TASK_TYPE, goldTips.getTaskType().getValue());
                walletUrl = urlBuilder.getUrl();
            }
        }
        QQLiveLog.i(TAG, "wallet url=" + walletUrl);
        openUrl(context, walletUrl);
    }

    @MainThread
    public void openWallet(@NonNull Context context) {
        openWalletWithTips(context, null);
    }

    /**
     * Shows the welfare tasks' gold-coin tips one at a time, in the order of the tips queue
     * (priority first): a tip's text is shown for its duration, then its callback runs and the
     * next tip is shown. A tip removed from the queue before its turn (by task id) is not shown.
     */
    public void showTips(@NonNull GoldTips tips, @Nullable Runnable onShown) {
        // The lock covers the callback store and the queue offer together, so showNextTips cannot
        // poll this tip before its callback is stored.
        synchronized (this) {
            if (onShown != null) {
                shownCallbacks.put(tips.getId(), onShown);
            }
            GoldTipsQueueManager.getInstance().offerTips(tips);
        }
        // Posted rather than called directly; if a tip is already up, showNextTips returns at once
        // and this tip waits for the chain.
        HandlerUtils.post(this::showNextTips);
    }

    private void showNextTips() {
        GoldTips tips;
        synchronized (this) {
            if (showing != null) {
                return;
            }
            tips = GoldTipsQueueManager.getInstance().pollTips();
            if (tips == null) {
                return;
            }
            showing = tips;
        }
        // Shown outside the lock; showing already blocks any other tip from starting.
        ToastHelper.showShortToast(Config.getContext(), tips.getContent());
        // The tip's duration sets the delay before the next tip, independent of how long the short
        // toast itself stays visible.
        HandlerUtils.postDelayed(() -> onTipsShown(tips), tips.getDuration());
    }

    private void onTipsShown(@NonNull GoldTips tips) {
        Runnable callback;
        synchronized (this) {
            showing = null;
            callback = shownCallbacks.remove(tips.getId());
        }
        if (callback != null) {
            callback.run();
        }
        // Chains to the next queued tip; if the queue is empty, the chain stops until the next
        // showTips.
        showNextTips();
    }

    public static class InstanceHolder {
        private InstanceHolder() {
        }

        private static final GoldCoinVC INSTANCE = new GoldCoinVC();

        public static GoldCoinVC getInstance() {
            return INSTANCE;
        }
    }

}
