/*
 * Bridges sharing and login between ad page JavaScript and the host's service handler. Share
 * methods store the page's callback name in shareCallback and pass adServiceListener to the
 * handler, whose handleShareResponse later reports the outcome to that callback as JSON. Login
 * flows also end in the listener: it refreshes the stored cookie and uin through
 * updateAccountInfo, then tells the page through loginCallback and a 'loginStatusChange' event.
 * The listener is registered for login status at construction and detached in onStop. Share data
 * from the page carries a priority type, so a lower-priority update cannot replace it.
 */
package com.tencent.qqlive.qadcore.js.jsapi;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.qadcore.js.AdBasicInterface;
import com.tencent.qqlive.qadcore.js.AdCoreJsBridge;
import com.tencent.qqlive.qadcore.js.QADJsApiContainer;
import com.tencent.qqlive.qadcore.js.QADJsBridge;
import com.tencent.qqlive.qadcore.js.QADJsCallJava;
import com.tencent.qqlive.qadcore.mraid.AdCoreMraidJsBridge;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadcore.view.AdServiceListener;
import com.tencent.qqlive.qadutils.QAdLog;

import org.json.JSONException;
import org.json.JSONObject;

public class QADUserJsApi extends QADJsApi {
    private static final String TAG = "QADShareJsApi";

    /**
     * shareType -1 is the unset value that clear restores; setShareData accepts any type at or
     * above the current one.
     */
    public String shareData = null;
    public int shareType = -1;
    private String shareCallback = null;
    private String loginCallback = null;
    private QADJsCallJava.JSCallbackFun shareCallbackFun = null;
    private QADJsApiContainer mJsApiContainer;


    public String getShareData() {
        return shareData;
    }

    public int getShareType() {
        return shareType;
    }

    public void clear() {
        shareData = null;
        shareType = -1;
    }

    public QADUserJsApi(QADJsApiContainer jsApiContainer, AdCoreServiceHandler handler,
                        QADJsBridge callJava, boolean isSafe) {
        this(jsApiContainer, handler, null, callJava, isSafe);
    }

    public AdServiceListener adServiceListener = new AdServiceListener() {

        @Override
        public boolean handleShareResponse(ShareAction action, ShareItem item) {
            super.handleShareResponse(action, item);
            // Each of the five listed actions sends {"type": item name, "response": action name}
            // to the page, with type left out when item is null. Any other action skips this and
            // only reaches callbackShareStatus below.
            switch (action) {
                case launched:
                case shareClicked:
                case shareSuccess:
                case shareFailed:
                case shareCanceled: {
                    JSONObject json = new JSONObject();
                    try {
                        if (item != null)
                            json.put("type", item.name());
                        json.put("response", action.name());

                        // The string callback name takes priority over the function callback, and
                        // at most one of them is called.
                        if (shareCallback != null) {
                            mJsBridge.injectJavaScript(shareCallback
                                    + "('" + json.toString() + "')");
                        } else if (shareCallbackFun != null) {
                            shareCallbackFun.applyJSCallBackFunction(json.toString());
                        }
                    } catch (JSONException e) {
                        QAdLog.e(TAG, e);
                    }
                }
                break;
            }
            // The host is told of every action, listed or not, as long as item is non-null, and
            // the method returns true in every case.
            if (item != null) {
                mHandler.callbackShareStatus(action, item);
            }
            return true;
        }

        @Override
        public void handleLoginFinish(boolean isProd, int LoginType,
                                      int errCode, String errMsg, String data1, String data2) {
            // Events with isProd false are ignored entirely, with no account update and no page
            // notification.
            if (!isProd) {
                return;
            }
            // An empty string makes updateAccountInfo fetch the login status itself, so the stored
            // cookie and uin are refreshed before the page is told the result.
            updateAccountInfo("");

            // errCode 0 is success, and data1 becomes the info field of the success event; any
            // other code sends errMsg as a failure.
            if (errCode == 0) {
                fireLoginSuccess(LoginType, data1);
            } else {
                fireLoginFailed(errMsg);
            }
        }

        @Override
        public void handleLoginCancel(boolean isProd, int LoginType) {
            if (!isProd) {
                return;
            }

            // Cancel and logout are both reported to the page as login failures, with fixed
            // messages "user cancel" and "user logout".
            updateAccountInfo("");
            fireLoginFailed("user cancel");
        }

        @Override
        public void handleLogoutFinish(boolean isProd, int LoginType,
                                       int errCode, String errMsg) {
            if (!isProd) {
                return;
            }

            updateAccountInfo("");
            fireLoginFailed("user logout");
        }

    };

