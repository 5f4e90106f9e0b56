/*
 * Registers an image file with the MediaStore external images collection and, on API 30 and later,
 * copies the file's bytes into the new entry. scanFile builds the row from initCommonContentValues
 * plus orientation, capture time and a MIME type from getPhotoMimeType. It inserts the row through
 * insertWithStabilityGuard, then streams the file into the returned Uri with write2File.
 * insertWithStabilityGuard is annotated as a hook for ContentResolver.insert and falls back to a
 * plain resolver insert whenever the unstable-client path is not taken. refactorImagePath is a
 * standalone helper that appends an extension to a path.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.MediaStore;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ContentResolverWeaver;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.provider.ProviderConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageFileUtils {

    // Provider 不稳定时改用 unstable ContentProviderClient 插入，失败返回 null
    @HookCaller("insert")
    @HookClass("android.content.ContentResolver")
    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static Uri insertWithStabilityGuard(ContentResolver cr, Uri uri, ContentValues values) {
        Uri resultUri = null;
        // The do/while(false) lets each branch break to the single return. resultUri stays null
        // when the unstable client throws RemoteException or when the insert itself returns null.
        do {
            if (!ProviderConfig.isUnstable()) {
                resultUri = cr.insert(uri, values);
                break;
            }
            // When no unstable client exists for this Uri, the ordinary resolver insert is used
            // instead.
            ContentProviderClient client = ContentResolverWeaver.getUnstableContentProviderClient(uri);
            if (client == null) {
                resultUri = cr.insert(uri, values);
                break;
            }
            try {
                resultUri = client.insert(uri, values);
            } catch (RemoteException e) {
                SGLogger.e("ContentResolverWeaver", e);
            } finally {
                // The client is let go on every path in finally: close() exists from API 24, and
                // older releases use release().
                if (Build.VERSION.SDK_INT >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
        } while (false);
        return resultUri;
    }

    private static String getPhotoMimeType(String photoName) {
        // Matching is case-insensitive on the name's ending, so "a.PNG" becomes "a.png" and maps
        // to image/png. Any other ending, such as "a.webp", falls back to image/jpeg.
        String lowerCaseName = photoName.toLowerCase();
        if (lowerCaseName.endsWith("jpg")
                || lowerCaseName.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (lowerCaseName.endsWith("png")) {
            return "image/png";
        } else if (lowerCaseName.endsWith("gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }

    private static ContentValues initCommonContentValues(String fullFilePath, long currentTimeSeconds) {
        ContentValues commonValues = new ContentValues();
        File file = new File(fullFilePath);
        // Title and display name are both the bare file name, DATA holds the absolute path, and
        // SIZE is file.length(), which is 0 for a missing file.
        commonValues.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
        commonValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
        commonValues.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, currentTimeSeconds);
        commonValues.put(MediaStore.Images.ImageColumns.DATE_ADDED, currentTimeSeconds);
        commonValues.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
        commonValues.put(MediaStore.Images.ImageColumns.SIZE, file.length());
        return commonValues;
    }

    /**
     * 按路径中出现的图片格式补全后缀名，比如 /sdcard/DCIM/1597737789631.jpeg.jpg
     *
     * @param path 图片文件路径
     * @return 补全后缀后的文件路径
     */
    public static String refactorImagePath(String path) {
        // Checks use contains on the whole path, not its end, so "/sdcard/DCIM/1.jpeg" becomes
        // "/sdcard/DCIM/1.jpeg.jpg". A folder named "pngs" alone is enough to add ".png", and a
        // path mentioning no format is returned unchanged.
        if (path.contains("jpeg") || path.contains("jpg")) {
            return path + ".jpg";
        } else if (path.contains("png")) {
            return path + ".png";
        } else if (path.contains("gif")) {
            return path + ".gif";
        }
        return path;
    }

    public static void scanFile(Context context, String filename) {
        final long currentTime = System.currentTimeMillis();
        // These MediaStore date columns take seconds, so milliseconds are divided by 1000 (5500 ms
        // becomes 5). DATE_TAKEN below keeps the millisecond value.
        final ContentValues commonValues = initCommonContentValues(filename, currentTime / 1000);
        commonValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        commonValues.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        commonValues.put(MediaStore.Images.ImageColumns.DATE_TAKEN, currentTime);
        commonValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, getPhotoMimeType(filename));

        // The uri is null when the insert fails; nothing is written then.
        Uri uri = insertWithStabilityGuard(context.getApplicationContext().getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, commonValues);
        // Bytes are copied only on API 30 and later and only for a non-null Uri. The stream opened
        // here is handed to write2File, which ends by passing it to QADUtil.close.
        if (Build.VERSION.SDK_INT >= 30 && uri != null) {
            try {
                write2File(context, uri, new FileInputStream(filename));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private static void write2File(Context context, Uri uri, InputStream fis) {
        if (uri == null || fis == null) {
            return;
        }
        OutputStream fos = null;
        try {
            fos = context.getContentResolver().openOutputStream(uri);
            // Copies in 1024-byte chunks until read returns -1, flushing after each chunk. For
            // example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte[] buffer = new byte[1024];
            int readLen = -1;
            do {
                readLen = fis.read(buffer);
                if (readLen != -1) {
                    fos.write(buffer, 0, readLen);
                    fos.flush();
                }
            } while (readLen != -1);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both streams, including the caller's input, are passed to QADUtil.close in finally,
            // whether or not the copy succeeded.
            QADUtil.close(fis);
            QADUtil.close(fos);
        }
    }
}
