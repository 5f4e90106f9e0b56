package com.tencent.qqlive.qadcache.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

/**
 * A mini program that an ad order opens, with the order it came from and the packages found for
 * it. Programs with the same user name and path share one unique key.
 */
public class MiniProgramInfo<T> {
    public String userName;
    public String path;
    public String appId;
    public String token;
    public String traceData;
    public T data;
    public int priority;
    public Map<String, String> vrReportParams;
    public List<MiniProgramPackageInfo> packageInfoList;

    public boolean isValid() {
        return !TextUtils.isEmpty(userName);
    }

    public String getUniqueKey() {
        if (TextUtils.isEmpty(userName)) {
            return null;
        }
        return userName + "_" + (path == null ? "" : path);
    }

    @Override
    public String toString() {
        return "MiniProgramInfo{userName=" + userName + ", path=" + path + ", appId=" + appId
                + ", priority=" + priority + "}";
    }
}
