/*
 * Groups static helpers used across the ad code: context and screen setup, asset bitmaps, file and
 * network I/O, hashing, URL and cookie parsing, preferences and unzipping. initParams stores the
 * application context and screen metrics in public static fields. dip2px, getRelativeSize,
 * drawableFromAssets, getExternalStoragePath and the preference methods read those fields, so
 * initParams must run first. Asset images are loaded by bitmapFromAssets, optionally scaled by
 * drawableFromAssets, and kept in one shared cache keyed by path plus density. Device and user
 * maps become an encoded query string in getEncryptData before EncryptUtil encrypts it, and
 * handleLoginCookie writes parsed cookie values into AdCoreStore.
 */
package com.tencent.qqlive.qadcore.utility;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.qmethod.pandoraex.monitor.InstalledAppListMonitor;
import com.tencent.qqlive.qadconfig.adinfo.QAdLandingPageConfig;
import com.tencent.qqlive.qadconfig.common.QAdCommonConfigManager;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.common.utils.QAdGuardianUtil;
import com.tencent.qqlive.qadcore.service.AdCoreStore;
import com.tencent.qqlive.qadcore.service.AppAdCoreConfig;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdBuildInfoUtil;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.advrreport.VRReportDefine;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.smtt.sdk.WebView;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Every member is static and the class keeps no per-instance state, so all callers in the process
 * share the fields below.
 */
public class AdCoreUtils
{
    private static final String TAG = "AdCoreUtils";
    /**
     * Screen metrics copied from QAdScreenInfoUtil by initParams; they stay zero until then, so
     * dip2px and getRelativeSize return 0 before initialization.
     */
    public static int sWidth;
    public static int sHeight;
    public static float sDensity;
    public static float sDpi;
    public static float sxDpi;
    public static float syDpi;

    /**
     * Application context set by initParams. drawableFromAssets and getExternalStoragePath return
     * null while it is unset, but the preference methods dereference it with no check.
     */
    public static Context CONTEXT = null;

    /**
     * Lazily filled by getAppName; if the label lookup yields null the lookup is repeated on the
     * next call.
     */
    private static String appName;

    /**
     * Cache of scaled asset drawables keyed by path concatenated with density, e.g. "a.png" at
     * 0.5f is stored under "a.png0.5". No locking is applied and nothing in this class removes
     * entries.
     */
    private static final HashMap<String, Drawable> CACHE = new HashMap<>();

    /**
     * Name of the SharedPreferences file shared by every get, put and remove preference method;
     * changing the value points them at a different file.
     */
    private static final String PREFERNCE_NAME = "ads.utility.Utils";

    /**
     * Predicate used by filterElement: an element is kept only when isValid returns true.
     */
    public interface FilterInterface<T>
    {
        boolean isValid(T t);
    }

