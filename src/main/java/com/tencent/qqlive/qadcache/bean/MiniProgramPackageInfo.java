package com.tencent.qqlive.qadcache.bean;

import android.text.TextUtils;

/**
 * One code package of a mini program as WeChat hands it out for preloading.
 */
public class MiniProgramPackageInfo {
    public String downloadUrl;
    public String fileMd5;
    public long expireTime;
    public String extraBytes;

    /**
     * A package without its download url or file md5 cannot be fetched or checked.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(fileMd5);
    }

    @Override
    public String toString() {
        return "MiniProgramPackageInfo{downloadUrl=" + downloadUrl + ", fileMd5=" + fileMd5
                + ", expireTime=" + expireTime + ", extraBytes=" + extraBytes + "}";
    }
}
