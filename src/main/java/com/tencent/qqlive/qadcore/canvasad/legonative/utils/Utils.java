/*
 * Static helpers for the native ad canvas: loading bitmaps and drawables from assets or files,
 * opening file and HTTP streams, dp/sp conversion through the system display metrics, MD5 hashing,
 * and setting fields by reflection. Screen size, network state and package name are delegated to
 * the QAd privacy-field utility classes. drawableFromAssets relies on bitmapFromAssets and the
 * shared CACHE map, fromFileToBitmap relies on getOptions for a bounds pass before decoding, and
 * both MD5 methods end in toHexString. setFieldValue relies on getDeclaredField to find the field
 * up the class chain.
 */
package com.tencent.qqlive.qadcore.canvasad.legonative.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;

import com.tencent.qqlive.qadcore.canvasad.legonative.LNWidget;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdConnectInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Random;

public class Utils {

    private static final String TAG = Utils.class.getSimpleName();

    /**
     * Keys join asset name and scale, so "icon.png" at 2.0 becomes "icon.png2.0"; this class only
     * adds entries and never removes them, so cached drawables are shared by later callers.
     */
    private static final HashMap<String, Drawable> CACHE = new HashMap<>();

    /**
     * Returns null when the asset is missing or cannot be decoded; the stream is closed in finally
     * on both paths.
     */
    public static Bitmap bitmapFromAssets(Context context, String name) {
        InputStream input = null;
        Bitmap bitmap = null;

        try {
            input = context.getAssets().open(name);
            bitmap = BitmapFactory.decodeStream(input);
        } catch (Exception e) {
            Log.w(TAG, "bitmapFromAssets error." + e.toString());
        }finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }

        }

        return bitmap;
    }

    public static float deviceDensity() {
    return QAdScreenInfoUtil.getDensity();
    }

    public static int deviceHeight() {
        return QAdScreenInfoUtil.getRealtimeDeviceHeightOnlyForUI();
    }


    public static int deviceWidth() {

        return QAdScreenInfoUtil.getRealtimeDeviceWidthOnlyForUI();
    }


    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, scaled by the system display metrics rather than a
     * context's, so with density 3.0 an input of 10 gives 30 px.
     */
    public static float dpToPx(float dp) {
        return TypedValue.applyDimension(1, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Returns null for a null context, an empty name or an undecodable asset; such failures are
     * not cached, so the asset is read again on the next call.
     */
    public static Drawable drawableFromAssets(Context context, String name, float scale) {
        if (context != null && !TextUtils.isEmpty(name)) {
            Drawable drawable = null;
            String key = name + scale;
            if (CACHE.containsKey(key)) {
                drawable = CACHE.get(key);
            } else {
                Bitmap bitmap = bitmapFromAssets(context, name);
                if (scale != 1.0F && bitmap != null) {
                    try {
                        // Casts truncate, so a 101x40 bitmap at scale 1.5 becomes 151x60.
                        int newWidth = (int)((float)bitmap.getWidth() * scale);
                        int newHeight = (int)((float)bitmap.getHeight() * scale);
                        Bitmap finalBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
                        // createScaledBitmap can hand back the source bitmap itself, and recycling
                        // it then would leave nothing usable, so the old one is recycled only when
                        // a new one was made.
                        if (finalBitmap != bitmap) {
                            bitmap.recycle();
                            bitmap = finalBitmap;
                        }
                    } catch (Exception e) {
                        Log.e(e.getMessage());
                    }
                }

                if (bitmap != null) {
                    drawable = new BitmapDrawable(context.getResources(), bitmap);
                    CACHE.put(key, drawable);
                }
            }

            return drawable;
        } else {
            return null;
        }
    }

    /**
     * Walks from the runtime class upward, stopping before Object, and returns the first field
     * with that name of any visibility, so a subclass field hides a same-named superclass field;
     * each miss prints a stack trace, and null is returned when no class declares it.
     */
    public static Field getDeclaredField(Object object, String fieldName) {
        Field declaredField = null;
        Class clazz = object.getClass();

        while(clazz != Object.class) {
            try {
                declaredField = clazz.getDeclaredField(fieldName);
                return declaredField;
            } catch (Exception e) {
                e.printStackTrace();
                clazz = clazz.getSuperclass();
            }
        }

        return null;
    }

    public static int getDrawableId(Context context, String name) {
        // Looks up the resource under the package name from QAdBuildInfoUtil rather than the
        // context's; getIdentifier returns 0 when no such drawable exists.
        return context.getResources().getIdentifier(name, "drawable", QAdBuildInfoUtil.getPkgName());
    }

    /**
     * Reads the file in 16 KB chunks and returns 32 lowercase hex characters, or null when the
     * path is not a regular file or any read fails.
     */
    public static String getFileMD5(File file) {
        if (!file.isFile()) {
            return null;
        } else {
            MessageDigest digest = null;
            FileInputStream in = null;
            byte[] buffer = new byte[16384];

            try {
                digest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);

                int len;
                while((len = in.read(buffer, 0, 16384)) != -1) {
                    digest.update(buffer, 0, len);
                }

                return toHexString(digest.digest(), "");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }

            }

            return null;
        }
    }
    public static String getNetStatus(Context context) {
        String netStatus = QAdConnectInfoUtil.getNetStatus();
        // Null or empty status is reported as "unknown".
        return TextUtils.isEmpty(netStatus)?"unknown":netStatus;
    }

    /**
     * Two-step helper for fromFileToBitmap: a bounds-only decode reads the image size, then a
     * sample size is chosen from the device width.
     */
    private static android.graphics.BitmapFactory.Options getOptions(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } else {
            int deviceWidth = deviceWidth();
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream stream = null;

            try{
                stream = new FileInputStream(path);
                // FileInputStream reports no mark support, so in practice this wrapping always
                // happens.
                if(!stream.markSupported()) {
                    stream = new BufferedInputStream(stream, 8192);
                }

                BitmapFactory.decodeStream(stream, null, options);
            } catch (Exception e) {
                Log.e(e.getMessage());
            } finally {
                if(stream != null) {
                    try {
                        stream.close();
                    } catch (IOException closeError) {
                        closeError.printStackTrace();
                    }
                }
            }

            // When bounds were not read, inSampleSize stays at its default. Otherwise it grows by
            // one each time the width threshold doubles: device width 1080 and image width 3000
            // give 2 at 1080, 3 at 2160, then stop at 4320, so 3.
            if(options.outHeight > 0 && options.outWidth > 0) {
                options.inSampleSize = 1;

                for(int nw = deviceWidth; options.outWidth > nw; nw <<= 1) {
                    ++options.inSampleSize;
                }
            }

            // Reset so the returned options decode pixels instead of only bounds.
            options.inJustDecodeBounds = false;
            return options;
        }
    }

    /**
     * The caller owns the returned stream and must close it; null means empty path, missing file
     * or open failure.
     */
    public static InputStream getStreamFromFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        } else {
            try {
                File file = new File(filePath);
                return !file.exists()?null:new FileInputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Only a 6-second connect timeout is set; any failure is logged at info level and yields null,
     * and on success the caller must close the stream.
     */
    public static InputStream getStreamFromUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        } else {
            try {
                URL address = new URL(url);
                HttpURLConnection con = (HttpURLConnection)address.openConnection();
                con.setConnectTimeout(6000);
                con.setDoInput(true);
                con.setUseCaches(false);
                con.connect();
                return con.getInputStream();
            } catch (Exception e) {
                Log.i(TAG, "getStreamFromUrl: " + e.getMessage());
                return null;
            }
        }
    }

    /**
     * Opens the file twice, once inside getOptions for bounds and once here for the sampled
     * decode; out of memory, bad arguments or a missing file all end with null.
     */
    public static Bitmap fromFileToBitmap(String  path) {
        Log.d(TAG, "fromFileToBitmap: " + path);
        if(new File(path).exists()) {
            Bitmap bm = null;
            BufferedInputStream bis = null;

            try {
                android.graphics.BitmapFactory.Options options = getOptions(path);
                bis = new BufferedInputStream(new FileInputStream(path));
                bm = BitmapFactory.decodeStream(bis, null, options);
            } catch (OutOfMemoryError e) {
                // out of memory: no bitmap is returned
            } catch (IllegalArgumentException e) {
                return null;
            } catch (FileNotFoundException e) {
                return null;
            } finally {
                if(bis != null) {
                    try {
                        bis.close();
                    } catch (Exception closeError) {
                       QAdLog.d(TAG, closeError.getMessage());
                    }
                }

            }

            return bm;
        }
            return null;
    }

    public static boolean isWifiConnected(Context context) {
        return QAdConnectInfoUtil.isWifi();
    }

    public static String makeWidgetId(LNWidget model) {
        // Joins the runtime class's simple name, milliseconds since boot and a random 0 to 98 with
        // no separator, so class name W, time 123456 and draw 42 give "W12345642".
        return model.getClass().getSimpleName() + SystemClock.elapsedRealtime() + (new Random()).nextInt(99);
    }

    /**
     * A missing field is only logged; any failure setting it, such as a type mismatch, is caught
     * and logged instead of thrown.
     */
    public static void setFieldValue(Object target, String fieldName, Object value) {
        Field field = getDeclaredField(target, fieldName);
        if (field == null) {
            Log.e(TAG, "getDeclaredField faile, not find field:" + fieldName);
        } else {
            try {
                // Needed so private and protected fields found by getDeclaredField can be written.
                field.setAccessible(true);
                field.set(target, value);
            } catch (Throwable e) {
                Log.e(TAG, e);
            }

        }
    }


    public static float spToPx(float sp) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result also follows the user's font scale.
        return TypedValue.applyDimension(2, sp, Resources.getSystem().getDisplayMetrics());
    }


    /**
     * Masks each byte to 0..255 and pads to two lowercase digits; the separator follows every
     * byte, including the last, so {0x0A, 0xFF} with ":" gives "0a:ff:".
     */
    public static String toHexString(byte[] bytes, String separator) {
        StringBuilder builder = new StringBuilder();
        byte[] source = bytes;
        int count = bytes.length;

        for(int index = 0; index < count; ++index) {
            byte b = source[index];
            int value = b & 255;
            if (value < 16) {
                builder.append("0").append(Integer.toHexString(value)).append(separator);
            } else {
                builder.append(Integer.toHexString(value)).append(separator);
            }
        }

        return builder.toString();
    }


    /**
     * Hashes the UTF-8 bytes of the string and returns lowercase hex, or null when MD5 or UTF-8 is
     * unavailable.
     */
    public static String toMd5(String str) {
        String result = null;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(str.getBytes("UTF-8"));
            result = toHexString(digest.digest(), "");
        } catch (NoSuchAlgorithmException e) {
            Log.e("Md5 encode failed! " + e.getMessage());
        } catch (UnsupportedEncodingException e) {
            Log.e("Md5 encode failed! " + e.getMessage());
        }

        return result;
    }



}
