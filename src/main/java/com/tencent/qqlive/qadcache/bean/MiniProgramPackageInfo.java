package com.tencent.qqlive.qadcache.bean;

/**
 * One code package of a mini program as WeChat hands it out for preloading.
 */
public class MiniProgramPackageInfo {
    public String downloadUrl;
    public String fileMd5;
    public long expireTime;
    public String extraBytes;

    @Override
    public String toString() {
        return "MiniProgramPackageInfo{downloadUrl=" + downloadUrl + ", fileMd5=" + fileMd5
                + ", expireTime=" + expireTime + ", extraBytes=" + extraBytes + "}";
    }
}
