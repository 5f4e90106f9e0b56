package com.tencent.qqlive.qadcommon.manager;

import com.tencent.qqlive.qadcore.service.AdCoreStore;

/**
 * The logged-in user as the ad requests see it: uin and login cookie, kept up to date by the login
 * manager; the app id is the one the host set on {@link AdCoreStore}.
 */
public class QAdUserInfoManager {
    private volatile String mUin;
    private volatile String mLoginCookie;

    private QAdUserInfoManager() {
    }

    private static class Holder {
        private static final QAdUserInfoManager INSTANCE = new QAdUserInfoManager();
    }

    public static QAdUserInfoManager getInstance() {
        return Holder.INSTANCE;
    }

    public String getUin() {
        return mUin;
    }

    public void setUin(String uin) {
        mUin = uin;
    }

    public String getLoginCookie() {
        return mLoginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        mLoginCookie = loginCookie;
    }

    public String getAppId() {
        return AdCoreStore.getInstance().getAppId();
    }
}
