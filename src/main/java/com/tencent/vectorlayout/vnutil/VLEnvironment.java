/*
 * Holds process-wide environment values: an application context resolved once and lazily, a debug
 * flag, and SDK version values read from RDMCIConfigs.
 */
package com.tencent.vectorlayout.vnutil;

import android.content.Context;

import java.lang.reflect.Method;

public class VLEnvironment {
    private static volatile Context sApplicationContext;
    private static volatile boolean sGetCurrentApplicationChecked;
    private static volatile boolean sDebug;

    public static Context getApplicationContext() {
        // Passing null only triggers the fallback lookup; once that has failed, null is returned
        // until a caller supplies a context.
        initWithContext(null);
        return sApplicationContext;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static int getSDKVersionCode() {
        return RDMCIConfigs.getCIVersionCode();
    }

    public static String getSDKVersionName() {
        return RDMCIConfigs.getCIVersionName();
    }

    public static void initWithContext(Context context) {
        // Double-checked locking; the volatile fields make the stored context visible to other
        // threads without the lock.
        if (sApplicationContext == null) {
            synchronized (VLEnvironment.class) {
                if (sApplicationContext == null) {
                    if (context != null) {
                        // Keeps the application context, not the one passed in, so an activity
                        // handed here is not retained.
                        sApplicationContext = context.getApplicationContext();
                    }
                    // 未传入Context时，通过反射获取当前Application（只尝试一次）
                    if (sApplicationContext == null && !sGetCurrentApplicationChecked) {
                        // Set before the attempt so a throwing lookup also counts as the one try.
                        sGetCurrentApplicationChecked = true;
                        try {
                            Method method = Class.forName("android.app.ActivityThread").getMethod("currentApplication");
                            sApplicationContext = (Context) method.invoke(null);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