    /**
     * 从资源目录中抽取Bitmap
     */
    public static Bitmap bitmapFromAssets(Context context, String key)
    {
        // Stays null and is returned as null when no AssetManager is available, the key is missing
        // or decoding fails.
        Bitmap bitmap = null;
        InputStream in = null;

        // A non-null configured path selects a new AssetManager built by reflection and given that
        // path through addAssetPath; otherwise the context's own assets are used.
        String path = AppAdCoreConfig.getInstance().getAssetsPath();
        AssetManager asset = null;

        //assets路径需要动态决定，因此需要新建AssetManager。
        if (path == null)
        {
            asset = context.getAssets();
        }
        else
        {
            try
            {
                asset = AssetManager.class.newInstance();
                File file = new File(path);
                // When the path does not exist, the new AssetManager gets no asset path, so the
                // open call below throws and the method returns null.
                if (file.exists())
                {
                    Method addAssetPath = asset.getClass().getMethod("addAssetPath", String.class);
                    addAssetPath.invoke(asset, path);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // asset is null only if AssetManager.newInstance failed; then the method returns null
        // without trying to open anything.
        if (asset != null)
        {
            try
            {

                in = asset.open(key);
                // decodeStream returns null for data it cannot decode, so a null bitmap can come
                // back without an exception.
                bitmap = BitmapFactory.decodeStream(in);
            }
            catch (Exception e)
            {
                QAdLog.w(TAG, "bitmapFromAssets error." + e.toString());
            }
            finally
            {
                // The stream is closed in every case, including after a decode exception.
                if (in != null)
                {
                    try
                    {
                        in.close();
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        return bitmap;
    }

    /**
     * 检查是否有权限
     */
    public static boolean checkPermission(Context context, String permission)
    {
        // Starts as granted so that below API 23 (Android M), where runtime permission checks do
        // not apply, the method always returns true.
        int result = PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            result = ContextCompat.checkSelfPermission(context, permission);
        }
        if (result == PackageManager.PERMISSION_GRANTED)
        {
            return true;
        }
        else
        {
            return false;
        }

    }

    /**
     * 判断缓存中是否已经有该图片
     */
    public static boolean containsDrawable(String file, float density)
    {
        // The key must be built exactly as drawableFromAssets builds it, e.g. "a.png" with 1.0f
        // gives "a.png1.0"; the same file at another density is a separate entry.
        String key = file + density;
        if (CACHE.containsKey(key))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void createNoMediaFile(String path)
    {
        // Does nothing unless the app config turns on enableAdHideVideoFile.
        if (!isEnableAdHideVideoFile())
        {
            return;
        }

        try
        {
            if (!TextUtils.isEmpty(path))
            {
                File file = new File(path);
                // The directory is created first; if it is missing and cannot be made, no .nomedia
                // file is attempted.
                if (!file.exists() && !file.mkdirs())
                {
                    return;
                }
                // A ".nomedia" file tells the Android media scanner to skip this directory,
                // keeping downloaded media out of the gallery.
                file = new File(path + File.separator + ".nomedia");
                QAdLog.e(TAG, "nomedia path: " + file.getPath());
                if (!file.exists())
                {
                    try
                    {
                        file.createNewFile();
                    }
                    catch (Exception e1)
                    {
                        QAdLog.e(TAG, e1.getMessage());
                    }
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Deletes depth first: files directly, and directories only after all their children, because
     * File.delete fails on a non-empty directory. Failures are logged, not thrown.
     */
    public static void deleteFile(File file)
    {
        if (file == null)
        {
            return;
        }

        if (file.exists())
        {
            if (file.isFile())
            {
                if (!file.delete())
                {
                    QAdLog.d(TAG, "delete file failed:" + file.getAbsolutePath());
                }
            }
            else
            {
                if (file.isDirectory())
                {
                    File[] childFile = file.listFiles();
                    // listFiles returns null on an I/O error, and isEmpty(Object[]) covers that
                    // case as well as an empty directory.
                    if (!isEmpty(childFile))
                    {
                        for (int i = 0; i < childFile.length; i++)
                        {
                            deleteFile(childFile[i]);
                        }
                    }
                    if (!file.delete())
                    {
                        QAdLog.d(TAG, "delete file failed:" + file.getAbsolutePath());
                    }
                }
            }
        }
    }

    /**
     * dip转化成px
     */
    public static int dip2px(int dip)
    {
        return dip2px(dip * 1.0f);
    }

    /**
     * dip转化成px
     */
    public static int dip2px(float dip)
    {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dip at density 2.75
        // gives 27.5 + 0.5 = 28. The cast truncates toward zero, so a negative result such as
        // -27.5 becomes -27.
        return (int) (dip * sDensity + 0.5f);
    }

    /**
     * 获取BitmapDrawable, 可根据density来做图片缩放
     *
     * @param path 图片在assets目录下的相对路径
     * @param density 0 ~ 1, 1表示不缩放, 0.5表示长与宽缩放为原来的0.5
     */
    public static Drawable drawableFromAssets(String path, float density)
    {
        // Depends on CONTEXT set by initParams; without it nothing is loaded or cached.
        if (CONTEXT == null)
        {
            return null;
        }

        if (!TextUtils.isEmpty(path))
        {
            String key = path + density;
            // A hit returns the same Drawable object to every caller using this path and density.
            if (CACHE.containsKey(key))
            {
                return CACHE.get(key);
            }

            BitmapDrawable bd = null;
            Bitmap bitmap = bitmapFromAssets(CONTEXT, path);
            // A density of exactly 1.0f skips scaling and keeps the decoded size.
            if (density != 1.0f && bitmap != null)
            {
                try
                {
                    // Both sides scale by density with truncation, e.g. a 200x100 bitmap at 0.5
                    // becomes 100x50. A density that yields a zero size makes createScaledBitmap
                    // throw, and the unscaled bitmap is then cached under this key.
                    int nh = (int) (bitmap.getHeight() * density);
                    int nw = (int) (bitmap.getWidth() * density);
                    Bitmap newbmp = Bitmap.createScaledBitmap(bitmap, nw, nh, true);
                    // createScaledBitmap can return the source bitmap itself when the size does
                    // not change, so the source is recycled only when a different bitmap came
                    // back.
                    if (newbmp != bitmap)
                    {
                        bitmap.recycle();
                        bitmap = newbmp;
                    }
                }
                catch (Exception e)
                {
                    QAdLog.e(TAG, e.getMessage());
                }
                catch (OutOfMemoryError e)
                {
                    QAdLog.e(TAG, e.getMessage());
                }
            }

            if (bitmap != null)
            {
                bd = new BitmapDrawable(CONTEXT.getResources(), bitmap);
                // Only successful loads are cached, so a missing or broken asset is retried on
                // every call.
                CACHE.put(key, bd);
                return bd;
            }
        }

        return null;
    }

    /**
     * 抓取网络内容
     *
     * @param url 网络地址
     */
    public static InputStream fetchUrl(String url)
    {
        // Performs a blocking GET, so on Android it cannot run on the main thread. On HTTP 200 the
        // caller receives the response body stream and must close it; any other status or an
        // exception gives null.
        InputStream content;

        try
        {
            HttpClient httpclient = new DefaultHttpClient();
            HttpResponse response = httpclient.execute(new HttpGet(url));
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                content = response.getEntity().getContent();
                return content;
            }
            // Reached only for non-200 responses, which shut down the client's connections before
            // returning null.
            httpclient.getConnectionManager().shutdown();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Returns a new list in the original order holding only the elements the filter accepts; a
     * null list gives null and an empty list gives an empty list.
     */
    @Nullable
    public static <T> List<T> filterElement(@Nullable List<T> list, @NonNull FilterInterface<T> filterInterface)
    {
        if (list == null)
        {
            return null;
        }

        List<T> ret = new ArrayList<T>();
        for (T t : list)
        {
            if (!filterInterface.isValid(t))
            {
                continue;
            }
            ret.add(t);
        }

        return ret;
    }

    @Nullable
    public static <T> List<T> filterNonNllElement(@Nullable List<T> list)
    {
        // Drops null elements, e.g. [a, null, b] becomes [a, b].
        return filterElement(list, t -> t != null);
    }

    /**
     * The context argument is not used; the label comes from QAdBuildInfoUtil and is cached in
     * appName.
     */
    public static String getAppName(Context context)
    {
        if (appName == null)
        {
            appName = QAdBuildInfoUtil.getAppNameLabel();
        }
        return appName;
    }

    public static String getDeviceInfo()
    {
        return getEncryptData(AdCoreSystemUtil.getDeviceMap());
    }

    /**
     * Returns Uri.parse's host, which is null for text without an authority such as "abc"; only a
     * null or empty url gives "".
     */
    public static String getDomain(String url)
    {
        if (!TextUtils.isEmpty(url))
        {
            return Uri.parse(url).getHost();
        }
        else
        {
            return "";
        }
    }

    /**
     * Builds "k1=v1&k2=v2" from the map and encrypts it. Values are UTF-8 URL-encoded with "+"
     * changed to "%20", e.g. "a b" becomes "a%20b"; keys are appended unencoded. A null or empty
     * value gives "k=", and a null map throws.
     */
    public static String getEncryptData(Map<String, String> dataMap)
    {

        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : dataMap.entrySet())
        {
            if (entry == null)
            {
                continue;
            }
            String value = "";
            try
            {
                if (!TextUtils.isEmpty(entry.getValue()))
                {
                    value = URLEncoder.encode(entry.getValue(), "UTF-8");
                    value = value.replace("+", "%20");
                }
            }
            catch (Exception e)
            {
            }
            builder.append(entry.getKey()).append("=").append(value).append("&");
        }
        // Removes the trailing "&"; for an empty map the builder stays empty and an empty string
        // is encrypted.
        if (builder.length() > 0)
        {
            builder.deleteCharAt(builder.length() - 1);
        }
        String dataStr = builder.toString();
        String result = EncryptUtil.encryptUserData(dataStr);
        QAdLog.d(TAG, "getEncryptData result: " + result);
        return result;

    }

    /**
     * 获取应用目录存储空间的路径。这个路径的文件当应用被删除后会被一起删除。
     */
    public static String getExternalStoragePath()
    {
        if (CONTEXT == null)
        {
            return null;
        }

        // getExternalFilesDir returns null when shared storage is not available, and the method
        // then returns null.
        File file = CONTEXT.getExternalFilesDir(null);
        if (file == null)
        {
            return null;
        }

        // 在应用目录下新建文件夹ad
        file = new File(file, "ad");
        // The path is returned even if creating the "ad" directory failed; the failure is only
        // logged.
        if (!file.exists() && !file.mkdirs())
        {
            QAdLog.d(TAG, "make dir failed:" + file.getAbsolutePath());
        }

        // Always ends with a separator so callers can append a file name directly.
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * 抓取文件的MD5值
     */
    public static String getFileMD5(File file)
    {
        // Anything that is not a regular file, such as a directory or a missing path, gives null.
        if (!file.isFile())
        {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        // The file is hashed in 16 KB chunks, so large files are never read fully into memory.
        byte buffer[] = new byte[16384];
        int len;
        try
        {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 16384)) != -1)
            {
                digest.update(buffer, 0, len);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            if (in != null)
            {
                try
                {
                    in.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when reading succeeded; gives 32 lowercase hex characters with no
        // separator.
        String md5 = toHexString(digest.digest(), "");
        return md5;
    }

    public static String getPreference(String key, String defaultValue)
    {
        // Reads from the same preferences file as the long overload. SharedPreferences throws
        // ClassCastException if the key holds a value of another type.
        return CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    /**
     * Splits the name on "/" and rebuilds it under baseDir, creating the parent directories but
     * not the file. Each segment except in the single-segment case is re-decoded from ISO-8859-1
     * bytes as GB2312, e.g. "a/b/c.txt" under "/x" creates /x/a/b and returns /x/a/b/c.txt.
     */
    public static File getRealFileName(String baseDir, String absFileName)
    {
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        if (dirs.length > 1)
        {
            for (int i = 0; i < dirs.length - 1; i++)
            {
                String str = dirs[i];
                try
                {
                    // Reinterprets the raw bytes of each segment as GB2312 text; if the charset is
                    // unsupported the segment is used unchanged.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }

                ret = new File(ret, str);
            }
            if (!ret.exists())
            {
                ret.mkdirs();
            }
            String str = dirs[dirs.length - 1];
            try
            {
                str = new String(str.getBytes("8859_1"), "GB2312");
            }
            catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
            }
            ret = new File(ret, str);

        }
        else if (dirs.length == 1)
        {
            // A name with no "/" is used as is, without the charset re-decoding applied to
            // multi-segment names.
            ret = new File(ret, dirs[0]);
        }
        return ret;
    }

    public static int getRelativeSize(int width)
    {
        // Maps a size on a 750-unit-wide layout to screen pixels, e.g. width 100 on a 1080-pixel
        // screen gives 108000 / 750 = 144. Multiplying before dividing keeps integer precision.
        return sWidth * width / 750;
    }

    /**
     * 获取一个UUID
     */
    public static String getUUID()
    {
        String uuid = null;

        try
        {
            uuid = UUID.randomUUID().toString();
        }
        catch (Throwable e)
        {
            // Fallback used only if UUID generation throws: current time, IMEI and a random double
            // joined with "_".
            uuid = System.currentTimeMillis() + "_" + AdCoreSystemUtil.getImei() + "_" + String.valueOf(Math.random());
        }

        return uuid;
    }

    public static String getUserData(String requestId)
    {
        Map<String, String> dataMap = AdCoreSystemUtil.getUserMap();

        if (!TextUtils.isEmpty(requestId))
        {
            // The request id is added to the map returned by getUserMap before it is encoded and
            // encrypted.
            dataMap.put("requestid", requestId);
        }

        return getEncryptData(dataMap);
    }

    /**
     * 从网址中取出指定参数的值
     */
    public static String getValueFromLink(String url, String field)
    {
        if (TextUtils.isEmpty(url))
        {
            return null;
        }

        if (TextUtils.isEmpty(field))
        {
            return null;
        }

        // Everything after the first "?" is searched; without a "?" the whole string is treated as
        // the query.
        int index = url.indexOf("?");
        if (index >= 0 && url.length() > index)
        {
            url = url.substring(index + 1);
        }

        String[] fields = url.split("&");
        for (String str : fields)
        {
            String[] params = str.split("=");
            if (params.length == 2)
            {
                if (params[0] != null && params[0].equals(field))
                {
                    return params[1];
                }
            }
        }
        return null;
    }

    /**
     * 处理QQ登录时返回的cookie
     */
    public static void handleLoginCookie(String cookies)
    {
        String skey = "";
        String qqOpenid = "";
        String qqOpenOpenid = "";
        String consumerId = "";
        String qqAppid = "";
        String qqOpenAppid = "";

        // Each "name=value" pair split on ";" is trimmed; pairs whose value contains another "="
        // are skipped, and a repeated name keeps its last value.
        if (cookies != null)
        {
            try
            {
                String[] ctypes = cookies.split(";");
                int size = ctypes.length;
                String[] temps;

                for (int i = 0; i < size; i++)
                {
                    temps = ctypes[i].split("=");
                    if (temps.length == 2 && temps[0] != null)
                    {
                        temps[0] = temps[0].trim();
                        temps[1] = temps[1].trim();
                        if (temps[0].equals("skey"))
                        {
                            skey = temps[1];
                        }
                        else if (temps[0].equals("openid"))
                        {
                            qqOpenid = temps[1];
                        }
                        else if (temps[0].equals("open_openid"))
                        {
                            qqOpenOpenid = temps[1];
                        }
                        else if (temps[0].equals("oauth_consumer_key"))
                        {
                            consumerId = temps[1];
                        }
                        else if (temps[0].equals("appid"))
                        {
                            qqAppid = temps[1];
                        }
                        else if (temps[0].equals("open_appid"))
                        {
                            qqOpenAppid = temps[1];
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
        // All six fields are written every time, so names absent from the cookies, or a null
        // cookie string, reset the stored values to "".
        AdCoreStore.getInstance().setSkey(skey);
        AdCoreStore.getInstance().setOpenId(qqOpenid);
        AdCoreStore.getInstance().setQqOpenid(qqOpenOpenid);
        AdCoreStore.getInstance().setConsumerId(consumerId);
        AdCoreStore.getInstance().setAppId(qqAppid);
        AdCoreStore.getInstance().setQqAppid(qqOpenAppid);
    }

    /**
     * 下载Picture
     *
     * @return 1(成功) -1(文件已经存在) 0（失败）
     */
    public static int imageUrlToFile(String pictureUrl, String path)
    {

        // Empty arguments give 0, and an existing file gives -1 before any network access.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(pictureUrl))
        {
            return 0;
        }

        URL url;
        InputStream is = null;
        HttpURLConnection conn = null;

        File file = new File(path);
        if (file.exists())
        {
            return -1;
        }

        try
        {
            url = new URL(pictureUrl);
        }
        catch (Exception e)
        {
            QAdLog.e(TAG, "imageUrlToFile, url error." + e.getMessage());
            return 0;
        }

        FileOutputStream fos = null;

        try
        {
            conn = (HttpURLConnection) url.openConnection();
            conn.setInstanceFollowRedirects(true);
            conn.setRequestMethod("GET");
            // Only the connect phase has a 30 second limit; no read timeout is set here, so a
            // stalled body read can block.
            conn.setConnectTimeout(30000); // 设置超时间为30秒
            conn.connect();
            int responseCode = conn.getResponseCode();
            QAdLog.d(TAG, "imageUrlToFile, download start, responseCode: " + responseCode);

            // getResponseCode returns -1 for an invalid response, so that case is rejected along
            // with 4xx and 5xx. Codes below 400, including 3xx not resolved by redirect following,
            // have their body written to the file.
            if (responseCode >= 0 && responseCode < 400)
            {
                is = conn.getInputStream();

                if (is != null)
                {
                    fos = new FileOutputStream(file);
                    byte[] bs = new byte[4 * 4096];
                    int len;

                    while ((len = is.read(bs)) != -1)
                    {
                        fos.write(bs, 0, len);
                    }
                    fos.flush();
                    QAdLog.d(TAG, "imageUrlToFile, save file success, path: " + path);
                    // Returning from inside the try still runs the finally block, which closes the
                    // file stream and the connection.
                    return 1;
                }
            }

        }
        catch (IOException e)
        {
            QAdLog.e(TAG, "imageUrlToFile, image download error." + e.getMessage());
            // An I/O failure removes the possibly partial file so a later call does not see it as
            // already existing and return -1.
            file.delete();
            return 0;
        }
        finally
        {
            if (conn != null)
            {
                conn.disconnect();
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }

            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }

        // Reached when the status is rejected or no stream is available; no file is created in
        // that case.
        return 0;
    }

    /**
     * 初始化参数
     */
    public static void initParams(Context context)
    {

        if (context != null)
        {
            // Keeps the application context, so an Activity passed in is not retained; the passed
            // context is used only if getApplicationContext returns null.
            CONTEXT = context.getApplicationContext();
            if (CONTEXT == null)
            {
                CONTEXT = context;
            }

            sWidth = QAdScreenInfoUtil.getWidth();

            sHeight = QAdScreenInfoUtil.getHeight();

            sDensity = QAdScreenInfoUtil.getDensity();

            sDpi = QAdScreenInfoUtil.getDpi();
            sxDpi = QAdScreenInfoUtil.getXDpi();
            syDpi = QAdScreenInfoUtil.getYDpi();
        }

        // A null context leaves all fields unchanged; the log line still prints their current
        // values.
        QAdLog.d(TAG, "initParams, sWidth: " + sWidth + ", sHeight: " + sHeight
                + ", sDensity: " + sDensity);
    }

    /**
     * Copies the stream into filePath in 8 KB chunks, replacing any existing file. The input
     * stream is not closed here; the caller still owns it. Any failure, including a null stream,
     * gives null.
     */
    public static File inputStream2File(InputStream is, String filePath)
    {
        if (TextUtils.isEmpty(filePath))
        {
            return null;
        }

        File file = new File(filePath);
        FileOutputStream fos = null;

        try
        {
            fos = new FileOutputStream(file);
            byte[] bs = new byte[2 * 4096];
            int len;

            while ((len = is.read(bs, 0, bs.length)) != -1)
            {
                fos.write(bs, 0, len);
            }
            fos.flush();
        }
        catch (Throwable e1)
        {
            e1.printStackTrace();
            return null;
        }
        finally
        {
            if (fos != null)
            {
                try
                {
                    fos.close();
                }
                catch (Throwable e)
                {
                    e.printStackTrace();
                }
            }
        }

        return file;
    }

    /**
     * int型IP转String型
     */
    public static String intIP2StringIP(int ip)
    {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + (ip >> 24 & 0xFF);
    }

    /**
     * 判断App是否已经安装
     */
    public static boolean isAppInstalled(Context context, String packageName)
    {
        boolean installed = false;
        try
        {
            // A package that is not installed makes getPackageInfo throw, which the catch below
            // turns into false.
            PackageInfo packageInfo = InstalledAppListMonitor.getPackageInfo(context.getPackageManager(), packageName, 0);
            if (packageInfo == null)
            {
                installed = false;
            }
            else
            {
                installed = true;
            }
            if (installed)
            {
                QAdLog.v(TAG, "packageName: " + packageInfo.packageName + ", versionCode: "
                        + packageInfo.versionCode);
            }
        }
        catch (Exception e)
        {
            QAdLog.v(TAG, "" + e);
        }
        return installed;
    }

    public static boolean isEmpty(Collection<?> list)
    {
        return list == null || list.size() == 0;
    }

    public static boolean isEnableAdHideVideoFile()
    {
        if (QAdCommonConfigManager.shareInstance() != null
                && QAdCommonConfigManager.shareInstance().getAppConfig() != null)
        {
            // Any missing config manager or app config yields false, which also makes
            // createNoMediaFile do nothing.
            return QAdCommonConfigManager.shareInstance().getAppConfig().enableAdHideVideoFile;
        }
        return false;
    }

    public static boolean isH5Supported()
    {
        // API level 11 is Honeycomb; earlier releases report false.
        return Build.VERSION.SDK_INT >= 11;
    }

    public static boolean isHttpUrl(String url)
    {
        return url != null && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /**
     * An empty url is always treated as intercepted. Each stored regex must match the whole url
     * (String.matches). In whitelist mode a match returns false and no match returns true; in the
     * other mode it is the reverse. A null or empty list returns false in both modes.
     */
    public static boolean isIntercepted(String url)
    {
        if (TextUtils.isEmpty(url))
        {
            return true;
        }

        List<String> list = AdCoreStore.getInstance().getInterceptList();
        boolean isWhiteList = AdCoreStore.getInstance().isWhiteList();
        if (list == null || list.size() == 0)
        {
            return false;
        }

        Iterator<String> it = list.iterator();
        if (it == null)
        {
            return false;
        }

        while (it.hasNext())
        {
            String regex = it.next();
            if (TextUtils.isEmpty(regex))
            {
                continue;
            }
            try
            {
                if (url.matches(regex))
                {
                    return !isWhiteList;
                }
            }
            catch (PatternSyntaxException e)
            {
                // A pattern that fails to compile is removed from the stored list so later calls
                // skip it; matching then continues with the next pattern.
                it.remove();
            }
        }

        return isWhiteList;
    }

    public static boolean isNumeric(String str)
    {
        if (str == null || "".equals(str))
        {
            return false;
        }

        // Only ASCII digits pass, so "-1", "1.5" and " 1" all return false.
        Pattern pattern = Pattern.compile("[0-9]*");
        return pattern.matcher(str).matches();
    }

    public static boolean isQQDomain(String url)
    {
        String domain = getDomain(url);
        QAdLog.d(TAG, "isQQDomain domain: " + domain);
        // Accepts the exact domain or any subdomain; checking for the leading dot keeps a host
        // such as "xqq.com" from matching. A null host returns false.
        if (domain != null && (domain.equals("qq.com") || domain.endsWith(".qq.com")))
        {
            return true;
        }
        return false;
    }

    public static boolean isSDCardExist()
    {
        boolean result = false;
        try
        {
            // Only MEDIA_MOUNTED counts; read-only or removed storage returns false.
            result = Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState());
        }
        catch (Exception e)
        {
            QAdLog.e(TAG, e.getMessage());
        }
        return result;
    }

    public static boolean onRenderProcessGone(View webView,boolean didCrash){
        // Acts only on API 26 (Android O) or later when the renderer crashed; the returned value
        // is the landing-page config toggle, and every other case returns false.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && didCrash){
            // for webview renderprocess崩溃的bug收集
            onRenderProcessGoneLog(webView);
            boolean isWebClientRenderProcessToggle = QAdLandingPageConfig.sWebClientRenderProcessToggle.get();
            QAdLog.i(TAG,"onRenderProcessGone，result:"+isWebClientRenderProcessToggle);
            return isWebClientRenderProcessToggle;
        }
        QAdLog.i(TAG,"onRenderProcessGone，sdk < 26 or not crash");
        return false;
    }

    /**
     * Logs context, url, view id and parent id for either the SDK WebView imported here or the
     * platform WebView; any other View logs only the prefix.
     */
    private static void onRenderProcessGoneLog(View webView){
        StringBuilder logBuilder = new StringBuilder("onRenderProcessGone:");
        View parentView = null;
        if(webView.getParent() != null){
            parentView = (View)webView.getParent();
        }
        if(webView instanceof WebView){
            WebView webViewTsb = (WebView)webView;
            logBuilder.append("context = ").append(webView.getContext())
                    .append(",url = ").append(webViewTsb.getUrl())
                    .append(",id = ").append(webViewTsb.getId())
                    .append(",parentViewId = ").append(parentView != null ? parentView.getId() : "");
        }else if(webView instanceof android.webkit.WebView){
            android.webkit.WebView webViewTsb = (android.webkit.WebView)webView;
            logBuilder.append("context = ").append(webView.getContext())
                    .append(",url = ").append(webViewTsb.getUrl())
                    .append(",id = ").append(webViewTsb.getId())
                    .append(",parentViewId = ").append(parentView != null ? parentView.getId() : "");
        }
        QAdLog.i(TAG,logBuilder.toString());
    }

    public static void putPreference(String key, String value)
    {
        // apply writes asynchronously and exists from API 9; older releases fall back to the
        // blocking commit.
        if (Build.VERSION.SDK_INT >= 9)
        {
            CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
        }
        else
        {
            CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
        }
    }

    /**
     * 读取inputStream
     */
    public static byte[] read(InputStream in)
    {
        // Reads to end of stream into memory in 1 KB steps. An I/O error mid-stream returns the
        // bytes read so far rather than null, and the stream is left open for the caller.
        if (in == null)
        {
            return null;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        byte buff[] = new byte[1024];
        int len = 0;

        try
        {
            while ((len = in.read(buff, 0, buff.length)) != -1)
            {
                out.write(buff, 0, len);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return out.toByteArray();
    }

    /**
     * 读取文本文件内容
     */
    public static String readFile(String preFilePath)
    {
        if (TextUtils.isEmpty(preFilePath))
        {
            return null;
        }

        try
        {
            // try-with-resources closes the file; a missing file or read error gives null.
            try (InputStream in = new FileInputStream(preFilePath);)
            {
                return readInputStreamAsString(in);
            }
        }
        catch (Exception ex2)
        {
            ex2.printStackTrace();
            return null;
        }

    }

    /**
     * Line breaks are dropped and lines are joined with nothing between them, e.g. "a\nb" gives
     * "ab". The reader is not closed, so the caller closes the underlying stream.
     */
    public static String readInputStreamAsString(InputStream in) throws IOException
    {

        StringBuilder sb = new StringBuilder();
        String tmp = "";
        InputStreamReader isr = new InputStreamReader(in, "UTF-8");
        BufferedReader br = new BufferedReader(isr);
        tmp = br.readLine();
        while (tmp != null)
        {
            sb.append(tmp);
            tmp = br.readLine();
        }
        return sb.toString();
    }

    public static void removePreference(String key)
    {
        // Removal is written asynchronously with apply and needs CONTEXT to be set.
        CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).edit().remove(key).apply();
    }

    public static void runOnUiThread(Runnable runnable, long delay)
    {
        if (runnable == null)
        {
            return;
        }

        // A null runnable is ignored; the delay is passed through unchanged to QAdThreadManager.
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(runnable, delay);
    }

    /**
     * Decodes into the struct passed in and returns that same instance; a null argument gives
     * null. After a decode error in a non-debug build the struct is returned as far as it was
     * filled, while debug builds rethrow the exception.
     */
    public static <T extends JceStruct> T safeBytesToJce(byte[] bytes,T resultData){
        if(bytes == null || resultData == null){
            return null;
        }
        try{
            JceInputStream inputStream = new JceInputStream(bytes);
            // Tells the JCE reader to decode string fields as UTF-8.
            inputStream.setServerEncoding("UTF-8");
            resultData.readFrom(inputStream);
        }catch (Exception e){
            QAdLog.e(TAG,e);
            //调试环境下抛出异常，否则只记录日志
            if(QADUtilsConfig.isDebug()){
                throw e;
            }
        }
        return resultData;
    }

    /**
     * Launch failures are caught and logged only at verbose level, so the caller cannot tell
     * whether the app started.
     */
    public static void startApp(Context context, String packageName)
    {
        try
        {
            QAdLog.v(TAG, "startApp");
            QAdGuardianUtil.launchAPP(context, packageName);
        }
        catch (Exception e)
        {
            QAdLog.v(TAG, "" + e);
        }
    }

    /**
     * Same as the two-argument overload but passes report info and scene type on to the launch
     * helper.
     */
    public static void startApp(Context context, String packageName, VideoReportInfo reportInfo, @VRReportDefine.SceneType int sceneType)
    {
        try
        {
            QAdLog.v(TAG, "startApp");
            QAdGuardianUtil.launchAPP(context, packageName, reportInfo, sceneType);
        }
        catch (Exception e)
        {
            QAdLog.v(TAG, "" + e);
        }
    }

    /**
     * 将字符串转换成输入流
     */
    public static InputStream string2InputStreamUtf(String xmlStr) throws Exception
    {
        // Encodes as UTF-8; a null string throws.
        InputStream is = new ByteArrayInputStream(xmlStr.getBytes("utf-8"));
        return is;
    }

    /**
     * 安全截取字符串
     *
     * @param len          截取长度
     */
    public static String subString(@Nullable String originString, int len)
    {
        // Null or empty input is returned unchanged.
        if (TextUtils.isEmpty(originString))
        {
            return originString;
        }

        // A length past the end is clamped, e.g. ("abcdef", 3) gives "abc" and ("ab", 5) gives
        // "ab"; a negative length throws.
        return originString.substring(0, Math.min(len, originString.length()));
    }

    /**
     * 把字节数组转换为16进制表示
     *
     * @param str 每个字节之后追加的分隔符
     */
    public static String toHexString(byte[] bytes, String str)
    {
        StringBuilder md5StrBuff = new StringBuilder();

        for (int i = 0; i < bytes.length; i++)
        {
            // Masking with 0xFF turns the signed byte into 0 to 255 so that negative bytes print
            // as two hex digits.
            int v = bytes[i] & 0xFF;
            if (v < 16)
            {
                // Values below 16 get a leading zero so every byte prints as exactly two lowercase
                // digits. The separator follows every byte, the last one included, e.g. {0x0A,
                // 0xFF} with ":" gives "0a:ff:".
                md5StrBuff.append("0" + Integer.toHexString(v));
                md5StrBuff.append(str);
            }
            else
            {
                md5StrBuff.append(Integer.toHexString(v));
                md5StrBuff.append(str);
            }
        }
        return md5StrBuff.toString();
    }

    /**
     * 计算md5值
     */
    @SuppressWarnings("deprecation")
    public static String toMd5(String data)
    {
        // Any failure, including null data, returns the literal "error" instead of a hash, so
        // callers should compare against it.
        String md5Result = "error";
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            byte[] bytes = md5.digest(data.getBytes("UTF-8"));
            md5Result = toHexString(bytes, "");
        }
        catch (Exception e)
        {
            QAdLog.e(TAG, "Md5 encode failed! " + e.getMessage());
        }
        return md5Result;
    }

    public static void unZipFile(String zipPath, File outFile) throws Exception
    {
        // A failed directory creation is only logged; opening the zip or writing entries then
        // fails and throws to the caller.
        if (!outFile.exists() && !outFile.mkdirs())
        {
            QAdLog.d(TAG, "unzip folder create failed:" + outFile.getAbsolutePath());
        }

        ZipFile zipFile = new ZipFile(zipPath);
        try
        {
            unZipEntries(zipFile, outFile);
        }
        finally
        {
            // The ZipFile is closed whether extraction succeeds or throws.
            zipFile.close();
        }
    }

    private static void unZipEntries(ZipFile zipFile, File outFile) throws Exception
    {
        Enumeration<?> em = zipFile.entries();
        ZipEntry zipEntry = null;
        byte[] buffer = new byte[1024];

        while (em.hasMoreElements())
        {
            zipEntry = (ZipEntry) em.nextElement();
            String entryName = zipEntry.getName();
            // Entries containing "../" are skipped outright, before the canonical-path check
            // below.
            if (entryName != null && entryName.contains("../"))
            {
                continue;
            }
            // Each entry name is re-decoded from ISO-8859-1 bytes as GB2312, the same way
            // getRealFileName does it, and must resolve inside outFile or the entry is skipped.
            if (entryName == null
                    || !isInsideDir(outFile, new File(outFile, new String(entryName.getBytes("8859_1"), "GB2312"))))
            {
                continue;
            }
            if (zipEntry.isDirectory())
            {
                String name = outFile + File.separator + zipEntry.getName();
                name = new String(name.getBytes("8859_1"), "GB2312");
                File dirFile = new File(name);
                if (!isInsideDir(outFile, dirFile))
                {
                    continue;
                }
                // mkdir creates one level only, so it relies on parent entries having been created
                // earlier; a failure is only logged.
                if (!dirFile.mkdir())
                {
                    QAdLog.d(TAG, "unzip folder create failed:" + dirFile.getAbsolutePath());
                }
            }
            else
            {
                // getRealFileName builds the path and creates the parent directories, so file
                // entries do not depend on directory entries coming first.
                File targetFile = getRealFileName(outFile.getAbsolutePath(), zipEntry.getName());
                if (!isInsideDir(outFile, targetFile))
                {
                    continue;
                }
                OutputStream os = new BufferedOutputStream(new FileOutputStream(targetFile));
                InputStream entryIn;
                try
                {
                    entryIn = zipFile.getInputStream(zipEntry);
                }
                catch (Exception ex)
                {
                    // If the entry stream cannot be opened, the output stream is closed before
                    // rethrowing so the file handle is released.
                    os.close();
                    throw ex;
                }
                InputStream is = new BufferedInputStream(entryIn);
                try
                {
                    int readLen = 0;
                    while ((readLen = is.read(buffer, 0, 1024)) != -1)
                    {
                        os.write(buffer, 0, readLen);
                    }
                }
                finally
                {
                    is.close();
                    os.close();
                    entryIn.close();
                }
            }
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The separator is appended
     * to the base so that a sibling with the same prefix does not pass, e.g. base "/data/out"
     * accepts "/data/out/a" but rejects "/data/outx/a".
     */
    private static boolean isInsideDir(File dir, File target) throws IOException
    {
        String base = dir.getCanonicalPath();
        String path = target.getCanonicalPath();
        return path.equals(base) || path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Uses toString of the value and UTF-8 URL encoding with spaces as "%20", e.g. "a b&c" gives
     * "a%20b%26c". Null, empty text or an encoding failure returns "".
     */
    public static String urlEncode(Object value){
        if(value == null ){
            return "";
        }

        String valueStr = value.toString();
        if(TextUtils.isEmpty(valueStr)){
            return "";
        }

        String encodeStr = "";
        try{
            encodeStr = URLEncoder.encode(valueStr, "UTF-8");
            encodeStr = encodeStr.replace("+", "%20");
        }catch (Throwable e){
            e.printStackTrace();
        }

        return encodeStr;
    }

    public static String nonNullString(String str){
        return str == null ? "" : str;
    }

    public static boolean writeFile(String path, String text) {
        // Opening the stream already creates or truncates the file, so the existence check below
        // finds it present.
        try (FileOutputStream out = new FileOutputStream(path)) {
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            // getBytes without an argument uses the platform default charset. A null text throws,
            // and that error is not caught by the IOException handler.
            byte[] bs = text.getBytes();
            out.write(bs);
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static long getPreference(String key, long long1) {
        // Shares the preferences file and key space with the String overload; a key written as a
        // String makes this getter throw ClassCastException.
        return CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).getLong(key, long1);
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static void putPreference(String key, long longValue) {
        // Same apply versus commit choice as the String overload, storing a long under the key.
        if (Build.VERSION.SDK_INT >= 9) {
            CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(key, longValue).apply();
        } else {
            CONTEXT.getSharedPreferences(PREFERNCE_NAME, Context.MODE_PRIVATE).edit()
                    .putLong(key, longValue).commit();
        }
    }
}
