/*
 * Cookie keys that PangleLoginManager.parseCookie matches exactly and case-sensitively to fill the
 * PangleUserInfo fields.
 */
package com.tencent.qqlive.panglecomplex.login.config;

public class PangleLoginConfig {

    /**
     * 服务端返回的cookie中的KV字段
     */
    public static final String UID ="vuserid";
    public static final String OPENID ="openid";
    public static final String REFRESH_TOKEN ="refresh_token";
    public static final String ACCESS_TOKEN ="access_token";

}
