package com.tencent.qqlive.apputils;

import android.content.Context;
import android.os.Environment;

import com.tencent.qqlive.utils.UtilsConfig;

import java.io.File;

/**
 * File locations of the app.
 */
public class FileUtil {

    /**
     * The app's external files directory while external storage is mounted, else its cache
     * directory; ends with a separator.
     */
    public static String getFileRootPath() {
        Context context = UtilsConfig.getAppContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir("");
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
