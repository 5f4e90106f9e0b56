// plain stand-in for the TVK/ThumbPlayer player SDK
package com.tencent.qqlive.tvkplayer.api;

public class TVKUserInfo {
    private String loginCookie;

    public void setLoginCookie(String loginCookie) {
        this.loginCookie = loginCookie;
    }
}
