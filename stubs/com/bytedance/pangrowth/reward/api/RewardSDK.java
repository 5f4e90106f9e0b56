// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api;

import android.app.Activity;
import android.content.Context;

import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.ug.sdk.luckycat.api.model.SchemaModel;

/**
 * The reward center. The SDK is not here: init holds the settings and answers that the start
 * failed; no page can be opened.
 */
public class RewardSDK {
    public static final RewardSDK INSTANCE = new RewardSDK();

    private volatile RewardConfig config;
    private volatile PangrowthAccount account;

    /** Told whether the reward center started. */
    public interface InitCallback {
        void onInitResult(boolean success);
    }

    public void init(RewardConfig config, Context context, InitCallback callback) {
        this.config = config;
        if (callback != null) {
            callback.onInitResult(false);
        }
    }

    public RewardConfig getConfig() {
        return config;
    }

    public void updateAccount(PangrowthAccount account) {
        this.account = account;
    }

    public PangrowthAccount getAccount() {
        return account;
    }

    public static boolean openSchema(Activity activity, SchemaModel model) {
        return false;
    }
}
