/*
 * Each method forwards unchanged to a PauseAdUtils helper that has another name. All behavior,
 * such as false for a null context, null for bytes that do not decode, or the original bitmap when
 * it cannot be blurred, comes from those helpers.
 */
package com.tencent.qqlive.qadutils;

import android.content.Context;
import android.graphics.Bitmap;

import com.qq.taf.jce.JceStruct;

import java.io.File;

/**
 * The pause-ad helpers under the names that the older pause ad and the image cache use.
 */
public class AdUtils {

    public static boolean isPackageInstalled(Context context, String packageName) {
        return PauseAdUtils.isAppInstalled(context, packageName);
    }

    public static boolean isLandscape(Context context) {
        return PauseAdUtils.isLandscape(context);
    }

    /**
     * Fills and returns the struct that was passed in, not a new one.
     */
    public static <T extends JceStruct> T parseJceStruct(byte[] data, T struct) {
        return PauseAdUtils.bytesToJce(data, struct);
    }

    public static Bitmap applyBlur(Bitmap bitmap) {
        return PauseAdUtils.blurImage(bitmap);
    }

    public static String md5(String text) {
        return PauseAdUtils.getStrMd5(text);
    }

    public static String fileMd5(File file) {
        return PauseAdUtils.getFileMD5(file);
    }
}
