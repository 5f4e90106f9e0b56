/*
 * Supplies device identifiers, experiment ids, login state and user type, taking each value from a
 * registered QADConfigServiceBase first and the QADUtilsConfig service handler second, with a
 * fixed default when neither exists. The three identifier getters check
 * QADExtraServiceAdapter.isUserAgreedPrivateProtocol() before any lookup and return "" when it is
 * false. Because that check itself returns false when no extra service or handler is present, they
 * also return "" in that case.
 */
package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.service.QADConfigServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadtab.manager.QAdTabExperimentManager;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONObject;

public final class QADConfigServiceAdapter {

    /**
     * Default user type returned by getUserType when neither a service nor a handler is present.
     */
    private static final int USER_STATUS_UNLOGIN = 0;

    public static String getEncryptedOaid() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            return base.getEncryptedOaid();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getEncryptedOaid();
        }
        return "";
    }

    public static ArrayList<String> getExpIdsWithToggleKey() {
        ArrayList<String> arrayList = null;
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            arrayList = base.getExpIdsWithToggleKey();
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            arrayList = QADUtilsConfig.getServiceHandler().getExpIdsWithToggleKey();
        }

        // The list obtained from a service or handler is extended in place rather than copied; a
        // new empty list is created only when none was supplied.
        if (arrayList == null) {
            arrayList = new ArrayList<>();
        }
        arrayList.addAll(QAdTabExperimentManager.getInstance().getClientExperimentList());
        // Removes every null and every empty id. For example, service ids ["a", null] plus client
        // ids [""] leave ["a"].
        arrayList.removeAll(Collections.singleton(null));
        arrayList.removeAll(Collections.singleton(""));
        QAdLog.d("getExpIdsWithToggleKey()", arrayList.toString());
        return arrayList;
    }

    public static String getLoginStatus() {
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            return base.getLoginStatus();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getLoginStatus();
        }
        // With no source, the empty JSON object string "{}" is returned instead of null.
        return new JSONObject().toString();
    }

    public static String getQADId() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            return base.getQADId();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getQAdID();
        }
        return "";
    }

    public static String getTaidTicket() {
        if (!QADExtraServiceAdapter.isUserAgreedPrivateProtocol()) {
            return "";
        }
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            return base.getTaidTicket();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getTaidTicket();
        }
        return "";
    }

    public static int getUserType() {
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            return base.getUserType();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getPu();
        }
        return USER_STATUS_UNLOGIN;
    }

    public static boolean isVip() {
        QADConfigServiceBase base = QADServiceManager.shareInstance().getService(QADConfigServiceBase.class);
        if (base != null) {
            // There is no handler fallback here, so without a registered config service the result
            // is always false.
            return base.isVip();
        }
        return false;
    }
}
