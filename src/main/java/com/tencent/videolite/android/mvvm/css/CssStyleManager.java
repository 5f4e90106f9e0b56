/*
 * A process-wide singleton for CSS style state. It holds a version string, current and backup
 * style maps keyed by string, and two status flags. It also holds a database helper and a context,
 * and init sets up both.
 */
package com.tencent.videolite.android.mvvm.css;

import android.content.Context;

import com.tencent.videolite.android.datamodel.CommonStyleMap;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CssStyleManager {
    /**
     * This is the holder idiom: the instance is created on the first getInstance call, and class
     * initialization runs once, so every caller gets the same object.
     */
    private static class SingletonHolder {
        private static CssStyleManager instance = new CssStyleManager();
    }

    public static CssStyleManager getInstance() {
        return CssStyleManager.SingletonHolder.instance;
    }

    private String currentVersion = "-1";
    private final ConcurrentHashMap<String, Map<String, CommonStyleMap>> styleMaps = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Map<String, CommonStyleMap>> backupStyleMaps = new ConcurrentHashMap<>();

    private volatile boolean initialized = false;
    private volatile boolean updating = false;

    private CssDatabaseHelper dbHelper;

    Context context;

    /**
     * Call this before anything uses dbHelper. Opening the database here runs onCreate on first
     * launch, and the returned handle is not kept.
     */
    public void init(Context context) {
        dbHelper = new CssDatabaseHelper(context);
        dbHelper.openDatabase();
        this.context = context;
    }
}
