/*
 * Reads a debug template ID from a JSON file in the app's external files directory and, when one
 * is found, writes it into the loaded splash order and switches splash templates on.
 * getDebugIDFromFile builds the path with getDebugFilePath, reads the file through FileUtil and
 * passes the text to parseTemplateJson. setDebugTempateID then applies the ID, treating -1 as
 * "nothing found". The directory lookup goes through a helper that can share one cached directory,
 * held in ContextPathHooker's static field, with every caller.
 */
package com.tencent.qqlive.qadsplash.dynamic.utils;

import android.app.Application;
import android.content.Context;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.qadconfig.adinfo.QAdDynamicConfig;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicDebugUtil {
    private static final String TAG="DynamicDebugUtil";

    private static final String CACHE_DIR = "dr_template_obj";
    private static final String DEBUG_FILE = "dr_debug";
    private static final String POSTER_ID = "poster_id";
    private static final String VIDEO_ID = "video_id";
    private static final String CHECK_FILE_JOB = "check_file_job";

    /**
     * Resolves a Context's external files directory. When the pre-caller reports pre-call mode,
     * the directory is fetched once from the pre-caller's own context and cached in
     * ContextPathHooker.externalFilesDir. The context passed in is then ignored, and later calls
     * reuse the cached value.
     */
    @HookCaller("getExternalFilesDir")
    @HookClass(value="android.content.Context", scope= Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_utils_DynamicDebugUtil_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(Context context, String type) {
        // Outside pre-call mode this behaves exactly like the platform call on the given context.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        }
        // Double-checked locking on the shared lock, so concurrent first callers fetch the
        // directory only once; the second null check catches a thread that filled it while this
        // one waited.
        if (ContextPathHooker.externalFilesDir == null) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (ContextPathHooker.externalFilesDir == null) {
                    ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }

        // A non-null type is resolved as a subpath of the cached root by buildPath; a null type
        // returns the root itself.
        if (type != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
        } else {
            return ContextPathHooker.externalFilesDir;
        }
    }

    /**
     * Reads the "check_file_job" flag from JSON text. A missing key gives false through
     * optBoolean, and malformed JSON is caught and also gives false.
     */
    private static boolean getCheckFileJobResult(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            return jsonObject.optBoolean(CHECK_FILE_JOB);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when there is no app context or no external files directory, so callers must
     * check before building a File.
     */
    private static String getDebugFilePath() {
        Application application = QADUtilsConfig.getAppContext();
        if (application == null) {
            return null;
        }
        File fileDir = INVOKEVIRTUAL_com_tencent_qqlive_qadsplash_dynamic_utils_DynamicDebugUtil_com_tencent_qqlive_modules_vb_launchspeeder_impl_systemdir_ContextPathHooker_getExternalFilesDir(application,null);
        if (fileDir == null) {
            return null;
        }
        // Resulting path is <external files dir>/dr_template_obj/dr_debug.
        String dirPath = fileDir.getAbsolutePath() + File.separator + CACHE_DIR + File.separator + DEBUG_FILE;
        return dirPath;
    }

    // pageType: 0 = poster, 1 = video
    private static long parseTemplateJson(String templateJson, int pageType) {
        try {
            // Malformed JSON and any pageType other than 0 or 1 both yield -1.
            JSONObject jsonObject = new JSONObject(templateJson);
            switch (pageType){
                case 0:
                    // optLong returns 0 when the key is absent, so {"video_id":5} read with
                    // pageType 0 gives 0, not -1; with pageType 1 it gives 5.
                    return jsonObject.optLong(POSTER_ID);
                case 1:
                    return jsonObject.optLong(VIDEO_ID);
                default:
                    return -1;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Every failure (no path, no file, empty content) is reported as -1, the same sentinel
     * setDebugTempateID skips.
     */
    private static long getDebugIDFromFile(int pageType) {
        String filePath = getDebugFilePath();
        if (filePath == null) {
            return -1;
        }
        File debugFile = new File(filePath);
        if (!FileUtil.fileExist(debugFile)) {
            return -1;
        }
        String result = FileUtil.readFileContent(debugFile);
        if (result == null || result.isEmpty()) {
            return -1;
        }
        return parseTemplateJson(result, pageType);
    }

    /**
     * The ID is logged before the check, so a -1 still leaves a log line. A 0 from a missing JSON
     * key is not filtered and is applied like any other ID.
     */
    private static void setDebugTempateID(QADSplashAdLoader mSplashLoader, long debugID) {
        QAdLog.i(TAG,"debug, adTemplateID="+debugID);
        if (debugID == -1) {
            return;
        }
        // The ID is written both to the order and to its nested splashAdOrderInfo so that both
        // copies agree. This assumes the loader already holds an order.
        mSplashLoader.getOrder().adTemplateID = debugID;
        mSplashLoader.getOrder().splashAdOrderInfo.adTemplateID = debugID;
        // Turns on the dynamic splash template switch, so the injected ID is actually used for
        // rendering.
        QAdDynamicConfig.putDynamicSplashEnable("enableSplashTemplate",true);

    }

    public static void debugDynamic(QADSplashAdLoader loader) {
    }

    public static boolean debugHippy() {
        return false;
    }
}
