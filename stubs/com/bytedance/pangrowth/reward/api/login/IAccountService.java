// Plain stand-in for ByteDance's reward-center SDK (com.bytedance.pangrowth): the SDK is not here; only the
// members the project calls, holding what the host hands in.
package com.bytedance.pangrowth.reward.api.login;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowth.reward.PangrowthLoginType;

import java.util.HashMap;
import java.util.Map;

/** The host's login, which the reward center calls when its user must log in. */
public interface IAccountService {
    boolean login(Context context, PangrowthLoginType loginType, HashMap<String, Object> bundle);

    void login(Context context, Map<String, String> params, IRedLoginCallback callback);

    boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data);
}