    public QADUserJsApi(QADJsApiContainer jsApiContainer, AdCoreServiceHandler handler,
                        AdCoreMraidJsBridge.Handler mraidHandler,
                        QADJsBridge callJava, boolean isSafe) {
        super(handler, mraidHandler, callJava, isSafe);
        this.mJsApiContainer = jsApiContainer;

        // Only the login-status listener is registered here; share responses reach the same
        // listener because each share call passes it to the handler.
        if (mAdServiceHandler != null) {
            mAdServiceHandler.registerLoginStatusListener(adServiceListener);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (mAdServiceHandler != null) {
            mAdServiceHandler.unregisterLoginStatusListener(adServiceListener);
            mAdServiceHandler.unregisterShareListener(adServiceListener);
        }

    }

    @AdBasicInterface
    public void setShareData(int type, String data) {
        QAdLog.d(TAG, "setShareData,type: " + type + ", shareData: " + data);
        String shareDataTemp = data;
        if (shareDataTemp == null) {
            shareDataTemp = "";
        }

        // A call is ignored unless its type is at least the current shareType; for example, after
        // a type-100 call, a type-50 call changes nothing.
        if (type >= shareType) {
            shareType = type;

            // Because && binds tighter than ||, data is stored when nothing is stored yet, or when
            // it differs from the current value and is not blank. A first call with null therefore
            // stores "", but a later blank string never overwrites. shareType is still raised even
            // when the data is kept.
            if (shareData == null ||
                    shareData.equals(shareDataTemp) == false
                    && TextUtils.isEmpty(shareDataTemp.trim()) == false) {
                shareData = shareDataTemp;

                QAdLog.i(TAG, "update share data:" + shareData);
            }

        }

    }

    @AdBasicInterface
    public void setShareData(String data) {
        // The one-argument form always uses type 100, then asks the container to update using its
        // last page state.
        setShareData(100, data);
        mJsApiContainer.updatePageState(mJsApiContainer.getLastPageState());
    }

    @AdBasicInterface
    public void shareToWXTimeLine(String title, String desc, String imgUrl, String link, String shareCallback) {
        if (mAdServiceHandler == null) {
            return;
        }
        // Overwrites any earlier callback, so only the callback from the most recent share call
        // receives later responses.
        this.shareCallback = shareCallback;
        mAdServiceHandler.shareToWXTimeLine(mHandler.getActivity(), title,
                desc, imgUrl, link, adServiceListener);
    }

    @AdBasicInterface
    public void shareToWXFriend(String title, String desc, String imgUrl, String link, String shareCallback) {
        if (mAdServiceHandler == null) {
            return;
        }

        this.shareCallback = shareCallback;
        mAdServiceHandler.shareToWXFriend(mHandler.getActivity(), title,
                desc, imgUrl, link, adServiceListener);
    }

    @AdBasicInterface
    public void showSharePanel(String title, String desc, String imgUrl, String link, String callback) {
        // Page calls always use isFromNote false; only Java callers can choose true.
        showSharePanel(title, desc, imgUrl, link, false, callback);
    }

    public void showSharePanel(String title, String desc, String imgUrl, String link, boolean isFromNote, String callback) {
        if (mAdServiceHandler == null) {
            return;
        }

        this.shareCallback = callback;
        mAdServiceHandler.showSharePanel(mHandler.getActivity(), title, desc, imgUrl, link, isFromNote,
                adServiceListener);
    }

    public void fireLoginSuccess(int loginType, String retData) {
        // Nothing reaches the page unless mIsSafe is set. Otherwise, loginCallback (if
        // showLoginPanel set one) gets 'success', and then a loginStatusChange event follows.
        if (!mIsSafe) {
            return;
        }

        if (loginCallback != null) {
            mJsBridge.injectJavaScript(loginCallback + "('success')");
        }

        JSONObject json = new JSONObject();
        try {
            json.put("status", "success");
            json.put("isLogin", true);
            // loginType is used as an index into LoginType.values(), so a value outside its range
            // throws ArrayIndexOutOfBoundsException.
            json.put("accountFrom", AdServiceListener.LoginType.values()[loginType].name());
            json.put("info", retData);
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
        fireLoginStatusChanged(json.toString());
    }

    public void fireLoginFailed(String errMsg) {
        if (!mIsSafe) {
            return;
        }

        if (loginCallback != null) {
            mJsBridge.injectJavaScript(loginCallback + "('failed')");
        }

        JSONObject json = new JSONObject();
        try {
            json.put("status", "failed");
            json.put("errorMessage", errMsg);
            json.put("isLogin", false);
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }
        fireLoginStatusChanged(json.toString());
    }

    public void fireLoginStatusChanged(String retData) {
        if (!mIsSafe){
            return;
        }

        // JSONObject.quote turns the JSON text into a quoted, escaped string literal, so the event
        // handler receives a string rather than an object.
        String func = "window.mraidview.fireEvent(" + "'loginStatusChange',"
                + JSONObject.quote(retData) + ");";
        mJsBridge.injectJavaScript(func);
    }

    @AdBasicInterface
    @AdCoreJsBridge.AdSafeInterface
    public void getLoginStatus(String callback) {
        // Refreshes the stored cookie and uin from the same status, then removes the cookie key
        // before the JSON goes to the page; status that fails to parse is sent as an empty string.
        String ret = QADConfigServiceAdapter.getLoginStatus();
        updateAccountInfo(ret);

        if (!TextUtils.isEmpty(ret)) {
            try {
                JSONObject json = new JSONObject(ret);
                if (json.has("cookie")) {
                    json.remove("cookie");
                }
                ret = json.toString();
            } catch (JSONException e) {
                QAdLog.e(TAG, e.getMessage());
                ret = "";
            }
        }

        if (!TextUtils.isEmpty(callback)) {
            mJsBridge.injectJavaScript(callback + "('" + ret + "')");
        }
    }

    private void updateAccountInfo(String retData) {
        // An empty argument makes it fetch the status itself; if that is also empty, the stored
        // cookie and uin are left unchanged.
        if (TextUtils.isEmpty(retData)) {
            retData = QADConfigServiceAdapter.getLoginStatus();
        }

        if (TextUtils.isEmpty(retData)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(retData);

            String cookie = "";
            // isLogin is required, and the cookie is read only when it is true; otherwise an empty
            // cookie is stored and passed on.
            boolean isLogin = json.getBoolean("isLogin");
            if (isLogin && json.getString("cookie") != null) {
                cookie = json.getString("cookie");
            }
            AdCoreStore.getInstance().setLoginCookie(cookie);

            AdCoreUtils.handleLoginCookie(cookie);
            String uin = "";

            // uin comes from a JSON string nested under info, and is reset to empty when info is
            // absent or empty.
            if (json.has("info")) {
                String info = json.getString("info");
                if (info != null && !TextUtils.isEmpty(info)) {
                    JSONObject infoJson = new JSONObject(info);
                    uin = infoJson.optString("uin", "");
                }
            }

            // save uin
            AdCoreStore.getInstance().setUin(uin);

            // The store is updated regardless of mIsSafe, but the handler only hears of the cookie
            // when mIsSafe is set.
            if (mIsSafe) {
                mHandler.updateLoginCookie(cookie);
            }
        } catch (JSONException e) {
            QAdLog.e(TAG, e.getMessage());
        }

    }

    /**
     * 登录
     */
    @AdBasicInterface
    @AdCoreJsBridge.AdSafeInterface
    public void showLoginPanel(String from, String callback) {
        // Without a service handler, the failure is reported at once to any loginCallback left
        // from an earlier call, and through the status event.
        if (mAdServiceHandler == null) {
            this.fireLoginFailed("internal error");
            return;
        }

        // Kept so that the listener-driven fireLoginSuccess or fireLoginFailed can answer this
        // page callback later; the same name is also passed to the handler.
        loginCallback = callback;
        mAdServiceHandler.showLoginPanel(mHandler.getActivity(), from, callback);
    }

}
