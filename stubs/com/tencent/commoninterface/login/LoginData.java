/*
 * Serializable login record; nothing in this class sets login app id or skey, so those getters
 * give null on a new object.
 */
package com.tencent.commoninterface.login;

/** Plain stand-in for the NOW live SDK's login data (the SDK is not in the tree). */
public class LoginData implements java.io.Serializable {

    private LoginType loginType;
    private LoginType originalLoginType;
    private String userId;
    private byte[] key;
    private String authAppId;
    private String loginAppid;
    private String skey;

    public String getLoginAppid() {
        return loginAppid;
    }

    public String getSkey() {
        return skey;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public void setLoginType(LoginType loginType) {
        this.loginType = loginType;
    }

    public LoginType getOriginalLoginType() {
        return originalLoginType;
    }

    public void setOriginalLoginType(LoginType originalLoginType) {
        this.originalLoginType = originalLoginType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public String getAuthAppId() {
        return authAppId;
    }

    public void setAuthAppId(String authAppId) {
        this.authAppId = authAppId;
    }
}
