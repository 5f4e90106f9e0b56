/*
 * Reads an encoded id from Settings.System through DeviceInfoMonitor.getString, using the getKey
 * name as the setting name.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.os.Build;

import com.tencent.odk.client.utils.Logger;
import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;

public class SettingsMidReader extends MidReader {
    public SettingsMidReader(Context cx) {
        super(cx);
    }

    @Override
    public boolean isAvailable() {
        // From API 23 on this reader always reports itself unavailable; below that it needs
        // WRITE_SETTINGS to be granted.
        if (Build.VERSION.SDK_INT >= 23) {
            return false;
        }
        return DeviceUtils.hasPermission(this.cx, "android.permission.WRITE_SETTINGS");
    }

    @Override
    public String readValue(int type) {
        String db = "";
        Logger.debug("read mid type " + type + "  from Settings.System");
        // Any error leaves "", which MidInfo.fromJson treats as no record.
        try {
            db = DeviceInfoMonitor.getString(
                    this.cx.getContentResolver(), getKey(type));
        } catch (Throwable t) {
            // unreadable setting, keep the empty value
        }
        return db;
    }
}
