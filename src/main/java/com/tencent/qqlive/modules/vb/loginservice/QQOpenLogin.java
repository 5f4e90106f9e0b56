/*
 * Runs a QQ login through the Tencent SDK as a process-wide singleton. init must come first: it
 * creates the SDK instance and sets the scope, server-side flag and listener. login then launches
 * QQFastEntryActivity, whose onCreate calls onActivityCreate to start the SDK login and whose
 * onActivityResult feeds results back in. The SDK answers through this object's IUiListener
 * methods. Cancel, complete and error each close the entry activity, then report cancel, failure
 * or token data to the listener. Login mode, QR flag and a weak reference to the entry activity
 * live in fields, so a second login started before the first ends overwrites them.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * QQ登录流程封装类
 */
class QQOpenLogin implements IUiListener {
    /**
     * QQ登录主要状态回调
     */
    public interface IQQOpenLoginListener {
        /**
         * 开始QQ登录
         */
        void onQQOpenLoginStart(int loginMode);

        /**
         * 取消QQ登录
         */
        void onQQOpenLoginCancel(int loginMode);

        /**
         * 结束QQ登录
         *
         * @param error     错误码
         * @param msg       错误提示
         * @param loginMode 登录方式
         * @param tokenData qq token数据如果成功
         */
        void onQQOpenLoginFinish(int error, String msg, int loginMode, QQTokenData tokenData);
    }

    private static final String TAG = "QQOpenLogin";
    private static final String KEY_HANDLER_QRCODE_LOGIN = "key_handler_qrcode_login";
    /**
     * Volatile so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile QQOpenLogin sInstance = null;

    private Tencent mTencent;
    private boolean mUseQrCode;
    private String mScope;
    /**
     * Set by init. Only one listener is held, so each init replaces the previous one.
     */
    public IQQOpenLoginListener mListener;
    /**
     * Weak so the singleton does not hold the activity in memory. onActivityResult also uses it to
     * accept results only from the current entry activity.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * 1 for QR-code login and 0 otherwise. It is set in doSSOLogin and sent with every cancel,
     * failure and success event.
     */
    private int mLoginMode;
    private boolean mServerSide;

    private QQOpenLogin() {
    }

    public static QQOpenLogin getInstance() {
        if (sInstance == null) {
            synchronized (QQOpenLogin.class) {
                if (sInstance == null) {
                    sInstance = new QQOpenLogin();
                }
            }
        }
        return sInstance;
    }

