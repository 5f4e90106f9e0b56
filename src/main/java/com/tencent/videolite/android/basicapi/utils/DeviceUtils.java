/*
 * Collects device, screen, storage and memory facts for the app. Most getters forward to the
 * DeviceInfo singleton, while a few keep their own lazily filled static caches: apk modified time,
 * device id, screen layout size, brand, and total memory with its text. Each cache's empty-state
 * sentinel decides when it is refilled. init reads screen metrics into static fields and calls
 * several getters up front. Storage sizes come from StatFs on the data or external directory, and
 * memory figures come from ActivityManager or the Java Runtime.
 */
package com.tencent.videolite.android.basicapi.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.info.DeviceInfo;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.File;

public class DeviceUtils {

  /**
   * Starts true and is cleared by initScreenInfo for small or low-density screens.
   */
  private static boolean highResScreen = true;

  public static String osVersion = "";
  /**
   * Display density from the resources' metrics; stays 0 until initScreenInfo gets resources.
   */
  public static float screenDensity;
  /**
   * Masked screen-layout size cached by getScreenLayout; 0 means not read yet.
   */
  public static int screenLayoutSize;
  private static int cachedCount = -1;
  private static String cachedLabel;
  private static String cachedString = "";
  private static String cachedKey;
  private static String cachedSerial = "";
  private static String cachedDeviceId = "";
  /**
   * -1 means not computed yet, 0 means the lookup failed, and any other value is the apk file's
   * last-modified time in seconds.
   */
  public static long apkModifiedTime = -1;
  public static String deviceName = "";
  /**
   * Cached total RAM in bytes; 0 means not read yet or the read failed.
   */
  private static long totalMemory;
  private static String totalMemoryText;
  private static String brand;

  /**
   * The getters' results are dropped here; among them only getApkModifiedTime and getDeviceId
   * store a value in this class.
   */
  public static void init() {
    initScreenInfo();

      getCpuModel();
      getApkModifiedTime();
      getLabel();
      getSubSerial();
      getDeviceId();
      getKey();
  }

  /**
   * Takes the longer screen side, so orientation does not matter: 720x1280 gives 1280, which at
   * density 2.0 keeps highResScreen true, while 480x800 at density 1.0 clears it. If resources are
   * missing, it returns before setting density or osVersion.
   */
  private static void initScreenInfo() {
    int nScreenWidth = DeviceInfo.getInstance().getScreenWidth();
    int nScreenHeight = DeviceInfo.getInstance().getScreenHeight();

    Resources res = AndroidUtils.getResources();
    if (res == null) {
      TraceLog.illegalTrace("DeviceUtils", "initScreenInfo", "Get Resource fail");
      return;
    }
    DisplayMetrics dm = res.getDisplayMetrics();
    screenDensity = dm.density;

    int nWidth = nScreenWidth > nScreenHeight ? nScreenWidth : nScreenHeight;
    if (nWidth < 800 || screenDensity <= 1.0f) {
      highResScreen = false;
    }
    osVersion = Build.VERSION.RELEASE;
  }

  public static String getOsVersion() {
    return DeviceInfo.getInstance().getName();
  }

  public static int getDeviceModel() {
    return DeviceInfo.getInstance().getVersionCode();
  }

  public static String getDeviceName() {
    return DeviceInfo.getInstance().getChannel();
  }

  public static int getScreenWidth() {
    return DeviceInfo.getInstance().getScreenWidth();
  }

  public static int getScreenHeight() {
    return DeviceInfo.getInstance().getScreenHeight();
  }

  public static String getSerial() {
    return cachedSerial;
  }

  /**
   * Free bytes on the data partition, computed as available blocks times block size: 250,000
   * blocks of 4096 bytes give 1,024,000,000. Returns -1 if the directory does not exist.
   */
  public static long getDataFreeSpace() {
    File f = Environment.getDataDirectory();
    if (f.exists() == false) {
      return -1;
    }
    StatFs statFs = new StatFs(f.getPath());
    long blockSize = statFs.getBlockSize();
    long availableBlocks = statFs.getAvailableBlocks();
    return availableBlocks * blockSize;
  }

  public static long getDataTotalSpace() {
    File f = Environment.getDataDirectory();
    if (f.exists() == false) {
      return -1;
    }
    StatFs statFs = new StatFs(f.getPath());
    long blockSize = statFs.getBlockSize();
    long totalBlocks = statFs.getBlockCount();
    return totalBlocks * blockSize;
  }

  /**
   * Returns -1 when FileUtil's cached state says external storage is not mounted, or when its
   * directory is missing.
   */
  public static long getExternalFreeSpace() {
    long freeSize = -1;
    if (FileUtil.isExternalMounted()) {
      File f = Environment.getExternalStorageDirectory();
      if (f.exists() == false) {
        return -1;
      }
      StatFs statFs = new StatFs(f.getPath());
      long blockSize = statFs.getBlockSize();
      long availableBlocks = statFs.getAvailableBlocks();
      return availableBlocks * blockSize;
    }
    return freeSize;
  }

  /**
   * Same as getExternalFreeSpace, but counts all blocks, giving total capacity in bytes.
   */
  public static long getExternalTotalSpace() {
    long totalSize = -1;
    if (FileUtil.isExternalMounted()) {

      File f = Environment.getExternalStorageDirectory();
      if (f.exists() == false) {
        return -1;
      }
      StatFs statFs = new StatFs(f.getPath());
      long blockSize = statFs.getBlockSize();
      long availableBlocks = statFs.getBlockCount();
      return availableBlocks * blockSize;
    }
    return totalSize;
  }

  public static String getKey() {
    return DeviceInfo.getInstance().getDeviceName();
  }

  public static String getCpuModel() {
    return DeviceInfo.getInstance().getCpuModel();
  }

