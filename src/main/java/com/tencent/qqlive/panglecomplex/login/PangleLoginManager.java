/*
 * Keeps the app's login state for the reward SDK in one shared PangleUserInfo, filled by parsing
 * key=value cookie strings. init registers a listener with QAdLoginManager. On login, the listener
 * parses the app's login cookie, pushes the resulting account to RewardSDK and notifies registered
 * IRedLoginCallbacks. On logout, it clears the info and notifies them of failure. doLogin
 * registers a callback and opens the host app's login panel unless the user is already logged in.
 * isLogin parses the service handler's login token when the info is not yet valid, so callers can
 * see a login before any login event arrives.
 */
package com.tencent.qqlive.panglecomplex.login;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.applog.AppLog;
import com.bytedance.pangrowth.reward.PangrowthAccount;
import com.bytedance.pangrowth.reward.api.RewardSDK;
import com.bytedance.pangrowth.reward.api.login.IRedLoginCallback;
import com.tencent.qqlive.panglecomplex.login.account.PangleUserInfo;
import com.tencent.qqlive.panglecomplex.login.config.PangleLoginConfig;
import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.QAdLoginListener;
import com.tencent.qqlive.qadcore.view.QAdLoginManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.ListenerMgr;

/**
 * Message describe : App维度的登录类
 */
public class PangleLoginManager {
    private static final String TAG = "[PangleComplex]LoginManager";

    /**
     * Lazy holder idiom: Inner is loaded, and the single instance built, on the first call, and
     * class loading ensures only one instance is created across threads.
     */
    public static PangleLoginManager getInstance() {
        return Inner.INSTANCE;
    }

    public static class Inner {
        public static final PangleLoginManager INSTANCE = new PangleLoginManager();

        private Inner() {
        }
    }

    private PangleLoginManager() {
    }

    /**
     * Shared mutable state: parseCookie writes it, handleLogout and getAccount clear it, and
     * isValid on it decides login status for every caller.
     */
    public final PangleUserInfo mUserInfo = new PangleUserInfo();

    private final QAdLoginListener mLoginListener = new QAdLoginListener() {
        @Override
        public void onLoginFinish() {
            handleLoginFinish();
        }

        @Override
        public void onLogout() {
            handleLogout();
        }
    };

    /**
     * Holds callbacks registered by doLogin; they are notified both when a login finishes and on
     * logout.
     */
    private final ListenerMgr<IRedLoginCallback> mRedLoginCallBack = new ListenerMgr<>();

    public void init() {
        QAdLog.i(TAG, "init");
        // Without this registration handleLoginFinish and handleLogout never run, so the SDK
        // account and pending callbacks would not follow the app's login state.
        QAdLoginManager.getInstance().registerLoginListener(mLoginListener);
    }

    /**
     * The cookie is parsed into mUserInfo first, so the SDK update and the callbacks both see the
     * new account. parseCookie does not reset mUserInfo, so fields missing from this cookie keep
     * their earlier values.
     */
    private void handleLoginFinish() {
        QAdLog.i(TAG, "handleLoginFinish");
        String cookie = QAdUserInfoManager.getInstance().getLoginCookie();
        parseCookie(cookie);
        RewardSDK.INSTANCE.updateAccount(getAccount());
        mRedLoginCallBack.startNotify(callback -> {
            if (mUserInfo.isValid()) {
                callback.onSuccess(getAccount());
            } else {
                callback.onFailed();
            }
        });
    }

    private void handleLogout() {
        QAdLog.i(TAG, "handleLogout");
        // Clearing first makes getAccount return an empty, logged-out account for the SDK update
        // below.
        mUserInfo.clear();
        RewardSDK.INSTANCE.updateAccount(getAccount());
        mRedLoginCallBack.startNotify(IRedLoginCallback::onFailed);
    }

    /**
     * A pair needs a non-empty key and value. "k=" has an empty value and is rejected.
     */
    private boolean isKvValid(String[] kv) {
        if (kv == null) {
            return false;
        }
        if (kv.length < 2) {
            return false;
        }
        return !TextUtils.isEmpty(kv[0]) && !TextUtils.isEmpty(kv[1]);
    }


