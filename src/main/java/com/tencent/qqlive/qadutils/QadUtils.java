/*
 * Static helpers for the ad code: they post clipboard writes to the main thread, check app
 * installs and URL handlers, and convert share items and exceptions into other forms. They also
 * report screen orientation and network-type codes, decode Jce data, load screen-sized bitmaps and
 * map business numbers to tags. The methods share no state and read what they need from the passed
 * Context or from static environment helpers such as AdEnvironment, AdUtil and AdCoreSystemUtil.
 * Calls between them are short: isAppAvailable falls back to canResolveUrl, isPortrait and
 * isLandscape reuse getOrientation, and loadSampledBitmap runs calculateSampleSize between a
 * bounds-only decode and the real decode.
 */
package com.tencent.qqlive.qadutils;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ad.util.AdUtil;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.MainThreadHandler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class QadUtils {

    /**
     * The write is posted to the main thread, so this method returns before the clipboard changes;
     * the label is used only on the newer clipboard API path.
     */
    public static void copyToClipboard(final String label, final CharSequence text) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                // API levels below 11 have no ClipData, so the older text ClipboardManager is used
                // there and the label is dropped.
                if (Build.VERSION.SDK_INT < 11) {
                    android.text.ClipboardManager clipboard = (android.text.ClipboardManager) AdEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    if (null != clipboard) {
                        clipboard.setText(text);
                    }
                } else {
                    android.content.ClipboardManager clipboard = (android.content.ClipboardManager) AdEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip holds a single plain-text item under the given label.
                    ClipData clip = new ClipData(label, new String[]{"text/plain"}, new ClipData.Item(text));
                    if (null != clipboard) {
                        clipboard.setPrimaryClip(clip);
                    }
                }
            }
        });
    }

    /**
     * Returns true only if the package is installed with a versionCode at least the required one.
     * A missing package makes getPackageInfo throw NameNotFoundException, which is logged and
     * becomes false. Example: installed 120 with 100 required gives true; with 130 required it
     * gives false.
     */
    public static boolean isAppInstalled(Context context, String packageName, int versionCode) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode >= versionCode;
        } catch (Exception e) {
            QAdLog.error("Utils.isAppInstalled", e);
        }
        return false;
    }

    /**
     * 是否安装了指定appName，或可以处理scheme
     */
    public static boolean isAppAvailable(Context context, String appName, String scheme) {
        // A non-empty appName takes priority and the scheme is ignored; the app counts as
        // available when its reported version code is positive.
        if (!TextUtils.isEmpty(appName)) {
            return AppUtils.getPackageVersionCode(appName) > 0;
        } else {
            return canResolveUrl(context, scheme);
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and asks the package manager which activity would
     * handle it. A null context or URL, no resolving activity, or an empty package name all give
     * false.
     */
    private static boolean canResolveUrl(Context context, String url) {

        if (context != null && url != null) {

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            ComponentName componentName = intent.resolveActivity(context.getPackageManager());
            return componentName != null && !TextUtils.isEmpty(componentName.getPackageName());
        }

        return false;
    }

    public static AdShareInfo toAdShareInfo(AdShareItem info) {

        if (info == null) {
            return null;
        }

        // AdShareInfo takes the image URL, title, subtitle and share URL in that order.
        return new AdShareInfo(info.shareImgUrl, info.shareTitle, info.shareSubtitle, info.shareUrl);
    }

    /**
     * Builds a JSON report with the platform, the encrypted exInfo payload and the app name, plus
     * exception details when a throwable is given. Any failure while building is logged and
     * returns an empty string, never a partial report.
     */
    public static String toJsonObject(Throwable ex, String exTitle, String exInfo) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pf", AdCoreSystemUtil.getPf());
            jsonObject.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(exInfo));
            jsonObject.put("appname", AdUtil.getApkName());
            // The prefix is added before any checks, so exTitle is never empty afterwards; a null
            // exTitle becomes the prefix followed by "null".
            exTitle = "OMG_SPLASH_SDK: " + exTitle;
            // Without a throwable, ex_msg holds only the prefixed title and no exception fields
            // are written.
            if (ex == null) {
                jsonObject.put("ex_msg", exTitle);
            } else {
                if (ex.getClass() != null) {
                    jsonObject.put("ex_name", ex.getClass().getName());
                }

                String message = "";
                if (TextUtils.isEmpty(exTitle)) {
                    message = ex.getMessage();
                } else {
                    // Example: message "timeout" with prefixed title T gives "timeout, T"; a null
                    // message is rendered as "null" in this concatenation.
                    message = ex.getMessage() + ", " + exTitle;
                }

                if (!TextUtils.isEmpty(message)) {
                    jsonObject.put("ex_msg", message);
                }

                // Only the direct cause is recorded, through its toString, and not the rest of the
                // cause chain.
                if (ex.getCause() != null) {
                    jsonObject.put("ex_reason", ex.getCause().toString());
                }

                StackTraceElement[] stackTraceElements = ex.getStackTrace();
                if (stackTraceElements != null && stackTraceElements.length > 0) {

                    JSONArray jsonArray = new JSONArray();
                    // index advances only for non-null frames, so skipped entries leave no gaps in
                    // the array.
                    int index = 0;
                    for (StackTraceElement element : stackTraceElements) {
                        if (element != null) {
                            jsonArray.put(index++, element.toString());
                        }
                    }

                    jsonObject.put("ex_callStackSymbols", jsonArray);
                }
            }


        } catch (Throwable exp) {
            QAdLog.error("Utils.toJsonObject", exp);
            return "";
        }

        return jsonObject.toString();
    }

    /**
     * Returns the Configuration orientation constant, or 0 (ORIENTATION_UNDEFINED) when the
     * configuration cannot be read, including when the context is null.
     */
    public static int getOrientation(final Context context) {
        int orientation = 0;
        try {
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * Maps the connection to a one-character code: "0" with no network, "1" for wifi, and "2", "3"
     * or "4" for 2g, 3g or 4g; any other reported type falls back to "3".
     */
    public static String getNetworkCode(Context context) {
        String networkCode = "0";
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            networkCode = "0";
        } else {
            String networkType = AdCoreSystemUtil.getNetStatus(context);
            if ("wifi".equals(networkType)) {
                networkCode = "1";
            } else if ("2g".equals(networkType)) {
                networkCode = "2";
            } else if ("3g".equals(networkType)) {
                networkCode = "3";
            } else if ("4g".equals(networkType)) {
                networkCode = "4";
            } else {
                // 默认3g
                networkCode = "3";
            }
        }
        return networkCode;
    }

    /**
     * Both checks are false when the orientation is undefined, as after getOrientation's fallback
     * to 0.
     */
    public static boolean isPortrait(final Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape(final Context context) {
        return getOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Fills the passed instance in place from data and returns that same instance; null data or a
     * null instance gives null. The encoding is set before readFrom so that string fields are read
     * as UTF-8.
     */
    public static <T extends JceStruct> T decodeJce(byte[] data, T inst) {
        if (data == null || inst == null) {
            return null;
        }
        JceInputStream s = new JceInputStream(data);
        s.setServerEncoding("UTF-8");
        inst.readFrom(s);
        return inst;
    }

    /**
     * Decodes the image at path, downsampled by a power of two toward the screen size held in
     * AdUtil. Returns null if the file is missing, on OutOfMemoryError, IllegalArgumentException
     * or FileNotFoundException, or when BitmapFactory cannot decode the data.
     */
    public static Bitmap loadSampledBitmap(String path) {
        Bitmap bmp = null;
        BufferedInputStream bis = null;
        File f = new File(path);
        if (!f.exists())
            return null;
        try {
            int width = AdUtil.screenWidth;
            int height = AdUtil.screenHeight;
            BitmapFactory.Options opt;
            opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            // If the screen size is not yet known (zero or negative), the bounds pass is skipped
            // and the image is decoded at full size.
            if (width > 0 && height > 0) {
                // This first pass fills only outWidth and outHeight and allocates no pixels. Its
                // stream is closed here because the consumed stream cannot be reused for the
                // second decode.
                opt.inJustDecodeBounds = true;
                bis = new BufferedInputStream(new FileInputStream(path));
                BitmapFactory.decodeStream(bis, null, opt);
                try {
                    bis.close();
                } catch (Exception e) {
                }
                int scale = calculateSampleSize(opt, width, height);
                opt.inSampleSize = scale;
            }
            // A fresh stream is opened for the real decode and is closed in the finally block.
            bis = new BufferedInputStream(new FileInputStream(path));
            opt.inJustDecodeBounds = false;
            opt.inDither = false;
            bmp = BitmapFactory.decodeStream(bis, null, opt);

        } catch (OutOfMemoryError e) {
        } catch (IllegalArgumentException e) {
        } catch (FileNotFoundException e) {
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (Exception e) {

                }
            }
        }
        return bmp;
    }

    /**
     * Calculate the sample size
     * @param decodeOptions the options to decode the bitmap from file
     * @param reqWidth the width for display
     * @param reqHeight the height for display
     * @return the final sample size
     */
    private static int calculateSampleSize(final BitmapFactory.Options decodeOptions, final int reqWidth, final int
            reqHeight) {
        // Starts at 1 and doubles while half of each dimension, divided by the current size, still
        // exceeds the request. Example: a 4000-wide, 6000-high image for 1080x1920 gives halves
        // 2000 and 3000. Both exceed the request, so the size becomes 2. Then 3000/2 = 1500 is not
        // above 1920, so 2 is returned.
        int inSampleSize = 1;

        if (null == decodeOptions || reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }

        // Raw height and width of image
        final int height = decodeOptions.outHeight;
        final int width = decodeOptions.outWidth;

        // An image already within the request in both dimensions keeps a sample size of 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /*
    * 获取广告流程业务标识
    * 星标tag
    * */
    public static String getSourceTag(int business) {
        // Maps a business number to its fixed tag string; numbers without a case, such as 13, 14
        // or 16, return an empty string.
        switch (business) {
            case 1:
                return "WL";
            case 2:
                return "WZ";
            case 3:
                return "WH";
            case 4:
                return "WC";
            case 5:
                return "WI";
            case 6:
                return "WJ";
            case 7:
                return "WD";
            case 8:
                return "WBS";
            case 9:
                return "WSJ";
            case 10:
                return "WVL";
            case 11:
                return "WPB";
            case 12:
                return "WDF";
            case 15:
                return "WC_WJ_WI_WBS_WSJ_CZC";
            case 17:
                return "CZC";
            case 101:
                return "splash";
            default:
                return "";
        }
    }
}
