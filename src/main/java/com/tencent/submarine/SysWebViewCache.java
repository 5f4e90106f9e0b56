package com.tencent.submarine;

import android.content.Context;

import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.File;

/**
 * The system WebView's data folders in the app's data directory ("app_webview", the per-process
 * "app_webview_&lt;process&gt;" and "app_hws_webview*" on Huawei) and its code cache.
 */
public class SysWebViewCache {

    private static final String TAG = "SysWebViewCache";

    private static final String[] DATA_DIR_PREFIXES = {"app_webview", "app_hws_webview"};

    private static final String CACHE_DIR_NAME = "WebView";

    /**
     * Deletes every system WebView data folder and the WebView cache of this app.
     */
    public static void obliterate() {
        Context context = BasicApplication.getAppContext();
        if (context == null) {
            return;
        }
        File dataDir = context.getFilesDir().getParentFile();
        File[] children = dataDir == null ? null : dataDir.listFiles();
        if (children != null) {
            for (File child : children) {
                for (String prefix : DATA_DIR_PREFIXES) {
                    if (child.isDirectory() && child.getName().startsWith(prefix)) {
                        QQLiveLog.i(TAG, "delete " + child.getAbsolutePath());
                        FileUtil.deleteAllFolders(child.getAbsolutePath());
                        break;
                    }
                }
            }
        }
        FileUtil.deleteAllFolders(new File(context.getCacheDir(), CACHE_DIR_NAME).getAbsolutePath());
    }
}
