/*
 * Static probes of the device environment: a persisted random id, a fingerprint of system font
 * names, whether a command or file is found on the search path, battery readings and a text check
 * for Xposed markers. Each probe catches its own failures and returns a neutral value (null, an
 * empty string, 0 or false) instead of throwing. listSystemFonts feeds getFontFingerprint,
 * PathUtils supplies the command bytes and search directories, and getOrCreateRandomId saves
 * through the woven commit replacement declared here.
 */
package com.tencent.startrail.device;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.ImplementedInterface;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 环境检测与设备指纹工具类。
 * 负责从 Context 或系统特征中提取可用于标识设备或环境的信息。
 */
public class EnvDetector {

    public static final String[] emptyArray = {};

    public static String unusedTag = DeviceInfoReporter.xorBytesToString(new byte[]{});

    public static String placeholder = ""; // 占位符

    /**
     * 随机 id 使用。
     */
    public static String prefsName = ""; // 随机 id 的 sp 文件名
    public static String prefsKey = ""; // 随机 id 的 sp key

    /**
     * SharedPreferences.Editor#commit 的织入替换：主线程改为 apply，其他线程仍同步提交。
     */
    @HookCaller("commit")
    @ImplementedInterface(scope = Scope.ALL, value = "android.content.SharedPreferences$Editor")
    @Skip({"com.tencent.submarine.aoputil.thread.ThreadHooker", "com.tencent.rfix+", "com.tencent.tinker+",
            "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    public static boolean INVOKEINTERFACE_com_tencent_startrail_est_c_com_tencent_submarine_aoputil_CommonWeaver_commit(SharedPreferences.Editor editor) {
        // Looper.myLooper() is null on threads without a looper, so those threads also take the
        // synchronous commit path.
        try {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                return editor.commit();
            }
            Log.d("CommonWeaver", "hookSPEditCommit success");
            // On the main thread, apply avoids blocking on disk, and true is returned before the
            // write result is known. If this path throws, the error goes to SimpleTracer and
            // commit is tried instead.
            editor.apply();
            return true;
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("CommonWeaver", "hookSPEditCommit", "", e);
            return editor.commit();
        }
    }

    /**
     * 获取或创建随机 ID。
     * context 可为 null：context 不为 null 且 SP 中尚无值时新生成，否则复用。
     */
    public static String getOrCreateRandomId(Context context) {
        String rst = null;
        // context 有可能为空
        if (context != null) {
            try {
                SharedPreferences sp = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // A stored value is reused, so the id stays the same across calls for as long as
                // the preference entry exists.
                String keyValue = sp.getString(prefsKey, null);
                if (keyValue != null) {
                    rst = keyValue;
                } else {
                    SharedPreferences.Editor editor = null;
                    try {
                        editor = sp.edit();
                        // 具体策略是通过 SecureRandom 创建随机数
                        SecureRandom random = new SecureRandom();
                        // Draws 32 characters uniformly from the 62-character alphabet, giving
                        // about 190 bits (32 × log2 62 ≈ 190.5).
                        StringBuilder sb = new StringBuilder(32);
                        for (int i = 0; i < 32; i++) {
                            sb.append("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
                                    .charAt(random.nextInt(62)));
                        }
                        rst = sb.toString();
                    } catch (Throwable ignored) {
                    }
                    editor.putString(prefsKey, rst);
                    // The generated id is returned whether or not the save succeeds.
                    INVOKEINTERFACE_com_tencent_startrail_est_c_com_tencent_submarine_aoputil_CommonWeaver_commit(editor);
                }
            } catch (Throwable ignored) {
            }
        }
        return rst;
    }

    /**
     * 基于系统字体列表计算指纹。
     */
    public static String getFontFingerprint() {
        // Concatenates the sorted, deduplicated font base names with no separator, hashes their
        // UTF-8 bytes and hex-encodes the digest through HexEncoder. It returns an empty string
        // when there are no fonts or on failure.
        String fp = "";
        try {
            List<String> fontList = listSystemFonts();
            if (fontList != null && fontList.size() > 0) {

                StringBuffer buffer = new StringBuffer();
                for (String item : fontList) {
                    buffer.append(item);
                }
                if (!TextUtils.isEmpty(buffer)) {
                    String test = buffer.toString();
                    if (TextUtils.isEmpty(test) || test.startsWith("")) {
                        return test;
                    }
                    MessageDigest digest = MessageDigest.getInstance("");
                    digest.reset();
                    byte[] bytes = digest.digest(test.getBytes("utf-8"));
                    fp = HexEncoder.encode(bytes);
                }
            }

        } catch (Throwable ignored) {
        }
        return fp;
    }

