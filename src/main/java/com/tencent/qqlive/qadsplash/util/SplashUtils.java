/*
 * Static helpers for the splash ad: quiet closing of streams and connections, an MD5 hex digest,
 * an in-place sort of files by modification time, sizing of the splash video against a 1080x1920
 * frame, checks on whether a clicked order's target app is missing, and small builders for request
 * info and launch-type strings. Several methods swallow failures and fall back to a plain value
 * ("error", 0 or false) instead of throwing. resizeVideoArea keeps the last layout params it
 * computed in a shared static field.
 */
package com.tencent.qqlive.qadsplash.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.FrameLayout;

import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdOpenAppItem;
import com.tencent.qqlive.ona.protocol.jce.AdSdkRequestInfo;
import com.tencent.qqlive.qadcommon.device.DeviceInfo;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.utility.AdCheckUtils;
import com.tencent.qqlive.qadsplash.loader.SplashOrder;
import com.tencent.qqlive.qadsplash.splash.SplashManager;
import com.tencent.qqlive.qadsplash.view.SplashVideoView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QadUtils;

import java.io.Closeable;
import java.io.File;
import java.net.HttpURLConnection;
import java.security.MessageDigest;
import java.util.Collection;

public class SplashUtils {

    /**
     * Set only by resizeVideoArea, and only when the area's aspect differs from 1080:1920. It
     * stays null until then and afterwards holds the most recently computed params.
     */
    public static FrameLayout.LayoutParams lastVideoLayoutParams;

    /**
     * Null is ignored. Any Throwable from close() is logged by its message and swallowed, so
     * cleanup never throws to the caller.
     */
    public static void closeQuietly(Closeable v) {
        try {
            if (v != null) {
                v.close();
            }
        } catch (Throwable throwable) {
            QAdLog.error("[Splash]SplashUtils", throwable.getMessage());
        }
    }

