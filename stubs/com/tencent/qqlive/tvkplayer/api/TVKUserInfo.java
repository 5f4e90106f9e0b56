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
}
