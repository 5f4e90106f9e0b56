/*
 * Static helpers for the ad modules: adding URL parameters and handling click ids, comparing
 * versions, checking whether an app is installed, decoding bitmaps, testing screen orientation and
 * fullscreen, writing to the clipboard, and turning exceptions into JSON reports. Every image
 * decode path asks isCanLoadSharpP whether to use the SharpP decoder or the platform one.
 * fromFileToBitmap also runs a bounds pass through calculateInSampleSize when a screen size is
 * known. Screen-size checks read the shared static QADUtil.sWidth and QADUtil.sHeight, so until
 * both are positive they return false or skip downscaling. All members are static and hold no
 * mutable state.
 */
package com.tencent.qqlive.qadutils;

import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.ClipboardMonitor;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.protocol.pb.AdDownloadAction;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.data.AdShareInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadreport.adaction.jumpdirect.QAdClickCntCounter;
import com.tencent.qqlive.qadreport.util.QAdMapTypeAdapter;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.sharpP.SharpPUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Chunk size readBytes uses for each read from the stream.
     */
    private static final int READ_BUFF_SIZE = 4096;
    private static final String TAG = "qadutils.Utils";
    /**
     * Shared Gson instance built once with QAdMapTypeAdapter.FACTORY registered, so map types go
     * through that adapter for every caller.
     */
    public static final Gson GSON = new GsonBuilder().registerTypeAdapterFactory(QAdMapTypeAdapter.FACTORY).create();
    /**
     * Marker that getClickId and deleteClickId search for; the click id is the text after it up to
     * the next '&' or the end of the URL.
     */
    private static final String CLICK_ID_PREFIX = "qz_gdt=";
    /**
     * Relative tolerance for isFullScreen: a view side matches a screen side when it differs by
     * less than 20% of that screen side.
     */
    private static final float DELTA = 0.2f;

    public interface ILoadCallback {

        /**
         * 加载完成时回调
         *
         * @param result null表示加载失败
         */
        void loadFinish(byte[] result);
    }

    /**
     * Appends params with '?' when url has no query yet and with '&' otherwise, so "a?x=1" plus
     * "y=2" gives "a?x=1&y=2". A null or empty url or params returns url unchanged.
     */
    public static String addParamsAfterUrl(String url, String params) {
        if ((null != url && null != params) && (1 <= url.length() && 1 <= params.length())) {
            if (url.contains("?")) {
                url = url + "&" + params;
            } else {
                url = url + "?" + params;
            }
        }
        return url;
    }

    // 生成带计数的点击id
    public static String buildClickId(String originalClickid) {
        // Only ids containing the __CNT__ placeholder are rewritten, and every occurrence is
        // replaced. The counter is zero-padded to at least two digits, so a count of 7 gives "07"
        // and 123 stays "123".
        if (!TextUtils.isEmpty(originalClickid) && originalClickid.contains("__CNT__")) {
            int clickCntCount = QAdClickCntCounter.getClickCntCount();
            String cntStr = String.format(Locale.US, "%02d", clickCntCount);
            String replace = originalClickid.replace("__CNT__", cntStr);
            QAdLog.i(TAG, "buildClickId clickCount " + cntStr + " clickid " + originalClickid + " re=" + replace);
            return replace;
        }
        return originalClickid;
    }

    @Nullable
    public static <T extends JceStruct> T bytesToJce(byte[] bytes, T jObj) {
        // The struct passed in is filled in place and that same object is returned; exceptions
        // from readFrom are not caught here.
        if (bytes == null || jObj == null) {
            return null;
        }

        JceInputStream jis = new JceInputStream(bytes);
        jis.setServerEncoding("UTF-8");
        jObj.readFrom(jis);
        return jObj;
    }

    /**
     * options.outHeight > reqHeight || options.outWidth > reqWidth
     * 计算缩放比例inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Doubles the factor while both half-dimensions divided by it stay above the requested
        // size, so the result is a power of two that keeps the decoded image at least as large as
        // requested. Example: a 3000 wide, 4000 high image against a 1080x1920 request has halves
        // 1500 and 2000, both larger at factor 1, so the factor becomes 2. At 2 they are 750 and
        // 1000, so the loop stops and 2 is returned. Null options or a non-positive request give
        // 1.
        int inSampleSize = 1;
        if (options == null || reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    public static void checkToPutReportParams(@NonNull Map<String, Object> params, Map<String, Object> result) {
        // A null or empty result leaves params untouched; otherwise its entries overwrite entries
        // in params with the same key.
        if (com.tencent.qqlive.utils.Utils.isEmpty(result)) {
            return;
        }
        params.putAll(result);
    }

    /**
     * @return <0 version1版本低
     * =0 version2版本相同
     * >0 version1版本高
     */
    public static int compareVersion(String version1, String version2) {
        // Empty or null strings rank below any non-empty version, and two empty ones are equal.
        if(TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 0;
        }
        if(!TextUtils.isEmpty(version1) && TextUtils.isEmpty(version2)) {
            return 1;
        }
        if(TextUtils.isEmpty(version1) && !TextUtils.isEmpty(version2)) {
            return -1;
        }
        // Segments are split on dots and compared pairwise, first by length so that "10" beats "9"
        // as a number would, then lexically when the lengths are equal. Example: "1.10" against
        // "1.9" stops at the second segment with 2-1=1. When all shared segments match, the
        // version with more segments is higher, so "1.2.0" against "1.2" gives 1. The result is a
        // raw difference, not only -1, 0 or 1.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int len = Math.min(version1Array.length,version2Array.length);
        int cha =0;
        for(int i=0 ;i<len ;i++){
            cha = version1Array[i].length()-version2Array[i].length();
            if(cha!=0){
                break;
            }
            cha = version1Array[i].compareTo(version2Array[i]);
            if(cha!=0){
                break;
            }
        }
        return cha==0 ? version1Array.length - version2Array.length : cha;
    }

    /**
     * Null input gives null; otherwise the image URL, title, subtitle and share URL are copied
     * into a new AdShareInfo.
     */
    public static AdShareInfo convertShareInfo(AdShareItem itemInfoShareInfo) {
        if (itemInfoShareInfo == null) {
            return null;
        }
        return new AdShareInfo(itemInfoShareInfo.shareImgUrl, itemInfoShareInfo.shareTitle, itemInfoShareInfo.shareSubtitle, itemInfoShareInfo.shareUrl);
    }

    @Nullable
    public static Bitmap decodeBytes(byte[] imageBytes) {
        // SharpP detection is on by default in this overload.
        return decodeBytes(imageBytes, true);
    }

    @Nullable
    public static Bitmap decodeBytes(byte[] imageBytes, boolean isSharpPAutoChange) {
        // Null or empty input gives null, and any Throwable from decoding, including
        // OutOfMemoryError, is logged and also gives null.
        if (imageBytes != null && imageBytes.length > 0) {
            try {
                QAdLog.d(TAG, "decodeImageByHeader");
                return decodeImageByHeader(imageBytes, isSharpPAutoChange);
            } catch (Throwable e) {
                QAdLog.e(TAG, e, "decodeBytes:");
            }
        }
        return null;
    }

    @Nullable
    private static Bitmap decodeImageByHeader(byte[] imageBytes, boolean isSharpPAutoChange) {
        Bitmap bitmap;
        // The SharpP decoder is used only when isCanLoadSharpP accepts the bytes; otherwise
        // BitmapFactory decodes them.
        if (isCanLoadSharpP(isSharpPAutoChange, imageBytes)) {
            QAdLog.d(TAG, "decodeImageByHeader: decode sharpP");
            bitmap = SharpPUtils.decodeSharpPSimple(imageBytes);
        } else {
            QAdLog.d(TAG, "decodeImageByHeader: decode by system");
            bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        }
        return bitmap;
    }

    // 链接中的clickId字段是CLICK_ID_PREFIX到下一个&之间的字段
    // 例如http://click....&qz_gdt=123456&pid=3610018......
    // 这个时候点击按钮需要将clickid 123456放到jce的clickid字段中
    // 另外，还有一种另类。。
    // http://click....&qz_gdt=123456
    // 这种情况下，要取klickid到url结尾的字符
    public static String getClickId(String clickUrl) {
        if (TextUtils.isEmpty(clickUrl)) { //避免空指针
            return clickUrl;
        }
        int index = clickUrl.indexOf(CLICK_ID_PREFIX);
        if (index > 0) {
            int end = clickUrl.indexOf("&", index);
            if (end > 0) { // 中间
                return clickUrl.substring(index + CLICK_ID_PREFIX.length(), end);
            } else { // 结尾
                return clickUrl.substring(index + CLICK_ID_PREFIX.length());
            }
        } else {
            // 不包含clickid
            return "";
        }
    }

    // 把clickid尝试从点击的url中删除
    public static String deleteClickId(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }

        // Removes the marker, its value and the '&' after it, so "x?qz_gdt=1&p=2" becomes "x?p=2".
        // When the value runs to the end, only the text before the marker is kept, so
        // "x?a=1&qz_gdt=1" becomes "x?a=1&". As in getClickId, a marker at position 0 is left in
        // place.
        int index = url.indexOf(CLICK_ID_PREFIX); // 这里不匹配后面的&符号，
        // 同时需要满足qz_gdt=通常在参数中，此时要注意前面或后面有&符号, 这样减少误杀
        if (index > 0) {
            int end = url.indexOf("&", index);
            if (end > 0) {
                return url.substring(0, index) + url.substring(end + 1);
            } else {
                return url.substring(0, index);
            }
        } else {
            return url;
        }
    }

    @Nullable
    public static Bitmap fromFileToBitmap(@Nullable String path, boolean isSharpPAutoChange) {
        QAdLog.i("sharpP", "fromFileToBitmap: path:" + path);
        if (TextUtils.isEmpty(path)) {
            QAdLog.w(TAG, "fromFileToBitmap: path is empty!!!");
            return null;
        }
        File file = new File(path);
        if (!file.exists()) {
            QAdLog.w(TAG, "fromFileToBitmapNew: file does not exist");
            return null;
        }
        Bitmap bitmp = null;
        // The whole file is read into memory first so its header can be checked for SharpP; a
        // SharpP image is returned straight from the SharpP decoder with no downscaling.
        try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(path))) {
            byte[] bytes = readBytes(bis);
            boolean isSharpPImage = isCanLoadSharpP(isSharpPAutoChange, bytes);
            if (isSharpPImage) {
                QAdLog.i(TAG, "fromFileToBitmap: is sharpP");
                return SharpPUtils.decodeSharpPSimple(bytes);
            }
            // A second stream is opened because readBytes consumed the first; it serves only the
            // bounds pass, which fills outWidth and outHeight without allocating pixels.
            try (BufferedInputStream bisNew = new BufferedInputStream(new FileInputStream(path))) {
                QAdLog.i(TAG, "fromFileToBitmap: not sharpP");
                int screenWidth = QADUtil.sWidth;
                int screenHeight = QADUtil.sHeight;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                if (screenWidth > 0 && screenHeight > 0) {
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(bisNew, null, options);
                    options.inSampleSize = calculateInSampleSize(options, screenWidth, screenHeight);
                }

                // The real decode uses the bytes already read, together with the sample size from
                // the bounds pass; if readBytes returned null, bitmp stays null.
                if (bytes != null) {
                    options.inJustDecodeBounds = false;
                    options.inDither = false;
                    bitmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                }
            }
        } catch (OutOfMemoryError | IllegalArgumentException | IOException e) {
            QAdLog.e(TAG, e);
        }
        return bitmp;
    }

    // 读取类中所有public字段里的Integer值
    public static List<Integer> getInterfaceIntegerMembers(Class<?> clazz) {
        // Collects the values of public fields, inherited ones included, that hold an Integer; a
        // null class gives an empty list. The Class object is passed as the target, so static
        // values are read, and a field that throws IllegalAccessException is skipped.
        List<Integer> members = new ArrayList<>();
        if (clazz == null) {
            return members;
        }
        for (Field field : clazz.getFields()) {
            Object value = null;
            try {
                value = field.get(clazz);
            } catch (IllegalAccessException e) {
                QAdLog.i(TAG, "getAllIntegerMember, IllegalAccessException");
            }
            if (value instanceof Integer) {
                members.add((Integer) value);
            }
        }
        return members;
    }

    // 解析url的host对应的ip
    public static String getIp(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // Resolves the host through a DNS lookup, which blocks the calling thread. A
                // malformed URL, a failed lookup or an empty url gives "".
                String ip = InetAddress.getByName(new URL(url).getHost()).getHostAddress();
                QAdLog.d(TAG, "url = " + url + "; ip =" + ip);
                return ip;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "get ip error, error msg =" + e.getLocalizedMessage());
        }
        return "";
    }

    /**
     * 根据屏幕的宽高和view的宽高来判断view是否全屏
     *
     * @param width           view的宽度
     * @param height          view的高度
     * @return view是否全屏的标记
     */
    public static boolean isFullScreen(int width, int height) {
        boolean isFullScreen = false;
        // Any non-positive view or screen size gives false without comparing.
        if (width <= 0 || height <= 0 || QADUtil.sWidth <= 0 || QADUtil.sHeight <= 0) {
            QAdLog.ef(TAG, "view w=%d,h=%d,screen w=%d,h=%d,fullscreen=%b.", width, height, QADUtil.sWidth, QADUtil.sHeight, isFullScreen);
            return false;
        }

        // Accepts the view in either orientation: width near sHeight with height near sWidth, or
        // width near sWidth with height near sHeight, each within DELTA. Example with sWidth 1080
        // and sHeight 1920: a 1920x1000 view has width error 0 and height error 80/1080 ≈ 0.074,
        // both under 0.2, so it counts as fullscreen.
        boolean wEqualWidth = (Math.abs(width - QADUtil.sHeight) / (float) QADUtil.sHeight < DELTA);
        boolean hEqualHeight = (Math.abs(height - QADUtil.sWidth) / (float) QADUtil.sWidth < DELTA);
        boolean wEqualHeight = (Math.abs(width - QADUtil.sWidth) / (float) QADUtil.sWidth < DELTA);
        boolean hEqualWidth = (Math.abs(height - QADUtil.sHeight) / (float) QADUtil.sHeight < DELTA);
        isFullScreen = (wEqualWidth && hEqualHeight || wEqualHeight && hEqualWidth);
        QAdLog.ef(TAG, "view w=%d,h=%d,screen w=%d,h=%d,fullscreen=%b.", width, height, QADUtil.sWidth, QADUtil.sHeight, isFullScreen);
        return isFullScreen;
    }

    /**
     * 获取当前设备横竖屏状态（非屏幕的选择状态）
     *
     * @return 设备的横竖屏状态
     */
    public static int getScreenOrientation(Context context) {
        int orientation = 0;
        try {
            // On any failure, such as a null context, 0 is returned; that equals neither the
            // landscape nor the portrait constant, so isLandscape and isPortrait both give false.
            orientation = context.getResources().getConfiguration().orientation;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return orientation;
    }

    /**
     * 检查APP是否安装
     */
    private static boolean isAppInstall(Context context, String url) {
        if (context == null || url == null) {
            return false;
        }

        // Counts as installed when some activity resolves an ACTION_VIEW intent for the URL and
        // its package name is non-empty.
        ComponentName componentName = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).resolveActivity(context.getPackageManager());
        return componentName != null && !TextUtils.isEmpty(componentName.getPackageName());
    }

    /**
     * 检查APP是否安装
     */
    public static boolean isAppInstall(String url) {
        // The argument goes in as packageName with a null fallback. A non-empty value is checked
        // through AppUtils.getPackageVersionCode; an empty one reaches the private overload with
        // null, which returns false.
        return isAppInstall(QADUtilsConfig.getAppContext(), url, null);
    }

    /**
     * 检查APP是否安装，有些超链跳转链接没有scheme，则需要检测packageName
     */
    public static boolean isAppInstall(Context context, String packageName, String fallbackUrl) {
        // A non-empty package name takes priority and counts as installed when its version code is
        // positive; only otherwise is the fallback URL resolved.
        if (!TextUtils.isEmpty(packageName)) {
            return AppUtils.getPackageVersionCode(packageName) > 0;
        }
        return isAppInstall(context, fallbackUrl);
    }

    /**
     * 判断某app是否安装，且版本在指定版本之上
     *
     * @param packageName 待检测app的包名
     * @param version     最低安装版本
     */
    public static boolean isAppInstalled(Context context, String packageName, int version) {
        boolean result = false;
        try {
            // A missing package, a null context or a null info raises an exception that is caught,
            // so any failure reads as not installed.
            PackageInfo info = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            if (info.versionCode >= version) {
                result = true;
            }
        } catch (Exception e) {
            QAdLog.e("Utils.isAppInstalled", e);
        }
        return result;
    }

    /**
     * 判断某app是否安装，且版本在指定版本之上
     *
     */
    public static boolean isAppInstalled(Context context, AdDownloadAction action) {

        // 需要做一些保护，假如下发的pb 不正确
        if (context == null || action == null) {
            return false;
        }

        boolean result = false;
        // A missing version_code becomes 0, so any installed version passes; an empty package_name
        // gives false.
        int version = (action.version_code != null) ? action.version_code : 0;
        if (!TextUtils.isEmpty(action.package_name)) {
            result = Utils.isAppInstalled(context, action.package_name, version);
        }

        return result;
    }

    public static boolean isCanLoadSharpP(boolean isSharpPAutoChange, @Nullable byte[] bytes) {
        // Conditions run in order: the caller must enable SharpP, the host check must say no, and
        // the bytes must be non-null before their header is inspected.
        return isSharpPAutoChange && !isHostAppQQSports() && bytes != null && SharpPUtils.isSharpPSimple(bytes);
    }

    /**
     * 根据当前APP宿主，判断是否QQ体育，从而判断是否需要自动changeto sharpP图
     * 如果是qq体育需要转换成sharpP图，则需要改动解码逻辑和设置占位图的逻辑
     *
     */
    public static boolean isHostAppQQSports() {
        // Compares the channel id from the build config with the string "8".
        String chid = QADUtilsConfig.getBuildConfigInfo().getChid();
        return "8".equals(chid);
    }

    /**
     * Find if the value is in the array
     */
    public static boolean isIntInArray(int value, int[] array) {

        // 防止NPE
        if (array == null || array.length == 0) {
            return false;
        }

        for (int i : array) {
            if (i == value) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否是横屏
     *
     * @return true横屏
     */
    public static boolean isLandscape(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * A null map counts as containing null and an empty map gives false; otherwise the first entry
     * with a null key or value gives true.
     */
    public static boolean isMapContainsNull(Map<?, ?> map) {
        if (map == null) {
            return true;
        }
        Set<? extends Map.Entry<?, ?>> entries = map.entrySet();
        for (Map.Entry<?, ?> entry : entries) {
            if (entry.getKey() == null) {
                return true;
            }
            if (entry.getValue() == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是竖屏
     *
     * @return true竖屏
     */
    public static boolean isPortrait(Context context) {
        return getScreenOrientation(context) == Configuration.ORIENTATION_PORTRAIT;
    }

    public static String makeNativeUrl(String url) {
        // Only URLs starting with one of the three schemes are kept. They get "sender=self"
        // appended unless it is already present, joined with '?' or '&' as in addParamsAfterUrl.
        // Any other URL gives null. url must be non-null.
        if (url.startsWith("txvideo") || url.startsWith("tenvideo2") || url.startsWith("qqlive")) {
            if (!url.contains("sender=self")) {
                if (url.contains("?")) {
                    url = url + "&sender=self";
                } else {
                    url = url + "?sender=self";
                }
            }
        } else {
            url = null;
        }
        return url;
    }

    @Nullable
    public static byte[] readBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            byte[] buff = new byte[READ_BUFF_SIZE];
            int i = 0;
            while ((i = inputStream.read(buff)) != -1) {
                byteOutputStream.write(buff, 0, i);
            }
            bytes = byteOutputStream.toByteArray();
        } catch (Throwable exception) {
            QAdLog.e(TAG, exception.getMessage());
        }
        return bytes;
    }

    public static void setClipText(final String title, final CharSequence url) {
        // The clipboard write is posted through HandlerUtils.post rather than run inline, so it
        // happens after this method returns.
        HandlerUtils.post( new Runnable() {
            @Override
            public void run() {
                // Below Honeycomb only the legacy text clipboard is used; it takes plain text, so
                // title is ignored there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) { //属于android系统版本问题
                    android.text.ClipboardManager copy = (android.text.ClipboardManager) QADUtilsConfig.getAppContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    if (copy != null) {
                        copy.setText(url);
                    }
                } else {
                    android.content.ClipboardManager copy = (android.content.ClipboardManager) QADUtilsConfig
                            .getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip uses title as its label and holds a single text/plain item; it is
                    // set through ClipboardMonitor.setPrimaryClip rather than on the manager
                    // directly.
                    ClipData clip = new ClipData(title, new String[]{"text/plain"}, new ClipData.Item(url));
                    if (copy != null) {
                        ClipboardMonitor.setPrimaryClip(copy, clip);
                    }
                }
            }
        });
    }

    /**
     * Writes ex_name, then ex_msg (the message with ", " and detailMessage appended when
     * detailMessage is non-empty), ex_reason from the cause, and the stack frames as strings under
     * ex_callStackSymbols.
     */
    private static void throwableToJson(@NonNull JSONObject params, @NonNull Throwable throwable, String detailMessage) throws JSONException {
        int index = 0;
        String exMsg;

        params.put("ex_name", throwable.getClass().getName());

        if (TextUtils.isEmpty(detailMessage)) {
            exMsg = throwable.getMessage();
        } else {
            exMsg = throwable.getMessage() + ", " + detailMessage;
        }

        if (!TextUtils.isEmpty(exMsg)) {
            params.put("ex_msg", exMsg);
        }

        if (throwable.getCause() != null) {
            // 一般情况下为null
            params.put("ex_reason", throwable.getCause().toString());
        }

        StackTraceElement[] elements = throwable.getStackTrace();
        if (elements != null && elements.length > 0) {
            JSONArray jsonArray = new JSONArray();
            for (StackTraceElement elem : elements) {
                if (elem != null) {
                    // index advances only for non-null frames, so the array has no gaps.
                    jsonArray.put(index, elem.toString());
                    index++;
                }
            }
            params.put("ex_callStackSymbols", jsonArray);
        }

    }

    /**
     * Builds a report with pf, the encrypted dealId data and the app name. With no exception only
     * ex_msg is set, to message prefixed with "OMG_SPLASH_SDK: "; with an exception,
     * throwableToJson adds its fields. Any failure is logged and gives "".
     */
    public static String toJsonObject(Throwable exception, String message, String dealId) {

        JSONObject params = new JSONObject();
        try {
            params.put("pf", AdCoreSystemUtil.getPf());
            params.put("data", QADAdxEncryDataUtils.encryDataWithRequestId(dealId));
            params.put("appname", AdCoreSystemUtil.getApkNameWithPrivateProtocol());
            String detailMessage = "OMG_SPLASH_SDK: " + message;

            if (exception == null) {
                params.put("ex_msg", detailMessage);
            } else {
                throwableToJson(params, exception, detailMessage);
            }

        } catch (Throwable e) {
            QAdLog.e("Utils.toJsonObject", e);
            return "";
        }
        return params.toString();
    }

    public static String getNetworkType(Context context) {
        // Gives "0" with no network, "1" for wifi and "2", "3", "4" for 2g, 3g, 4g; any other
        // status also maps to "3".
        if (!AdCoreSystemUtil.isNetworkAvailable()) {
            return "0";
        }

        String netStatus = AdCoreSystemUtil.getNetStatus(context);

        if ("wifi".equals(netStatus)) {
            return "1";
        } else if ("2g".equals(netStatus)) {
            return "2";
        } else if ("3g".equals(netStatus)) {
            return "3";
        } else if ("4g".equals(netStatus)) {
            return "4";
        } else {
            return "3";
        }
    }

    // 广告类型编号到类型名的映射
    public static String getAdType(int service) {
        // Numbers not listed, such as 13, 14 and 16, give "".
        switch (service) {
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
