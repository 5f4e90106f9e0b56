/*
 * Relays app-open results, received as local broadcasts with action "open_app_state_action", to
 * registered listeners as success or failure, chosen by the boolean extra "open_app_state". The
 * package name and open URL extras are passed along. Plain listeners get only the package name and
 * are skipped when it is empty. IQADAppOpenListener2 listeners receive both values and are skipped
 * only when both are empty. The receiver is registered once, in the private constructor, using the
 * app context.
 */
package com.tencent.qqlive.qadutils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.utils.ListenerMgr;

public class QAdOpenAppStateObserver {
    private static final String TAG = "QAdOpenAppStateObserver";
    /**
     * Holds the listeners and calls each of them in startNotify.
     */
    private final ListenerMgr<IQADAppOpenListener> mListenerMgr = new ListenerMgr<>();
    public interface IQADAppOpenListener {
        void onOpenSuccess(String packageName);
        void onOpenFailed(String packageName);
    }
    /**
     * Adapter whose one-argument callbacks are final and forward an empty URL, so subclasses
     * implement only the two-argument forms. handleSuccess and handleFailed call the two-argument
     * forms directly for these listeners.
     */
    public static abstract class IQADAppOpenListener2 implements IQADAppOpenListener {
        @Override
        public final void onOpenSuccess(String packageName) {
            onOpenSuccess(packageName, "");
        }

        @Override
        public final void onOpenFailed(String packageName) {
            onOpenFailed(packageName, "");
        }

        public abstract void onOpenSuccess(String packageName, String openUrl);
        public abstract void onOpenFailed(String packageName, String openUrl);
    }

    public static QAdOpenAppStateObserver getInstance() {
        // The Inner holder creates the instance on first access, which also registers the
        // broadcast receiver. QADUtilsConfig.getAppContext must therefore be available by then.
        return QAdOpenAppStateObserver.Inner.INSTANCE;
    }

    public void register(@NonNull IQADAppOpenListener listener) {
        mListenerMgr.register(listener);
    }

    public void unRegister(@NonNull IQADAppOpenListener listener) {
        mListenerMgr.unregister(listener);
    }

    private QAdOpenAppStateObserver() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("open_app_state_action");
        final OpenAppStateReceiver openAppStateReceiver = new OpenAppStateReceiver();
        // LocalBroadcastManager only delivers broadcasts sent in-process through the same manager,
        // and it dispatches them on the main thread.
        LocalBroadcastManager.getInstance(QADUtilsConfig.getAppContext()).registerReceiver(openAppStateReceiver, intentFilter);
    }

    public static class Inner {
        private static final QAdOpenAppStateObserver INSTANCE = new QAdOpenAppStateObserver();

        private Inner() {
        }
    }

    /**
     * Inner (non-static) class, so onReceive can reach the outer instance's listener manager
     * through handleMessage.
     */
    public class OpenAppStateReceiver extends BroadcastReceiver {
        private OpenAppStateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            QAdLog.i(TAG, "onReceive");
            handleMessage(intent);
        }
    }

    private void handleMessage(Intent intent) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Other actions are ignored, although the filter already admits only this one.
        if ("open_app_state_action".equals(action)) {
            final String packageName = intent.getStringExtra("package_name");
            final String openUrl = intent.getStringExtra("open_url");
            // A broadcast without this extra counts as failure, because the default is false.
            if (intent.getBooleanExtra("open_app_state", false)) {
                // The lambda runs once for each registered listener.
                mListenerMgr.startNotify(proxy -> handleSuccess(proxy, packageName, openUrl));
            } else {
                mListenerMgr.startNotify(proxy -> handleFailed(proxy, packageName, openUrl));
            }
        }
    }

    private void handleSuccess(IQADAppOpenListener proxy, String packageName, String openUrl) {
        if (proxy instanceof IQADAppOpenListener2) {
            // Example: package name "" with a non-empty open URL notifies an IQADAppOpenListener2
            // but skips a plain listener.
            if (!TextUtils.isEmpty(openUrl) || !TextUtils.isEmpty(packageName)) {
                ((IQADAppOpenListener2)proxy).onOpenSuccess(packageName, openUrl);
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            proxy.onOpenSuccess(packageName);
        }
    }

    private void handleFailed(IQADAppOpenListener proxy, String packageName, String openUrl) {
        if (proxy instanceof IQADAppOpenListener2) {
            // Same emptiness rules as handleSuccess, applied to the failure callbacks.
            if (!TextUtils.isEmpty(openUrl) || !TextUtils.isEmpty(packageName)) {
                ((IQADAppOpenListener2)proxy).onOpenFailed(packageName, openUrl);
            }
        } else if (!TextUtils.isEmpty(packageName)) {
            proxy.onOpenFailed(packageName);
        }
    }
}
