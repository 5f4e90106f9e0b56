/*
 * Collects device, OS, memory, storage, CPU and screen facts for the app. Identity and version
 * queries go to the PlatformInfoServiceWrapper singleton or the RAFT platform service. The rest
 * are read from Build, Runtime, StatFs, ActivityManager and /proc files. Shared static fields
 * cache lazily read values (brand, locale, total memory, screen layout, CPU arch), hold values
 * filled by init() (density, quality flag, OS version, device name), or hold values pushed in
 * through setters (channel, qimei), so init() must run before getOSVersion, getDeviceName and
 * getProcessExecutorSizeByDevice report real values. Most readers swallow failures and return -1,
 * 0 or a fixed default string instead of throwing.
 */
package com.tencent.submarine.basic.basicapi.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.DeviceInfoMonitor;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.EnvironmentPathHooker;
import com.tencent.qqlive.modules.vb.launchspeeder.impl.systemdir.SystemPathPreCaller;
import com.tencent.qqlive.modules.vb.platforminfo.service.IVBPlatformInfoService;
import com.tencent.qqlive.utils.UriUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.helper.StringHelper;
import com.tencent.submarine.basic.basicapi.platforminfo.PlatformInfoServiceWrapper;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class DeviceUtil {

    private static final String TAG = "DeviceUtil";

    public static final int PT_PHONE = 8;

    public static final int PT_PAD = 6;

    private static final String CPU_INFO_PATH = "/proc/cpuinfo";

    /**
     * Starts true and is only ever cleared by initScreenInfo, so before init() runs every device
     * counts as high quality.
     */
    private static boolean IS_HIGH_QUALITY_DEVICE = true;

    /**
     * Filled by initScreenInfo from the display metrics; stays 0 until init() runs or if resources
     * are unavailable.
     */
    public static float currentDensity;

    public static String androidId = "";

    /**
     * Filled by initScreenInfo from Build.VERSION.RELEASE; getOSVersion returns "" until then.
     */
    public static String androidVersion = "";

    public static String model;

    /**
     * Lazily filled and URI-encoded by getLang; an empty value triggers a fresh read.
     */
    public static String lang;

    /**
     * Lazily filled and URI-encoded by getCountry; an empty value triggers a fresh read.
     */
    public static String country;

    public static long installTime = -1L;

    /**
     * Cache for getDeviceScreenLayout, where 0 means not yet computed; a masked result of 0 is
     * therefore recomputed on every call.
     */
    public static int mScreenLayout = 0;

    // mac地址
    private static String deviceMacAddress = "";

    // 用户diy的设备名称,一般是用户在设置里手动指定的设备名
    private static String deviceUserDIYName = "";

    // 渠道Id
    private static String channelId = "";

    private static String businessID = "";

    /**
     * Volatile, so a value written through setQimei36 or setQimei on one thread is visible to
     * readers on other threads without locking.
     */
    private static volatile String qimei36 = "";
    private static volatile String qimei = "";

    /**
     * Null means not yet read; getBrand stores "" if reading Build.BRAND throws, so the read is
     * not retried.
     */
    private static String sBrand;

    /**
     * Cached total physical memory in bytes; only a positive value short-circuits getTotalMem.
     */
    private static long sTotalMem;
    /**
     * Formatted form of sTotalMem, cached by getTotalMemStr only after a positive total is
     * obtained.
     */
    private static String sTotalMemStr;

    public static final int CHIP_UNKNOW = -1;
    public static final int CHIP_X86 = 1;
    public static final int CHIP_ARM = 2;

    /**
     * Written by getCpuInfo; while it stays CHIP_UNKNOW, each isX86 call parses /proc/cpuinfo
     * again.
     */
    private static int mCpuArch = CHIP_UNKNOW;

    // device abi
    private static final String DEVICE_ABI_EMPTY_DEFAULT = "EmptyABI";
    private static final String DEVICE_ABI_DEFAULT = "UnknownABI";
    /**
     * Each ABI name is wrapped in single quotes and joined with commas by getDeviceABIs.
     */
    private static final String DEVICE_ABI_WRAP = "\'";
    private static final String DEVICE_ABI_SEPARATOR = ",";

    @Skip({"com.tencent.rfix+", "com.tencent.tinker+", "com.tencent.mobileqq.qfix+", "com.tencent.mobileqq.commonutils+"})
    @HookCaller(value = "getExternalStorageDirectory")
    @HookClass("android.os.Environment")
    public static File getExternalStorageDirectory() {
        // Without pre-call mode the platform call is made every time; with it, the first result is
        // memoized in EnvironmentPathHooker's shared static field and reused by later calls.
        if (!SystemPathPreCaller.getInstance().isPreCallEnvironmentPath()) {
            return Environment.getExternalStorageDirectory();
        }

        if (EnvironmentPathHooker.externalStorageDirectory == null) {
            EnvironmentPathHooker.externalStorageDirectory = Environment.getExternalStorageDirectory();
        }
        return EnvironmentPathHooker.externalStorageDirectory;
    }

    public static String getAndroidId() {
        return PlatformInfoServiceWrapper.getInstance().getDeviceId();
    }

    /**
     * 获得可用外部存储空间 单位 b
     *
     * @return 返回-1 表示sd卡不存在
     */
    public static long getAvailableExternalStorageSize() {
        // Returns -1 when the card is absent or its directory is missing; otherwise the result is
        // free blocks times block size, e.g. 1,000,000 blocks of 4096 bytes gives 4,096,000,000.
        if (FileUtil.isSDCardExist()) {
            File externalStorageDir = getExternalStorageDirectory();
            if (!externalStorageDir.exists()) {
                return -1;
            }

            StatFs sf = new StatFs(externalStorageDir.getPath());
            long blockSize = sf.getBlockSizeLong();
            // The long getters are used so large volumes do not overflow int arithmetic.
            long availableSize = sf.getAvailableBlocksLong() * blockSize;
            return availableSize;
        }

        return -1;
    }

    /**
     * 获得可用内部存储空间 单位 b
     *
     * @return 返回-1 表示不存在
     */
    public static long getAvailableInternalStorageSize() {
        // Same block arithmetic as the external variant, applied to the data partition; -1 only
        // when that directory does not exist.
        File dataDir = Environment.getDataDirectory();
        if (!dataDir.exists()) {
            return -1;
        }

        StatFs sf = new StatFs(dataDir.getPath());
        long blockSize = sf.getBlockSizeLong();
        long availableSize = sf.getAvailableBlocksLong() * blockSize;
        return availableSize;
    }

    /**
     * 获得可用cpu个数
     */
    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String getBrand() {
        if (sBrand == null) {
            try {
                // Read once and cached; a throwing read leaves "" so callers never receive null.
                sBrand = Build.BRAND;
            } catch (Throwable e) {
                sBrand = "";
            }
        }
        return sBrand;
    }

    public static String getBusinessID() {
        return businessID;
    }

    public static String getCacheDeviceIMSI() {
        return PlatformInfoServiceWrapper.getInstance().getCacheIMSI();
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getCountry() {
        if (!TextUtils.isEmpty(country)) {
            return country;
        }
        // Only the first call with an empty cache reads the default locale; later locale changes
        // are not picked up.
        Locale locale = Locale.getDefault();
        country = UriUtils.encode(locale.getCountry());
        return country;
    }

    /**
     * 获取cpu架构，结果写入 mCpuArch：-1：未知；1：x86；2：arm;
     */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    private static void getCpuInfo() {
        InputStreamReader ir = null;
        BufferedReader br = null;
        try {
            // Scans lines until the first one starting with "Hardware"; that single line decides
            // between CHIP_X86 and CHIP_ARM. With no such line mCpuArch is left unchanged, and any
            // failure resets it to CHIP_UNKNOW.
            ir = new InputStreamReader(new FileInputStream(CPU_INFO_PATH), StandardCharsets.UTF_8);
            br = new BufferedReader(ir);
            String line;
            while ((line = br.readLine()) != null) {
                if (line.startsWith("Hardware")) {
                    if (line.contains("placeholder")) {
                        mCpuArch = CHIP_X86;
                    } else {
                        mCpuArch = CHIP_ARM;
                    }
                    break;
                }
            }
        } catch (Throwable e) {
            mCpuArch = CHIP_UNKNOW;
        } finally {
            try {
                if (ir != null) {
                    ir.close();
                }
                if (br != null) {
                    br.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取系统当前可用内存
     *
     * @param context
     */
    public static long getCurrentAvailMem(Context context) {
        // Not cached, unlike getTotalMem: each call asks ActivityManager for a fresh snapshot. A
        // null context, missing service or any throwable yields 0.
        if (context == null) {
            SimpleTracer.trace(TAG, "getCurrentAvailMem", "context is null");
            return 0;
        }
        try {
            MemoryInfo info = new MemoryInfo();
            // Goes through the application context before looking up the service.
            ActivityManager am = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return 0L;
            am.getMemoryInfo(info);
            // 可用物理内存
            return info.availMem;
        } catch (Throwable t) {
            SimpleTracer.trace(TAG, "getCurrentAvailMem", Log.getStackTraceString(t));
            return 0L;
        }
    }

    /**
     * 获得设备高度
     */
    public static int getCurrentDeviceHeight() {
        return PlatformInfoServiceWrapper.getInstance().getScreenHeight();
    }

    /**
     * 获得设备宽度
     */
    public static int getCurrentDeviceWidth() {
        return PlatformInfoServiceWrapper.getInstance().getScreenWidth();
    }

    /**
     * 获取当前界面方向
     */
    public static int getCurrentOrientation(@NonNull Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * 获得设备dpi
     */
    public static int getDensityDpi() {
        return PlatformInfoServiceWrapper.getInstance().getDensityDpi();
    }

    /**
     * 获取设备 abi
     *
     * @return 设备 abi 列表, 例如：'armeabi', 'armeabi-v7a'
     */
    public static String getDeviceABIs() {
        String deviceABIs;
        try {
            // Copies Build.SUPPORTED_ABIS and builds a quoted, comma-separated string, e.g.
            // {"arm64-v8a","armeabi-v7a"} becomes 'arm64-v8a','armeabi-v7a'. An empty entry
            // becomes 'EmptyABI', an empty array gives "", and an exception gives UnknownABI.
            List<String> abis = new ArrayList<>(Arrays.asList(Build.SUPPORTED_ABIS));
            String deviceABI;
            int size = abis.size();
            StringBuilder abisBuilder = new StringBuilder();
            for (int i = 0; i < size; i++) {
                deviceABI = abis.get(i);
                if (TextUtils.isEmpty(deviceABI)) {
                    deviceABI = DEVICE_ABI_EMPTY_DEFAULT;
                }
                // A separator goes before every entry except the first, so there is no leading or
                // trailing comma.
                if (i > 0) {
                    abisBuilder.append(DEVICE_ABI_SEPARATOR);
                }
                abisBuilder.append(DEVICE_ABI_WRAP);
                abisBuilder.append(deviceABI);
                abisBuilder.append(DEVICE_ABI_WRAP);
            }
            deviceABIs = abisBuilder.toString();
        } catch (Exception e) {
            deviceABIs = DEVICE_ABI_DEFAULT;
        }
        return deviceABIs;
    }

    /**
     * 获取设备imei
     */
    public static String getDeviceIMEI() {
        return PlatformInfoServiceWrapper.getInstance().getIMEI();
    }

    /**
     * 获取设备imsi
     */
    public static String getDeviceIMSI() {
        return PlatformInfoServiceWrapper.getInstance().getIMSI();
    }

    /**
     * 获取设备型号
     */
    public static String getDeviceModel() {
        return PlatformInfoServiceWrapper.getInstance().getDeviceModel();
    }

    /**
     * 获取设备名称，用户diy的设备名称,一般是用户在设置里手动指定的设备名
     */
    public static String getDeviceName() {
        return deviceUserDIYName;
    }

    /**
     * @return QIMEI
     */
    public static String getDeviceQIMEI() {
        return qimei;
    }

    /**
     * @return QIMEI36
     */
    public static String getDeviceQIMEI36() {
        return qimei36;
    }

    /**
     * Caches the size bits of the app configuration's screenLayout. It falls back to
     * SCREENLAYOUT_SIZE_NORMAL without caching when resources or configuration are null or
     * anything throws.
     */
    public static int getDeviceScreenLayout() {
        try {
            if (mScreenLayout != 0) {
                return mScreenLayout;
            }

            Resources r = BasicConfig.getContext().getResources();
            if (r != null && r.getConfiguration() != null) {
                // Masking keeps only the size class, dropping the long/aspect and direction bits
                // held in the same field.
                mScreenLayout = r.getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                return mScreenLayout;
            }

            return Configuration.SCREENLAYOUT_SIZE_NORMAL;
        } catch (Throwable th) {
            QQLiveLog.d("DeviceUtil", th.toString());
            return Configuration.SCREENLAYOUT_SIZE_NORMAL;
        }
    }

    /**
     * 获取设备类型
     */
    public static int getDeviceType() {
        return PlatformInfoServiceWrapper.getInstance().getDeviceType();
    }

    public static float getHeapModulus() {
        // Scales the max heap in MB against 48, e.g. a 256 MB heap gives about 5.33; the float
        // divisor avoids integer truncation.
        return getMaxHeapSize() / 48F;
    }

    public static String getLang() {
        if (!TextUtils.isEmpty(lang)) {
            return lang;
        }
        Locale locale = Locale.getDefault();
        // Cached like getCountry: only an empty value causes the default locale to be read again.
        lang = UriUtils.encode(locale.getLanguage());
        return lang;
    }

    public static String getManufacturer() {
        return PlatformInfoServiceWrapper.getInstance().getManufacturer();
    }

    /**
     * 获取app最大可用内存（MB）
     */
    public static int getMaxHeapSize() {
        // Converts bytes to whole megabytes with truncation, e.g. 268,435,456 bytes gives 256.
        return (int) (Runtime.getRuntime().maxMemory() / 1024 / 1024);
    }

    public static String getModel() {
        return PlatformInfoServiceWrapper.getInstance().getDeviceModel();
    }

    public static String getOAIDTicket() {
        return PlatformInfoServiceWrapper.getInstance().getOAIDTicket();
    }

    public static String getOSVersion() {
        return androidVersion;
    }

    public static String getOpenIdTicket() {
        return PlatformInfoServiceWrapper.getInstance().getOpenIdTicket();
    }

    /***
     * 返回 pt 值，手机为8，平板为6
     */
    public static int getPT() {
        // Delegates to isPad, so PT_PAD is returned only when the platform service reports device
        // type 2.
        if (isPad()) {
            return PT_PAD;
        } else {
            return PT_PHONE;
        }
    }

    public static int getPlatform() {
        // Falls back to 3 when the RAFT service or its version info is missing.
        IVBPlatformInfoService service = RAFT.get(IVBPlatformInfoService.class);
        if (service != null && service.getVersionInfo() != null) {
            return service.getVersionInfo().getPlatformId();
        }

        return 3;
    }

    public static String getPlatformVersion() {
        return PlatformInfoServiceWrapper.getInstance().getPlatformVersion();
    }

    public static int getProcessExecutorSizeByDevice() {
        // Depends on initScreenInfo having run; before init() this always returns 4.
        if (IS_HIGH_QUALITY_DEVICE) {
            return 4;
        }

        return 2;
    }

    public static long getRuntimeFreeMem() {
        return Runtime.getRuntime().freeMemory();
    }

    public static long getRuntimeMaxMem() {
        return Runtime.getRuntime().maxMemory();
    }

    public static long getRuntimeTotalMem() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * Get a system property via getprop
     *
     * @param propName
     * @return null if an I/O error occurs
     */
    public static String getSystemProperty(String propName) {
        String line = null;
        BufferedReader input = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    QQLiveLog.d(TAG, e.toString());
                }
            }
        }
        return line;
    }

    /**
     * 获得外部存储空间(sd卡) 单位 b
     *
     * @return 返回-1 表示sd卡不存在
     */
    public static long getTotalExternalStorageSize() {
        // Total capacity is block count times block size; as with the available-size variant, -1
        // means no card or a missing directory.
        if (FileUtil.isSDCardExist()) {
            File externalStorageDir = getExternalStorageDirectory();
            if (!externalStorageDir.exists()) {
                return -1;
            }

            StatFs sf = new StatFs(externalStorageDir.getPath());
            long blockSize = sf.getBlockSizeLong();
            long totalSize = sf.getBlockCountLong() * blockSize;
            return totalSize;
        }

        return -1;
    }

    /**
     * 获得内部存储空间 单位 b
     *
     * @return 返回-1 表示不存在
     */
    public static long getTotalInternalStorageSize() {
        // Total data-partition capacity from StatFs; -1 only when the data directory does not
        // exist.
        File dataDir = Environment.getDataDirectory();
        if (!dataDir.exists()) {
            return -1;
        }

        StatFs sf = new StatFs(dataDir.getPath());
        long blockSize = sf.getBlockSizeLong();
        long totalSize = sf.getBlockCountLong() * blockSize;
        return totalSize;
    }

    /**
     * 获取系统当前总内存
     */
    public static long getTotalMem(Context context) {
        // Returns 0 for a null context, a missing ActivityManager or any throwable. Only a
        // positive total is cached, so a failed call is retried next time.
        if (context == null) {
            SimpleTracer.trace(TAG, "getTotalMem", "context is null");
            return 0;
        }
        if (DeviceUtil.sTotalMem > 0) {
            return DeviceUtil.sTotalMem;
        }
        try {
            MemoryInfo info = new MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (am == null)
                return 0L;
            am.getMemoryInfo(info);
            // 总物理内存
            return DeviceUtil.sTotalMem = info.totalMem;
        } catch (Throwable t) {
            SimpleTracer.trace(TAG, "getCurrentAvailMem", Log.getStackTraceString(t));
            return 0L;
        }
    }

    /**
     * 字符串的 totalMem
     */
    public static String getTotalMemStr(Context context) {
        // A non-positive total is formatted and returned without being stored, so a later call
        // with a working context can still fill the cache.
        if (DeviceUtil.sTotalMemStr == null) {
            long totalMem = getTotalMem(context);
            if (totalMem <= 0) {
                return StringHelper.bytesToHuman(totalMem);
            }
            DeviceUtil.sTotalMemStr = StringHelper.bytesToHuman(totalMem);
        }
        return DeviceUtil.sTotalMemStr;
    }

    /**
     * 解析 /proc/meminfo 获得总内存 单位 b
     */
    public static long getTotalMemory() {
        FileReader localFileReader = null;
        BufferedReader localBufferedReader = null;
        try {
            // Only the first line of /proc/meminfo is read. It is taken as the MemTotal entry, and
            // the number between ':' and 'k' is converted from kB to bytes, e.g. "MemTotal: 250880
            // kB" gives 250,880 × 1024 = 256,901,120. An empty file or a parse error yields 0.
            localFileReader = new FileReader("/proc/meminfo");
            localBufferedReader = new BufferedReader(localFileReader, 8192);
            String meminfoDetail = localBufferedReader.readLine();// meminfo
            if (meminfoDetail != null) {
                // e.g. MemTotal: 250880 kB
                String total_mem_size_str = meminfoDetail.substring(meminfoDetail.indexOf(':') + 1, meminfoDetail.indexOf('k')).trim();
                // KB
                return Long.parseLong(total_mem_size_str) * 1024;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (localFileReader != null) {
                try {
                    localFileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static String getTuringTicket() {
        return PlatformInfoServiceWrapper.getInstance().getTuringTicket();
    }

    /**
     * 获取客户端内部版本号
     */
    public static int getVersionCode() {
        return PlatformInfoServiceWrapper.getInstance().getVersionCode();
    }

    /**
     * 获取客户端的版本名称
     */
    public static String getVersionName() {
        return PlatformInfoServiceWrapper.getInstance().getVersionName();
    }

    /**
     * initScreenInfo runs first to fill density, the quality flag and androidVersion. The
     * following getters discard their results and only trigger the corresponding wrapper calls,
     * and initDeviceName fills the user-set device name.
     */
    public static void init() {
        initScreenInfo();
        getAndroidId();
        getDeviceIMEI();
        getDeviceIMSI();
        getModel();
        initDeviceName();
    }

    public static void initDeviceName() {
        String bluetoothName = "";
        try {
            // Prefers the "bluetooth_name" setting and falls back to "device_name", ending with ""
            // when both are empty.
            bluetoothName = DeviceInfoMonitor.getString(BasicApplication.getAppContext().getContentResolver(), "bluetooth_name");
            if (TextUtils.isEmpty(bluetoothName)) {
                bluetoothName = DeviceInfoMonitor.getString(BasicApplication.getAppContext().getContentResolver(), "device_name");
            }
            if (TextUtils.isEmpty(bluetoothName)) {
                bluetoothName = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceUserDIYName = bluetoothName;
    }

    /**
     * If resources are unavailable it returns early, leaving currentDensity, androidVersion and
     * the quality flag unchanged.
     */
    private static void initScreenInfo() {
        int w = PlatformInfoServiceWrapper.getInstance().getScreenWidth();
        int h = PlatformInfoServiceWrapper.getInstance().getScreenHeight();
        Resources resources = Utils.getResources();
        if (resources == null) {
            SimpleTracer.throwOrTrace(TAG, "initScreenInfo", "Get Resource fail");
            return;
        }
        DisplayMetrics metrics = resources.getDisplayMetrics();
        currentDensity = metrics.density;
        // A device is marked low quality when its longer screen side is under 800 px or its
        // density is at most 1. For example, 480x800 at density 1.0 is low, while 720x1280 at
        // density 2.0 stays high.
        int maxWidth = Math.max(w, h);
        if (maxWidth < 800 || currentDensity <= 1) {
            IS_HIGH_QUALITY_DEVICE = false;
        }

        androidVersion = Build.VERSION.RELEASE;
    }

    /**
     * 判断当前App运行的系统是否为64位
     */
    @SuppressWarnings("CharsetObjectCanBeUsed")
    public static boolean is64BitDevice() {
        // Before API 21 the answer comes from reading /proc/cpuinfo for "aarch64"; from API 21 on,
        // the device is 64-bit when Build.SUPPORTED_64_BIT_ABIS is non-empty.
        if (Build.VERSION.SDK_INT < 21) {
            boolean is64bit = false;
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(CPU_INFO_PATH));
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.contains("aarch64")) {
                        // arm_64
                        is64bit = true;
                    }
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            return is64bit;
        } else {
            return Build.SUPPORTED_64_BIT_ABIS.length > 0;
        }
    }

    /**
     * 判断当前App运行的进程是否为64位
     */
    public static boolean is64BitProcess() {
        // Returns false below API 21 and uses Process.is64Bit from API 23. On API 21–22 it checks
        // whether the os.arch system property contains "64".
        if (Build.VERSION.SDK_INT < 21) {
            return false;
        } else {
            if (Build.VERSION.SDK_INT >= 23) {
                return android.os.Process.is64Bit();
            } else {
                String property = System.getProperty("os.arch");
                return property != null && property.contains("64");
            }
        }
    }

    public static boolean isPad() {
        // A device counts as a pad only when the RAFT platform service reports device type 2;
        // getPT maps this to PT_PAD.
        return RAFT.get(IVBPlatformInfoService.class).getDeviceInfo().getDeviceType() == 2;
    }

    public static boolean isRunningInPhone(Context context) {
        // A null receiver with the sticky battery action returns the last battery broadcast
        // without registering anything.
        Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // 是否已充满
        boolean isCharging = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL;
        // 是否通过USB连接
        boolean isUsbCharge = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) == BatteryManager.BATTERY_PLUGGED_USB;
        // Returns false only when the battery is both full and plugged in over USB; any other
        // status or power source gives true.
        return !isCharging || !isUsbCharge;
    }

    public static boolean isSKRA0Phone() {
        String modelName = getModel();

        if (Utils.isEmpty(modelName)) {
            return false;
        }
        // Lower-cases the model before the substring test, so the match ignores case; an empty
        // model gives false.
        return modelName.toLowerCase().contains("skr-a0");
    }

    /**
     * 是否是x86
     */
    public static boolean isX86() {
        // Lazily parses /proc/cpuinfo on the first call. The result is kept once a Hardware line
        // sets a known architecture.
        if (mCpuArch == CHIP_UNKNOW) {
            getCpuInfo();
        }
        return mCpuArch == CHIP_X86;
    }

    /**
     * Stored without validation; getChannelId returns exactly what was last set, "" by default.
     */
    public static void setChannelId(String chId) {
        channelId = chId;
    }

    public static void setQimei(String Qimei) {
        qimei = Qimei;
    }

    public static void setQimei36(String Qimei36) {
        qimei36 = Qimei36;
    }
}
