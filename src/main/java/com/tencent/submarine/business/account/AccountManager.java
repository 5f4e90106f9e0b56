/*
 * Reads the current login state through LoginAdapter and LoginServer and turns it into tokens,
 * open ids, user id, nickname, session and a request cookie. One shared instance is reached
 * through getInstance. init refreshes the login and registers the instance as a LoginCallback,
 * after which onLogin and onLogout keep a cached QQ or WX open id. Most getters return "" or null
 * when LoginServer.hasLoginApiImpl is false. getInnerAccount, getQQAccount, getWXAccount,
 * getWXCookie, getUserSession and the isLoggedIn methods go to LoginAdapter without that check.
 */
package com.tencent.submarine.business.account;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.account.wrapper.InnerAccount;
import com.tencent.submarine.business.account.wrapper.QQAccount;
import com.tencent.submarine.business.account.wrapper.WXAccount;
import com.tencent.submarine.business.loginimpl.LoginServer;
import com.tencent.submarine.business.loginimpl.adapter.LoginAdapter;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.InnerUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.QQUserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;
import com.tencent.submarine.business.loginimpl.adapter.userinfo.WXUserAccount;
import com.tencent.submarine.business.loginimpl.constants.LoginType;
import com.tencent.submarine.business.loginimpl.interfaces.LoginCallback;
import com.tencent.submarine.business.proxy.IBusinessConfig;
import com.tencent.submarine.business.proxy.ProxyContainer;

import java.net.URLEncoder;

public class AccountManager extends LoginCallback {

    private static final String TAG = "AccountManager";

    /**
     * create ignores any data passed to it and returns a new AccountManager; the Singleton holder
     * decides when it is called.
     */
    private static final Singleton<AccountManager> sInstance = new Singleton<AccountManager>() {
        @Override
        public AccountManager create(Object... data) {
            return new AccountManager();
        }
    };

    public static AccountManager getInstance() {
        return sInstance.get();
    }

    private AccountManager() {
        SimpleTracer.trace(TAG, "AccountManager()", "getinstance");
    }

    @Nullable
    public UserAccount getAccount() {
        if (!LoginServer.hasLoginApiImpl()) {
            return null;
        }
        UserAccount userAccount = null;
        LoginType loginType = LoginServer.get().getLoginType();
        switch (loginType) {
            case QQ:
                userAccount = getQQAccount();
                break;
            case WX:
                userAccount = getWXAccount();
                break;
            default:
                break;
        }
        return userAccount;
    }

    /**
     * main_login depends only on the login type, while the WX part depends on getWXCookie. With no
     * WX login the result is "main_login=none;". With a WX login it is like
     * "appid=A;openid=O;access_token=T;refresh_token=R;main_login=wx;", with vuserid, vusession
     * and user_nickname inserted before main_login when an inner account exists.
     */
    public String getCookie() {
        if (!LoginServer.hasLoginApiImpl()) {
            QQLiveLog.i(TAG, "getCookie() when mLoginApi is null");
            return "";
        }
        String mainLogin = "none";
        LoginType loginType = LoginServer.get().getLoginType();
        if (loginType == LoginType.WX) {
            mainLogin = "wx";
        }
        return getWXCookie() + "main_login=" + mainLogin + ";";
    }

    @Nullable
    public InnerAccount getInnerAccount() {
        InnerUserAccount userAccount = LoginAdapter.getInstance().getUserAccount();
        if (userAccount == null) {
            return null;
        }
        return new InnerAccount(userAccount);
    }