    /**
     * 从cookie中解析账号信息
     *
     * @param cookie cookie
     */
    public void parseCookie(String cookie) {
        if (cookie == null) {
            return;
        }
        String[] cookieArr = cookie.split(";");
        for (String kvStr : cookieArr) {
            // Only the first '=' separates key and value, so a value may itself contain '='.
            String[] kv = kvStr.split("=", 2);
            if (isKvValid(kv)) {
                String k = kv[0];
                String v = kv[1];
                if (PangleLoginConfig.UID.equals(k)) {
                    // A non-numeric id makes Long.parseLong throw NumberFormatException, which
                    // leaves parseCookie with the fields parsed so far already stored.
                    long uid = Long.parseLong(v);
                    // The id is mirrored against the long range: 5 becomes Long.MAX_VALUE - 5 and
                    // -5 becomes Long.MIN_VALUE + 5. An id of 0 becomes Long.MIN_VALUE, which is
                    // non-zero and so passes the uid check in isValid.
                    if (uid > 0) {
                        uid = Long.MAX_VALUE - uid;
                    } else {
                        uid = Long.MIN_VALUE - uid;
                    }
                    mUserInfo.uid = uid;
                }
                if (PangleLoginConfig.OPENID.equals(k)) {
                    mUserInfo.wxOpenId = v;
                }
                if (PangleLoginConfig.ACCESS_TOKEN.equals(k)) {
                    mUserInfo.wxAccessToken = v;
                }
                if (PangleLoginConfig.REFRESH_TOKEN.equals(k)) {
                    mUserInfo.wxRefreshToken = v;
                }
            }
        }

        // AppLog's unique user id follows the merged info and is reset to null whenever any
        // required field is still missing.
        if (mUserInfo.isValid()) {
            AppLog.setUserUniqueID(mUserInfo.uid + "");
        } else {
            AppLog.setUserUniqueID(null);
        }
    }

    public void doLogin() {
        doLogin(null);
    }

    /**
     * 无侵入地去触发App的登录框
     */
    public void doLogin(IRedLoginCallback callback) {
        boolean isAlreadyLogin = isLogin();
        QAdLog.i(TAG, "doLogin, isAlreadyLogin = " + isAlreadyLogin);
        if (isAlreadyLogin) {
            return;
        }
        mRedLoginCallBack.register(callback);
        QADServiceHandler serviceHandler = QADUtilsConfig.getServiceHandler();
        if (serviceHandler == null) {
            QAdLog.e(TAG, "doLogin, failed,  caused by serviceHandler not found");
            return;
        }
        FragmentActivity activity = serviceHandler.getTopActivity();
        if (activity == null) {
            QAdLog.e(TAG, "doLogin, failed,  caused by activity not found");
            return;
        }
        serviceHandler.showLoginPanel(activity, "pause_ad", "");
    }

    /**
     * 获取当前红包 SDK 的 Account
     *
     * @return 当前用户信息
     */
    public PangrowthAccount getAccount() {
        if (!mUserInfo.isValid()) {
            mUserInfo.clear();
            return new PangrowthAccount();
        }
        PangrowthAccount account = new PangrowthAccount();
        account.setUserId(mUserInfo.uid);
        account.setLogin(true);
        return account;
    }


    /**
     * The fallback token is parsed only while the info is invalid, so a valid info is not
     * overwritten by this call. The call can still change mUserInfo and AppLog's user id.
     */
    public boolean isLogin() {
        if (!mUserInfo.isValid()) {
            AdCoreServiceHandler adCoreServiceHandler = QADUtilsConfig.getServiceHandler();
            if (adCoreServiceHandler != null) {
                // 部分进程没有cookie, 这里做一次兜底。
                String cookie = adCoreServiceHandler.getLoginToken();
                parseCookie(cookie);
            }
        }
        return mUserInfo.isValid();
    }
}
