/*
 * Overrides two IpCacheStore methods to supply a device description and an auth token.
 * createDeviceInfo builds a fresh ServiceInfo2 from several sources: fixed constants, the
 * "channel" config value, and hardware, build, screen, memory, storage, time and locale readings
 * taken through DeviceUtils and SystemUtils. getAuthToken and the oaid step in createDeviceInfo
 * both read the pair exposed by the OpenIdService provider; the token is its first element and the
 * oaid its second.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

public final class CustomSharkOutlet
  extends IpCacheStore
{
  /**
   * Read once when the instance is built, so AppHolder.appContext must already be set then;
   * createDeviceInfo dereferences it directly.
   */
  public Context context = AppHolder.appContext;
  
  public CustomSharkOutlet(String name, KeyStore keyStore)
  {
    super(name, keyStore);
  }
  
  @Override
  public final ServiceInfo2 createDeviceInfo()
  {
    Context appContext = this.context;
    // The array needs at least three entries, since only buildIds[2] is read below.
    String[] buildIds = SystemUtils.getBuildIds(appContext);
    long uptime = DeviceUtils.uptime();
    // baseTime comes from an untouched TimeBase and filledTime from a second one after fillTime,
    // so both readings go into the record.
    long baseTime = new DeviceUtils.TimeBase().time;
    DeviceUtils.TimeBase timeBase = new DeviceUtils.TimeBase();
    DeviceUtils.fillTime(timeBase);
    long filledTime = timeBase.time;
    int width = DeviceUtils.getWidth(appContext);
    int larger = DeviceUtils.getHeight(appContext);
    // Example: width 1080 and height 2400 keep larger 2400 and smaller 1080, while width 2400 and
    // height 1080 swap into the same pair, so screenSize is "2400*1080" either way.
    int smaller;
    // screen size is reported as larger side * smaller side
    if (width < larger)
    {
      smaller = width;
    }
    else
    {
      smaller = larger;
      larger = width;
    }
    ServiceInfo2 info = new ServiceInfo2();
    info.manufacturer = StringBytes.encode(DeviceUtils.getManufacturer());
    info.account = "";
    info.initFlag = "0";
    info.upgradeFlag = "0";
    info.productId = 76;
    info.sdkVersion = "6.5.1";
    info.licenseKey = "YOUR_LICENSE_KEY";
    info.versionCode = 6510;
    info.channel = SdkEnv.getConfigValue("channel");
    info.buildType = 1;
    info.testBuild = false;
    info.guid = "";
    info.extra = null;
    info.platform = 2;
    info.subPlatform = 201;
    info.macAddress = SystemUtils.getMacAddress(appContext);
    // A failure is logged and packageName stays unset, while the rest of the record is still
    // filled in.
    try
    {
      info.packageName = appContext.getPackageName();
    }
    catch (Throwable localThrowable)
    {
      Log.e("CustomSharkOutlet", "", localThrowable);
    }
    info.androidId = StringBytes.encode(DeviceUtils.getAndroidId());
    info.sdkInt = Build.VERSION.SDK_INT;
    info.model = StringBytes.encode(DeviceUtils.getModel());
    info.languageCode = 2052;
    info.buildId = buildIds[2];
    info.cpuAbi2 = DeviceUtils.getProperty("ro.product.cpu.abi2");
    info.cpuInfo = SystemUtils.getCpuInfo();
    info.memInfo = SystemUtils.getMemInfo();
    info.screenSize = larger + "*" + smaller;
    info.uptime = uptime;
    info.freeStorage = SystemUtils.getFreeStorage();
    info.timeBase = baseTime;
    info.filledTime = filledTime;
    info.board = StringBytes.encode(DeviceUtils.getBoard());
    info.hardware = StringBytes.encode(DeviceUtils.getHardware());
    info.bootloader = StringBytes.encode(DeviceUtils.getBootloader());
    info.appType = 1;
    info.encodedPackageName = StringBytes.encode(appContext.getPackageName());
    info.tags = DeviceUtils.getTags();
    info.startCount = 0;
    info.crashCount = 0;
    info.kernelVersion = DeviceUtils.getKernelVersion();
    info.codename = DeviceUtils.getCodename();
    info.buildProduct = DeviceUtils.getProperty("ro.build.product");
    info.fingerprint = DeviceUtils.getProperty("ro.build.fingerprint");
    info.localeLanguage = DeviceUtils.getProperty("ro.product.locale.language");
    info.localeRegion = DeviceUtils.getProperty("ro.product.locale.region");
    info.timezone = DeviceUtils.getTimezone();
    info.boardPlatform = DeviceUtils.getProperty("ro.board.platform");
    info.mediatekPlatform = DeviceUtils.getProperty("ro.mediatek.platform");
    info.lcdDensity = DeviceUtils.getProperty("ro.sf.lcd_density");
    info.productName = DeviceUtils.getProperty("ro.product.name");
    info.versionRelease = DeviceUtils.getProperty("ro.build.version.release");
    info.sdCardState = DeviceUtils.getSdCardState();
    info.osType = 2;
    info.batteryInfo = DeviceUtils.getBatteryInfo();
    info.sdkFlagOn = DeviceUtils.getSdkFlag(true);
    info.sdkFlagOff = DeviceUtils.getSdkFlag(false);
    // Any failure of the OpenIdService lookup is swallowed, and a null or empty oaid leaves
    // info.oaid as ServiceInfo2 initialised it.
    String oaid = null;
    try
    {
      oaid = ServiceLocator.get(OpenIdService.class).getProvider().second();
    }
    catch (Throwable localThrowable) {}
    if (!TextUtils.isEmpty(oaid)) {
      info.oaid = oaid;
    }
    return info;
  }
  
  @Override
  public final String getAuthToken()
  {
    // Any failure prints a stack trace and yields null, so callers must accept a null token.
    try
    {
      return ServiceLocator.get(OpenIdService.class).getProvider().first();
    }
    catch (Throwable localThrowable)
    {
      localThrowable.printStackTrace();
      return null;
    }
  }
}
