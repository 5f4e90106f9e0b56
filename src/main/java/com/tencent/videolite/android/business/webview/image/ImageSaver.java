/*
 * Writes images to device storage as files named by timestamp. saveBase64Image strips a PNG or
 * JPEG data-URL prefix, decodes the Base64 text, and passes the bytes to saveBytes. saveBytes
 * writes them to a path from createTimestampPath and adds an extension detected from the file
 * content. The folder comes from resolveStorageDir, which chooses public external storage, the
 * app's external files folder or its internal files folder depending on mount state and
 * permission. A failure yields an empty path string.
 */
package com.tencent.videolite.android.business.webview.image;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.videolite.android.basicapi.utils.BitmapUtil;
import com.tencent.videolite.android.basicapi.utils.FileUtil;
import com.tencent.videolite.android.basicapi.utils.FileUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.permission.PermissionManager;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

public class ImageSaver {
    public static String saveBase64Image(String base64Str) {
        if (TextUtils.isEmpty(base64Str)) {
            return "";
        }

        // Only these two prefixes are removed, and any other text is decoded as it stands.
        if (base64Str.startsWith("data:image/png;base64,")) {
            base64Str = base64Str.substring("data:image/png;base64,".length());
        } else if (base64Str.startsWith("data:image/jpeg;base64,")) {
            base64Str = base64Str.substring("data:image/jpeg;base64,".length());
        }

        boolean isDecodeSuccess = true;

        byte[] bytes = null;
        try {
            bytes = Base64.decode(base64Str.getBytes("US-ASCII"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            isDecodeSuccess = false;
            LogUtil.debug("ExternalStorageUtil", e);
        } catch (IllegalArgumentException e) {
            isDecodeSuccess = false;
            LogUtil.debug("ExternalStorageUtil", e);
        }
        // A second attempt using the UTF-8 bytes. If it also fails, bytes stays null and saveBytes
        // returns "".
        if (!isDecodeSuccess) {
            try {
                bytes = Base64.decode(base64Str.getBytes("UTF-8"), Base64.DEFAULT);
            } catch (UnsupportedEncodingException e) {
                LogUtil.debug("ExternalStorageUtil", e);
            } catch (IllegalArgumentException e) {
                LogUtil.debug("ExternalStorageUtil", e);
            }
        }
        return saveBytes(bytes);
    }

    public static String saveBytes(byte[] bytes) {
        // Null or empty input writes nothing and returns "".
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        String filePath = createTimestampPath();
        FileOutputStream out = null;
        BufferedOutputStream stream = null;
        File file = new File(filePath);
        try {
            out = new FileOutputStream(file);
            stream = new BufferedOutputStream(new FileOutputStream(file));
            stream.write(bytes, 0, bytes.length);
            stream.flush();

            // 路径没有扩展名时按图片类型补上
            final int i = filePath.lastIndexOf('/');
            // Compares the last '.' with the last '/', so a bare timestamp name (no dot, index -1)
            // gets an extension. For example, .../h5Share/123456 becomes .../h5Share/123456.<type>
            // with the type from readImageType. If the rename fails, the path without the
            // extension is returned.
            if (filePath.lastIndexOf('.') < i) {
                String extName = BitmapUtil.readImageType(file);
                String re = filePath + "." + extName;
                if (FileUtil.renameFile(filePath, re)) {
                    filePath = re;
                }
            }

        } catch (Exception e) {
            // On any error the partial file is removed, the user sees a toast, and "" is returned.
            file.delete();
            ToastUtils.showLongText(AppGlobals.getAppContext(), "生成图片失败");
            e.printStackTrace();
            filePath = "";
        } finally {
            FileUtils.closeQuietly(out);
            FileUtils.closeQuietly(stream);
        }
        return filePath;
    }

    public static String createTimestampPath() {
        String folderpath = getShareDirectory();
        if (!TextUtils.isEmpty(folderpath)) {
            File dir = new File(folderpath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        long timeStamp = System.currentTimeMillis();
        // The folder path already ends with a separator, so the millisecond timestamp becomes the
        // file name.
        String filePath = folderpath + timeStamp;
        return filePath;
    }

    private static String getShareDirectory() {
        // getSavePicDirectory returns an absolute path without a trailing separator, so separators
        // are added around h5Share.
        return getSavePicDirectory() + File.separator + "h5Share" + File.separator;
    }

    public static String getSavePicDirectory() {
        String sdcardPath = "tencent" + File.separator + "TencentVideo" + File.separator + "SavePic" + File.separator;
        String filesPath = "TencentVideo" + File.separator;
        // Passes forceDirect as true, so the external-storage branches apply whenever storage is
        // mounted.
        return resolveStorageDir(sdcardPath, filesPath, true);
    }

    /**
     * With storage mounted and permission granted, the path is the external storage root plus
     * sdcardPath. Without permission it is the app's external files folder plus externalFilesPath,
     * and if that throws it falls back to internal files plus sdcardPath. When storage is not
     * mounted or forceDirect is false, it uses internal files plus sdcardPath. The folder is
     * created if missing and its absolute path is returned.
     */
    private static String resolveStorageDir(String sdcardPath, String externalFilesPath, boolean forceDirect) {
        String path = null;
        if (forceDirect && FileUtil.isExternalMounted()) {
            if (PermissionManager.getInstance().hasExternalStoragePermission()) {
                try {
                    path = "/storage/sdcard0/" + sdcardPath;
                    path = Environment.getExternalStorageDirectory() + File.separator + sdcardPath;
                } catch (Throwable e) {

                }
            } else {
                try {
                    path = AppGlobals.getAppContext().getExternalFilesDir("").getAbsolutePath() + File.separator + externalFilesPath;
                } catch (Throwable e) {
                    path = AppGlobals.getAppContext().getFilesDir().getAbsolutePath() + File.separator + sdcardPath;
                }
            }
        } else {
            path = AppGlobals.getAppContext().getFilesDir().getAbsolutePath() + File.separator + sdcardPath;
        }
        // path stays null only if building the external storage path threw, and then "" is
        // returned.
        if (path != null) {
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            return file.getAbsolutePath();
        }
        return "";
    }
}
