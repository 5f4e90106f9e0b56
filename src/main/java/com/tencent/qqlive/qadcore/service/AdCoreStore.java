/*
 * A process-wide singleton that holds account and device identifiers for the ad code. guid, mid,
 * omgid and omgbizid are fetched lazily from an AsyncDataGetter, but only after the user has
 * agreed to the privacy protocol. Once fetched, a value is cached and not fetched again. All other
 * fields are plain values set and read by callers with no checks.
 */
package com.tencent.qqlive.qadcore.service;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.qadcore.view.AdOpenIdManager;

import java.util.List;

/**
 * 存储业务数据，账户信息等
 */
public class AdCoreStore {
    /**
     * guid, omgid and omgbizid start as null, so the first read after consent asks the data
     * getter.
     */
    private String guid;
    private String omgid;
    /**
     * Starts as an empty string rather than null, so getMid only asks the data getter after
     * setMid(null).
     */
    private String mid = "";
    private String uin = "";
    private String wxUin = "";
    private String qqOpenid = "";
    private String openid = "";
    private boolean isLogin;//用于判定是否登录对应uin
    private boolean isOS;
    private boolean isWhiteList;
    private String omgbizid;
    private String consumerid = "";
    private String appid = "";
    private String skey = "";
    private String qqAppid = "";
    private String loginCookie;
    private AsyncDataGetter dataGetter;
    private List<String> mInterceptList;

    public static class AdCoreStoreHolder {
        /**
         * Built when the holder class is first initialized by getInstance, giving one instance per
         * class loader.
         */
        private static AdCoreStore INSTANCE = new AdCoreStore();

        private AdCoreStoreHolder() { }
    }

    public static AdCoreStore getInstance() {
        return AdCoreStoreHolder.INSTANCE;
    }

    private AdCoreStore() { }

    public void setDataGetter(AsyncDataGetter dataGetter) {
        this.dataGetter = dataGetter;
    }

    public String getGuid() {
        // Without consent or a getter, whatever was last set is returned, possibly null. A null
        // result from the getter is retried on the next call, while a non-null one is cached.
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol() && guid == null) {
            if (this.dataGetter != null) {
                guid = this.dataGetter.getGuid();
            }
        }
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getMid() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol() && mid == null) {
            if (this.dataGetter != null) {
                mid = this.dataGetter.getMid();
            }
        }
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getWxUin() {
        return wxUin;
    }

    public void setWxUin(String wxUin) {
        this.wxUin = wxUin;
    }

    public String getQqOpenid() {
        return qqOpenid;
    }

    public void setQqOpenid(String qqOpenid) {
        this.qqOpenid = qqOpenid;
    }

    public String getOpenId() {
        return openid;
    }

    public void setOpenId(String openid) {
        this.openid = openid;
    }

    public String getAdOpenId() {
        // Not stored in this class; each call asks AdOpenIdManager.
        return AdOpenIdManager.getInstance().getAdOpenId();
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }
    
    public boolean isOS() {
        return this.isOS;
    }
    
    public void setOS(boolean OS) {
        this.isOS = OS;
    }

    public String getOmgid() {
        // Uses isEmpty rather than a null check, so an empty omgid is also fetched again, unlike
        // guid and omgbizid.
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol() && TextUtils.isEmpty(omgid)) {
            if (this.dataGetter != null) {
                omgid = this.dataGetter.getOmgId();
            }
        }
        return omgid;
    }

    public String getOmgBizId() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol() && omgbizid == null) {
            if (this.dataGetter != null) {
                omgbizid = this.dataGetter.getOmgBizId();
            }
        }
        return omgbizid;
    }

    public String getConsumerId() {
        return consumerid;
    }

    public void setConsumerId(String consumerid) {
        this.consumerid = consumerid;
    }

    public String getAppId() {
        return appid;
    }

    public void setAppId(String appid) {
        this.appid = appid;
    }

    public String getSkey() {
        return skey;
    }

    public void setSkey(String skey) {
        this.skey = skey;
    }

    public boolean isWhiteList() {
        return isWhiteList;
    }

    public List<String> getInterceptList() {
        return mInterceptList;
    }

    public void setInterceptList(List<String> interceptList, boolean isWhiteList) {
        // The list reference is kept as given, so later changes by the caller show through
        // getInterceptList. The flag is replaced together with the list, so it always belongs to
        // the last list set.
        this.mInterceptList = interceptList;
        this.isWhiteList = isWhiteList;
    }

    /**
     * Supplies the four lazily read ids; the getters above call it directly on the calling thread
     * and cache non-null results.
     */
    public interface AsyncDataGetter {

        String getOmgId();

        String getOmgBizId();

        String getGuid();

        String getMid();

    }

    public String getQqAppid() {
        return qqAppid;
    }

    public void setQqAppid(String qqAppid) {
        this.qqAppid = qqAppid;
    }

    public String getLoginCookie() {
        return loginCookie;
    }

    public void setLoginCookie(String cookie) {
        this.loginCookie = cookie;
    }

}
