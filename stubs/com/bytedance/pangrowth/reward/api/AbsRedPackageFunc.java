// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api;

import android.content.Context;

import com.bytedance.pangrowth.reward.DpSDKClickType;

import java.util.Map;

/** What the host does for the reward center's pages: pendant clicks, schemas and buttons. */
public abstract class AbsRedPackageFunc {
    public abstract IPangrowthPendantClickListener pendantClickListenerProvider();

    public abstract boolean openSchema(Context context, String schema);

    public abstract void clickMicroAppButton(Context context, String appId);

    public abstract void clickDPButton(Context context, DpSDKClickType clickType, Map<String, String> extra);
}
