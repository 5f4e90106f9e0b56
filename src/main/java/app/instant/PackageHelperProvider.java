/*
 * Lazily builds one shared PackageInfoHelper inside INSTANCE, under a lock so that concurrent
 * callers receive the same object. Once it exists, later calls ignore their context argument.
 */
package app.instant;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PackageHelperProvider {
    public static PackageHelperProvider INSTANCE = new PackageHelperProvider();
    @Nullable
    public PackageInfoHelper helper = null;

    @NonNull
    public static PackageInfoHelper getPackageHelper(@NonNull Context context) {
        return INSTANCE.getOrCreateHelper(context);
    }

    @NonNull
    public final synchronized PackageInfoHelper getOrCreateHelper(@NonNull Context context) {
        if (helper == null) {
            // Falls back to the given context when getApplicationContext() returns null.
            Context cxt = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            helper = new PackageInfoHelper(cxt);
        }
        return helper;
    }
}
