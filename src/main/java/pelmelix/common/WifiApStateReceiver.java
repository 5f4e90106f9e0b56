/*
 * Receives hotspot state broadcasts and passes whether the hotspot is on to
 * JalmeRexManagerCore.handleWifiTetheringState, ignoring them while the NSD server is disabled in
 * config.
 */
package pelmelix.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kcsdkint.ConfigManager;
import kcsdkint.Logger;

/**
 * 热点变化广播接收器
 */
class WifiApStateReceiver extends BroadcastReceiver {

    final JalmeRexManagerCore manager;

    WifiApStateReceiver(JalmeRexManagerCore manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Read on each broadcast, so a config change takes effect without registering the receiver
        // again.
        if (!ConfigManager.getInstance().isNsdServerEnabled()) {
            return;
        }

        if (intent == null) {
            return;
        }

        Logger.debug("JalmeRexManagerCore", "OnReceive:" + intent.toString());

        try {
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction())) {
                // A missing extra reads as 0, which counts as off.
                int wifiApState = intent.getIntExtra("wifi_state", 0);
                // 13 表示热点已开启
                manager.handleWifiTetheringState(context, wifiApState == 13);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
