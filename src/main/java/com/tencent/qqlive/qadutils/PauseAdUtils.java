package com.tencent.qqlive.qadutils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.qadconfig.util.QADBitmapBlurUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.lifecycle.CommonLifeCycle;

import java.io.File;

/**
 * Helpers of the pause ads: screen state, installed apps, the blurred player capture, checksums and
 * the JCE items carried in templet bytes.
 */
public class PauseAdUtils {

    private static final String TAG = "PauseAdUtils";

    /** Blur intensity of the player capture behind a pause ad. */
    private static final int BLUR_INTENSITY = 25;

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "isAppInstalled " + packageName);
            return false;
        }
    }

    /**
     * Whether the activity on top is in picture-in-picture mode.
     */
    public static boolean isPictureInPictureMode() {
        Activity activity = CommonLifeCycle.getTopActivity();
        return activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                && activity.isInPictureInPictureMode();
    }

    /**
     * A blurred copy of the bitmap (the bitmap itself when it cannot be blurred).
     */
    public static Bitmap blurImage(Bitmap bitmap) {
        return QADBitmapBlurUtil.blurBitmapSynchronously(bitmap, BLUR_INTENSITY, false);
    }

    public static String getFileMD5(File file) {
        return AdUtil.getFileMd5(file);
    }

    public static String getStrMd5(String text) {
        return AdCoreUtils.toMd5(text);
    }

    /**
     * Reads the JCE struct from the bytes into the given instance; null when there are no bytes or
     * they do not decode.
     */
    public static <T extends JceStruct> T bytesToJce(byte[] data, T struct) {
        if (data == null || data.length == 0 || struct == null) {
            return null;
        }
        try {
            JceInputStream inputStream = new JceInputStream(data);
            inputStream.setServerEncoding("UTF-8");
            struct.readFrom(inputStream);
            return struct;
        } catch (Throwable throwable) {
            QAdLog.e(TAG, throwable, "bytesToJce " + struct.getClass().getSimpleName());
            return null;
        }
    }

    public static int getAdSplitType(AdPauseOrderItem orderItem) {
        if (orderItem == null || orderItem.splitControlInfo == null) {
            return 0;
        }
        return orderItem.splitControlInfo.adSplitType;
    }
}
