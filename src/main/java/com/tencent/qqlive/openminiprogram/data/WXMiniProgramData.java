/*
 * Mutable holder for the string parameters of a WX mini program launch, with a getter and setter
 * per field and a toString listing all five. No field is validated or defaulted, so every getter
 * returns null until its setter has been called.
 */
package com.tencent.qqlive.openminiprogram.data;

public class WXMiniProgramData {
    /**
     * 微信小程序打开参数
     */
    private String miniProgramType;
    /**
     * 用于唤起微信小程序的原始 id
     */
    private String username;
    /**
     * 微信小程序页面参数
     */
    private String path;
    /**
     * 微信小程序额外参数
     */
    private String extMsg;
    /**
     * 微信开放平台申请的 app id
     */
    private String wxaAppId;

    public String getExtMsg() {
        return extMsg;
    }

    public String getMiniProgramType() {
        return miniProgramType;
    }

    public String getPath() {
        return path;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Separate from the app id returned by OpenSdkManager.getWXAppId, which comes from
     * MiniProgramConfig rather than from this object.
     */
    public String getWxaAppId() {
        return wxaAppId;
    }

    public void setExtMsg(final String extMsg) {
        this.extMsg = extMsg;
    }

    public void setMiniProgramType(final String miniProgramType) {
        this.miniProgramType = miniProgramType;
    }

    public void setPath(final String path) {
        this.path = path;
    }

    public void setUsername(final String username) {
        this.username = username;
    }

    public void setWxaAppId(final String wxaAppId) {
        this.wxaAppId = wxaAppId;
    }

    /**
     * Meant for logging; each value is quoted, so an unset field prints as username='null'.
     */
    @Override
    public String toString() {
        return "WXMiniProgramData{" +
                "miniProgramType='" + miniProgramType + '\'' +
                ", username='" + username + '\'' +
                ", path='" + path + '\'' +
                ", extMsg='" + extMsg + '\'' +
                ", wxaAppId='" + wxaAppId + '\'' +
                '}';
    }
}
