/*
 * Fixed snapshot of the host's login state, with all four values set in the constructor. Nothing
 * here ties them together: a false isLogin can still carry a cookie and user info.
 */
package com.tencent.qqlive.bridge.info.login;

/**
 * The host app's login state: whether someone is signed in, with which account and cookie.
 */
public class QADLoginInfo {
    private boolean mIsLogin;
    @AccountFrom
    private String mAccountFrom;
    private String mCookie;
    private QADLoginUserInfo mUserInfo;

    public QADLoginInfo(boolean isLogin, @AccountFrom String accountFrom, String cookie, QADLoginUserInfo userInfo) {
        mIsLogin = isLogin;
        mAccountFrom = accountFrom;
        mCookie = cookie;
        mUserInfo = userInfo;
    }

    public boolean isLogin() {
        return mIsLogin;
    }

    public String getAccountFrom() {
        return mAccountFrom;
    }

    public String getCookie() {
        return mCookie;
    }

    public QADLoginUserInfo getUserInfo() {
        return mUserInfo;
    }
}
