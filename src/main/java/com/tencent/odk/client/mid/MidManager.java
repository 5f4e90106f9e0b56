/*
 * Process-wide singleton holding three readers under keys 0, 1 and 2 (shared preferences,
 * Settings.System and the external file) and returning the first valid id any of them yields. The
 * first Context passed to getInstance builds the readers; later contexts are ignored.
 */
package com.tencent.odk.client.mid;

import android.content.Context;
import android.util.SparseArray;

public class MidManager {
    private static MidManager instance = null;
    private SparseArray readers = null;

    private MidManager(Context cx) {
        this.readers = new SparseArray(3);
        this.readers.put(0, new PreferenceMidReader(cx));
        this.readers.put(1, new SettingsMidReader(cx));
        this.readers.put(2, new FileMidReader(cx));
    }

    public static synchronized MidManager getInstance(Context cx) {
        MidManager midManager;
        synchronized (MidManager.class) {
            if (instance == null) {
                instance = new MidManager(cx);
            }
            midManager = instance;
        }
        return midManager;
    }

    public MidInfo getValidMid(int type) {
        if (this.readers == null || this.readers.size() < 0) {
            return null;
        }
        // Because the keys are exactly 0, 1 and 2, get(i) walks the readers in key order, so
        // preferences take priority. A reader that is unavailable, returns nothing, or returns an
        // invalid record falls through to the next; null means none matched.
        for (int i = 0; i < this.readers.size(); i++) {
            MidReader r = (MidReader) this.readers.get(i);
            if (r != null) {
                MidInfo mid = r.readInfo(type);
                if (mid != null && mid.isValid()) {
                    return mid;
                }
            }
        }
        return null;
    }
}
