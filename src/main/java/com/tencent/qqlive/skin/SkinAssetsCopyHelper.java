/*
 * Copies the bundled 'dark' asset tree into the skin directory on an IO thread.
 * copyDarkFilesAssets decides whether to copy and resets the shared sCopyFailed flag, which the
 * recursive copyAssetFiles sets on any error. It then either deletes dark/res or marks it with a
 * .nomedia file. checkDarkSkinFiles inspects only dark/res, so that folder alone decides whether
 * the next launch copies again.
 */
package com.tencent.qqlive.skin;

import android.content.Context;
import android.content.res.AssetManager;

import com.tencent.qqlive.apputils.AppUtils;
import com.tencent.qqlive.apputils.FileUtil;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.qqlive.moduleupdate.FileUtils;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.qqlive.qqlivelog.QQLiveLog;
import com.tencent.qqlive.utils.QQLiveDebug;
import com.tencent.raft.raftframework.RAApplicationContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class SkinAssetsCopyHelper {

    private static final String TAG = "SkinAssetsCopyHelper";

    /**
     * Shared by every copy run and written from copyAssetFiles. It is volatile so writes made on
     * the IO thread are seen by later reads, and it is meaningful only after the reset at the
     * start of a run.
     */
    private static volatile boolean sCopyFailed;

    public static void copyDarkFilesAssets() {
        // Copies when the app was updated, or when dark/res is missing or empty. The check runs on
        // the calling thread; only the copy is queued.
        if (AppUtils.isAppUpdated() || !checkDarkSkinFiles()) {
            RAApplicationContext.getInstance().getService(IVBThreadService.class).execIOTask(new Runnable() {
                @Override
                public void run() {
                    String skinDir = getSkinDirPath();
                    // Reset before copying, since the flag keeps its value from any earlier run.
                    sCopyFailed = false;
                    copyAssetFiles(UtilsConfig.getAppContext(), "dark", skinDir + "/dark");
                    if (sCopyFailed) {
                        // Removing dark/res makes the next launch copy the assets again.
                        FileUtils.deleteDirectory(skinDir + "/dark/res");
                    } else {
                        // Reached only when nothing in the tree failed. The .nomedia file tells
                        // the Android media scanner to skip this folder.
                        createNoMediaFile(skinDir + "/dark/res");
                    }
                }
            });
        }
    }

    /**
     * Debug builds use FileUtil's root path, and release builds use the app's private files
     * directory. Copy and check both append '/dark' to this value, so it must stay the same
     * between launches.
     */
    public static String getSkinDirPath() {
        String path = null;
        if (QQLiveDebug.isDebug()) {
            path = FileUtil.getFileRootPath();
        } else {
            path = getAppInnerPath();
        }
        QQLiveLog.i(TAG, "skin path=" + path);
        return path;
    }

    public static String getAppInnerPath() {
        return UtilsConfig.getAppContext().getFilesDir().getAbsolutePath() + File.separator;
    }

    private static boolean checkDarkSkinFiles() {
        String skinDir = getSkinDirPath() + "/dark/res";
        try {
            File skinDarkDir = new File(skinDir);
            if (skinDarkDir.exists() && skinDarkDir.isDirectory()) {
                String[] fileList = skinDarkDir.list();
                // list() returns null on an I/O error. The resulting exception is caught and
                // reported as false.
                if (fileList.length > 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            QQLiveLog.e(TAG, e.getMessage());
        }
        return false;
    }

    /**
     * Recursive copy. A non-empty AssetManager.list result is treated as a directory; anything
     * else is opened as a file. An empty asset directory therefore fails to open; any failure is
     * logged and marks the copy failed.
     */
    public static void copyAssetFiles(Context context, String srcDir, String tarDir) {
        try {
            AssetManager manager = context.getAssets();
            String[] files = manager.list(srcDir);
            if (files != null && files.length > 0) {
                // mkdirs also creates missing parents, so each level exists before its children
                // are written.
                new File(tarDir).mkdirs();
                for (String fileName : files) {
                    copyAssetFiles(context, srcDir + "/" + fileName, tarDir + "/" + fileName);
                }
            }
            else {
                try (InputStream is = context.getAssets().open(srcDir);
                     FileOutputStream os = new FileOutputStream(new File(tarDir))) {
                    // Streams in 1 KB chunks. try-with-resources closes both streams even when a
                    // read or write fails, which can leave a partial file but sets sCopyFailed.
                    byte[] buffer = new byte[1024];

                    int read;
                    while ( (read = is.read(buffer)) != -1) {
                        os.write(buffer, 0 , read);
                    }
                    os.flush();
                } catch (Throwable e) {
                    sCopyFailed = true;
                    QQLiveLog.e(TAG, e.getMessage());
                }
            }
        } catch (Throwable e) {
            sCopyFailed = true;
            QQLiveLog.e(TAG, e.getMessage());
        }
    }

    public static void createNoMediaFile(String path) {
        File file = new File(path + File.separator + ".nomedia");
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                QQLiveLog.e(TAG, e.getMessage());
            }
        }
    }
}
