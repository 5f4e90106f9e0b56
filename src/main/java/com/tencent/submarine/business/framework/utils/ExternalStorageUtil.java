/*
 * Works out which folder saved pictures go in and writes images decoded from H5 share strings to
 * disk. getSaveQRImageFileDir and getSavePicFileDir both call getPathBySuffix, which picks public
 * external storage, the app's external files folder or the internal files folder, and creates that
 * folder. saveH5SharePic removes a data-URL prefix and Base64-decodes the rest. savePic then
 * writes the bytes to a file named by the current time in an h5Share subfolder of the QR image
 * folder, and adds an extension for the picture type it detects. The two hooked getters, when
 * pre-calling is on, answer path lookups from static caches shared with the launch-speeder
 * hookers.
 */
package com.tencent.submarine.business.framework.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.ContextPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.utils.BitmapUtil;
import com.tencent.submarine.basic.basicapi.utils.FileUtil;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.storage.StorageDevice;
import com.tencent.submarine.basic.storage.StorageMgr;
import com.tencent.submarine.business.framework.permission.PermissionManager;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 外部存储工具
 */
public class ExternalStorageUtil {
    public static final String EXTERNAL_PATH_SAVE_PIC = "SavePic/";
    public static final String INTERNAL_PATH_SAVE_PIC = "SavePic/";
    private static final String TAG = "ExternalStorageUtil";
    private static final String VOLD_PATH = "/system/etc/vold.fstab";

    /**
     * @return 外存设备列表
     */
    public static List<StorageDevice> createDeviceList() {
        return StorageMgr.createDeviceList();
    }