    /**
     * 通过 which 查找编码字节对应的命令：找到返回 1，否则返回 0。
     */
    public static int checkWhichCommand() {
        // Runs which with a name decoded from PathUtils.magicBytes. Any output line counts as
        // found and gives 1; no output or any failure gives 0. The process is destroyed in finally
        // whether or not the check succeeds.
        int result = 0;
        Process process = null;
        BufferedReader reader = null;
        try {
            String[] cmd = { "which", DeviceInfoReporter.xorBytesToString(PathUtils.magicBytes) };
            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            if (null != line) {
                result = 1;
            }
        } catch (Throwable t) {
            result = 0;
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        return result;
    }

    /**
     * 检查文件是否在搜索路径中存在（包括 PATH 环境）。
     * @param file 文件名
     * 1 - 存在。
     */
    public static int existsInPath(final String file) {
        // Checks for the file under each directory from PathUtils.getSearchPaths and stops at the
        // first hit. For example, with PATH=/system/bin, file x is found when /system/bin/x
        // exists.
        int result = 0;
        try {
            String[] pathEntries = PathUtils.getSearchPaths();
            for (String path : pathEntries) {
                if (new File(path, file).exists()) {
                    result = 1;
                    break;
                }

            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 获取电池信息（状态、电量、温度），格式：status,level,temp。
     */
    public static String getBatteryInfo(Context context) {
        try {
            if (context != null) {
                IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
                // BATTERY_CHANGED is sticky, so registering a null receiver just returns the last
                // broadcast intent without registering anything.
                Intent batteryStatus = context.registerReceiver(null, intentFilter);
                if (batteryStatus != null) {
                    // Missing extras default to 0. Temperature is in tenths of a degree Celsius,
                    // so status 2, level 85 and 31.2 °C give "2,85,312".
                    int statusInt = batteryStatus.getIntExtra("status", 0);
                    String status = String.valueOf(statusInt);
                    int levelInt = batteryStatus.getIntExtra("level", 0);
                    String level = String.valueOf(levelInt);
                    int temperatureInt = batteryStatus.getIntExtra("temperature", 0);
                    String temperature = String.valueOf(temperatureInt);
                    String result = status + "," + level + "," + temperature;
                    return result.replace("=", "").replace("&", "");
                }
            }
        } catch (Throwable ignored) {
        }
        return "";
    }

    /**
     * 检测字符串中是否包含 Xposed 痕迹。
     * 检测内容包括 xposed 关键词与 XposedBridge.jar
     */
    public static boolean containsXposed(final String text) {
        // Null returns false. The xposed match ignores case, so both de.robv.android.xposed and
        // XPOSED match.
        if (text == null) {
            return false;
        }
        boolean result = false;
        try {
            String lowerCaseT = text.toLowerCase();
            if (lowerCaseT.contains("xposed") || text.contains("XposedBridge.jar")) {
                result = true;
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * 系统字体
     */
    public static List<String> listSystemFonts() {
        // Lists /system/fonts, cuts each name at its first dot, drops duplicates and sorts the
        // result. For example, Roboto-Regular.ttf and Roboto-Regular.otf collapse into one
        // Roboto-Regular. A missing directory or an empty result gives null.
        List<String> fontList = new ArrayList<String>();
        try {
            File fontsPath = new File("/system/fonts/");
            if (!fontsPath.exists()) {
                return null;
            }

            File[] list = fontsPath.listFiles();
            for (File file : list) {
                if (file != null) {
                    String name = file.getName();
                    if (!TextUtils.isEmpty(name)) {
                        name = name.substring(0, name.indexOf("."));
                        if (!fontList.contains(name)) {
                            fontList.add(name);
                        }
                    }
                }
            }

            if (fontList.size() > 0) {
                // StringComparator yields natural String order.
                Collections.sort(fontList, new StringComparator());
                return fontList;
            }

        } catch (Throwable ignored) {
        }
        return null;
    }

}
