// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api;

import android.content.Context;

/** Asked first when the reward pendant is clicked; true means the host handled the click. */
public interface IPangrowthPendantClickListener {
    boolean onClick(Context context, boolean isLoggedIn);
}
