/*
 * Answers whether the app is running as an instant app and caches the answer in static fields
 * keyed by the application context. It uses PackageManager.isInstantApp() when
 * InstantAppsRuntimeHelper reports that API as available, and otherwise probes for a runtime class
 * by name.
 */
package app.instant;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import util.InstantAppsRuntimeHelper;

public class InstantAppChecker {
    public static Context appContext;

    @Nullable
    public static Boolean cachedInstantResult;

    public static synchronized boolean isInstantApp(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext();
        // A cache hit needs the very same application context object (reference equality); any
        // other context recomputes the answer.
        if (appContext != null && cachedInstantResult != null && appContext == applicationContext) {
            return cachedInstantResult;
        }
        // Cleared before recomputing, so if the lookup throws, the next call misses the cache
        // instead of returning the old answer.
        cachedInstantResult = null;
        if (InstantAppsRuntimeHelper.isInstantAppApiAvailable()) {
            PackageManager packageManager = applicationContext.getPackageManager();
            cachedInstantResult = Boolean.valueOf(packageManager.isInstantApp());
        } else {
            // Without the platform API, detect the instant apps runtime by its class.
            try {
                // Uses the caller's context class loader, not the application context's.
                context.getClassLoader().loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                cachedInstantResult = Boolean.TRUE;
            } catch (ClassNotFoundException e) {
                cachedInstantResult = Boolean.FALSE;
            }
        }
        // Stored only after a result exists; the synchronized method keeps the two cache fields
        // consistent with each other.
        appContext = applicationContext;
        return cachedInstantResult.booleanValue();
    }
}
