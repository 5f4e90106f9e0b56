/*
 * Gathers static ad helpers. init records the application context and the display's real size and
 * density into public static fields. The other methods are self-contained helpers for hashing, hex
 * output, input checks, id creation and stream reading. Readers of the static fields see zeros and
 * null until init has run with a usable context.
 */
package com.tencent.videolite.android.ad.util;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.videolite.android.component.log.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

public class AdCoreUtils2 {
    /**
     * Shorter and longer sides of the real display in pixels, as set by init. Across repeated init
     * calls these values only grow and never shrink.
     */
    public static int screenMinSide;
    public static int screenMaxSide;
    public static float density;
    public static float densityDpi;
    public static float xdpi;
    public static float ydpi;
    public static Context appContext;
    private static final HashMap<String, Drawable> drawableCache = new HashMap();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        int realMin;
        if (context != null) {
            // Falls back to the passed context itself when it has no application context.
            appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }

            try {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                if (wm != null) {
                    Display display = wm.getDefaultDisplay();
                    if (display != null) {
                        Point realSize = new Point();
                        // API 17 and later use getRealSize. On 14 to 16, getRawWidth and
                        // getRawHeight are called by reflection. Below 14 the point stays at 0,0,
                        // so neither side field changes.
                        if (Build.VERSION.SDK_INT >= 17) {
                            display.getRealSize(realSize);
                        } else if (Build.VERSION.SDK_INT >= 14) {
                            realSize.x = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                            realSize.y = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
                        }

                        realMin = Math.min(realSize.x, realSize.y);
                        int realMax = Math.max(realSize.x, realSize.y);
                        // A field is updated only when the new reading is at least as large, so a
                        // smaller later reading cannot lower the stored size.
                        if (realMin >= screenMinSide) {
                            screenMinSide = realMin;
                        }

                        if (realMax >= screenMaxSide) {
                            screenMaxSide = realMax;
                        }

                        DisplayMetrics metrics = new DisplayMetrics();
                        display.getMetrics(metrics);
                        // Rounds density to two decimals: 2.625 becomes Math.round(262.5) = 263,
                        // then 2.63.
                        density = (float) Math.round(metrics.density * 100.0F) / 100.0F;
                        densityDpi = (float) metrics.densityDpi;
                        xdpi = metrics.xdpi;
                        ydpi = metrics.ydpi;
                    }
                }
            } catch (Throwable throwable) {
                LogUtil.debug("AdCoreUtils", throwable);
            }
        }

        // Runs even when context is null, logging whatever values are already stored.
        LogUtil.debug("AdCoreUtils", "initParams, sWidth: " + screenMinSide + ", sHeight: " + screenMaxSide + ", sDensity: " + density + ", sDpi: " + densityDpi + ", sXDpi: " + xdpi + ", syDpi: " + ydpi);
    }

    public static String md5(String str) {
        // Stays "error" if hashing fails, including when str is null, because the resulting
        // NullPointerException is caught below.
        String result = "error";

        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
            // The 16-byte digest becomes 32 lowercase hex characters with no separator.
            result = bytesToHex(messageDigest.digest(), "");
            return result;
        } catch (Exception e) {
            LogUtil.info("AdCoreUtils", "Md5 encode failed! " + e.getMessage());
            return result;
        }
    }

    /**
     * Writes each byte as two lowercase hex digits, with the separator after every byte including
     * the last: {0x0A, 0xFF} with ":" gives "0a:ff:". An empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes, String separator) {
        StringBuilder md5StrBuff = new StringBuilder();
        byte[] byteArray = bytes;
        int length = bytes.length;

        for (int index = 0; index < length; ++index) {
            byte b = byteArray[index];
            // Masking with 255 maps negative bytes into 0 to 255, so (byte) -1 prints as ff
            // instead of a sign-extended value.
            int abyte = b & 255;
            if (abyte < 16) {
                md5StrBuff.append("0" + Integer.toHexString(abyte));
                md5StrBuff.append(separator);
            } else {
                md5StrBuff.append(Integer.toHexString(abyte));
                md5StrBuff.append(separator);
            }
        }

        return md5StrBuff.toString();
    }

    public static boolean isNumeric(String str) {
        // Null and empty input give false; otherwise every character must be 0 to 9, so "007" is
        // true while "-1", "1.5" and " 1" are false.
        return str != null && !"".equals(str) ? Pattern.compile("[0-9]*").matcher(str).matches() : false;
    }

    public static String randomUuid() {
        String ret;
        try {
            // If UUID generation throws, the fallback joins milliseconds, process id and a random
            // double with underscores, which is not in UUID format.
            ret = UUID.randomUUID().toString();
        } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append(System.currentTimeMillis());
            sb.append("_");
            sb.append(android.os.Process.myPid());
            sb.append("_");
            sb.append(Math.random());
            ret = sb.toString();
        }

        return ret;
    }

    /**
     * These three checks treat null and zero-size inputs alike as empty.
     */
    public static boolean isCollectionEmpty(Collection<?> collection) {
        return collection == null || collection.size() == 0;
    }

    public static boolean isMapEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static boolean isArrayEmpty(Object[] collection) {
        return collection == null || collection.length == 0;
    }

    public static boolean isHttpUrl(String url) {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * Decodes as UTF-8 and joins lines with their terminators removed, so "a\nb\r\nc" yields
     * "abc". The stream is read to its end and left open for the caller to close.
     */
    public static String readAll(InputStream in) throws IOException {
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        StringBuilder builder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(reader);

        String line;
        for (line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
            builder.append(line);
        }

        return builder.toString();
    }
}
