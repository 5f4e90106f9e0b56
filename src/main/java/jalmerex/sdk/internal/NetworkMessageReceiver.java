/*
 * Turns broadcast actions into monitor calls. When tethering is enabled in config, a hotspot state
 * change reports whether the hotspot is now on. SIM, connectivity and manual check actions request
 * a delayed card check. Empty and other actions are ignored.
 */
package jalmerex.sdk.internal;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import pelmelix.common.gourd.vine.IMessageCenter;
import talvarix.internal.Logger;

class NetworkMessageReceiver extends IMessageCenter.AbsMessageReceiver {
        final NetworkStateMonitor owner;

        NetworkMessageReceiver(NetworkStateMonitor monitor) {
            super();
            owner = monitor;
        }

        @Override
        public void onReceive(Context context, String action, Intent intent) {
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case "android.net.wifi.WIFI_AP_STATE_CHANGED":
                    if (ConfigManager.getInstance().isTetheringEnabled() && intent != null) {
                        try {
                            // A missing extra reads as 0, which counts as off.
                            int wifiApState = intent.getIntExtra("wifi_state", 0);
                            // 13 表示热点已开启
                            owner.onTetheringChanged(context, (wifiApState == 13));
                        } catch (Throwable e) {
                            Logger.logError("kc_test", e);
                        }
                    }
                    break;
                case "android.intent.action.SIM_STATE_CHANGED":
                case "android.net.conn.CONNECTIVITY_CHANGE":
                case "MANUAL_CHECK_RESULT":
                    // false schedules the check 3 seconds later, so a burst of these actions
                    // yields one check.
                    owner.notifyCheck(action, false);
                    break;
            }
        }

    }
