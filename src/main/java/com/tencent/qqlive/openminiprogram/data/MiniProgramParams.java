/*
 * Holds the launch request for one mini program: the platform string picks the handler in
 * OpenHandlerFactory, and each handler reads the data object of its own platform, so the other
 * data object may stay null. All fields are plain mutable properties with no validation, and any
 * of them may be null. toString prints both nested objects through their own toString.
 */
package com.tencent.qqlive.openminiprogram.data;

/**
 * 小程序参数
 */
public class MiniProgramParams {

    /**
     * Compared case-sensitively with equals in OpenHandlerFactory; any other platform value,
     * including null, gets the handler that supports nothing.
     */
    public static final String PLATFORM_WX = "wx";
    public static final String PLATFORM_QQ = "qq";

    private WXMiniProgramData wxMiniProgramData;
    private QQMiniProgramData qqMiniProgramData;
    /**
     * 平台类型，wx 表示微信, qq 表示手 Q。
     */
    private String platform;
    /**
     * 打开方式 inline outline
     */
    private String openType;

    public String getOpenType() {
        return openType;
    }

    public String getPlatform() {
        return platform;
    }

    public QQMiniProgramData getQQMiniProgramData() {
        return qqMiniProgramData;
    }

    public WXMiniProgramData getWxMiniProgramData() {
        return wxMiniProgramData;
    }

    public void setOpenType(String openType) {
        this.openType = openType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQQMiniProgramData(QQMiniProgramData qqMiniProgramData) {
        this.qqMiniProgramData = qqMiniProgramData;
    }

    public void setWXMiniProgramData(WXMiniProgramData wxMiniProgramData) {
        this.wxMiniProgramData = wxMiniProgramData;
    }

    @Override
    public String toString() {
        return "MiniProgramParams{" +
                "wxMiniProgramData=" + wxMiniProgramData +
                ", qqMiniProgramData=" + qqMiniProgramData +
                ", platform='" + platform + '\'' +
                ", openType='" + openType + '\'' +
                '}';
    }
}
