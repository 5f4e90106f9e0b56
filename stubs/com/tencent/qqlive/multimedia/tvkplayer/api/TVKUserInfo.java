// plain stand-in for the TVK/ThumbPlayer player SDK: the account the player requests with (holds what it is given)
package com.tencent.qqlive.multimedia.tvkplayer.api;

public class TVKUserInfo {
    public enum LoginType {
        OTHERS, LOGIN_QQ, LOGIN_WX
    }

    private LoginType loginType = LoginType.OTHERS;
    private String uin;
    private String wxOpenID;
    private String loginCookie;
    private String vUserId;
    private boolean vip;
    private String openId;
    private String accessToken;
    private String oauthConsumeKey;
    private String pf;

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getWxOpenID() {
        return wxOpenID;
    }

    public void setWx_openID(String wxOpenID) {
        this.wxOpenID = wxOpenID;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }

    public String getVUserId() {
        return vUserId;
    }

    public void setVUserId(String vUserId) {
        this.vUserId = vUserId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setOpenApi(String openId, String accessToken, String oauthConsumeKey, String pf) {
        this.openId = openId;
        this.accessToken = accessToken;
        this.oauthConsumeKey = oauthConsumeKey;
        this.pf = pf;
    }
}