    /**
     * Same contract as closeQuietly, applied to an HTTP connection.
     */
    public static void disconnectQuietly(HttpURLConnection con) {
        try {
            if (con != null) {
                con.disconnect();
            }
        } catch (Throwable throwable) {
            QAdLog.error("[Splash]SplashUtils", throwable.getMessage());
        }
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex characters. Any failure, including a
     * null input, is logged and yields the literal "error" instead.
     */
    public static String md5(String plainText) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(plainText.getBytes("UTF-8"));
            byte[] digest = md.digest();
            return toHexString(digest);
        } catch (Throwable throwable) {
            QAdLog.error("[Splash]SplashUtils", "Md5 encode failed! " + throwable.getMessage());
            return "error";
        }
    }

    private static String toHexString(byte[] digest) {
        if (digest != null && digest.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 gives "ff" rather
                // than "ffffffff". Single digits such as 0x0a give "a", and the leading 0 added
                // below keeps two characters per byte.
                String hexStr = Integer.toHexString(b & 0xff);
                if (hexStr.length() < 2) {
                    sb.append(0);
                }
                sb.append(hexStr);
            }
            return sb.toString();
        } else {
            return "";
        }
    }

    /**
     * Sorts the array in place, oldest modification time first, using selection: each pass takes
     * the earliest time not yet taken. Ties keep their original order because only a strictly
     * smaller time replaces the current minimum. Null or one-element arrays are left unchanged,
     * and a null element throws. Each file's time is read once up front. Example: times [30, 10,
     * 20] give the order of indices [1, 2, 0].
     */
    public static void sortFilesByModifiedTime(File[] src) {
        if (src != null && src.length >= 2) {
            long[] modifyTime = new long[src.length];
            int i = 0;
            int length;
            File[] files = src;
            int count = src.length;

            for(length = 0; length < count; ++length) {
                File file = files[length];
                modifyTime[i] = file.lastModified();
                ++i;
            }

            File[] dest = new File[modifyTime.length];
            boolean[] isCompared = new boolean[modifyTime.length];
            length = src.length;

            for(int sortedIndex = 0; sortedIndex < length; ++sortedIndex) {
                i = 0;
                int j = isCompared.length;

                // Finds the first index not yet placed. One always remains, because sortedIndex
                // counts the entries already placed.
                for(int k = 0; k < j && isCompared[k]; ++k) {
                    ++i;
                }

                int currMinTimeIndex = i;
                long currMinTime = modifyTime[i];

                for(j = i + 1; j < modifyTime.length; ++j) {
                    if (!isCompared[j] && modifyTime[j] < currMinTime) {
                        currMinTime = modifyTime[j];
                        currMinTimeIndex = j;
                    }
                }

                isCompared[currMinTimeIndex] = true;
                dest[sortedIndex] = src[currMinTimeIndex];
            }

            length = 0;
            File[] sorted = dest;
            i = dest.length;

            // Copies the sorted order back into the caller's array.
            for(int k = 0; k < i; ++k) {
                File file = sorted[k];
                src[length] = file;
                ++length;
            }

        }
    }

    /**
     * Null-safe: two nulls are equal, and one null against a non-null value is not.
     */
    public static boolean equalsIgnoreCase(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equalsIgnoreCase(str2);
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    /**
     * Scales a 1080:1920 frame until it covers the given width and height. A relatively wide area
     * keeps its width and grows the height, with a negative top margin so the bottom edges line
     * up: 1080x1800 gives 1080x1920 with topMargin -120. A tall area keeps its height and centres
     * horizontally: 1080x2400 gives 1350x2400 with leftMargin -135. An exact 1080:1920 area only
     * records its size.
     */
    public static void resizeVideoArea(SplashVideoView videoView, int videoWidth, int videoHeight) {
        QAdLog.debug("[Splash]SplashUtils", "resizeVideoArea: height = " + videoHeight + ", width = " + videoWidth + ", videoView: " +videoView);
        if(videoView != null && videoWidth >=1 && videoHeight >= 1) {
            int heightRatio = videoHeight * 1080;
            int widthRatio = videoWidth * 1920;
            // The aspects are cross-multiplied so they can be compared in integers; equality means
            // the area already has the 1080:1920 shape.
            if(heightRatio == widthRatio) {
                videoView.setVideoSize(videoWidth, videoHeight);
            } else {
                FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                if((float) videoHeight / 1920.0F < (float) videoWidth / 1080.0F) {
                    p.width = videoWidth;
                    p.height = widthRatio / 1080;
                    p.topMargin = videoHeight - p.height;
                } else {
                    p.height = videoHeight;
                    p.width = heightRatio / 1920;
                    p.leftMargin = (videoWidth - p.width) / 2;
                }

                lastVideoLayoutParams = p;
                videoView.setVideoSize(p.width, p.height);
                QAdLog.info("[Splash]SplashUtils", "resizeVideoArea: p.width = " + p.width + ", p.height = " + p.height);
                videoView.invalidate();
            }
        } else {
            QAdLog.error("[Splash]SplashUtils", "resizeVideoArea failed, check parameter failed!");
        }

    }

    /**
     * With positive sizes, the ratio is 1 when the video matches the screen exactly or the screen
     * is taller than 1920. Otherwise it is the height the video would have when stretched to
     * screen width, raised to at least the screen height, divided by the video height. Example: a
     * 1080x1920 screen and a 720x1280 video give 1080 / 0.5625 = 1920, so the ratio is 1920 / 1280
     * = 1.5.
     */
    public static float calcResizeRatio(int videoWidth, int videoHeight) {
        // When either size is non-positive, screen height is scaled against 1280 or 1920. A
        // 1080 screen gives 0.84375; a 2400 screen gives 1.25.
        if(videoWidth <= 0 || videoHeight <= 0) {
            return AdUtil.screenHeight <= 1280?(float)AdUtil.screenHeight / 1280.0F:(float)AdUtil.screenHeight / 1920.0F;
        } else {
            float vRatio = (float)videoWidth * 1.0F / ((float)videoHeight * 1.0F);
            int displayWidth = AdUtil.screenWidth;
            int displayHeight = AdUtil.screenHeight;
            QAdLog.debug("[Splash]SplashUtils", "calcResizeRatio, displayWidth: " + displayWidth + ", displayHeight: " + displayHeight);
            if(videoWidth == displayWidth && videoHeight == displayHeight) {
                return 1.0F;
            } else if(displayHeight > 1920) {
                return 1.0F;
            } else {
                int dWidth = (int)((float)displayWidth / vRatio);
                if(dWidth < displayHeight) {
                    dWidth = displayHeight;
                }

                return (float)dWidth * 1.0F / ((float)videoHeight * 1.0F);
            }
        }
    }

    /**
     * Returns true only when the order's click action needs an app that is absent. Type 1 checks
     * the download package at its version code, type 2 checks whether a VIEW intent for the
     * open-app URL can be opened in its package, and type 4 asks OpenAppUtil whether the app is
     * installed. A null order, any other action type or missing action info gives false.
     */
    public static boolean isDownloadAppMissing(Context context, SplashOrder order) {
        if(order == null) {
            return false;
        } else if(order.clickActionType == 1) {
            if(order.actionInfo != null && order.actionInfo.adDownload != null) {
                return !QadUtils.isAppInstalled(context, order.actionInfo.adDownload.packageName, order.actionInfo.adDownload.versionCode);
            }
        } else if(order.clickActionType == 2) {
            if(order.actionInfo != null && order.actionInfo.adOpenApp != null) {
                return !canOpenByIntent(context, order.actionInfo.adOpenApp);
            }
        } else if(order.clickActionType == 4) {
            if(order.actionInfo != null && order.actionInfo.adOpenApp != null) {
                return !isAppInstalled(context, order.actionInfo.adOpenApp);
            }
        }

        return false;
    }

    private static boolean canOpenByIntent(Context context, AdOpenAppItem adOpenApp) {
        String intentJump = adOpenApp.packageAction.url;
        return OpenAppUtil.checkIntentCanBeOpen(context, new Intent("android.intent.action.VIEW", Uri.parse(intentJump)), adOpenApp.packageName);
    }

    private static boolean isAppInstalled(Context context, AdOpenAppItem adOpenApp) {
        return OpenAppUtil.isAppInstall(context, adOpenApp.packageAction.url);
    }

    /**
     * Fills an SDK request header with values from DeviceInfo, the splash manager's current
     * request id and the given cookie.
     */
    public static AdSdkRequestInfo buildRequestInfo(String cookie) {
        AdSdkRequestInfo adSdkRequestInfo = new AdSdkRequestInfo();
        adSdkRequestInfo.sdkversion = DeviceInfo.getProductName();
        adSdkRequestInfo.requestid = SplashManager.getRequestId();
        adSdkRequestInfo.appversion = DeviceInfo.getSdkVersion();
        adSdkRequestInfo.requestCookie = cookie;
        return adSdkRequestInfo;
    }

    public static int getNotchHeight(Context context) {
        // Only Huawei devices that report notch support give a value: the second element of
        // AdCheckUtils' size array, when that array has exactly two entries. Every other case
        // returns 0.
        if(context != null && AdCheckUtils.isHuawei()) {
            if (AdCheckUtils.SupportHuaweiNotchInScreen(context)) {
                int[] size = AdCheckUtils.getNotchSize(context);
                if(size != null && size.length == 2) {
                    return size[1];
                }
            }

            return 0;
        } else {
            return 0;
        }
    }

    /**
     * Case-insensitive mapping: "push" gives 1, "self" gives 2, "" gives 3, and null or anything
     * else gives 0, returned as a decimal string.
     */
    public static synchronized String buildLaunchTypeParams(String jumpType) {
        byte launchType = 0;
        if (jumpType != null) {
            if(equalsIgnoreCase(jumpType, "self")) {
                launchType = 2;
            } else if(equalsIgnoreCase(jumpType, "")) {
                launchType = 3;
            } else if(equalsIgnoreCase(jumpType, "push")) {
                launchType = 1;
            }
        }

        return "" + launchType;
    }
}
