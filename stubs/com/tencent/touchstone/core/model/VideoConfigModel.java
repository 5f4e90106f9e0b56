package com.tencent.touchstone.core.model;

/** Plain stand-in for the remote-config SDK's config model (the SDK is not in the tree). */
public class VideoConfigModel {

    private String configData;
    private String version;

    public String getConfigData() {
        return configData;
    }

    public void setConfigData(String configData) {
        this.configData = configData;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "VideoConfigModel{version=" + version + ", configData=" + configData + "}";
    }
}
