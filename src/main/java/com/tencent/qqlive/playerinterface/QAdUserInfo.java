/*
 * A plain holder filled through setters and read through getters; every field starts as null,
 * false or 0 until it is set.
 */
package com.tencent.qqlive.playerinterface;

/**
 * The signed-in user as the ad requests see it: uin, VIP state and type, login cookie and the
 * OAuth values.
 */
public class QAdUserInfo {
    private String uin;
    /**
     * vip and vipType are set separately, and nothing here keeps them consistent.
     */
    private boolean vip;
    private int vipType;
    private String loginCookie;
    private String pf;
    private String openId;
    private String oauthConsumeKey;
    private String accessToken;

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getPf() {
        return pf;
    }

    public void setPf(String pf) {
        this.pf = pf;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getOauthConsumeKey() {
        return oauthConsumeKey;
    }

    /**
     * Stores into oauthConsumeKey, which getOauthConsumeKey returns.
     */
    public void setOAuthConsumerKey(String oauthConsumeKey) {
        this.oauthConsumeKey = oauthConsumeKey;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    @Override
    public String toString() {
        // Prints only uin, vip, vipType, pf and openId; the login cookie, OAuth key and access
        // token never appear in the text.
        return "QAdUserInfo{uin=" + uin + ", vip=" + vip + ", vipType=" + vipType + ", pf=" + pf
                + ", openId=" + openId + "}";
    }
}
