/*
 * Keeps a process-wide cache of the login status string and its cookie, and fans login events out
 * to registered listeners. Bridge calls such as onLoginSuccessByBridge go through one internal
 * listener. That listener first refreshes the cache from QADConfigServiceAdapter and then notifies
 * every registered business listener in insertion order, so listeners that read
 * getCacheLoginCookie see the refreshed value.
 */
package com.tencent.qqlive.bridge.info.login.simplelogin;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供访问登录态能力。登录态变化时的回调。
 */
public class QAdSimpleLoginManager {

    private static final String TAG = "QAdSimpleLoginManager";

    /**
     * Copy-on-write list: each notification loop iterates a snapshot, so listeners may register or
     * unregister from inside a callback without breaking the loop.
     */
    private final CopyOnWriteArrayList<IQAdSimpleLoginListener> mBusinessListenerList = new CopyOnWriteArrayList<>();

    private String mCacheLoginStatus;

    private String mCacheLoginCookie;

    public static QAdSimpleLoginManager get() {
        return Holder.holder;
    }

    private final IQAdSimpleLoginListener mHostAppLoginListener = new IQAdSimpleLoginListener() {
        @Override
        public void onLoginSuccess() {
            updateLoginStatus();
            for (IQAdSimpleLoginListener listener : mBusinessListenerList) {
                listener.onLoginSuccess();
            }
        }

        @Override
        public void onLoginCancel() {
            updateLoginStatus();
            for (IQAdSimpleLoginListener listener : mBusinessListenerList) {
                listener.onLoginCancel();
            }
        }

        @Override
        public void onLogout() {
            updateLoginStatus();
            for (IQAdSimpleLoginListener listener : mBusinessListenerList) {
                listener.onLogout();
            }
        }

        @Override
        public void onLoginRefresh() {
            updateLoginStatus();
            for (IQAdSimpleLoginListener listener : mBusinessListenerList) {
                listener.onLoginRefresh();
            }
        }
    };

    private void updateLoginStatus() {
        mCacheLoginStatus = QADConfigServiceAdapter.getLoginStatus();
        // An empty status returns early and keeps the previously cached cookie; a JSON parse
        // failure below also leaves it unchanged. A status without a cookie key yields an empty
        // string from optString.
        if (TextUtils.isEmpty(mCacheLoginStatus)) {
            return;
        }
        try {
            mCacheLoginCookie = new JSONObject(mCacheLoginStatus).optString("cookie");
        } catch (JSONException e) {
            QAdLog.e(TAG, e);
        }
    }

    public String getCacheLoginCookie() {
        return mCacheLoginCookie;
    }

    public void onLoginCancelByBridge() {
        QAdLog.i(TAG, "onLoginCancelByBridge()");
        mHostAppLoginListener.onLoginCancel();
    }

    public void onLoginRefreshByBridge() {
        QAdLog.i(TAG, "onLoginRefreshByBridge()");
        mHostAppLoginListener.onLoginRefresh();
    }

    public void onLoginSuccessByBridge() {
        QAdLog.i(TAG, "onLoginSuccessByBridge()");
        mHostAppLoginListener.onLoginSuccess();
    }

    public void onLogoutByBridge() {
        QAdLog.i(TAG, "onLogoutByBridge()");
        mHostAppLoginListener.onLogout();
    }

    public void register(IQAdSimpleLoginListener listener) {
        // Null and already-registered listeners are ignored, so each listener is notified once per
        // event.
        if (listener != null && !mBusinessListenerList.contains(listener)) {
            mBusinessListenerList.add(listener);
        }
    }

    public void unRegister(IQAdSimpleLoginListener listener) {
        // The size check only skips removal on an empty list; removing an absent listener changes
        // nothing either way.
        if (listener != null && mBusinessListenerList.size() != 0) {
            mBusinessListenerList.remove(listener);
        }
    }

    public static class Holder {
        /**
         * Created when Holder is first loaded, which happens on the first get() call.
         */
        private static final QAdSimpleLoginManager holder = new QAdSimpleLoginManager();

        private Holder() {
        }
    }
}
