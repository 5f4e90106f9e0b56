/*
 * Lazily created singleton holding free-form user data keyed by name plus a cookie string, and
 * reading platform and GUID from the TVKUtils helper when one is registered. TVKUserDataManager
 * reads its settings through getUserData and getStaGuid.
 */
package com.tencent.qqlive.downloadproxy.tvkhttpproxy;

import android.text.TextUtils;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.ITVKUtils;
import com.tencent.qqlive.downloadproxy.tvkhttpproxy.api.TVKTencentDownloadProxy;
import com.tencent.qqlive.utils.TVKUtils;
import com.tencent.qqlive.utils.TVKVcSystemInfo;

import java.util.HashMap;
import java.util.Map;

public class TVKProxyConfig {

    private static TVKProxyConfig mProxyConfig = null;
    /**
     * Values are stored exactly as given; type checking and defaults are applied only by the
     * callers that read them.
     */
    private Map<String, Object> mMapConfig = new HashMap<>();
    private String mCookie = "";

    private TVKProxyConfig() {
    }

    /**
     * 单例模式
     */
    public static synchronized TVKProxyConfig getInstance() {
        if (null == mProxyConfig) {
            mProxyConfig = new TVKProxyConfig();
        }

        return mProxyConfig;
    }

    /**
     * Returns value only if it has exactly the default's runtime class and is a non-empty String
     * or an Integer other than -1 and 0; anything else yields defaultValue. For example 0 with
     * default -1 gives -1, and a Long with default -1 gives -1.
     */
    private Object getObjValue(Object value, Object defaultValue) {
        Object retValue = defaultValue;

        if (value != null && value.getClass() == defaultValue.getClass()) {
            if (value.getClass() == String.class) {
                if (!TextUtils.isEmpty((String) value)) {
                    retValue = value;
                }
            } else if (value.getClass() == Integer.class) {
                if (-1 != (Integer) value && 0 != (Integer) value) {
                    retValue = value;
                }
            }
        }

        return retValue;
    }

    public String getCookie() {
        return mCookie;
    }

    /**
     * 获取当前登录平台
     */
    public int getPlatform() {
        int curPlatform = -1;
        ITVKUtils itvkUtils = TVKUtils.getUtils();
        if (null == itvkUtils) {
            return curPlatform;
        }

        // Because 0 is filtered out, a platform of 0 reads as -1; without a helper the result is
        // also -1.
        curPlatform = (Integer) (getObjValue(TVKUtils.optInt(itvkUtils.getPlatfrom(), -1), -1));
        return curPlatform;
    }

    /**
     * 获取Guid
     */
    public String getStaGuid() {
        String str = "";
        ITVKUtils itvkUtils = TVKUtils.getUtils();
        if (null == itvkUtils) {
            // Without a helper the GUID comes from storage via the application context; null or
            // empty becomes "".
            str = TVKVcSystemInfo.getGuidFromStorage(TVKTencentDownloadProxy.getApplicationContext());
            if (!TextUtils.isEmpty(str)) {
                return str;
            } else {
                return "";
            }
        }

        // An empty or non-String GUID from the helper becomes "".
        str = (String) getObjValue(TVKUtils.getUtils().getStaGuid(), "");
        return str;
    }

    public Object getUserData(String name) {
        return mMapConfig.get(name);
    }

    public void setCookie(String cookie) {
        this.mCookie = cookie;
    }

    public void setUserData(String name, Object value) {
        mMapConfig.put(name, value);
    }
}
