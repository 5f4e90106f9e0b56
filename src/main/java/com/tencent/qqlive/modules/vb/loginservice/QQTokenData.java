/*
 * Holds one QQ login result: access token, auth code, open id and expiry, set once in the
 * constructor and read only through getters.
 */
package com.tencent.qqlive.modules.vb.loginservice;

/**
 * QQ登录 access token数据
 */
class QQTokenData {
    // QQ的授权码
    private String mAuthCode;

    // QQ的accesstoken
    private String mAccessToken;

    // OPENID  qq open id
    private String mOpenId;

    // AccessToken的有效期
    private long mExpireIn;

    /**
     * The first argument is the access token and the second is the auth code, the reverse of the
     * field order above.
     */
    public QQTokenData(String token, String code, String openId,
                       long expireIn) {
        mAuthCode = code;
        mAccessToken = token;
        mOpenId = openId;
        mExpireIn = expireIn;
    }

    public String getAccessToken() {
        return mAccessToken;
    }

    public String getAuthCode() {
        return mAuthCode;
    }

    public long getExpireIn() {
        return mExpireIn;
    }

    public String getOpenId() {
        return mOpenId;
    }
}
