/*
 * Keeps an ad-specific open id for a QQ login and persists it with QADStorage. init registers a
 * login listener and, on a background task, loads the stored id and re-sends the conversion
 * request if the user is logged in through QQ and the last stored result was not a success. A
 * successful QQ main-account login sends a QQOpenIdConvertRequest, and onProtocolRequestFinish
 * records the outcome under "convertResult" and the returned id under "adOpenId". Logout of the
 * main QQ account clears both. getAdOpenId loads the stored id on first use if init's task has not
 * yet done so.
 */
package com.tencent.qqlive.qadcore.view;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.ona.protocol.jce.QQOpenIdConvertRequest;
import com.tencent.qqlive.ona.protocol.jce.QQOpenIdConvertResponse;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadstorage.QADStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AdOpenIdManager implements IQAdProtocolListener {
    private static final String TAG = "AdOpenIdManager";
    /**
     * Lazily created singleton using double-checked locking; volatile makes the fully built
     * instance visible to other threads.
     */
    private static volatile AdOpenIdManager sInstance;

    /**
     * Mirrors the "convertResult" value in storage; rewritten on every response and on QQ logout.
     */
    private volatile boolean isConvertSuccess = false;
    private String adOpenId = "";
    /**
     * Set once the stored id has been read, so getAdOpenId reads storage only until then.
     */
    private volatile boolean isInitAdOpenId = false;

    public static AdOpenIdManager getInstance() {
        if (null == sInstance) {
            synchronized (AdOpenIdManager.class) {
                if (null == sInstance) {
                    sInstance = new AdOpenIdManager();
                }
            }
        }
        return sInstance;
    }

    private static final String QQ_OPEN_ID = "openId";
    private static final String QQ_UIN = "uin";
    /**
     * Sent as targetAppId in each conversion request.
     */
    private static final String AD_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * True only when the parsed info has an empty uin and a non-empty openId; invalid JSON gives
     * false. Example: {"openId":"a"} is true, {"uin":"1","openId":"a"} is false.
     */
    public boolean hasQQOpenId(String loginUserInfo) {
        try {
            JSONObject userInfo = new JSONObject(loginUserInfo);
            String uin = userInfo.optString(QQ_UIN);
            String openId = userInfo.optString(QQ_OPEN_ID);
            if (TextUtils.isEmpty(uin) && !TextUtils.isEmpty(openId)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void init() {
        AdCoreServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            handler.registerLoginStatusListener(mLoginCallback);
        }
        // Storage reads and the retry run off the calling thread, with the stored id loaded before
        // any retry is sent.
        QAdThreadManager.INSTANCE.execTask(new Runnable() {
            @Override
            public void run() {
                initAdOpenId();
                convertToAdOpenIdIfFail();
            }
        });
    }

    private AdServiceListener mLoginCallback = new AdServiceListener() {
        @Override
        public void handleLoginFinish(boolean isMainAccount, int type, int errCode, String errMsg,
                                      String loginUserInfo, String loginCookie) {
            // Only a successful QQ main-account login whose info carries an openId and no uin
            // triggers conversion; the type is compared with the ordinal of LoginType.qq, which is
            // 1.
            if (errCode == 0) {
                if (type == LoginType.qq.ordinal()) {
                    if (hasQQOpenId(loginUserInfo) && isMainAccount) {
                        convertToAdOpenId();
                    }
                }
            }
        }

        @Override
        public void handleLogoutFinish(boolean isMainAccount, int type, int errCode,
                                       String loginCookie) {
            // Clears the result flag and the id both in memory and in storage, so a later init
            // resends the request if a QQ login is present.
            if (errCode == 0) {
                if (type == LoginType.qq.ordinal() && isMainAccount) {
                    isConvertSuccess = false;
                    QADStorage.putBoolean("convertResult", false);
                    setAdOpenId("");
                }
            }
        }
    };

    /**
     * The response arrives through onProtocolRequestFinish, with this object as the listener.
     */
    private void convertToAdOpenId() {
        QQOpenIdConvertRequest request = new QQOpenIdConvertRequest();
        request.targetAppId = AD_APP_ID;
        QAdRequestHelper.sendJceRequest(request, this);
    }

    private void convertToAdOpenIdIfFail() {
        // Reads the persisted outcome, so a success stored earlier suppresses the request.
        isConvertSuccess = QADStorage.getBoolean("convertResult", false);
        if (isQQInteractLogin() && !isConvertSuccess) {
            QAdLog.i(TAG, "convertToAdOpenIdIfFail");
            convertToAdOpenId();
        }
    }

    private void initAdOpenId() {
        adOpenId = QADStorage.getString("adOpenId", "");
        isInitAdOpenId = true;
    }

    private void setAdOpenId(String openId) {
        adOpenId = openId;
        QADStorage.putString("adOpenId", openId);
    }

    public String getAdOpenId() {
        if (!isInitAdOpenId) {
            initAdOpenId();
        }
        return adOpenId;
    }

    /**
     * Reads the host's login status JSON; true only when isLogin is set, accountFrom is "qq" and
     * its info passes hasQQOpenId. An unparsable status gives false.
     */
    public boolean isQQInteractLogin() {
        try {
            JSONObject result = new JSONObject(QADConfigServiceAdapter.getLoginStatus());
            boolean isLogin = result.optBoolean("isLogin");
            String accountFrom = result.optString("accountFrom");
            String info = result.optString("info");
            if (isLogin && accountFrom.equals(AdServiceListener.LoginType.qq.name()) && hasQQOpenId(info)) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onProtocolRequestFinish(int errType, int errCode, JceStruct request, JceStruct response) {
        // A transport error, a missing or unexpected response type, or a nonzero errCode inside
        // the response all record failure and leave the stored id unchanged.
        if (errCode != 0 || null == response || !(response instanceof QQOpenIdConvertResponse)) {
            isConvertSuccess = false;
            QADStorage.putBoolean("convertResult", false);
            QAdLog.i(TAG, "convert ad open id fail!");
            return;
        }

        QQOpenIdConvertResponse openIdConvertResponse = (QQOpenIdConvertResponse) response;
        if (openIdConvertResponse.errCode != 0) {
            isConvertSuccess = false;
            QADStorage.putBoolean("convertResult", false);
            QAdLog.i(TAG, "convert ad open id fail!");
            return;
        }

        // Success is stored before the new id.
        isConvertSuccess = true;
        QADStorage.putBoolean("convertResult", true);

        setAdOpenId(openIdConvertResponse.targetOpenId);
        QAdLog.i(TAG, "convert ad open id success!");
    }

}
