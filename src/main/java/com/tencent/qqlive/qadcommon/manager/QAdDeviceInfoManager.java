/*
 * Serves device and user identifiers from one lazily created instance. guid, omgid and omgbizid
 * are fetched from the host's getter on first need, but only after the user agreed to the privacy
 * protocol. Without consent, those three getters return whatever is already cached, while mid is
 * withheld.
 */
package com.tencent.qqlive.qadcommon.manager;

import android.text.TextUtils;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;

public class QAdDeviceInfoManager {
    private IGetAppUserInfo dataGetter;
    private String guid;
    private String mid = "";
    private String omgid;
    private String omgbizid;


    public interface IGetAppUserInfo {
        String getGuid();

        String getOmgId();

        String getOmgBizId();
    }

    private QAdDeviceInfoManager() {
    }

    public static class QAdDeviceInfoManagerHolder {
        private static QAdDeviceInfoManager INSTANCE = new QAdDeviceInfoManager();

        private QAdDeviceInfoManagerHolder() {
        }
    }

    public static QAdDeviceInfoManager getInstance() {
        return QAdDeviceInfoManagerHolder.INSTANCE;
    }

    public String getGuid() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // Fetches only while null, so an empty string from the getter is cached for good, and
            // a value set through setGuid is never replaced.
            if (guid == null && dataGetter != null) {
                guid = dataGetter.getGuid();
            }
            return guid;
        }
        return guid;
    }

    public String getMid() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return mid;
        }
        // Without consent, mid reads as an empty string even when one was set.
        return "";
    }

    public String getOmgBizId() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            if (omgbizid == null && dataGetter != null) {
                omgbizid = dataGetter.getOmgBizId();
            }
            return omgbizid;
        }
        return omgbizid;
    }

    public String getOmgid() {
        if (QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            // Unlike guid and omgbizid, an empty omgid is fetched again on each call until the
            // getter returns a non-empty one.
            if (TextUtils.isEmpty(omgid) && dataGetter != null) {
                omgid = dataGetter.getOmgId();
            }
            return omgid;
        }
        return omgid;
    }

    public void setDataGetter(IGetAppUserInfo dataGetter) {
        this.dataGetter = dataGetter;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
