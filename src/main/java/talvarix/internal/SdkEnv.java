/*
 * Holds process-wide SDK state in static fields and in a string configuration map guarded by a
 * fair ReentrantLock. init stores the application context and permission flag, initialises the JNI
 * environment and checks the licence, copying its key, code, kcurl and appid. It then writes
 * version parts and the channel into configMap before setting the initialized flag. getConfig and
 * getIntConfig read the map under the lock with a 3-second wait, while getConfigValue reads it
 * directly. The phone-info bridge is shared through the registered IpcClient2: setPhoneInfoBridge
 * pushes it and getPhoneInfoBridge pulls it.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;

import com.tencent.tmsdual.l.Tlm;

import dualsim.common.IPhoneInfoBridge;
import dualsim.common.PhoneInfoBridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import pelmelix.common.JniLicenceHelper;

/**
 * SDK全局环境配置管理类
 * <p>
 * 负责SDK初始化、License验证、配置管理等全局环境相关的功能
 * </p>
 */
public class SdkEnv {
    /** 同步锁 */
    public static final Lock lock = new ReentrantLock(true);


    /** 应用上下文 */
    public static Context appContext;

    /** License密钥 */
    public static String licenceKey;

    /** License编号 */
    public static String licenceCode;

    /** 应用ID */
    public static String appId;

    /** License中配置的kcurl */
    public static String kcUrl;

    /** 电话信息桥接接口 */
    public static IPhoneInfoBridge phoneInfoBridge;


    /** 调试模式标志 */
    public static boolean debugMode = false;

    /** 配置参数映射表 */
    public static Map<String, String> configMap = new HashMap<>();


    /** 配置映射表 */
    static {
        // These are starting values. init later overwrites channel and, when softversion splits
        // into at least three parts, pversion, cversion and hotfix.
        configMap.put("sdk_libname", "Talvarix-2.0.9");
        configMap.put("pre_lib_path", null);
        configMap.put("softversion", "6.5.1");
        configMap.put("use_ip_list", "true");
        configMap.put("lc", TextUtils.isEmpty("YOUR_LC_CODE") ? "YOUR_FALLBACK_LC_CODE" : "YOUR_LC_CODE");
        configMap.put("channel", "null");
        configMap.put("platform", "default");
        configMap.put("pversion", "3");
        configMap.put("cversion", "2");
        configMap.put("hotfix", "0");
        configMap.put("sub_platform", "201");
        configMap.put("product", "76");
        configMap.put("pkgkey", "null");
    }

    /** 是否已初始化标志 */
    public static AtomicBoolean initialized = new AtomicBoolean(false);

    /** 权限状态标志 */
    public static boolean permissionGranted = true;


    /**
     * 获取指定配置的整型值
     * <p>
     * 从配置映射表中获取指定键的值并转换为整型，若未找到或转换失败，则返回0。
     * 方法使用带超时的锁机制确保线程安全的配置访问。
     * </p>
     *
     * @param nameKey 配置项的键名
     * @return 配置项对应的整型值，如果获取失败则返回0
     */
    public static int getIntConfig(String nameKey) {
        // Returns 0 when the lock is not obtained within 3 seconds, when the key is missing or
        // empty, or when the value is not an integer. For example, sub_platform "201" gives 201,
        // while use_ip_list "true" throws NumberFormatException and gives 0.
        int result = 0;
        try {
            // 尝试在3秒内获取锁
            if (lock.tryLock(3, TimeUnit.SECONDS)) {
                String configValue = configMap.get(nameKey);
                // Unlocking before the parse means a NumberFormatException thrown below cannot
                // leave the lock held.
                lock.unlock();
                if (!TextUtils.isEmpty(configValue)) {
                    result = Integer.valueOf(configValue);
                }
            }
        } catch (Throwable e) {
            //异常时返回默认值
        }
        return result;
    }


    /**
     * 获取License中配置的kcurl
     *
     * @return kcurl，未初始化时为null
     */
    public static String getKcUrl() {
        return kcUrl;
    }

