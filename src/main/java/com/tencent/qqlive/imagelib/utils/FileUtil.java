/*
 * Static helpers for an image library: taking a file extension from a URL, choosing a writable
 * root directory, checking URI schemes, and writing a Bitmap as a JPEG that is then announced to
 * the media scanner. getFileRootPath depends on isSDCardExist and hookedExternalFilesDir, and
 * saveBitmapFile ends in notifFileAdd unless told not to. The two hooked methods either call the
 * platform directly or, once a pre-call flag is set, return directories cached in static fields of
 * ContextPathHooker and EnvironmentPathHooker, which this class shares with the code that owns
 * those fields.
 */
package com.tencent.qqlive.imagelib.utils;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.facebook.common.util.UriUtil;
import com.tencent.qqlive.log.Log;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    private static final String TAG = "FileUtil";

    public static String getFileExtension(String URL) {
        String result = URL.substring(URL.lastIndexOf("/") + 1);
        if (result.contains(".")) {
            result = result.substring(result.lastIndexOf("."));
        }
        return result;
    }

    /**
     * Prefers the app's external files directory when storage is mounted, and the cache directory
     * otherwise; both of these results end in a separator. If either lookup throws, including a
     * null directory reaching getAbsolutePath, it logs and falls back to the external storage path
     * or the data directory path, and those fallbacks carry no trailing separator.
     */
    public static String getFileRootPath() {
        String result = null;
        if (isSDCardExist()) {
            try {
                // An empty type still counts as non-null, so in the pre-call mode this goes
                // through ContextPathHooker.buildPath.
                result = hookedExternalFilesDir(AndroidUtils.getCurrentApplication(), "").getAbsolutePath() + File.separator;
            } catch (Exception e) {
                Log.e(TAG, "getFileRootPath: " + e.getLocalizedMessage(), e);
                {
                    result = hookedExternalStorageDirectory()
                            .getPath();
                }
            }
        } else {
            try {
                result = AndroidUtils.getCurrentApplication().getCacheDir().getAbsolutePath() + File.separator;
            } catch (Exception e) {
                Log.e(TAG, "getFileRootPath: " + e.getLocalizedMessage(), e);
                result = Environment.getDataDirectory().getPath();
            }
        }
        return result;
    }

    /**
     * Reports false when the state query throws, so callers treat storage as absent.
     */
    public static boolean isSDCardExist() {
        boolean isExist = false;
        try {
            isExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExist;

    }

    /**
     * 检查uri是否是正确的uri格式 防止闪退
     */
    public static boolean isValidUri(Uri uri) {
        // True when any one of the six UriUtil scheme checks matches, false otherwise.
        boolean isValid = false;
        if (UriUtil.isNetworkUri(uri)
                || UriUtil.isLocalFileUri(uri)
                || UriUtil.isLocalContentUri(uri)
                || UriUtil.isLocalAssetUri(uri)
                || UriUtil.isLocalResourceUri(uri)
                || UriUtil.isDataUri(uri)) {
            isValid = true;
        }
        return isValid;
    }

    // 通知媒体扫描器新增文件
    public static void notifFileAdd(String path) {
        // Wraps the path in a file URI and broadcasts a scan request through the current
        // Application.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        AndroidUtils.getCurrentApplication().sendBroadcast(intent);
    }

    /**
     * 保存bitmap至本地
     *
     * @param bitmap   图片
     * @param filePath 文件路径
     * @param quality  显示质量，可取值为[0.100]
     * @return 保存的结果 true : success
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String filePath, int quality) {
        return saveBitmapFile(bitmap, filePath, quality, true);
    }

    /**
     * 保存bitmap至本地
     *
     * @param bitmap      图片
     * @param filePath    文件路径
     * @param quality     显示质量，可取值为[0.100]
     * @param notifyAdded 是否通知媒体扫描器
     * @return 保存的结果 true : success
     */
    public static boolean saveBitmapFile(Bitmap bitmap, String filePath, int quality, boolean notifyAdded) {
        if (bitmap == null) return false;

        // Only the upper bound is clamped, so 150 becomes 100 while lower values pass to compress
        // unchanged.
        if (quality > 100) {
            quality = 100;
        }

        File file = new File(filePath);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // A false return is turned into an IOException so it reaches the branch that deletes
            // the partial file.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)) {
                throw new IOException("bitmap compress returned false");
            }
            // Closing before the broadcast flushes the buffered bytes so the scanner sees the
            // complete JPEG. The close in finally then runs again, and any IOException there is
            // ignored.
            bos.close();
            if (notifyAdded) {
                notifFileAdd(filePath);//通知媒体扫描器
            }
            return true;
        } catch (FileNotFoundException e) {
            Log.e(TAG, String.valueOf(e), e);
        } catch (Exception e) {
            if (!file.delete()) {
                Log.i(TAG, "delete file " + file.getPath() + " failed");
            }
            Log.e(TAG, String.valueOf(e), e);
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    @HookCaller("getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File hookedExternalStorageDirectory() {
        // Without the pre-call flag this is a plain platform call. With it, the directory is read
        // once and kept in a shared static field that is checked without a lock.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        } else {
            if (EnvironmentPathHooker.externalStorageDirectory == null) {
                EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
            }
            return EnvironmentPathHooker.externalStorageDirectory;
        }
    }


    @HookCaller("getExternalFilesDir")
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File hookedExternalFilesDir(Application context, String type) {
        // This is a direct call unless the pre-call flag is set. In that case the base directory
        // is fetched once from the pre-caller's context with type null, guarded by double-checked
        // locking on a shared lock, and the requested type is resolved against it by buildPath;
        // the context argument is then unused.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(type);
        } else {
            if (ContextPathHooker.externalFilesDir == null) {
                synchronized (ContextPathHooker.externalFilesDirLock) {
                    if (ContextPathHooker.externalFilesDir == null) {
                        ContextPathHooker.externalFilesDir = ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                    }
                }
            }
            if (type != null) {
                return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, type);
            } else {
                return ContextPathHooker.externalFilesDir;
            }
        }
    }
}
