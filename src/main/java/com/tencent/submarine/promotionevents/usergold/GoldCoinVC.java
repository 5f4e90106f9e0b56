package com.tencent.submarine.promotionevents.usergold;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.rewardad.model.QAdRewardRecoverHandler;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.promotionevents.manager.entity.GoldTips;

/**
 * Singleton, created when InstanceHolder is first loaded.
 */
public class GoldCoinVC {

    private static final String TAG = "GoldCoinVC";
    public static final String TASK_TYPE = "taskType";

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

        // The reward unlock retry is queued on the ad thread pool before any navigation, whether
        // or not tips are given.
        QAdThreadManager.INSTANCE.execTask(QAdRewardRecoverHandler.INSTANCE::tryUnlockReward);
        // A non-empty scheme in the tips wins outright and bypasses the welfare center url.
        if (goldTips != null && !TextUtils.isEmpty(goldTips.getScheme())) {
            Action action = new Action();
            action.url = goldTips.getScheme();
            ActionUtils.doAction(context, action);
            return;
        }

        String walletUrl = WelfareUrlHelper.getWelfareCenterUrl();
        if (goldTips != null) {
            // The tips' task type is appended as the "taskType" query parameter for the welfare
            // page.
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
        // Without tips, this always opens the plain welfare center url.
        openWalletWithTips(context, null);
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
