package com.tencent.rfix.lib.bugly;

import android.app.Application;

import com.tencent.rfix.loader.entity.RFixLoadResult;
import com.tencent.rfix.loader.log.RFixLog;

/**
 * Tags crash reports with the patch that the app runs. The app bundles no crash-report SDK, so
 * the tag is kept here for the app's own crash handling to read.
 */
public class BuglyInitializer {

    private static final String TAG = "RFix.BuglyInitializer";
    public static final String NO_PATCH_TAG = "no_patch";

    private static volatile String patchTag = NO_PATCH_TAG;
    private static volatile boolean initialized;

    public static void initialize(Application application) {
        initialized = application != null;
        RFixLog.i(TAG, "initialize initialized=" + initialized);
    }

    /**
     * The tag is the loaded patch's version, or "no_patch" when none was loaded.
     */
    public static void updatePatchTag(Application application, RFixLoadResult result) {
        if (result != null && result.isLoaderSuccess() && result.patchVersion != null) {
            patchTag = result.patchVersion;
        } else {
            patchTag = NO_PATCH_TAG;
        }
        RFixLog.i(TAG, "updatePatchTag patchTag=" + patchTag);
    }

    public static String getPatchTag() {
        return patchTag;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
