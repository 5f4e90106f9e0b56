/*
 * Chooses which request proxy sends each JCE request and forwards init and cancel calls to the
 * proxies. The singleton's constructor fills a static map from integer keys to proxies obtained
 * from the bridge adapter, so the map stays empty until getInstance has run once. Each send picks
 * a key from the request's simple class name and a remote config value, then delegates to the
 * proxy stored under that key.
 */
package com.tencent.qqlive.qadcore.network.manager;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.bridge.adapter.QAdRequestProxyServiceAdapter;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.util.QAdBuildConfigInfo;
import com.tencent.qqlive.qadreport.util.QAdAppConfigHelper;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/***
 * jce请求管理类
 * 1、切换流程、协议、协议域名都在这里面做
 * 2、外面只需发jce请求，不需要再关心过程了
 *
 */
public class QAdRequestManager {
    private static final String TAG = "QAdRequestManager";

    private static volatile QAdRequestManager sInstance = null;
    /**
     * Keys 1 and 2 hold the same proxy object; a key with no registered proxy yields null from
     * get.
     */
    private static Map<Integer, IQAdRequestProxy> sRequestInstanceMap = new ConcurrentHashMap<>(3);

    private QAdRequestManager() {
        // Skipped when the adapter returns null, which leaves key 0 unset; sends routed there then
        // return 0.
        IQAdRequestProxy<JceStruct> oldJceRequestProxy = QAdRequestProxyServiceAdapter.getRequestProxy();
        if (oldJceRequestProxy != null) {
            sRequestInstanceMap.put(0, oldJceRequestProxy);
        }

        IQAdRequestProxy<JceStruct> vbJceRequestProxy = QAdRequestProxyServiceAdapter.getAdRequestProxy();
        if (vbJceRequestProxy != null) {
            sRequestInstanceMap.put(1, vbJceRequestProxy);
            sRequestInstanceMap.put(2, vbJceRequestProxy);
        }

    }

    private static void cancelRequestByType(int requestCode, int netWorkType) {
        IQAdRequestProxy requestProxy = sRequestInstanceMap.get(netWorkType);
        if (requestProxy == null) {
            QAdLog.e(TAG, "jceRequestProxy is null");
            return;
        }
        requestProxy.cancel(requestCode);
    }

    public static QAdRequestManager getInstance() {
        if (sInstance == null) {
            synchronized (QAdRequestManager.class) {
                if (sInstance == null) {
                    sInstance = new QAdRequestManager();
                }
            }
        }
        return sInstance;
    }

    private static IQAdRequestProxy<JceStruct> getJceRequestProxy(String cmd) {
        // Commands not in the white list always use key 0; listed commands use the configured key,
        // which may name an unset entry.
        int netWorkType = 0;
        boolean isInNewNetworkList = QAdRequestWhiteListConfig.checkIsInNewNetworkList(cmd);
        if (isInNewNetworkList) {
            netWorkType = QAdAppConfigHelper.getRequestNetWorkType();
            QAdLog.i(TAG, "createJceRequestProxy, netWorkType = " + netWorkType + ",cmd = " + cmd);
        }
        return sRequestInstanceMap.get(netWorkType);
    }

    public void cancel(int requestCode) {
        // Key 2 is not cancelled separately because it holds the same proxy as key 1.
        cancelRequestByType(requestCode, 0);
        cancelRequestByType(requestCode, 1);
    }

    public void init(QAdBuildConfigInfo adConfigInfo) {
        // The shared proxy appears twice in values(), so its init runs once per key.
        for (IQAdRequestProxy requestProxy : sRequestInstanceMap.values()) {
            requestProxy.init(adConfigInfo);
        }
    }

    public int sendJceRequest(JceStruct request, IQAdProtocolListener protocolListener) {
        IQAdRequestProxy<JceStruct> requestProxy = getJceRequestProxy(request.getClass().getSimpleName());
        if (requestProxy == null) {
            QAdLog.e(TAG, "jceRequestProxy is null");
            // 0 is returned when nothing could be sent.
            return 0;
        }
        return requestProxy.sendRequest(request, protocolListener);
    }

}