    private void tryFinishActivity() {
        Activity activity = mActivityRef != null ? mActivityRef.get() : null;
        if (activity == null) {
            return;
        }

        // Anything thrown here is only logged, so the listener event that follows is still sent.
        try {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                activity.finish();
            }
        } catch (Throwable e) {
            LoginLog.e(TAG, e.getMessage());
        }
    }

    private void fireOnStartEvent(int loginMode) {
        if (mListener != null) {
            mListener.onQQOpenLoginStart(loginMode);
        }
    }

    private void fireOnCancelEvent() {
        if (mListener != null) {
            mListener.onQQOpenLoginCancel(mLoginMode);
        }
    }

    private void fireOnFailedEvent(int error, String errMsg) {
        if (mListener != null) {
            mListener.onQQOpenLoginFinish(error, errMsg, mLoginMode, null);
        }
    }

    private void fireOnSuccessEvent(QQTokenData tokenData) {
        if (mListener != null) {
            mListener.onQQOpenLoginFinish(0, "", mLoginMode, tokenData);
        }
    }

    public void init(@NonNull Context context, @NonNull IVBQQLoginConfig config, IQQOpenLoginListener listener) {
        mScope = config.getScope();
        mServerSide = config.isServerSide();
        mListener = listener;

        String appId = String.valueOf(config.getAppID());
        String authorities = config.getAuthorities();

        LoginLog.i(TAG, "QQOpenLogin, appid:" + appId + " scope:" + mScope + " serverSide:" + mServerSide);
        mTencent = Tencent.createInstance(appId, context.getApplicationContext(), authorities);
        try {
            // A failure here is only logged; init still completes with mTencent and the listener
            // set.
            Tencent.setIsPermissionGranted(true);
        } catch (Exception e) {
            LoginLog.e(TAG, "QQ OPEN_SDK version mismatching !!! ");
        }
    }

    public void login(Context context, boolean useQRCode) {
        LoginLog.d(TAG, "login, userQrCode:" + useQRCode);

        // Without init there is no SDK instance, so failure 20 is reported at once and no activity
        // is started.
        if (mTencent == null) {
            fireOnFailedEvent(20, "tencent is null");
            return;
        }
        Intent intent = new Intent(context, QQFastEntryActivity.class);
        intent.putExtra(KEY_HANDLER_QRCODE_LOGIN, useQRCode);
        startEntryActivity(context, intent);
    }

    @SuppressWarnings("ConstantConditions")
    public boolean onActivityCreate(@NonNull Activity activity) {
        LoginLog.d(TAG, "onActivityCreate");

        Intent intent = activity.getIntent();
        if (intent == null) {
            fireOnFailedEvent(20, "intent is null");
            return false;
        }

        // Falls back to normal login when the extra is missing.
        boolean useQRCode = intent.getBooleanExtra(KEY_HANDLER_QRCODE_LOGIN, false);
        mActivityRef = new WeakReference<>(activity);
        // The start event fires before the SDK call, so a listener may receive a start followed at
        // once by a failure if the call is rejected.
        fireOnStartEvent(LoginUtils.getLoginMode(useQRCode));
        return doSSOLogin(activity, useQRCode);
    }

    private boolean doSSOLogin(Activity activity, boolean useQrcode) {
        LoginLog.i(TAG, "doSSOLogin useQrCode:" + useQrcode + " serverSide:" + mServerSide);

        if (mTencent == null) {
            fireOnFailedEvent(20, "mTencent is null");
            return false;
        }

        // An existing session is logged out first, so the SDK starts a new authorization instead
        // of keeping the old one.
        if (mTencent.isSessionValid()) {
            mTencent.logout(activity);
        }

        mUseQrCode = useQrcode;
        mLoginMode = useQrcode ? 1 : 0;

        // There are three SDK entry points: QR login (login with the extra true argument),
        // server-side login, and ordinary login. Any negative return is reported as failure 20
        // with the code in brackets; for example, -1 becomes "[-1]".
        if (mUseQrCode) {
            mActivityRef = new WeakReference<>(activity);
            if (activity.getIntent() != null) {
                activity.getIntent().putExtra("KEY_FORCE_QR_LOGIN", true);
            }
            int result = mTencent.login(activity, mScope, this, true);
            if (result < 0) {
                fireOnFailedEvent(20, "[" + result + "]");
                return false;
            }
        } else {
            if (mServerSide) {
                int result = mTencent.loginServerSide(activity, mScope, this);
                LoginLog.i(TAG, "QQOpenLogin, loginServerSide: " + result);
                if (result < 0) {
                    fireOnFailedEvent(20, "[" + result + "]");
                    return false;
                }
            } else {
                int result = mTencent.login(activity, mScope, this);
                if (result < 0) {
                    fireOnFailedEvent(20, "[" + result + "]");
                    return false;
                }
            }
        }
        return true;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LoginLog.d(TAG, "handleActivityResult");

        // Results from any other activity are ignored, including when the stored reference has
        // already been cleared.
        if (activity != getActivity()) {
            return;
        }

        // Only these two request codes are handed to the SDK; all others are dropped.
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(requestCode, resultCode, data, this);
        }
    }

    private Activity getActivity() {
        return mActivityRef != null ? mActivityRef.get() : null;
    }

    /**
     * Only logs. The activity reference, mode and listener stay until the next login or init
     * replaces them.
     */
    public void onActivityDestroy() {
        LoginLog.d(TAG, "onActivityDestroy");
    }

    @Override
    public void onCancel() {
        LoginLog.i(TAG, "onCancel");
        tryFinishActivity();
        fireOnCancelEvent();
    }

    @Override
    public void onComplete(Object response) {
        LoginLog.i(TAG, "onComplete response:" + response);
        tryFinishActivity();

        // A non-JSON response fails with code 11, after the entry activity has already been
        // closed.
        if (!(response instanceof JSONObject)) {
            fireOnFailedEvent(11, "数据为null");
            return;
        }

        JSONObject jsonObject = (JSONObject) response;
        QQTokenData qqToken = parseTokenData(jsonObject);
        if (qqToken == null) {
            fireOnFailedEvent(11, "json error");
            return;
        }
        fireOnSuccessEvent(qqToken);
    }

    @Override
    public void onError(UiError uiError) {
        LoginLog.i(TAG, "onError uiError:" + uiError);
        tryFinishActivity();
        // The message joins the SDK text and code; for example, message "x" with code -6 becomes
        // "x[-6]".
        fireOnFailedEvent(20, uiError.errorMessage + "[" + uiError.errorCode + "]");
    }

    @Override
    public void onWarning(int arg0) {
        LoginLog.i(TAG, "onWarning code:" + arg0);
    }

    private QQTokenData parseTokenData(JSONObject jsonObject) {
        try {
            String accessToken = jsonObject.optString("access_token", "");
            long expireIn = jsonObject.optLong("expires_in", 0);
            String openId = jsonObject.optString("openid", "");

            // Succeeds only with a non-empty access token and a positive expiry. For example, a
            // missing expires_in gives 0, the method returns null, and onComplete reports "json
            // error". The open id may still be empty.
            if (!(TextUtils.isEmpty(accessToken) || expireIn <= 0)) {
                String authCode = null;
                // server-side login returns an auth code in the access_token field
                if (!mUseQrCode && mServerSide) {
                    authCode = accessToken;
                    accessToken = null;
                }
                // Example: a server-side, non-QR response with access_token T, expires_in 7200 and
                // openid O gives QQTokenData(null, T, O, 7200). Any other mode gives (T, null, O,
                // 7200).
                return new QQTokenData(accessToken, authCode, openId, expireIn);
            }
        } catch (Exception e) {
            LoginLog.e(TAG, "parseUserAccount exception:" + e);
        }
        return null;
    }

    private void startEntryActivity(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