    /**
     * 获取指定参数的配置值
     * <p>
     * 从配置映射表中获取指定键的值，支持特殊处理某些键值，如软件版本号。
     * 方法使用带超时的锁机制确保线程安全的配置访问。
     * </p>
     *
     * @param context 应用上下文
     * @param nameKey 配置项的键名
     * @return 配置项对应的值，如果获取失败则返回null
     */
    public static String getConfig(Context context, String nameKey) {
        String result = null;
        try {
            // 尝试在3秒内获取锁
            if (lock.tryLock(3, TimeUnit.SECONDS)) {
                try {
                    // 从配置映射中获取指定键的值
                    String configValue = configMap.get(nameKey);
                    // 若未获取到配置值或配置的软件版本号为无效版本号，则尝试获取实际软件版本号
                    if (nameKey.equals("softversion") && (configValue == null || configValue.contains("0.0.0"))) {
                        // 获取版本信息
                        VersionInfo apkInfo = ContextUtils.getVersionInfo(context, context.getApplicationContext().getPackageName(),
                                8);
                        if (apkInfo != null) {
                            configValue = apkInfo.getVersionName();
                        }
                    }
                    result = configValue;
                } finally {
                    // Unlocking in finally releases the lock even if the version lookup throws; if
                    // the lock is not obtained within 3 seconds, the method returns null.
                    lock.unlock();
                }

            }
        } catch (Throwable e) {
            //异常时返回默认值
        }
        return result;
    }

    /**
     * 设置电话信息桥接接口
     * <p>
     * 设置电话信息桥接接口，并通过IPC通道初始化通信监听器。
     * 当远程服务连接建立后，将向远程服务传递桥接接口的引用。
     * </p>
     *
     * @param iListener 电话信息桥接接口实例
     */
    public static void setPhoneInfoBridge(final PhoneInfoBridge iListener) {
        // The bridge is stored first, so getPhoneInfoBridge in this process returns it even when
        // no IPC client is registered.
        phoneInfoBridge = iListener;
        final IpcClient2 ipcClient = ServiceLocator.get(IpcClient2.class);
        if (ipcClient == null) {
            Logger.logInfo("SdkEnv", "setPhoneInfoBridge - iIpcClient is null");
            return;
        }
        // On the client's event, the listener sends the bridge's binder with command 7, using a
        // different code from the one in getPhoneInfoBridge, and then releases the IpcChannel if
        // one is registered.
        ipcClient.setListener(new IpcClient2.IpcListener() {
            @Override
            public final void onEvent() {
                Logger.logInfo("SdkEnv", "setPhoneInfoBridge - BackConnected");
                Bundle input = new Bundle();
                // Bundle.putBinder exists only from API 18, so on older systems an empty bundle is
                // sent.
                if (Build.VERSION.SDK_INT >= 18) {
                    input.putBinder("bridge", iListener.asBinder());
                }
                ipcClient.callSync(7, 1073741828, input, new Bundle());
                final IpcChannel ipcChannel = ServiceLocator.get(IpcChannel.class);
                if (ipcChannel != null) {
                    ipcChannel.release();
                }
            }
        });
    }

    /**
     * 设置SDK调试模式
     *
     * @param debugEnabled 是否启用调试模式
     */
    public static void setDebugMode(boolean debugEnabled) {
        debugMode = debugEnabled;
    }


    /**
     * 获取SDK版本号
     *
     * @return SDK版本字符串
     */
    public static String getSdkVersion() {
        return "6.5.1.6510";
    }

