/*
 * Fans memory pressure out to the trimmables that the pipeline registers through
 * MemoryTrimmableRegistry. Android delivers onLowMemory and onTrimMemory as ComponentCallbacks2;
 * each is mapped to one MemoryTrimType and applied to every registered trimmable.
 */
package com.tencent.qqlive.modules.vb.image.impl;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 用于监听内存的变化，同时支持用户主动trim
 */
public class VBMemoryTrimmableRegistry implements MemoryTrimmableRegistry, ComponentCallbacks2 {

    /**
     * Copy-on-write, so each trim loop iterates over a snapshot and registrations made during a
     * trim do not disturb it.
     */
    private CopyOnWriteArrayList<MemoryTrimmable> mMemoryTrimmables = new CopyOnWriteArrayList<>();

    /**
     * Configuration changes are ignored.
     */
    public void onConfigurationChanged(Configuration configuration) {

    }

    public void onLowMemory() {
        for (MemoryTrimmable trimmable : mMemoryTrimmables) {
            trimmable.trim(MemoryTrimType.OnCloseToDalvikHeapLimit);
        }
    }

    public void onTrimMemory(int level) {
        MemoryTrimType trimType = null;
        // COMPLETE gets the same heap-limit trim as onLowMemory. Levels from UI_HIDDEN
        // upward, including BACKGROUND and MODERATE, map to the background type;
        // RUNNING_MODERATE, RUNNING_LOW and RUNNING_CRITICAL map to the foreground type.
        if (level == TRIM_MEMORY_COMPLETE) {
            trimType = MemoryTrimType.OnCloseToDalvikHeapLimit;
        }else if (level >= TRIM_MEMORY_UI_HIDDEN) {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInBackground;
        }else {
            trimType = MemoryTrimType.OnSystemLowMemoryWhileAppInForeground;
        }

        for (MemoryTrimmable trimmable : mMemoryTrimmables) {
            trimmable.trim(trimType);
        }
    }

    public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        // Duplicate registrations are skipped, so a trimmable is trimmed once per event.
        if (!mMemoryTrimmables.contains(trimmable)) {
            mMemoryTrimmables.add(trimmable);
        }
    }

    public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        mMemoryTrimmables.remove(trimmable);
    }

}
