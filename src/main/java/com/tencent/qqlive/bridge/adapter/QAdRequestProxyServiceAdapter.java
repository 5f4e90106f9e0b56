/*
 * Resolves a JCE request proxy, asking the service registered with QADServiceManager first and
 * otherwise the QADUtilsConfig handler. getRequestProxy falls back to the handler's old JCE proxy,
 * and getAdRequestProxy falls back to its VB JCE proxy.
 */
package com.tencent.qqlive.bridge.adapter;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.bridge.service.QAdRequestProxyServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.network.manager.IQAdRequestProxy;

import com.tencent.qqlive.bridge.QADServiceManager;

public class QAdRequestProxyServiceAdapter {
    public static IQAdRequestProxy<JceStruct> getRequestProxy() {
        QAdRequestProxyServiceBase service = QADServiceManager.shareInstance().getService(QAdRequestProxyServiceBase.class);
        if (service != null) {
            return service.getRequestProxy();
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getQAdOldJceRequestProxy();
        }
        // Callers get null when neither source is available and must check for it.
        return null;
    }

    public static IQAdRequestProxy<JceStruct> getAdRequestProxy() {
        QAdRequestProxyServiceBase service = QADServiceManager.shareInstance().getService(QAdRequestProxyServiceBase.class);
        if (service != null) {
            return service.getAdRequestProxy();
        }

        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getQAdVBJceRequestProxy();
        }
        // As with getRequestProxy, null is returned when no source exists.
        return null;
    }
}
