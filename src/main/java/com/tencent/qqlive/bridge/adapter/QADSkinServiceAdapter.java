/*
 * Reads the current ad skin type and relays skin change notifications, preferring the bridge skin
 * service and falling back to the QADServiceHandler. On the bridge path, one static
 * IQADSkinChangedListener is registered with the service. It fans each change out through a static
 * ListenerMgr to every registered IQAdSkinChangedListener. On the handler path listeners go
 * straight to the handler. Because unregistering repeats the lookup, it reaches the same place
 * only if the same backend is still active.
 */
package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.listener.IQADSkinChangedListener;
import com.tencent.qqlive.bridge.service.QADSkinServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadskin.IQAdSkinChangedListener;
import com.tencent.qqlive.qadskin.QAdSkinType;
import com.tencent.qqlive.utils.ListenerMgr;

public final class QADSkinServiceAdapter {

    /**
     * 获取皮肤信息，适配bridge接口
     *
     * @return
     */
    public static QAdSkinType getSkinType() {
        // DEFAULT is returned when neither backend exists.
        QADSkinServiceBase skinService = QADServiceManager.shareInstance().getService(QADSkinServiceBase.class);
        if (skinService != null) {
            return skinService.getSkinType();
        } else {
            if (QADUtilsConfig.getServiceHandler() != null) {
                return QADUtilsConfig.getServiceHandler().getSkipType();
            }
        }
        return QAdSkinType.DEFAULT;
    }

    /**
     * 皮肤回调listener
     */

    private static ListenerMgr<IQAdSkinChangedListener> sListenerMgr = new ListenerMgr<IQAdSkinChangedListener>();
    /**
     * Bridge-side listener shared by all callers. It stays null until the first registration on
     * the bridge path and is never cleared here.
     */
    private static IQADSkinChangedListener sListener;

    /**
     * Synchronized so that concurrent first registrations create, and register with the service,
     * only one bridge listener.
     */
    private synchronized static void registerSListener(QADSkinServiceBase qadSkinServiceBase) {
        if (sListener != null) {
            return;
        }

        sListener = new IQADSkinChangedListener() {
            @Override
            public void onSkinChanged(final QAdSkinType skinType) {
                sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<IQAdSkinChangedListener>() {
                    @Override
                    public void onNotify(IQAdSkinChangedListener listener) {
                        listener.onSkinChanged(skinType);
                    }
                });
            }
        };

        qadSkinServiceBase.registerSkinChangeListener(sListener);
    }

    /**
     * 监听皮肤修改
     *
     * @param listener
     */
    public static void registerSkinChangeListener(IQAdSkinChangedListener listener) {
        if (listener == null) {
            return;
        }

        QADSkinServiceBase skinService = QADServiceManager.shareInstance().getService(QADSkinServiceBase.class);
        if (skinService != null) {
            registerSListener(skinService);
            // The bridge listener is set up before the caller is added, so the caller receives any
            // skin change forwarded by the service after it is added.
            sListenerMgr.register(listener);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().registerSkinChangeListener(listener);
        }
    }

    public static void unregisterSkinChangeListener(IQAdSkinChangedListener listener) {
        if (listener == null) {
            return;
        }

        QADSkinServiceBase skinService = QADServiceManager.shareInstance().getService(QADSkinServiceBase.class);
        if (skinService != null) {
            // Only the local fan-out entry is removed; the shared bridge listener stays registered
            // with the service.
            sListenerMgr.unregister(listener);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().unregisterSkinChangeListener(listener);
        }

    }

}
