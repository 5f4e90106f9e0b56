/*
 * Routes activity tracking and foreground/background queries to a registered
 * QADActivityServiceBase when one exists, and otherwise to the handler from
 * QADUtilsConfig.getServiceHandler(). When neither exists it returns null or false, or does
 * nothing. Switch listeners take two paths. With a base service, callers go into the local
 * sListeners list, and a single bridging listener installed once in the base fans each front/back
 * event out to them. Without a base, listeners are passed straight to the handler. The service
 * lookup is repeated on every call, so the path chosen can change as services are registered or
 * removed.
 */
package com.tencent.qqlive.bridge.adapter;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qqlive.bridge.QADServiceManager;
import com.tencent.qqlive.bridge.listener.IQADFrontBackgroundSwitchListener;
import com.tencent.qqlive.bridge.service.QADActivityServiceBase;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadutils.QAdAppSwitchObserver;
import com.tencent.qqlive.utils.ListenerMgr;

public final class QADActivityServiceAdapter {

    /**
     * Bridging listener handed to the base service; it is created once and kept for the life of
     * the process.
     */
    private static IQADFrontBackgroundSwitchListener sListener;
    /**
     * Callers registered while a base service exists; they are notified through sListener and
     * never registered with the base directly.
     */
    private static ListenerMgr<QAdAppSwitchObserver.IFrontBackgroundSwitchListener> sListeners = new ListenerMgr<>();

    public static Activity getTopActivity() {
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            return base.getTopActivity();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().getTopActivity();
        }
        return null;
    }

    public static boolean isAppOnForeground() {
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            return base.isAppOnForeground();
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            return QADUtilsConfig.getServiceHandler().isAppOnForeground();
        }
        return false;
    }

    public static void putActivity(FragmentActivity activity) {
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            base.putActivity(activity);
            return;
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().putActivity(activity);
        }
    }

    public static void register(QAdAppSwitchObserver.IFrontBackgroundSwitchListener l) {
        if (l == null) {
            return;
        }
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            // The bridge is installed in the base before the caller is added, so events reach
            // sListeners from the first registration on.
            registerListener(base);
            sListeners.register(l);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().register(l);
        }
    }

    /**
     * Synchronized together with the null check so concurrent first registrations create only one
     * bridge; because sListener is set once, only the first base passed here receives it.
     */
    private synchronized static void registerListener(QADActivityServiceBase base) {
        if (sListener != null) {
            return;
        }
        sListener = new IQADFrontBackgroundSwitchListener() {
            @Override
            public void onSwitchBackground() {
                sListeners.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
                    @Override
                    public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
                        listener.onSwitchBackground();
                    }
                });
            }

            @Override
            public void onSwitchFront() {
                sListeners.startNotify(new ListenerMgr.INotifyCallback<QAdAppSwitchObserver.IFrontBackgroundSwitchListener>() {
                    @Override
                    public void onNotify(QAdAppSwitchObserver.IFrontBackgroundSwitchListener listener) {
                        listener.onSwitchFront();
                    }
                });
            }
        };
        base.register(sListener);
    }

    public static void removeActivity(FragmentActivity activity) {
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            base.removeActivity(activity);
            return;
        }
        if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().removeActivity(activity);
        }
    }

    public static void unregister(QAdAppSwitchObserver.IFrontBackgroundSwitchListener l) {
        if (l == null) {
            return;
        }
        QADActivityServiceBase base = QADServiceManager.shareInstance().getService(QADActivityServiceBase.class);
        if (base != null) {
            // Only the local list is touched; the bridging listener stays registered with the base
            // even when sListeners becomes empty.
            sListeners.unregister(l);
        } else if (QADUtilsConfig.getServiceHandler() != null) {
            QADUtilsConfig.getServiceHandler().unregister(l);
        }
    }
}