    /**
     * Returns "" unless a QQ account exists and reports isLogin.
     */
    public String getQQAccessToken() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String token = "";
        UserAccount qqUserAccount = getQQAccount();
        if (qqUserAccount != null && qqUserAccount.isLogin()) {
            token = qqUserAccount.getAccessToken();
        }
        return token;
    }

    @Nullable
    public QQAccount getQQAccount() {
        QQUserAccount userAccount = LoginAdapter.getInstance().getQQAccount();
        if (userAccount == null) {
            return null;
        }
        return new QQAccount(userAccount);
    }

    /**
     * A logged-in QQ account gives its live open id. Otherwise this returns the id cached by
     * onLogin, which onLogout clears.
     */
    public String getQQOpenId() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        UserAccount qqUserAccount = getQQAccount();
        String openId;
        if (qqUserAccount != null && qqUserAccount.isLogin()) {
            openId = qqUserAccount.getOpenId();
        } else {
            openId = AccountUtils.getQQIdFromCache();
        }
        return openId;
    }

    public String getUserId() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String result = "";
        InnerUserAccount innerUserAccount = getInnerAccount();
        if (innerUserAccount != null) {
            result = innerUserAccount.getId();
        }
        return result;
    }

    public String getUserName() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String result = "";
        UserAccount userAccount = getInnerAccount();
        if (userAccount != null) {
            result = userAccount.getNickName();
        }
        return result;
    }

    /**
     * Returns "" for a null or empty nickname and on any encoding exception. Otherwise the name is
     * form-encoded in UTF-8, so "a b" becomes "a+b".
     */
    public String getUserNameEncode() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        try {
            if (TextUtils.isEmpty(getUserName())) {
                return "";
            }
            return URLEncoder.encode(getUserName(), "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * This value is what getWXCookie sends as vusession.
     */
    public String getUserSession() {
        String result = "";
        InnerUserAccount innerUserAccount = getInnerAccount();
        if (innerUserAccount != null) {
            result = innerUserAccount.getValue();
        }
        return result;
    }

    public String getWXAccessToken() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String token = "";
        UserAccount wxUserAccount = getWXAccount();
        if (wxUserAccount != null && wxUserAccount.isLogin()) {
            token = wxUserAccount.getAccessToken();
        }
        return token;
    }

    @Nullable
    public WXAccount getWXAccount() {
        WXUserAccount userAccount = LoginAdapter.getInstance().getWXUserAccount();
        if (userAccount == null) {
            return null;
        }
        return new WXAccount(userAccount);
    }

    /**
     * Needs a WX account that reports isLogin. The app id comes from the IBusinessConfig held by
     * ProxyContainer. The trailing ";" lets getCookie append main_login directly.
     */
    public String getWXCookie() {
        UserAccount wxUserAccount = getWXAccount();
        if (wxUserAccount == null || !wxUserAccount.isLogin()) {
            return "";
        }
        StringBuilder cookieSb = new StringBuilder();
        cookieSb.append("appid=").append(ProxyContainer.get(IBusinessConfig.class).getWXAppId())
                .append(";openid=").append(wxUserAccount.getOpenId())
                .append(";access_token=").append(wxUserAccount.getAccessToken())
                .append(";refresh_token=").append(wxUserAccount.getRefreshToken());
        InnerUserAccount innerUserAccount = getInnerAccount();
        if (innerUserAccount != null) {
            cookieSb.append(";vuserid=").append(innerUserAccount.getId())
                    .append(";vusession=").append(innerUserAccount.getValue())
                    .append(";user_nickname=").append(getUserNameEncode());
        }
        cookieSb.append(";");
        return cookieSb.toString();
    }

    /**
     * Uses the same fallback as getQQOpenId, reading the WX cache instead.
     */
    public String getWXOpenId() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String openId;
        UserAccount wxUserAccount = getWXAccount();
        if (wxUserAccount != null && wxUserAccount.isLogin()) {
            openId = wxUserAccount.getOpenId();
        } else {
            openId = AccountUtils.getWXIdFromCache();
        }
        return openId;
    }

    public String getWXRefreshToken() {
        if (!LoginServer.hasLoginApiImpl()) {
            return "";
        }
        String token = "";
        UserAccount wxUserAccount = getWXAccount();
        if (wxUserAccount != null && wxUserAccount.isLogin()) {
            token = wxUserAccount.getRefreshToken();
        }
        return token;
    }

    /**
     * In the main process the login is refreshed before registering. In any process with a login
     * implementation, this instance registers so that onLogin and onLogout update the id caches.
     * Without an implementation, only a trace is written.
     */
    public void init(boolean inMainProcess) {
        if (inMainProcess && LoginServer.hasLoginApiImpl()) {
            SimpleTracer.trace(TAG, "init", "主进程立刻刷新票据");
            LoginServer.get().refreshLogin();
        }
        if (LoginServer.hasLoginApiImpl()) {
            LoginServer.get().register(this);
        } else {
            SimpleTracer.trace(TAG, "AccountManager()", "mLoginApi 无法拿到");
        }
    }

    /**
     * Returns false when no QQ account object exists; otherwise returns that account's own isLogin
     * flag.
     */
    public boolean isQQLoggedIn() {
        QQAccount qqUserAccount = getQQAccount();
        if (qqUserAccount == null) {
            return false;
        }
        return qqUserAccount.isLogin();
    }

    public boolean isWXLoggedIn() {
        UserAccount wxUserAccount = getWXAccount();
        if (wxUserAccount == null) {
            return false;
        }
        return wxUserAccount.isLogin();
    }

    @Override
    public void onLogin(LoginType loginType, int errorCode, String errorMsg, int errorMsgId) {
        switch (loginType) {
            case QQ:
                UserAccount qqUserAccount = getQQAccount();
                if (qqUserAccount != null) {
                    AccountUtils.saveQQIdToCache(qqUserAccount.getOpenId());
                }
                break;
            case WX:
                UserAccount wxUserAccount = getWXAccount();
                if (wxUserAccount != null) {
                    AccountUtils.saveWXIdToCache(wxUserAccount.getOpenId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLogout(LoginType type, int reason) {
        switch (type) {
            case QQ:
                if (getQQAccount() != null) {
                    AccountUtils.saveQQIdToCache(null);
                }
                break;
            case WX:
                if (getWXAccount() != null) {
                    AccountUtils.saveWXIdToCache(null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks the login implementation to refresh the login; without one, only logs.
     */
    public void tokenOverdue() {
        if (LoginServer.hasLoginApiImpl()) {
            LoginServer.get().refreshLogin();
        } else {
            QQLiveLog.i(TAG, "tokenOverdue mLoginApi null");
        }
    }
}
