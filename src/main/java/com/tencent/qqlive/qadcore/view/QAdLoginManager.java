/*
 * Singleton that, once init has registered it with the service handler, receives login and logout
 * results. Each result writes the uin and cookie into both QAdUserInfoManager and AdCoreStore, and
 * only then notifies the QAdLoginListeners registered here. Listeners can therefore read the new
 * values from either store when they are called.
 */
package com.tencent.qqlive.qadcore.view;

import com.tencent.qqlive.qadcommon.manager.QAdUserInfoManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.utils.ListenerMgr;

import org.json.JSONException;
import org.json.JSONObject;

public class QAdLoginManager extends AdServiceListener {

    /**
     * The holder idiom creates the instance when QAdLoginManagerHolder is first loaded, which
     * happens on the first call here.
     */
    public static QAdLoginManager getInstance() {
        return QAdLoginManagerHolder.INSTANCE;
    }

    public static class QAdLoginManagerHolder {
        private static QAdLoginManager INSTANCE = new QAdLoginManager();

        private QAdLoginManagerHolder() {
        }
    }

    private final ListenerMgr<QAdLoginListener> mLoginListener = new ListenerMgr<>();

    private QAdLoginManager() {
    }

    @Override
    public void handleLoginFinish(boolean result, int terminalType, int subTerminalType, String tag, String loginInfo, String cookie) {
        // The uin stays "" when loginInfo is null, is not valid JSON, or has no "uin" key, since
        // optString returns "" for a missing key; for example {"uin":"123"} gives "123". An empty
        // result clears the stored uin.
        String uin = "";
        if (loginInfo != null) {
            try {
                JSONObject object = new JSONObject(loginInfo);
                uin = object.optString("uin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The result flag is not consulted; both stores are written on every call.
        QAdUserInfoManager.getInstance().setUin(uin);
        AdCoreStore.getInstance().setUin(uin);

        QAdUserInfoManager.getInstance().setLoginCookie(cookie);
        AdCoreStore.getInstance().setLoginCookie(cookie);

        // Listeners are notified after both stores are updated.
        mLoginListener.startNotify(QAdLoginListener::onLoginFinish);
    }

    @Override
    public void handleLogoutFinish(boolean result, int terminalType, int subTerminalType, String tag) {
        QAdUserInfoManager.getInstance().setUin("");
        AdCoreStore.getInstance().setUin("");

        // On logout the tag argument is stored as the login cookie in both stores.
        QAdUserInfoManager.getInstance().setLoginCookie(tag);
        AdCoreStore.getInstance().setLoginCookie(tag);

        mLoginListener.startNotify(QAdLoginListener::onLogout);
    }

    public void init() {
        // With no configured handler, registration is skipped without error and the handle methods
        // are not called by any handler.
        AdCoreServiceHandler handler = QADUtilsConfig.getServiceHandler();
        if (handler != null) {
            handler.registerLoginStatusListener(this);
        }
    }

    public void registerLoginListener(QAdLoginListener listener) {
        mLoginListener.register(listener);
    }
}
