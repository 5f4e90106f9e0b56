/*
 * Broadcasts configuration changes statically: listeners register or unregister on one shared
 * ListenerMgr, and onConfigurationChanged hands the activity and new Configuration to the
 * registered listeners through startNotify.
 */
package com.tencent.qqlive.action.jump;

import android.app.Activity;
import android.content.res.Configuration;

import com.tencent.qqlive.utils.ListenerMgr;

public class ActivityConfigurationObserver {

    private static ListenerMgr<OnConfigurationChangeListener> sListenerMgr = new ListenerMgr<>();

    /**
     * The parameters are final so that the anonymous callback can capture them.
     */
    public static void onConfigurationChanged(final Activity activity, final Configuration newConfig) {
        sListenerMgr.startNotify(new ListenerMgr.INotifyCallback<OnConfigurationChangeListener>() {
            @Override
            public void onNotify(OnConfigurationChangeListener listener) {
                listener.onConfigurationChanged(activity, newConfig);
            }
        });
    }

    public static void register(OnConfigurationChangeListener listener) {
        sListenerMgr.register(listener);
    }

    public static void unregister(OnConfigurationChangeListener listener) {
        sListenerMgr.unregister(listener);
    }

    public interface OnConfigurationChangeListener {
        void onConfigurationChanged(Activity activity, Configuration newConfig);
    }

}