    // 预取时缓存 Environment.getExternalStorageDirectory() 的结果
    @HookClass(value = "android.os.Environment")
    @HookCaller(value = "getExternalStorageDirectory")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getExternalStorageDirectory() {
        // When pre-calling is off, each call goes straight to the platform; otherwise the first
        // result is stored in the shared EnvironmentPathHooker field and returned on later calls.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }
        if (null == EnvironmentPathHooker.externalStorageDirectory) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    // 预取时缓存 Context.getExternalFilesDir(null) 的结果，并在其上拼接子目录
    @HookClass(value = "android.content.Context", scope = Scope.ALL_SELF)
    @HookCaller(value = "getExternalFilesDir")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static File getContextExternalFilesDir(Context context, String s) {
        // Same scheme as getExternalStorageDirectory, but the cache is filled with double-checked
        // locking on externalFilesDirLock. It is filled from the pre-caller's own context with a
        // null type, so the context argument is used only when pre-calling is off.
        if (!ContextPathHooker.pathPreCaller.isPreCallContextPath()) {
            return context.getExternalFilesDir(s);
        }
        if (null == ContextPathHooker.externalFilesDir) {
            synchronized (ContextPathHooker.externalFilesDirLock) {
                if (null == ContextPathHooker.externalFilesDir) {
                    ContextPathHooker.externalFilesDir =
                            ContextPathHooker.pathPreCaller.getContext().getExternalFilesDir(null);
                }
            }
        }
        // Any non-null subfolder, including the empty string that getPathBySuffix passes, is
        // joined onto the cached root by buildPath; only null returns the root itself.
        if (s != null) {
            return ContextPathHooker.buildPath(ContextPathHooker.externalFilesDir, s);
        }
        return ContextPathHooker.externalFilesDir;
    }

    /**
     * 获取h5分享图片存储目录
     */
    private static String getH5ShareDir() {
        // getPathBySuffix returns getAbsolutePath, which drops a trailing separator, so one is
        // added before h5Share: <dir>/SavePic becomes <dir>/SavePic/h5Share/.
        return getSaveQRImageFileDir() + File.separator + "h5Share" + File.separator;
    }

    /**
     * 创建h5分享图片的路径
     */
    public static String createH5SharePicPath() {
        String directory = getH5ShareDir();
        if (!TextUtils.isEmpty(directory)) {
            File file = new File(directory);
            if (!file.exists()) {
                // If mkdirs fails, the FileOutputStream in savePic throws and its catch handles
                // that.
                file.mkdirs();
            }
        }
        // The file name is the millisecond timestamp with no extension; savePic adds one after
        // writing.
        return directory + System.currentTimeMillis();
    }

    /**
     * 保存分享图片
     *
     * @param base64Str 代表图片的base64字符串
     * @return 返回图片保存的路径
     */
    public static String saveH5SharePic(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return "";
        }

        // Only the PNG and JPEG data-URL prefixes are removed; any other prefix stays in the
        // string and goes to the decoder unchanged.
        if (base64Str.startsWith("data:image/png;base64,")) {
            base64Str = base64Str.substring("data:image/png;base64,".length());
        } else if (base64Str.startsWith("data:image/jpeg;base64,")) {
            base64Str = base64Str.substring("data:image/jpeg;base64,".length());
        }

        boolean bAscii = false;
        byte[] data = null;
        try {
            // bAscii records whether this first decode worked; if it threw, the string is decoded
            // again from its UTF-8 bytes, and if that also throws, data stays null and savePic
            // returns an empty string.
            data = Base64.decode(base64Str.getBytes(StandardCharsets.US_ASCII), Base64.DEFAULT);
            bAscii = true;
        } catch (IllegalArgumentException e) {
            QQLiveLog.e(TAG, e);
        }

        if (!bAscii) {
            try {
                data = Base64.decode(base64Str.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                QQLiveLog.e(TAG, e);
            }
        }
        return savePic(data);
    }

    public static String savePic(byte[] picData) {
        // Null or empty input returns an empty string before any folder or file is created.
        if (picData == null || picData.length <= 0){
            return "";
        }
        String path = createH5SharePicPath();
        File file = new File(path);
        FileOutputStream fileOutputStr = null;
        BufferedOutputStream buffOutputStr = null;

        try {
            fileOutputStr = new FileOutputStream(file);
            buffOutputStr = new BufferedOutputStream(new FileOutputStream(file));
            buffOutputStr.write(picData, 0, picData.length);
            buffOutputStr.flush();

            // 文件名没有扩展名时，按识别出的图片类型补上扩展名
            int lastSlashIndex = path.lastIndexOf("/");
            int lastDotIndex = path.lastIndexOf(".");
            if (lastDotIndex < lastSlashIndex) {
                String picType = BitmapUtil.getPicType(file);
                String toPath = path + "." + picType;
                if (FileUtil.renameFile(path, toPath)) {
                    return toPath;
                }
            }
            return path;
        } catch (Exception ex) {
            // On any write error the partial file is deleted, the failure is logged, a long toast
            // is shown, and the method goes on to return an empty string.
            boolean delete = file.delete();
            String strErr = "生成图片失败";
            if (!delete) {
                strErr += ",删除文件失败";
            }
            QQLiveLog.e(TAG, strErr);
            ToastHelper.showLongToast(Config.getContext(), "生成图片失败");
            ex.printStackTrace();
        } finally {
            // Both streams are closed here on success and failure alike.
            FileUtil.closeQuietly(fileOutputStr);
            FileUtil.closeQuietly(buffOutputStr);
        }
        return "";
    }

    /**
     * 处理外置存储，能区分内外置统一获取文件存储全路径
     * eg: /sdcard/TencentVideo/SavePic
     *
     * @param externalSuffixPath 外置存储文件后缀
     * @param internalSuffixPath 内置存储文件后缀
     * @param hasSdcard          是否使用sdcard
     * @param isForce            是否强制使用应用专属的external路径存储
     * @return 全路径
     */
    private static String getPathBySuffix(String externalSuffixPath, String internalSuffixPath,
                                          boolean hasSdcard, boolean isForce) {
        String path = null;
        // Three outcomes: with storage permission and not forced, public external storage plus
        // externalSuffixPath; without permission or when forced, the app's external files folder
        // plus internalSuffixPath; with no SD card or hasSdcard false, the internal files folder
        // plus externalSuffixPath.
        if (hasSdcard && FileUtil.isSDCardExist()) {   // 有sd卡
            if (PermissionManager.getInstance().checkExternalStoragePermission() && !isForce) {
                // 已有sd卡读取权限，且不强制在external路径存储
                path = "/storage/sdcard0/" + externalSuffixPath;
                try {
                    path = ExternalStorageUtil.getExternalStorageDirectory() +
                            File.separator + externalSuffixPath;
                } catch (Throwable th) {
                    QQLiveLog.e(TAG, "错误：" + th.toString());
                }
            } else {
                // 没有sd卡读取权限或者强制在external路径存储
                try {
                    // If this throws, path stays null and the method returns an empty string.
                    path = ExternalStorageUtil.getContextExternalFilesDir(Config.getContext(), "").
                            getAbsolutePath() + File.separator + internalSuffixPath;
                } catch (Throwable th) {
                    QQLiveLog.e(TAG, "错误：" + th.toString());
                }
            }
        } else {    // 没有sd卡
            path = Config.getContext().getFilesDir().getAbsolutePath() +
                    File.separator + externalSuffixPath;
        }
        // The folder is created if missing, and getAbsolutePath drops the trailing separator that
        // the suffixes carry.
        if (path != null) {
            File dirFolder2 = new File(path);
            if (!dirFolder2.exists()) {
                dirFolder2.mkdirs();
            }
            // 返回该路径
            return dirFolder2.getAbsolutePath();
        } else {
            return "";
        }
    }

    public static String getSavePicFileDir() {
        // With permission, files go under tencent/TencentVideo/SavePic on public storage;
        // otherwise they go under TencentVideo in the app's external files folder.
        return getPathBySuffix("tencent" + File.separator + "TencentVideo" + File.separator + "SavePic"
                        + File.separator, "TencentVideo" + File.separator,
                true, false);
    }

    /**
     * 获取二维码图片保存目录
     */
    public static String getSaveQRImageFileDir() {
        // isForce is true, so the public storage branch is never taken: the result is SavePic
        // under the app's external files folder, or under internal files when there is no SD card.
        return getPathBySuffix(EXTERNAL_PATH_SAVE_PIC, INTERNAL_PATH_SAVE_PIC, true, true);
    }

}
