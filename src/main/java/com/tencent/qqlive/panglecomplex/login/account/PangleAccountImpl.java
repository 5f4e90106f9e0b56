/*
 * Implements the reward SDK's IAccountService by delegating checks and login requests to the
 * PangleLoginManager singleton. The two login overloads report differently. One returns the
 * current state and only opens the app's login panel. The other answers its callback at once when
 * logged in, or otherwise hands it to the manager to be notified on the next login or logout
 * event.
 */
package com.tencent.qqlive.panglecomplex.login.account;

import android.content.Context;
import android.content.Intent;

import com.bytedance.pangrowth.reward.PangrowthLoginType;
import com.bytedance.pangrowth.reward.api.login.IAccountService;
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback;
import com.tencent.qqlive.panglecomplex.login.PangleLoginManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.HashMap;
import java.util.Map;

public class PangleAccountImpl implements IAccountService {

    private static final String TAG = "[PangleComplex]PangleAccountImpl";

    /**
     * handleMicroGameActivityLoginResult claims only this request code.
     */
    private static final int LOGIN_REQUEST_CODE = 100;

    /**
     * 三方登录接口，未登录时触发App的登录框
     *
     * @param context 触发登录的 context 环境
     * @param loginType 登录类型，见 {@link PangrowthLoginType}
     * @param bundle 未使用
     * @return 是否已登录
     */
    @Override
    public boolean login(final Context context, PangrowthLoginType loginType, HashMap<String, Object> bundle) {
        QAdLog.i(TAG, "login, loginType = " + ((loginType != null) ? loginType.name() : "unknown"));
        boolean isAlreadyLogin = PangleLoginManager.getInstance().isLogin();
        if (isAlreadyLogin) {
            return true;
        }
        PangleLoginManager.getInstance().doLogin();
        return false;
    }


    @Override
    public void login(Context context, final Map<String, String> params, IRedLoginCallback iRedLoginCallback) {
        if (iRedLoginCallback == null) {
            return;
        }
        boolean isAlreadyLogin = PangleLoginManager.getInstance().isLogin();
        if (isAlreadyLogin) {
            iRedLoginCallback.onSuccess(PangleLoginManager.getInstance().getAccount());
            return;
        }
        PangleLoginManager.getInstance().doLogin(iRedLoginCallback);
    }

    /**
     * 处理小游戏登录回调
     *
     * @param requestCode 请求code
     * @param resultCode 结果code
     * @param data 登录数据
     */
    @Override
    public boolean handleMicroGameActivityLoginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == LOGIN_REQUEST_CODE) {
            return true;
        }
        return false;
    }
}