    /**
     * 初始化SDK环境
     * <p>
     * 执行完整的SDK初始化流程，包括JNI环境初始化、License验证、配置加载等操作。
     * 初始化成功后设置全局初始化标志，确保初始化操作只执行一次。
     * </p>
     *
     * @param context       应用上下文
     * @param enablePermission 是否启用权限功能
     * @return 初始化成功返回true，失败返回false
     */
    public static synchronized boolean init(Context context, boolean enablePermission) {
        // Later calls return true without re-checking; because the method is synchronized,
        // concurrent first calls run one at a time and the later ones see the flag.
        if (initialized.get()) {
            return true;
        }

        if (context == null || context.getApplicationContext() == null) {
            return false;
        }

        appContext = context.getApplicationContext();
        // The permission flag is recorded before the JNI and licence checks, so it stays set even
        // when init returns false.
        setHasPermission(enablePermission);
        if (!JniLicenceHelper.initJniEnv(appContext)) {
            Logger.logError("SdkEnv", "init JniEnv failed");
            return false;
        }

        boolean licenseValid = Tlm.getInstance(appContext).checkLicence();

        if (licenseValid) {
            // With no licenceInfo every field becomes "", so all four are reported missing.
            String key = Tlm.getInstance(appContext).licenceInfo == null ? "" : Tlm.getInstance(appContext).licenceInfo.properties.getProperty("key");
            String code = Tlm.getInstance(appContext).licenceInfo == null ? "" : Tlm.getInstance(appContext).licenceInfo.properties.getProperty("code");
            String kc_url = Tlm.getInstance(appContext).licenceInfo == null ? "" : Tlm.getInstance(appContext).licenceInfo.properties.getProperty("kcurl");

            String appKey = Tlm.getInstance(appContext).licenceInfo == null ? "" : Tlm.getInstance(appContext).licenceInfo.properties.getProperty("appid");
            boolean isLicenseValid = true;
            String missingField = null;
            // Validate required fields
            if (TextUtils.isEmpty(key)) {
                missingField = "key";
                isLicenseValid = false;
            } else {
                licenceKey = key;
            }

            if (TextUtils.isEmpty(code)) {
                missingField = missingField == null ? "code" : missingField + ",code";
                isLicenseValid = false;
            } else {
                licenceCode = code;
            }

            if (TextUtils.isEmpty(kc_url)) {
                missingField = missingField == null ? "kcurl" : missingField + ",kcurl";
                isLicenseValid = false;
            } else {
                kcUrl = kc_url;
            }

            if (TextUtils.isEmpty(appKey)) {
                missingField = missingField == null ? "appid" : missingField + ",appid";
                isLicenseValid = false;
            } else {
                appId = appKey;
            }

            // Log error if license is invalid and missing required fields
            if (!isLicenseValid) {
                Logger.logError("SdkEnv", "Licence is invalid(missing " + missingField + "), Please contact ESP(Example Security Partners) group.");
            }

            licenseValid = isLicenseValid;
        }

        if (!licenseValid) {
            Logger.logError("SdkEnv", "init checkLisence failed");
            return false;
        }

        // The list is empty, so checkProguardConfig returns true at once.
        List<String> list = new ArrayList<String>() {
            {
            }
        };
        boolean proguradConfigOK = checkProguardConfig(list);
        if (!proguradConfigOK) {
            Logger.logError("SdkEnv", "init proguard config error");
            return false;
        }

        String channel = Tlm.getInstance(appContext).licenceInfo == null ? "" : Tlm.getInstance(appContext).licenceInfo.properties.getProperty("lc_sdk_channel");
        if (channel == null) {
            channel = "null";
        }
        String channelStrTmp = channel;
        Logger.logError("SdkEnv", "channel " + channelStrTmp);
        licenceKey = licenceKey;
        licenceCode = licenceCode;
        kcUrl = kcUrl;
        // softversion "6.5.1" splits into pversion 6, cversion 5 and hotfix 1; a value with fewer
        // than three dot-separated parts leaves the defaults 3, 2 and 0.
        String softwareVer = SdkEnv.getConfigValue("softversion").trim();
        String[] softVers = softwareVer.split("[\\.]");
        // Taken without a timeout, the lock keeps these HashMap writes from overlapping the locked
        // reads in getConfig and getIntConfig.
        lock.lock();
        if (softVers.length >= 3) {
            configMap.put("pversion", softVers[0]);
            configMap.put("cversion", softVers[1]);
            configMap.put("hotfix", softVers[2]);
        }

        try {
            // 渠道号超过6位时，前6位为渠道，其余部分为kc_channel
            if (!TextUtils.isEmpty(channel) && channel.length() > 6) {
                String kcChannel = channel.substring(6);
                channel = channel.substring(0, 6);
                configMap.put("kc_channel", kcChannel);
            }
        } catch (Throwable e) {
            //异常不处理
        }

        // When licenceInfo is null, channel is "" at this point and is stored as the empty string,
        // not "null".
        configMap.put("channel", channel == null ? "null" : channel);
        lock.unlock();
        // The flag is set only after every check passes, so a failed init is attempted again on
        // the next call.
        initialized.set(true);

        return true;
    }


