/*
 * Static helpers for the push client, built around one private SharedPreferences file. That file
 * holds the push configuration, the device id, a high-level-notification flag, pending message
 * data and a rolling list of the last ten message sequence numbers. initPushConfig moves values
 * between PushConfig and that file until the app id, access key and device id are all present. The
 * recent sequence numbers are cached in a static list that is loaded lazily and written back after
 * each change. The other helpers make HTTP GETs, download images, query device, app and
 * notification state, and open push targets as activities or services, with one shared
 * single-thread executor.
 */
package com.tencent.qqlive.module.push;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class PushUtils {
    /**
     * Set on the first call to initPushConfig; it lets later calls skip work only when configured
     * is also true.
     */
    private static boolean initialized;
    /**
     * Result of the last completeness check in initPushConfig: true only when the app id, access
     * key and device id were all non-empty.
     */
    private static boolean configured;
    /**
     * Numbers executor threads from 1 upward; it is never reset, so names keep increasing if
     * threads idle out and are recreated.
     */
    private static AtomicInteger threadCounter = new AtomicInteger(1);
    /**
     * Created lazily by getExecutor and then reused for the life of the process.
     */
    private static ExecutorService executor = null;
    /**
     * Shared result of httpGet and getNotificationStatus; -1 in code or importance means no value
     * was ever set.
     */
    static class StatusResult {
        public int code = -1;
        public String msg = "";
        public int importance = -1;
        public String extra;
        /**
         * Leaves out importance, so logs show only code, msg and extra.
         */
        @Override
        public String toString(){
            return "code:" + code + " msg:" + msg + " extra:" + extra;
        }
    }
    /**
     * Returns true when the app id, access key and device id are all present afterwards. Until
     * that happens every call repeats the full reconciliation with stored preferences.
     */
    static boolean initPushConfig(Context context){
        // The early return needs both flags, so a call that ended unconfigured is retried in full
        // next time.
        if (initialized && configured){
            return configured;
        }else {
            initialized = true;
        }
        // If PushConfig already has a device id, it is written to preferences. Otherwise the
        // stored token (possibly null) is loaded into PushConfig.
        String deviceID = PushConfig.getDeviceId();
        if (!TextUtils.isEmpty(deviceID)){
            saveToken(context, deviceID);
        }else {
            PushConfig.updateDeviceId(getToken(context), context);
        }
        // Stored configuration is used only when no app id is set in memory yet, so an app id
        // already in PushConfig wins over preferences.
        if (TextUtils.isEmpty(PushConfig.getAppId())){
            PushHeader pushHeader = loadConfig(context);
            // A stored header with an empty key, for example when nothing was ever saved, leaves
            // PushConfig untouched.
            if (!TextUtils.isEmpty(pushHeader.getKey())){
                PushConfig.init(context, pushHeader);
            }
        }
        // Checked again after loading, because either branch above may have filled values.
        if (!TextUtils.isEmpty(PushConfig.getAppId()) && !TextUtils.isEmpty(PushConfig.getAccessKey()) && !TextUtils.isEmpty(PushConfig.getDeviceId())){
            configured = true;
        }else {
            configured = false;
        }
        return configured;
    }

    /**
     * Checks in a fixed order and names only the first missing item. "config id" comes back when
     * all three are present.
     */
    static String getMissingConfigName(){
        String type = "config id";
        if (TextUtils.isEmpty(PushConfig.getAppId())){
            type = "app id";
        }else if (TextUtils.isEmpty(PushConfig.getAccessKey())){
            type = "app access key";
        }else if (TextUtils.isEmpty(PushConfig.getDeviceId())){
            type = "deviceId id";
        }
        return type;
    }
    /**
     * Pairs with getToken, which reads the same key back.
     */
    static void saveToken(Context context, String deviceId){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PushConstants.deviceIdKey, deviceId);
        AopHelper.applyOrCommit(editor);
    }

    /**
     * Field mapping mirrors loadConfig: key to app id, alias to access key, host and port to the
     * heart entries, extra and extra code to the poll entries.
     */
    static void savePushHeader(Context context, PushHeader config){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PushConstants.appIdKey, config.getKey());
        editor.putString(PushConstants.accessKeyKey, config.getAlias());

        editor.putString(PushConstants.heartHostKey, config.getHost());
        editor.putInt(PushConstants.heartPortKey, config.getPort());

        editor.putString(PushConstants.pollHostKey, config.getExtra());
        editor.putInt(PushConstants.pollPortKey, config.getExtraCode());
        AopHelper.applyOrCommit(editor);
    }

    /**
     * Defaults to false when the flag was never written.
     */
    static boolean isHighLevelNotification(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        boolean res = preferences.getBoolean("is_high_level_notification", false);
        PushLog.info("PushUtils", "isHighLevelNotification:" + res);
        return res;
    }

    static void setHighLevelNotification(Context context, boolean res){
        PushLog.info("PushUtils", "setHighLevelNotification:" + res);
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_high_level_notification", res);
        AopHelper.applyOrCommit(editor);
    }

    /**
     * Returns null when savePushData was never called.
     */
    static String restorePushData(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        String data = preferences.getString("push_msg_data", null);
        PushLog.info("PushUtils", "restorePushData:" + data);
        return data;
    }

    static void savePushData(Context context, String pushMsgList){
        PushLog.info("PushUtils", "savePushData:" + pushMsgList);
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("push_msg_data", pushMsgList);
        AopHelper.applyOrCommit(editor);
    }

    /**
     * Missing strings come back as null and missing ports as 0, so a never-saved file gives a
     * header whose getKey() initPushConfig sees as empty.
     */
    static PushHeader loadConfig(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        String appId = preferences.getString(PushConstants.appIdKey, null);
        String accessKey = preferences.getString(PushConstants.accessKeyKey, null);
        String heartHost = preferences.getString(PushConstants.heartHostKey, null);
        int heartPort = preferences.getInt(PushConstants.heartPortKey, 0);
        String pollHost = preferences.getString(PushConstants.pollHostKey, null);
        int pollPort = preferences.getInt(PushConstants.pollPortKey, 0);
        return new PushHeader.PushHeaderBuilder().withKeyAlias(appId, accessKey).withHostPort(heartHost, heartPort)
                .withExtra(pollHost, pollPort).build();
    }

    /**
     * Null when no device id has been stored via saveToken.
     */
    static String getToken(Context context){
        SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
        return preferences.getString(PushConstants.deviceIdKey, null);
    }

    /**
     * In-memory copy of the persisted sequence list, oldest first; after the first load it is the
     * source for reads, and preferences are only written.
     */
    private static List<String> recentSeqs;
    /**
     * Returns the newest recorded sequence as a string, or "0" when none has been recorded.
     */
    static String getLastMsgSeq(Context context){
        ensureSeqListLoaded(context);
        String msgSeq = "0";
        if (recentSeqs.size() > 0){
            msgSeq = recentSeqs.get(recentSeqs.size() - 1);
        }
        return msgSeq;
    }
    /**
     * Compares decimal strings, so only the ten most recent sequences kept by recordMsgSeq are
     * known; anything older counts as new again.
     */
    static boolean isNewMsgSeq(Context context, long msgSeq){
        String newSeq = String.valueOf(msgSeq);
        ensureSeqListLoaded(context);
        return !recentSeqs.contains(newSeq);
    }

    /**
     * Appends without checking for duplicates, so callers are expected to ask isNewMsgSeq first.
     */
    static void recordMsgSeq(Context context,  long msgSeq){
        ensureSeqListLoaded(context);
        String newSeq = String.valueOf(msgSeq);
        recentSeqs.add(newSeq);
        // Caps the list at ten entries. Recording an 11th sequence drops the oldest, leaving the
        // newest ten.
        if (recentSeqs.size() > 10){
            recentSeqs.remove(0);
        }
        // A failed write is ignored; the in-memory list still holds the change for this process.
        try {
            writeStringList("last_msg_seq", recentSeqs, context);
        }catch (Exception e){

        }
    }

    /**
     * Loads at most once per process. Every sequence method calls this first so recentSeqs is
     * never null when used.
     */
    private static void ensureSeqListLoaded(Context context){
        if (recentSeqs == null) {
            recentSeqs = readStringList("last_msg_seq", context);
        }
    }

    /**
     * Reads the ';'-joined string written by writeStringList under the prefixed key. Returns an
     * empty, never null, list when the key is empty or nothing is stored.
     */
    private static List<String> readStringList(String key, Context context) {
        List<String> list = new ArrayList();
        if (!TextUtils.isEmpty(key)) {
            key = "key_private_list_" + key;
            String data = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE).getString(key, null);
            PushLog.debug("PushUtils", "readStringList key:" + key + "  data:" + data);
            if (data != null) {
                // Example: stored "101;102;103" splits into three entries in the same order they
                // were written.
                String[] items = data.split(";");
                if (items.length > 0) {
                    list.addAll(Arrays.asList(items));
                }

            }
        }
        return list;
    }

    /**
     * Whitespace-only values also fail; for example "  " trims to empty and throws with errText.
     */
    static void checkNotEmpty(String value, String errText) {
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(value.trim())) {
            throw new RuntimeException(errText);
        }
    }

    /**
     * Stores items as one ';'-joined string under "key_private_list_" plus key. An empty or null
     * list removes the entry instead.
     */
    private static void writeStringList(String key, List<String> items, Context context) {
        if (!TextUtils.isEmpty(key)) {
            key = "key_private_list_" + key;
            SharedPreferences preferences = context.getSharedPreferences(PushConstants.prefsName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Removing rather than storing an empty string lets readStringList return an empty
            // list next time.
            if (items == null || items.size() == 0) {
                editor.remove(key);
            } else {
                StringBuilder builder = new StringBuilder();
                for (String item : items) {
                    // Empty items are skipped and separators go only between kept items. For
                    // example ["1", "", "2"] is stored as "1;2".
                    if (!TextUtils.isEmpty(item)) {
                        if (builder.length() > 0) {
                            builder.append(';');
                        }
                        builder.append(item);
                    }
                }

                String data = builder.toString();
                PushLog.debug("PushUtils", "writeStringList key:" + key + "  data:" + data);
                editor.putString(key, data);
            }

            editor.apply();
        }
    }
    /**
     * Never throws. Any failure is logged and shows in the result: code stays -1 if no response
     * arrived, msg is the body only for HTTP 200 and null otherwise, and extra holds the final
     * URL, or null if building the query failed.
     */
    static StatusResult httpGet(String surl, HashMap<String, String> params) {
        StatusResult result = new StatusResult();
        result.msg = null;
        String actualUrl = null;
        HttpURLConnection conn = null;
        try {
            StringBuilder builder = new StringBuilder();
            int index = 0;
            // Keys are appended as-is and only values are URL-encoded as UTF-8. HashMap iteration
            // order is unspecified, so parameter order may vary between calls.
            Iterator<String> iterator = params.keySet().iterator();
            String key;
            while (iterator.hasNext()) {
                key = iterator.next();
                if (index > 0) {
                    builder.append("&");
                }
                String value = params.get(key);
                // URLEncoder uses form encoding, so a value "a b&c" becomes "a+b%26c".
                value = URLEncoder.encode(value, "utf-8");
                builder.append(String.format("%s=%s", key, value));
                ++index;
            }

            if (!surl.contains("?")) {
                surl = surl + "?";
            } else if (!surl.endsWith("?")) {
                surl = surl + "&";
            }

            surl = surl + builder.toString();
            actualUrl = surl;
            URL url = new URL(surl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            conn.setRequestMethod("GET");
            conn.connect();
            // Non-200 codes are kept in code with msg left null; no body is read for them.
            result.code = conn.getResponseCode();
            if (result.code == 200) {
                InputStream inputStream = conn.getInputStream();
                result.msg = readStream(inputStream);
            }
        } catch (Exception e) {
            PushLog.logException("PushUtils", e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Set after the finally block, so it is filled even when the request threw.
        result.extra = actualUrl;
        return result;
    }

    /**
     * Reads the whole stream into memory and decodes it as UTF-8. Returns null if reading or
     * decoding fails.
     */
    private static  String readStream(InputStream inputStream) {
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int length = -1;
            while ((length = inputStream.read(buffer)) != -1){
                byteArrayOutputStream.write(buffer, 0, length);
            }
            byteArrayOutputStream.close();
            inputStream.close();
            byte[] data = byteArrayOutputStream.toByteArray();
            return new String(data, "UTF-8");
        }catch (Exception e){
            PushLog.logException("PushUtils", e);
        }
        return null;
    }

    /**
     * Returns "0" when the package lookup throws; versionName itself may still be null.
     */
    static String getAppVersionName(Context context) {
        try {
            Context appContext = context.getApplicationContext();
            PackageManager packageManager = appContext.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(appContext.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Splits on dots and concatenates the pieces without separators. Pieces of length 1 or 5 get
     * one leading zero and all others stay as they are. For example "8.2.5.12345" becomes
     * "08"+"02"+"05"+"012345" = "080205012345". Null input returns null.
     */
    static  String formatVersion(String version) {
        if (version != null) {
            StringBuilder versionBuilder = new StringBuilder(version);
            String[] nums = version.split("\\.");
            if (nums.length > 0) {
                versionBuilder = new StringBuilder();
                for (int i = 0; i < nums.length; ++i) {
                    // A two-digit piece such as "12" is left as "12", so one- and two-digit pieces
                    // both end up two characters wide.
                    if (nums[i].length() == 1) {
                        nums[i] = "0" + nums[i];
                    } else if (nums[i].length() == 5) {
                        nums[i] = "0" + nums[i];
                    }
                    versionBuilder.append(nums[i]);
                }
            }

            return versionBuilder.toString();
        }
        return null;
    }

    /**
     * Always throws. The message has the form "code - msg", for example "404 - not found".
     */
    static void throwSocketError(int code, String msg) throws SocketException {
        throw new SocketException(code + " - " + msg);
    }

    /**
     * True only when the top running task belongs to a home-screen (launcher) package, the screen
     * is on and the keyguard is not restricting input. Each check short-circuits the ones after
     * it.
     */
    static boolean isForegroundAndUnlocked(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        List<String> launcherPackages = PushUtils.getLauncherPackages(context);
        boolean onTop = false;
        // getRunningTasks(1) asks only for the frontmost task, and its top activity's package is
        // compared with the launcher list.
        if (launcherPackages != null && launcherPackages.size() > 0 && tasks!= null && tasks.size() > 0 && launcherPackages.contains(tasks.get(0).topActivity.getPackageName())) {
            onTop = true;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The screen and keyguard checks matter only when the launcher is on top, because each
        // boolean also needs the one before it.
        boolean screenOn = onTop && powerManager.isScreenOn();
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        boolean notLock = screenOn && !keyguard.inKeyguardRestrictedInputMode();
        return notLock;
    }

    /**
     * Lists the packages of activities that resolve an ACTION_MAIN intent with the HOME category
     * and the default-only match flag. Duplicates stay if one package offers several home
     * activities.
     */
    static List<String> getLauncherPackages(Context context){
        List<String> res = new ArrayList<String>();
        List<ResolveInfo> resolveInfos = null;
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        resolveInfos = manager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for(ResolveInfo resolveInfo : resolveInfos){
            res.add(resolveInfo.activityInfo.packageName);
        }
        return res;
    }

    /**
     * Meaning of code: 1 means notifications are allowed and 0 means they are blocked. -2 to -7
     * are reflection failures, -8 is a failure to get the service or app info, and -9 means the
     * API level is below KITKAT. It stays -1 if no app info was returned. importance is filled
     * only on API 24 and above.
     */
    static StatusResult getNotificationStatus(Context context){
        StatusResult result = new StatusResult();
        // On N and later the public NotificationManager API is used. A failing
        // areNotificationsEnabled leaves enabled false, so code ends as 0 rather than an error
        // code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            NotificationManager manager = (NotificationManager)
                    context.getSystemService(Context.NOTIFICATION_SERVICE);
            boolean enabled = false;
            try {
                enabled = manager.areNotificationsEnabled();
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                int importance = manager.getImportance();
                result.importance = importance;
            }catch (Exception e){
                e.printStackTrace();
            }

            if (enabled){
                result.code = 1;
            }else {
                result.code = 0;
            }

        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            // Before N there is no public query, so the hidden checkOpNoThrow and
            // OP_POST_NOTIFICATION members of AppOpsManager are reached by reflection.
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String pkg = context.getApplicationContext().getPackageName();
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(pkg, 1);
                if (applicationInfo != null) {
                    int uid = applicationInfo.uid;
                    try {
                        Class appOpsManagerClass = Class.forName(AppOpsManager.class.getName());
                        java.lang.reflect.Method checkOpNoThrowMehod = appOpsManagerClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                        java.lang.reflect.Field opPostNotificationField = appOpsManagerClass.getDeclaredField("OP_POST_NOTIFICATION");
                        // The field is static, so Java reflection ignores the object passed to
                        // get.
                        int value = (int) opPostNotificationField.get(Integer.class);
                        // The op is checked for this app's uid and package. Only MODE_ALLOWED
                        // counts as enabled, so any other mode gives code 0.
                        Integer notOpNoThrow = (Integer) checkOpNoThrowMehod.invoke(manager, value, uid, pkg);
                        boolean enabled = notOpNoThrow == AppOpsManager.MODE_ALLOWED;
                        if (enabled){
                            result.code = 1;
                        }else {
                            result.code = 0;
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        // Each reflection failure gets its own negative code and stores the
                        // exception text in msg, so callers can tell which step failed.
                        result.code = -2;
                        result.msg = e.toString();
                    } catch (NoSuchMethodException e) {
                        e.printStackTrace();
                        result.code = -3;
                        result.msg = e.toString();
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                        result.code = -4;
                        result.msg = e.toString();
                    } catch (InvocationTargetException e) {
                        e.printStackTrace();
                        result.code = -5;
                        result.msg = e.toString();
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                        result.code = -6;
                        result.msg = e.toString();
                    }catch (Exception e){
                        e.printStackTrace();
                        result.code = -7;
                        result.msg = e.toString();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
                // Covers failures outside the reflection block, such as a missing package in
                // getApplicationInfo.
                result.code = -8;
                result.msg = e.toString();
            }

        }else {
            // Reached only below KITKAT (API 19), where neither query path is used.
            result.code = -9;
            result.msg = "sdk min 19";
        }
        return result;
    }
    /**
     * A missing package returns false without logging. Other errors are printed and also return
     * false.
     */
    static boolean isPackageInstalled(Context context, String pkg) {
        boolean res = false;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(pkg, PackageManager.GET_META_DATA);
            res = pkgInfo != null;
        }catch (PackageManager.NameNotFoundException e){

        }catch (Exception e){
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns null when the package is missing or any Throwable occurs while loading the icon.
     */
    static Drawable getAppIcon(Context context, String pkg){
        Drawable icon = null;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(pkg, PackageManager.GET_META_DATA);
            if (pkgInfo != null){
                icon = pkgInfo.applicationInfo.loadIcon(manager);
            }

        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }catch (Throwable e){
            e.printStackTrace();
        }
        return icon;
    }

    /**
     * Returns the icon resource id from the package's ApplicationInfo, or 0 when the package is
     * missing or the lookup fails.
     */
    static int getAppIconResId(Context context, String pkg){
        int resId = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo pkgInfo = manager.getPackageInfo(pkg, PackageManager.GET_META_DATA);
            if (pkgInfo != null){
                resId = pkgInfo.applicationInfo.icon;
            }

        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * A BitmapDrawable returns its own bitmap, not a copy. A NinePatchDrawable is drawn into a new
     * bitmap at its intrinsic size. Any other drawable type, or null, gives null.
     */
    static Bitmap drawableToBitmap(android.graphics.drawable.Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable instanceof android.graphics.drawable.BitmapDrawable) {
            android.graphics.drawable.BitmapDrawable bitmapDrawable = (android.graphics.drawable.BitmapDrawable) drawable;
            return bitmapDrawable.getBitmap();

        } else if (drawable instanceof android.graphics.drawable.NinePatchDrawable) {
            // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which has
            // no alpha channel.
            bitmap = android.graphics.Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight(), drawable.getOpacity() != android.graphics.PixelFormat.OPAQUE ? android.graphics.Bitmap.Config.ARGB_8888 : android.graphics.Bitmap.Config.RGB_565);
            android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * Returns null for an empty URL, for any failure, or when BitmapFactory cannot decode the
     * response. Errors are logged and never thrown.
     */
    static Bitmap downloadBitmap(String url) {
        android.graphics.Bitmap bitmap = null;
        InputStream in = null;
        if(TextUtils.isEmpty(url)){
            return null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Allows 8 s to connect and 20 s to read, longer than httpGet's 5 s limits, since
            // image bodies are larger.
            connection.setConnectTimeout(8 * 1000);
            connection.setReadTimeout(20 * 1000);
            connection.setDoInput(true);
            connection.setUseCaches(true);
            in = connection.getInputStream();
            bitmap = android.graphics.BitmapFactory.decodeStream(in);
        } catch (Throwable e) {
            PushLog.logException("PushUtils", e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                }
            }
        }
        return bitmap;
    }

    /**
     * The manufacturer check is an exact case-insensitive match, while the model check accepts the
     * token anywhere in the name. The next two methods follow the same pattern with their own
     * tokens.
     */
    static boolean isGioneeDevice(){
        if ((Build.MODEL != null && Build.MODEL.toUpperCase().contains("GIONEE")) || Build.MANUFACTURER.toUpperCase()
                .compareTo("GIONEE") == 0){
            return true;
        }
        return false;
    }

    static boolean isOppoDevice(){
        if ((Build.MODEL != null && Build.MODEL.toUpperCase().contains("OPPO")) || Build.MANUFACTURER.toUpperCase()
                .compareTo("OPPO") == 0){
            return true;
        }
        return false;
    }
    static boolean isHuaweiDevice(){
        if ((Build.MODEL != null && Build.MODEL.toUpperCase().contains("HUAWEI")) || Build.MANUFACTURER.toUpperCase()
                .compareTo("HUAWEI") == 0){
            return true;
        }
        return false;
    }
    /**
     * Hands the message to PushHelpService under "push_msg_data". If startService throws on API 26
     * or later, AccountHolder.prepareForegroundService() is called before retrying with
     * startForegroundService.
     */
    static void startPushMsgService(Context context, PushMessage message){
        PushLog.info("PushUtils", "openPushMsgByService schemeUrl:" + message.schemeUrl);
        Intent intent = new Intent(context, PushHelpService.class);
        intent.putExtra("push_msg_data", message);
        try {
            context.startService(intent);
        }catch (Exception e){
            PushLog.error("PushUtils", e.toString());
            // On older API levels there is no retry; the failure is only logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                try{
                    AccountHolder.prepareForegroundService();
                    context.startForegroundService(intent);
                } catch (Exception e1){
                    PushLog.logException("PushUtils", e1);
                }
            }
        }

    }
    /**
     * Returns true once either attempt starts an activity. A click-open error is reported only
     * when schemeUrl is empty or both attempts fail.
     */
    static boolean openPushMsg(Context context, PushMessage message) {
        PushLog.info("PushUtils", "openPushMsg schemeUrl:" + message.schemeUrl);
        boolean res = false;
        if (!TextUtils.isEmpty(message.schemeUrl)) {
            String schemeUrl = message.schemeUrl;
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            PushUtils.putPushExtras(context, intent, message);
            intent.setData(Uri.parse(schemeUrl));
            // NEW_TASK is required when starting an activity from a non-Activity context such as a
            // service or receiver.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // For cmd 2 the first attempt targets message.packageName only.
                if (message.cmd == 2){
                    intent.setPackage(message.packageName);
                }
                AopHelper.startActivityTracked(context, intent);
                res = true;
            } catch (Exception e) {
                PushLog.logException("PushUtils", e);
                // The retry clears the package so any app that handles the scheme URL can take the
                // intent.
                try {
                    if (message.cmd == 2){
                        intent.setPackage(null);
                    }
                    AopHelper.startActivityTracked(context, intent);
                    res = true;
                } catch (Exception e2) {
                    PushLog.logException("PushUtils", e2);
                    PushReporter.reportClickOpenError(context, message, e2.toString());
                }
            }
        }else {
            PushReporter.reportClickOpenError(context, message, "schemeUrl is null");
        }
        return res;
    }

    /**
     * Adds the launch markers, message id and report data to the intent. For cmd 2 it also flags
     * the launch as coming from another app and passes this app's package name.
     */
    private static void putPushExtras(Context context, Intent intent, PushMessage message){
        intent.putExtra("push_launch_from", "qqlive_push_sdk");
        intent.putExtra("push_msg_id", message.msgId);
        intent.putExtra("push_report_key", message.reportKey);
        intent.putExtra("push_report_param", message.reportParams);
        if (message.cmd == 2){
            intent.putExtra("is_other_app_launch", true);
            intent.putExtra("launch_from_pkg", context.getPackageName());
        }
    }

    /**
     * Returns true only when the plain startService call succeeds. If the foreground fallback is
     * used, false is still returned even when it succeeds.
     */
    static boolean startServiceSafely(Context context, Intent intent){
        try {
            context.startService(intent);
            return true;
        } catch (IllegalStateException e1) {
            PushLog.info("PushUtils", e1.toString());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The original intent is wrapped as the "intent_service_data" extra of a
                // PushHelpService intent instead of being started directly as a foreground
                // service.
                Intent proxyIntent = new Intent(context, PushHelpService.class);
                proxyIntent.putExtra("intent_service_data", intent);
                try {
                    AccountHolder.prepareForegroundService();
                    context.startForegroundService(proxyIntent);
                } catch (Exception e2) {
                    PushLog.logException("PushUtils", e2);
                }
            }
        }catch (Exception e3){
            PushLog.logException("PushUtils", e3);
        }
        return false;
    }

    /**
     * Builds the pool on first use: no core threads, at most one worker, so queued tasks run one
     * at a time in submission order.
     */
    static ExecutorService getExecutor(){
        if (executor != null){
            return executor;
        }
        // The 5 ms keep-alive lets the single worker end almost as soon as the queue is empty. Up
        // to 1024 tasks can wait while it runs.
        executor = new ThreadPoolExecutor(0, 1, 5L, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(1024), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Requests a 64 KB stack per thread, and the names run Push-Thread-1,
                // Push-Thread-2 and so on.
                return new Thread(null, r, "Push-Thread-" + threadCounter.getAndIncrement(), 64 * 1024);
            }
        }, new ThreadPoolExecutor.AbortPolicy() {
            // Overrides the abort handler to only log. When the queue is full the task is dropped
            // and the caller gets no exception.
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                PushLog.info("PushUtils", "rejectedExecution");
            }
        });
        return executor;
    }
}
