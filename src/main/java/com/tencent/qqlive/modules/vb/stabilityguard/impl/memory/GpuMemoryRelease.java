/*
 * Frees cached GPU resources under low memory by calling the hidden static trimMemory(int) of
 * android.graphics.HardwareRenderer through reflection, and only while the low-memory GPU release
 * switch is on. The call is posted to the main thread. The looked-up Method is kept in a static
 * field so reflection runs once, and any failure in lookup or invocation is logged and swallowed.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.memory;

import android.annotation.SuppressLint;
import android.os.Build;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.StabilityGuardConfig;
import com.tencent.qqlive.whitecrash.utils.LooperUtils;

import java.lang.reflect.Method;

public class GpuMemoryRelease {

    private static final String TAG = "GpuMemoryRelease";

    private static Method sTrimMemoryMethod = null;

    public static void cleanGraphicsCache() {
        if (!StabilityGuardConfig.enableLowMemoryGPURelease()) {
            return;
        }
        // Returns straight away; the trim itself runs later as a task on the main thread.
        LooperUtils.runOnMainThread(() -> invokeCleanGraphicsCache());
    }

    @SuppressLint("BlockedPrivateApi")
    private static void invokeCleanGraphicsCache() {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                return;
            }
            // trim level passed to HardwareRenderer.trimMemory (TRIM_MEMORY_UI_HIDDEN)
            int finalLevel = 20;
            // Both the check and the store run inside the main-thread task, so the lookup happens
            // at most once in normal use. A failed lookup leaves the field null, and the next call
            // tries again.
            if (sTrimMemoryMethod == null) {
                Class<?> hardwareRenderer = Class.forName("android.graphics.HardwareRenderer");
                Method trimMemoryMethod = hardwareRenderer.getDeclaredMethod("trimMemory", int.class);
                trimMemoryMethod.setAccessible(true);
                sTrimMemoryMethod = trimMemoryMethod;
            }
            // The null receiver is used because trimMemory is static.
            sTrimMemoryMethod.invoke(null, finalLevel);
        } catch (Exception e) {
            SGLogger.e(TAG, e);
        }
    }
}
