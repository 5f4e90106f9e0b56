/*
 * Reads an encoded id from shared preferences, checking the default preferences first and then a
 * per-process fallback file chosen at construction.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.odk.client.repository.AppInfo;
import com.tencent.odk.client.utils.Logger;

class PreferenceMidReader extends MidReader {
    private SharedPreferences prefs = null;

    public PreferenceMidReader(Context cx) {
        super(cx);
        try {
            String pkg = cx.getPackageName();
            String pkgName = AppInfo.getProcessName(cx);
            // In the main process (process name equal to the package name), or when the package
            // name is null, the fallback is the default preferences. Other processes use
            // "pre_omgid_" plus the process name; if this lookup throws, the default preferences
            // are used.
            if (pkg == null || pkg.equals(pkgName)) {
                this.prefs = PreferenceManager.getDefaultSharedPreferences(cx);
            } else {
                this.prefs = cx.getSharedPreferences("pre_omgid_" + pkgName, Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            Logger.warn("initPreference error", e);
            this.prefs = PreferenceManager.getDefaultSharedPreferences(cx);
        }
    }

    @Override
    public String readValue(int type) {
        // The default preferences win, and the fallback is read only when they hold null or an
        // empty string under the key.
        String db = PreferenceManager.getDefaultSharedPreferences(cx).getString(getKey(type), null);
        if (TextUtils.isEmpty(db)) {
            return this.prefs.getString(getKey(type), null);
        }
        return db;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