    /**
     * 检查ProGuard配置是否正确
     * <p>
     * 验证指定类名列表中的类是否可以被正确加载，以确认ProGuard配置是否正确
     * </p>
     *
     * @param classList 要检查的类名列表
     * @return 所有类都能正确加载返回true，否则返回false
     */
    public static boolean checkProguardConfig(List<String> classList) {
        // An empty list counts as valid; otherwise the first class that fails to load ends the
        // loop and the result is false.
        if (classList.size() == 0) {
            return true;
        } else {
            boolean result = false;

            try {
                for (String clazName : classList) {
                    Class.forName(clazName);
                }

                result = true;
            } catch (Throwable e) {
                Logger.noop();
            }

            return result;
        }
    }


    /**
     * 设置权限状态
     * <p>
     * 更新SDK的权限状态，并将状态值存储到配置映射表中
     * </p>
     *
     * @param hasPermission 是否拥有权限
     */
    public static void setHasPermission(boolean hasPermission) {
        try {
            lock.lock();
            // The value is stored as the text "true" or "false", and permissionGranted is updated
            // even if this step throws.
            configMap.put("hasPermission", String.valueOf(hasPermission));
            lock.unlock();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        permissionGranted = hasPermission;
    }

    /**
     * 获取配置值
     * <p>
     * 从配置映射表中获取指定键的值，若获取失败则返回null
     * </p>
     *
     * @param key 配置键名
     * @return 配置值，获取失败则返回null
     */
    public static String getConfigValue(String key) {
        String value = null;
        try {
            // Unlike getConfig, this reads the map without the lock and applies no softversion
            // fallback.
            value = configMap.get(key);
        } catch (Throwable ignored) {

        }
        return value;
    }

    /**
     * 判断是否处于调试模式
     *
     * @return 调试模式返回true，否则返回false
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 判断是否有权限
     *
     * @return 有权限返回true，否则返回false
     */
    public static boolean hasPermission() {
        return permissionGranted;
    }



    /**
     * 获取电话信息桥接接口
     * <p>
     * 获取当前设置的电话信息桥接接口实例，若未设置则尝试通过IPC通道获取
     * </p>
     *
     * @return 电话信息桥接接口实例，若无法获取则返回null
     */
    public static IPhoneInfoBridge getPhoneInfoBridge() {
        // A bridge that was set locally or fetched earlier is returned without an IPC call.
        if (phoneInfoBridge != null) {
            return phoneInfoBridge;
        }
        IpcClient2 iIpcClient = ServiceLocator.get(IpcClient2.class);
        if (iIpcClient == null) {
            Logger.logInfo("SdkEnv", "getPhoneInfoBridge - iIpcClient is null");
            return null;
        }
        Bundle outputBundle = new Bundle();
        iIpcClient.callSync(7, 1073741829, new Bundle(), outputBundle);
        // The reply's "bridge" binder is wrapped and cached; below API 18, or when no binder comes
        // back, the result is null and the next call asks again.
        if (Build.VERSION.SDK_INT >= 18) {
            IBinder bridge = outputBundle.getBinder("bridge");
            if (bridge != null) {
                phoneInfoBridge = IPhoneInfoBridge.Stub.asInterface(bridge);
                return phoneInfoBridge;
            }
        }

        return null;
    }

    public static Context getAppContext() {
        // appContext is assigned by init, so this needs a successful init first.
        return appContext.getApplicationContext();
    }

}