  /**
   * lastModified is in milliseconds and is divided by 1000 to give seconds. Any failure stores 0,
   * which differs from -1, so later calls return 0 without retrying.
   */
  public static long getApkModifiedTime() {
    if (apkModifiedTime != -1) {
      return apkModifiedTime;
    }
    PackageManager pm = BasicConfig.getContext().getPackageManager();
    try {
      ApplicationInfo ai = pm.getApplicationInfo(BasicConfig.getContext().getPackageName(), 0);
      String appFile = ai.sourceDir;
      apkModifiedTime = new File(appFile).lastModified() / 1000;
    } catch (Throwable e) {
      apkModifiedTime = 0;
    }
    return apkModifiedTime;
  }

  /**
   * Method to read label.
   *
   * @return the string
   */
  public static String getLabel() {
    return DeviceInfo.getInstance().getLabel();
  }

  /**
   * Method to read sub_serial.
   *
   * @return the string
   */
  public static String getSubSerial() {
    return DeviceInfo.getInstance().getSubSerial();
  }

  /**
   * Only a non-empty id counts as cached, so while the MAC lookup gives null or empty, the lookup
   * is repeated on every call.
   */
  public static String getDeviceId() {
    if (!TextUtils.isEmpty(cachedDeviceId)) {
      return cachedDeviceId;
    }
    cachedDeviceId = AppUtils.getMacAddress();
    if (cachedDeviceId == null) {
      cachedDeviceId = "";
    }
    return cachedDeviceId;
  }

  public static int getDpi() {
    return DeviceInfo.getInstance().getDpi();
  }

  public static int getRefreshRate() {
    return DeviceInfo.getInstance().getRefreshRate();
  }

  /**
   * Large and xlarge layouts both count as tablets, since the xlarge size constant is greater than
   * the large one.
   */
  public static boolean isTablet() {
    return getScreenLayout() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  /**
   * The masked size is cached only when nonzero, so an undefined size of 0 is read again on the
   * next call. Missing resources or any exception give SCREENLAYOUT_SIZE_NORMAL without caching.
   */
  public static int getScreenLayout() {
    try {
      if (screenLayoutSize == 0) {
        Resources res = BasicConfig.getContext().getResources();
        if (res == null || res.getConfiguration() == null) {
          return Configuration.SCREENLAYOUT_SIZE_NORMAL;
        }
        Configuration config = res.getConfiguration();
        screenLayoutSize = config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
      }
      return screenLayoutSize;
    } catch (Throwable e) {
      return Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }
  }

  /**
   * Caches Build.BRAND on the first call; a null brand stays null and is read again next time.
   */
  public static String getBrand() {
    if (brand == null) {
      try {
        brand = Build.BRAND;
      } catch (Throwable e) {
        brand = "";
      }
    }
    return brand;
  }

  /**
   * 获取当前可用内存，返回数据以字节为单位。
   *
   * @param context 可传入应用程序上下文。
   * @return 当前可用内存。
   */
  public static long getAvailMem(Context context) {
    if (context == null) {
      TraceLog.trace("DeviceUtils","getCurrentAvailMem","context is null");
      return 0;
    }
    // Not cached, because available memory changes over time; a missing ActivityManager or any
    // exception gives 0.
    long availableMemory = 0;
    try {
      MemoryInfo memoryInfo = new MemoryInfo();
      ActivityManager am =
          (ActivityManager) context.getApplicationContext().getSystemService(
              Context.ACTIVITY_SERVICE);
      if (am == null) {
        return 0;
      }
      am.getMemoryInfo(memoryInfo);
      availableMemory = memoryInfo.availMem;
    } catch (Throwable e) {
      TraceLog.trace("DeviceUtils","getCurrentAvailMem",Log.getStackTraceString(e));

    }
    return availableMemory;
  }

  public static long getTotalMem(Context context) {
    if (context == null) {
      TraceLog.trace("DeviceUtils", "getTotalMem", "context is null");
      return 0;
    }
    // Only a positive total is treated as cached, so a 0 left by a failed read makes the next call
    // query again.
    if (totalMemory > 0) {
      return totalMemory;
    }
    long availableMemory = 0;
    try {
      MemoryInfo memoryInfo = new MemoryInfo();
      ActivityManager am = (ActivityManager) context.getSystemService(
          Context.ACTIVITY_SERVICE);
      if (am == null) {
        return 0;
      }
      am.getMemoryInfo(memoryInfo);
      availableMemory = memoryInfo.totalMem;
      totalMemory = availableMemory;
    } catch (Throwable e) {
      TraceLog.trace("DeviceUtils","getCurrentAvailMem",Log.getStackTraceString(e));
    }
    return availableMemory;
  }

  /**
   * A nonpositive total is formatted and returned without being stored, so the next call retries;
   * only a positive total fixes the cached text.
   */
  public static String getTotalMemText(Context context) {
    if (totalMemoryText == null) {
      long totalMemory = getTotalMem(context);
      if (totalMemory <= 0) {
        return StringUtils.formatFileSize(totalMemory);
      }
      totalMemoryText = StringUtils.formatFileSize(totalMemory);
    }
    return totalMemoryText;
  }

  /**
   * Runtime figures are in bytes: maxMemory is this process's heap limit, totalMemory is the heap
   * currently reserved, and freeMemory is the unused part of that reservation.
   */
  public static long getMaxMemory() {
    return Runtime.getRuntime().maxMemory();
  }

  public static long getJvmTotalMemory() {
    return Runtime.getRuntime().totalMemory();
  }

  public static long getJvmFreeMemory() {
    return Runtime.getRuntime().freeMemory();
  }

  public static int getCpuCores() {
    return Runtime.getRuntime().availableProcessors();
  }
}
