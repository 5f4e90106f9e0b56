// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

public class TVKUserInfo {
    public enum LoginType {
        OTHERS,
        LOGIN_QQ,
        LOGIN_WX
    }

    private String loginCookie;
    private String vUserId;
    private String wxOpenID;
    private LoginType loginType = LoginType.OTHERS;
    private String uin;
    private boolean vip;
    private VipType vipType = VipType.NONE;
    private String accessToken;
    private String oauthConsumeKey;
    private String openId;
    private String pf;

    /** The user's membership, as the ads read it. */
    public enum VipType {
        NONE,
        VIP,
        SUPPLEMENT_CARD,
        VVIP
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public void setVUserId(String vUserId) {
        this.vUserId = vUserId;
    }

    public void setWxOpenID(String wxOpenID) {
        this.wxOpenID = wxOpenID;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getUin() {
        return uin;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public boolean isVip() {
        return vip;
    }

    public VipType getVipType() {
        return vipType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOauthConsumeKey() {
        return oauthConsumeKey;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPf() {
        return pf;
    }
}
