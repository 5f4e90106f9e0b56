/*
 * Manages the download, update and loading of native player libraries grouped into named modules,
 * all through shared static state. initUpdateLib runs the startup directly or via getInstance, and
 * repeats it on each call until it succeeds. It reads per-process switches from SharedPreferences,
 * fills the module-to-files map, and gives the library directory and host to
 * UpdateEnvironmentHolder. If that succeeds, it starts an update check for the player core that
 * matches the CPU. applyServerConfig only saves new switches, which take effect at a process's
 * next initialization. The loaders use the environment after a successful init and fall back to
 * checkLibrary otherwise.
 */
package com.tencent.qqlive.moduleupdate;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.tvkcommon.base.TVKConfig;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.qqlive.multimedia.tvkcommon.utils.DeviceUtils;
import com.tencent.qqlive.multimedia.tvkplayer.player.self.playernative.TVKPlayerNativeWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLibHelper {
    /**
     * Fallback context for initUpdateLib when neither the stored context nor its argument is set.
     * The private constructor passes null, so set this before getInstance.
     */
    private static Context appContext;
    /**
     * When true, getSoDir uses a sibling of the app cache dir with an "_so" suffix; when false,
     * the cache dir itself.
     */
    public static boolean useAppCacheDir = true;

    public static void setAppContext(Context context) {
        appContext = context;
    }

    /**
     * Host given to the update environment when newUpdateEnabled is false; soupHost is used when
     * it is true, see getCdnHost.
     */
    public static String commDataHost     = "update-config.example";
    public static String soupHost         = "update-files.example";
    public static int    port             = 80;                                         // 端口号
    /**
     * Request path sent with whichever host getCdnHost picks, together with port.
     */
    public static String commDataPath    = "/commdatav2?cmd=51";                       // path,不包括host

    /**
     * Set from the first non-null context that initUpdateLib sees and never replaced afterwards.
     */
    private static Context          context = null;
    private static UpdateLibHelper  instance;
    /**
     * True only after UpdateEnvironmentHolder.initEnvironment succeeded. The loaders,
     * getLibraryFilePath and both update starters check it before they use the environment.
     */
    private static boolean          loadSuccess          = false;                      // 升级模块是否已经加载到内存
    /**
     * Set only at the very end of a successful initUpdateLib. An early return (no context, failed
     * environment) leaves it false, so the next call retries the whole sequence.
     */
    private static boolean          initialized          = false;                      // 是否初始化
    private static boolean          checkUpdateEnabled   = true;                   // 是否检测升级
    private static boolean          soLoadEnabled        = true;                        // 是否load升级的模块
    /**
     * Read from preferences with default false, so a process whose preferences applyServerConfig
     * never wrote uses commDataHost.
     */
    private static boolean          newUpdateEnabled        = true;
    /**
     * Set only by applyServerConfig and used as the reporter's level in initUpdateLib. It is not
     * persisted, so it takes effect only if the server config is applied before initialization in
     * the same process.
     */
    private static int              randomMtaReport      = 0;
    /**
     * Set true when the network type is 1 or 5 during initialization and never reset to false
     * here; loadLibrary requires it before it triggers an update check.
     */
    private static boolean          isWifi               = false;                      // 是否可以升级到最新版本
    /**
     * While true, updatePlayerCoreForDevice and updateModuleIfPresent ignore the network type;
     * checkUpdateIfPresent always checks it.
     */
    private static boolean          allowUpdateAnyNetwork= true;
    /**
     * Filled by initModuleMap during initUpdateLib. Before that every lookup returns null, so the
     * update and completeness checks treat every module as unknown.
     */
    private static HashMap<String, List<String>> moduleFileMap =
            new HashMap<String, List<String>>();                                       // 模块名和中模块包含的文件
    private static final     int REPORT_LEVEL     = Build.VERSION.SDK_INT <= 10 ? 0 : 4;

    /**
     * Initialization here works only if context or appContext was already set, because it passes
     * no context of its own.
     */
    private UpdateLibHelper() {
        initUpdateLib(null);
    }

    /**
     * Creates the singleton lazily under the class lock. The instance is returned even if the
     * initUpdateLib attempt made during construction failed.
     */
    public synchronized static UpdateLibHelper getInstance() {
        if (instance == null) {
            instance = new UpdateLibHelper();
        }

        return instance;
    }

    /**
     * Parses the server JSON, whose "moduleupdate_config" value is itself a JSON string that is
     * parsed a second time, then saves three switches. Each switch is true when its key is absent;
     * when present it is true only if the value is exactly 1. For example, {"autoUpdateLib":0}
     * stores checkUpdate false while soLoad and newUpdate stay true. Nothing is saved when the
     * outer key is missing or parsing fails.
     */
    public static void applyServerConfig(String json, Context context) {
        try {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "json:" + json);
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has("moduleupdate_config")) {
                String moduleConfigStr = jsonObject.optString("moduleupdate_config");
                JSONObject moduleConfigJsonObject = new JSONObject(moduleConfigStr);
                UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "json:" + moduleConfigStr);
                boolean hasAutoUpdateLib = moduleConfigJsonObject.has("autoUpdateLib");
                boolean autoUpdateLib = true;
                if (hasAutoUpdateLib) {
                    autoUpdateLib = 1 == moduleConfigJsonObject.optInt("autoUpdateLib");
                }
                boolean autoLoadUpdateLib = true;
                if (moduleConfigJsonObject.has("autoLoadUpdateLib")) {
                    autoLoadUpdateLib = 1 == moduleConfigJsonObject.optInt("autoLoadUpdateLib");
                }
                boolean newUpdate = true;
                // Kept in memory only; unlike the other values it is not passed to
                // saveUpdateLibConfig.
                if (moduleConfigJsonObject.has("randomMTAReport")) {
                    randomMtaReport = moduleConfigJsonObject.optInt("randomMTAReport");
                }
                if (moduleConfigJsonObject.has("newUpdate")) {
                    newUpdate = 1 == moduleConfigJsonObject.optInt("newUpdate");
                }
                // autoUpdateLib becomes the checkUpdate preference and autoLoadUpdateLib the
                // soLoad preference; loadUpdateLibConfig reads them at the next initialization.
                saveUpdateLibConfig(context, autoUpdateLib, autoLoadUpdateLib, newUpdate);
            }
        } catch (JSONException e) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "设置下发配置错误：" + e.toString());
            e.printStackTrace();
        } catch (Throwable e) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "设置下发配置错误：" + e.toString());
            e.printStackTrace();
        }

    }
    /**
     * 获取SharedPreferences
     * 
     * @param context
     * @param name 配置文件的名称
     * @param mode 工作方式
     */
    private static SharedPreferences getConfigPrefs(Context context, String name, int mode) {
        Log.i("UpdateLibHelper", "getSharedPreferences, name = " + name);
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(name, mode);
    }
    /**
     * Reads the switches from a preferences file named per process. A non-empty process name is
     * joined by an underscore to the fixed suffix; an empty name gives the suffix alone. Each
     * process therefore sees only what applyServerConfig saved in that same process. Missing keys
     * default to true, true and false.
     */
    private static void loadUpdateLibConfig(Context context) {
        if (context == null) {
            return;
        }
        String configName = BundleUtil.getProcessName(context);
        if (TextUtils.isEmpty(configName)) {
            configName = "TencentVideo_Android_UpdateLibConfig";
        } else {
            configName = configName + "_TencentVideo_Android_UpdateLibConfig";
        }
        UpdateLogger.log(
                "UpdateLibHelper.java",
                0, 4, "ModuleUpdate",
                "[getUpdateLibConfig] configName = " + configName);
        checkUpdateEnabled = getConfigPrefs(context, configName, 0)
                .getBoolean("TencentVideo_Android_UpdateLibConfig_checkUpdate", true);
        soLoadEnabled = getConfigPrefs(context, configName, 0)
                .getBoolean("TencentVideo_Android_UpdateLibConfig_soLoad", true);
        newUpdateEnabled = getConfigPrefs(context, configName, 0)
                .getBoolean("TencentVideo_Android_UpdateLibConfig_newUpdate", false);
    }
    /**
     * Supplies both host arguments of initEnvironment, so it must run after loadUpdateLibConfig
     * has set newUpdateEnabled.
     */
    private static String getCdnHost() {
        if (newUpdateEnabled) {
            return soupHost;
        }
        return commDataHost;
    }

    /**
     * Builds the file name exactly as loadUpdateLibConfig does, which is what lets the loader find
     * these values. Each apply updates the in-memory preferences at once and writes to disk
     * asynchronously.
     */
    private static void saveUpdateLibConfig(Context context, boolean checkUpdate, boolean soLoad, boolean newUpdate) {
        if (context == null) {
            return;
        }
        String configName = BundleUtil.getProcessName(context);
        if (TextUtils.isEmpty(configName)) {
            configName = "TencentVideo_Android_UpdateLibConfig";
        } else {
            configName = configName + "_TencentVideo_Android_UpdateLibConfig";
        }
        UpdateLogger.log(
                "UpdateLibHelper.java",
                0, 4, "ModuleUpdate",
                "[setUpdateLibConfig] configName = " + configName);
        getConfigPrefs(context, configName, 0).edit()
                .putBoolean("TencentVideo_Android_UpdateLibConfig_checkUpdate", checkUpdate).apply();
        getConfigPrefs(context, configName, 0).edit()
                .putBoolean("TencentVideo_Android_UpdateLibConfig_soLoad", soLoad).apply();
        getConfigPrefs(context, configName, 0).edit()
                .putBoolean("TencentVideo_Android_UpdateLibConfig_newUpdate", newUpdate).apply();
    }

    /**
     * Startup in a fixed order: pick a context, load the switches, configure reporting, build the
     * module map, resolve the library directory, record the network state, then initialize
     * UpdateEnvironmentHolder. Only on success does it set loadSuccess, start the player-core
     * update and mark itself initialized. A null context or a failed environment returns without
     * setting initialized, so a later call repeats every step.
     */
    public static synchronized void initUpdateLib(Context paramContext) {
        if (initialized) {
            return;
        }

        // A context stored by an earlier call wins; the argument is used only if none is stored
        // yet.
        if (null == context) {
            context = paramContext;
        }

        if (null == context) {
            context = appContext;
        }

        if (null == context) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] context is null");
            return;
        }
        // Must come before setSwitches and getCdnHost below, which read the switches loaded here.
        loadUpdateLibConfig(context);
        // ModuleUpdate获取Version start
        long start_time = System.currentTimeMillis();
        // Reporter setup failures are swallowed so they cannot stop initialization; the level is 0
        // unless applyServerConfig ran first.
        try {
            ReporterFactory.getInstance().setContext(context);
            ReporterFactory.getInstance().setReportLevel(randomMtaReport);
        } catch (Throwable throwable) {

        }
        // Must run before updatePlayerCoreForDevice and before any load or update call, since
        // those look up file lists here. A repeated run replaces each entry with a new list.
        initModuleMap();
        // May be null if the directory cannot be resolved; a null path is then passed to
        // initEnvironment.
        File soFileDir = getSoDir(context);

        UpdateLogger.log(
                "UpdateLibHelper.java", 0, 4, "ModuleUpdate",
                "升级模块 initModuleMap():耗时  :" + (System.currentTimeMillis() - start_time));
        // ModuleUpdate获取Version end


        // ModuleUpdateJNI_SystemInit start
        long start_time1 = System.currentTimeMillis();
        // 简化接口，使用系统方接口封装获取联网状态封装方法，调用通用api获取方法如下
        int networkType = DeviceUtils.getNetworkType(context);

        // Only types 1 and 5 count. Any other type leaves isWifi unchanged, including a true value
        // from an earlier attempt.
        if (1 == networkType || 5 == networkType) {
            isWifi = true;
        }

        UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "soUpdate = " + checkUpdateEnabled
                + "; isWifi = " + isWifi + "; soLoad = " + soLoadEnabled + "; app_id = " + TVKConfig.getAppId());

        UpdateEnvironmentHolder.getInstance().setSwitches(checkUpdateEnabled, soLoadEnabled);

        // The host from getCdnHost is passed twice: once with port and once with commDataPath.
        boolean ret = UpdateEnvironmentHolder.getInstance().initEnvironment((soFileDir == null ? null : soFileDir.getAbsolutePath()),
                getCdnHost(), port,
                getCdnHost(), commDataPath, context);

        // Leaving loadSuccess false makes the loaders fall back to checkLibrary and makes the
        // update starters do nothing.
        if (false == ret) {
            // 设置初始化失败
            loadSuccess = false;
            return;
        }

        // 设置初始化成功
        loadSuccess = true;
        UpdateLogger.log(
                "UpdateLibHelper.java",
                0, 4, "ModuleUpdate",
                "升级模块 InitTSystemLoad():耗时  :" + (System.currentTimeMillis() - start_time1));
        // ModuleUpdateJNI_SystemInit end

        updatePlayerCoreForDevice();
        // Set only after updatePlayerCoreForDevice, which itself needs loadSuccess to be true
        // already; from here on each call returns at once.
        initialized = true;

    }

    /**
     * Starts an update check for the one player-core module that matches the CPU, passing that
     * module's base version string. Arch 1 selects x86 and 2 selects mips. Arch 7 selects the
     * 64-bit or a neon module, depending on is_use_neonso_for_arch64. Arch 6 and above 7 select a
     * neon module, and everything else selects player_core_c. The api21 neon variant needs SDK 21
     * or later plus is_enable_upload_api_21. For example, arch 7 with the neon setting on and SDK
     * 19 gives player_core_neon.
     */
    private synchronized static void updatePlayerCoreForDevice() {
        long start_time2 = System.currentTimeMillis();
        // 检测v3或v4核是否需要升级
        // 是否设置调用升级 true:升级 false:不升级

        if (!checkUpdateEnabled || (!isWifi && !allowUpdateAnyNetwork) || !soLoadEnabled) {
            // While allowUpdateAnyNetwork is true, the network test never causes this return; only
            // the two switches do.
            return;
        }

        if (DeviceUtils.getCpuArch() == 1) {
            updateModuleIfPresent("player_core_x86", "V_X860.0.0.0");
        } else if (DeviceUtils.getCpuArch() == 2) {
            updateModuleIfPresent("player_core_mips", "V_MIPS0.0.0.0");
        } else if (DeviceUtils.getCpuArch() >= 6) {
            // V64核下载
            if (DeviceUtils.getCpuArch() == 7) {
                if (TVKMediaPlayerConfig.PlayerConfig.is_use_neonso_for_arch64.getValue().booleanValue()) {
                    int api21Level = 21;
                    if (Build.VERSION.SDK_INT >= api21Level && TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue().booleanValue()) {
                        updateModuleIfPresent("player_core_neon_api21", "V0.0.0.0");
                    } else {
                        updateModuleIfPresent("player_core_neon", "V0.0.0.0");
                    }
                } else {
                    updateModuleIfPresent("player_core_64", "V0.0.0.0");
                }
            } else {
                int api21Level = 21;
                if (Build.VERSION.SDK_INT >= api21Level
                        && TVKMediaPlayerConfig.PlayerConfig.is_enable_upload_api_21.getValue().booleanValue()) {
                    updateModuleIfPresent("player_core_neon_api21", "V0.0.0.0");
                } else {
                    updateModuleIfPresent("player_core_neon", "V0.0.0.0");
                }
            }
        } else {
            updateModuleIfPresent("player_core_c", "V0.0.0.0");
        }
        UpdateLogger.log(
                "UpdateLibHelper.java",
                0, 4, "ModuleUpdate",
                "升级模块 moduleUpdateIfInExistence():耗时  :" + (System.currentTimeMillis() - start_time2));
    }

    /**
     * True only if every file listed for the module exists according to the environment. An
     * unknown module, an empty list or an empty file name gives false, and the loop stops at the
     * first missing file. For example, player_core_64 with libPlayerCore_64.so present but
     * libTxCodec_64.so absent returns false on the second entry.
     */
    public static boolean isModuleComplete(String moduleName) {
        List<String> fileNames = getModuleFileNames(moduleName);

        if (fileNames == null || fileNames.isEmpty()) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": not exist");
            return false;
        }

        for (int i = 0; i < fileNames.size(); i++) {
            if (TextUtils.isEmpty(fileNames.get(i))) {
                UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", moduleName + ": file is empty");
                return false;
            }
            if (!UpdateEnvironmentHolder.getInstance().isFileExist(moduleName, fileNames.get(i))) {
                UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "moduleName:" + moduleName + ", fileName:" + fileNames.get(i)
                        + " is not exist");
                return false;
            }
        }

        return true;
    }

    /**
     * 动态加载so库 先判断升级模块有没有初始化，如果没有初始化，则调用checkLibrary方法判断这个库是否存在
     *
     * @param moduleName 升级的模块名
     * @param fileName 升级的模块中的文件名
     * @return true - load success, false - on the contrary
     */
    public synchronized static boolean loadLibrary(String moduleName, String fileName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
            return false;
        }

        UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] module = " + moduleName + " fileName = "
                + fileName);

        // The environment loads the file only when initialization succeeded and loading is
        // enabled. The update check afterwards needs both checkUpdateEnabled and isWifi, and it
        // never changes the returned load result.
        if (loadSuccess && soLoadEnabled) {
            boolean result = UpdateEnvironmentHolder.getInstance().loadModuleLibrary(moduleName, fileName);
            if (checkUpdateEnabled && isWifi) {
                // Passes the load result so that a failed load is reported with the module's base
                // version instead of the library's own version.
                updateIfModuleDelegate(moduleName, fileName, result);
            } else {
                UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", fileName + "不需要做检测升级 。检测升级开关：" + checkUpdateEnabled + ", wifi:" + isWifi);
            }
            return result;
        }

        UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,"
                + "或者不load升级的模块 moduleName =" + moduleName + ", fileName =" + fileName + ", soload:" + soLoadEnabled);
        // 检测so库是否存在
        boolean ret = UpdateEnvironmentHolder.getInstance().checkLibrary(fileName);

        // A missing library triggers report event 294 with the module name, and false is still
        // returned.
        if (!ret) {
            // MTA上报
            ReporterFactory.getInstance().report(294, 2, 3, 0, "", "",
                    moduleName, 0);
        }
        return ret;
    }

    /**
     * Same load path and fallback as loadLibrary, but it never starts an update check after the
     * environment load.
     */
    public synchronized static boolean loadLibrarySimple(String moduleName, String fileName) {
        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
            return false;
        }

        UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] module = " + moduleName + " fileName = "
                + fileName);

        if (loadSuccess && soLoadEnabled) {
            boolean result = UpdateEnvironmentHolder.getInstance().loadModuleLibrary(moduleName, fileName);

            return result;
        }

        UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[LoadLibrary] 模块升级未初始化,"
                + "或者不load升级的模块 moduleName =" + moduleName + ", fileName =" + fileName + ", soload:" + soLoadEnabled);
        // 检测so库是否存在
        boolean ret = UpdateEnvironmentHolder.getInstance().checkLibrary(fileName);

        if (!ret) {
            // MTA上报
            ReporterFactory.getInstance().report(294, 2, 3, 0, "", "",
                    moduleName, 0);
        }
        return ret;
    }



    /**
     * 获取so文件的目录
     *
     * @param fileName :文件
     * @return 获取so文件的绝对路径
     */
    public static String getLibraryPath(String fileName) {
        // Resolves through the environment whether or not initialization succeeded; loadSuccess is
        // not checked here.
        return UpdateEnvironmentHolder.getInstance().resolveLibraryPath(fileName);
    }

    /**
     * Returns "" when no context was ever stored or an argument is empty. After a successful init
     * with loading enabled, the environment resolves the path. Otherwise the file is looked for in
     * a lib directory beside the library directory.
     */
    public synchronized static String getLibraryFilePath(String moduleName, String fileName) {
        if (context == null || TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(fileName)) {
            return "";
        }
        if (loadSuccess && soLoadEnabled) {
            return UpdateEnvironmentHolder.getInstance().resolveLibraryFilePath(moduleName, fileName);
        }
        else {
            File soDir = getSoDir(context);
            if (soDir == null) {
                return "";
            }
            // Drops the last path segment and appends /lib. So dir "/a/b/cache_so" gives
            // "/a/b/lib", and file "libX.so" is looked up as "/a/b/lib/libX.so"; moduleName plays
            // no part here.
            String pathDir = soDir.getPath().substring(0,soDir.getPath().lastIndexOf("/")) + "/lib";
            String fileFullPath = pathDir + "/" + fileName;
            File file = new File(fileFullPath);
            // This fallback returns a path only for a file that already exists, otherwise "".
            if (file.exists()) {
                return fileFullPath;
            }
            return "";
        }

    }

    /**
     * Any throwable, including one caused by a null context, yields null instead of propagating.
     */
    public static File getSoDir(Context context) {
        File mCacheDir = null;
        try {
            if (useAppCacheDir) {
                mCacheDir = getSoCacheDir(context);
            } else {
                mCacheDir = context.getCacheDir();
            }
        } catch (Throwable ignored) {
        }
        return mCacheDir;
    }

    /**
     * Appends "_so" to the cache path, so "/x/cache" becomes "/x/cache_so", and creates it if
     * missing without checking the result of mkdirs. If anything throws, the plain cache directory
     * is returned. With a null context that fallback call throws as well, and getSoDir catches it.
     */
    private static File getSoCacheDir(Context context) {
        File mCacheDir = null;
        try {
            String myCacheDir = context.getCacheDir().getAbsolutePath();
            if (TextUtils.isEmpty(myCacheDir)) {
                return null;
            }

            myCacheDir += "_so";
            mCacheDir = new File(myCacheDir);

            if (!mCacheDir.exists()) {
                mCacheDir.mkdirs();
            }
        }catch (Throwable ignoreException)
        {
            mCacheDir = context.getCacheDir();
        }

        return mCacheDir;
    }

    /**
     * Starts an update of every file listed for the module, with no callback. Unlike
     * updateModuleIfPresent, it consults neither loadSuccess, the switches, the network type nor
     * the update status. An unknown module does nothing and logs nothing.
     */
    public static void checkModuleUpdate(String moduleName, String version) {

        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(version)) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] param error, moduleName: " + moduleName
                    + "version: " + version);
            return;
        }

        List<String> fileNames = getModuleFileNames(moduleName);

        if (fileNames != null && !fileNames.isEmpty()) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] moduleName = " + moduleName);
            String files[] = fileNames.toArray(new String[0]);
            UpdateEnvironmentHolder.getInstance().startUpdate(moduleName, version, files,null);
        }
    }

    /**
     * Same as checkModuleUpdate, but hands callback to startUpdate. For empty arguments or an
     * unknown module the callback is never passed on.
     */
    public static void checkModuleUpdateWithCallback(String moduleName, String version, UpdateCallback callback) {

        if (TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(version)) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] param error, moduleName: " + moduleName
                    + "version: " + version);
            return;
        }

        List<String> fileNames = getModuleFileNames(moduleName);

        if (fileNames != null && !fileNames.isEmpty()) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[checkModuleUpdate] moduleName = " + moduleName);
            String files[] = fileNames.toArray(new String[0]);
            UpdateEnvironmentHolder.getInstance().startUpdate(moduleName, version, files,callback);
        }
    }

    /**
     * Picks the version to report for a freshly loaded library, then runs checkUpdateIfPresent
     * with it. Only p2p and the player-core library file of each core module have a branch. Any
     * other pair, such as player_core_c with libTxCodec.so, leaves version empty, so nothing is
     * reported or checked. An empty version or a failed load falls back to the base version
     * updatePlayerCoreForDevice uses for that module.
     */
    private static void updateIfModuleDelegate(String module, String fileName, boolean result) {
        if (TextUtils.isEmpty(module) || TextUtils.isEmpty(fileName)) {
            return;
        }
        String version = "";
        try {
            if ("p2p".equals(module)) {
                // When getPlayManager returns null the version stays empty, and the fallback below
                // applies.
                if (TVKFactoryManager.getPlayManager() != null) {
                    version = TVKFactoryManager.getPlayManager().getCurrentVersion();
                }
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V0.0.0.0";
                }
            }
            else if ("player_core_c".equals(module) && "libPlayerCore.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V0.0.0.0";
                }
            }
            else if ("player_core_neon_api21".equals(module) && "libPlayerCore_neon_lite.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V0.0.0.0";
                }
            }
            else if ("player_core_neon".equals(module) && "libPlayerCore_neon_lite.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V0.0.0.0";
                }
            }
            else if ("player_core_64".equals(module) && "libPlayerCore_64.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V0.0.0.0";
                }
            }
            else if ("player_core_x86".equals(module) && "libPlayerCore_x86.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V_X860.0.0.0";
                }
            }
            else if ("player_core_mips".equals(module) && "libPlayerCore_mips.so".equals(fileName)) {
                version =  TVKPlayerNativeWrapper.getPlayerCoreVersion();
                if (TextUtils.isEmpty(version) || !result) {
                    version = "V_MIPS0.0.0.0";
                }
            }
        } catch (Throwable e) {
            // Any failure while querying a version ends the method before reporting or checking.
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[updateIfModuleDelegate] moduleName =" + module
                    + ", 错误：" + e.toString());
            return;
        }
        if (!TextUtils.isEmpty(version)) {
            // The report happens first, so each qualifying load is reported even when
            // checkUpdateIfPresent then returns early.
            ReporterFactory.getInstance().report(20480, 2, 3, 0,version, "",
                    module, 0);
            checkUpdateIfPresent(module, version);
        }
    }

    /**
     * Starts an update only when initialization succeeded and checking is enabled. The network
     * must allow it, and the environment must report an empty status for the module's files; any
     * non-empty status skips the start. With allowUpdateAnyNetwork true, the network type is not
     * read at all.
     */
    private synchronized static void updateModuleIfPresent(String moduleName, String version) {
        if (!loadSuccess || !checkUpdateEnabled) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
            return;
        }

        if (context == null || TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(version)) {
            return;
        }

        if (!allowUpdateAnyNetwork) {
        int networkType = DeviceUtils.getNetworkType(context);

	        if (1 != networkType && 5 != networkType) {
	            return;
	        }
       }

        List<String> fileNames = getModuleFileNames(moduleName);

        if (fileNames == null || fileNames.isEmpty()) {
            return;
        }
        String status =UpdateEnvironmentHolder.getInstance().getUpdateStatus(context, moduleName,fileNames);
        if (TextUtils.isEmpty(status)) {
            if (fileNames != null) {
                UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[moduleUpdateIfInExistence] 检测升级 module = " + moduleName
                        + "version = " + version);
                String files[] = fileNames.toArray(new String[0]);
                UpdateEnvironmentHolder.getInstance().startUpdate(moduleName, version, files,null);
            }
        }

        return;
    }



    /**
     * Differs from updateModuleIfPresent in two ways: it always needs network type 1 or 5,
     * whatever allowUpdateAnyNetwork says, and it starts the update without asking
     * getUpdateStatus. A null file list (an unknown module) starts nothing.
     */
    private synchronized static void checkUpdateIfPresent(String moduleName, String version) {
        if (!loadSuccess || !checkUpdateEnabled) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[initUpdateLib] loadSuccess is false");
            return;
        }

        if (context == null || TextUtils.isEmpty(moduleName) || TextUtils.isEmpty(version)) {
            return;
        }

        int networkType = DeviceUtils.getNetworkType(context);

        if (1 != networkType && 5 != networkType) {
            return;
        }

        List<String> fileNames = getModuleFileNames(moduleName);
        if (fileNames != null) {
            UpdateLogger.log("UpdateLibHelper.java", 0, 4, "ModuleUpdate", "[moduleUpdateIfExistence] 检测升级 module = " + moduleName
                    + " version = " + version);
            String files[] = fileNames.toArray(new String[0]);
            UpdateEnvironmentHolder.getInstance().startUpdate(moduleName, version, files,null);
        }

        return;
    }

    /**
     * Sets which library files make up each module, and the array passed to startUpdate keeps the
     * order added here. player_core_neon and player_core_neon_api21 share one list instance, so
     * they name the same two files. Runs on every initialization attempt and replaces earlier
     * entries.
     */
    private static void initModuleMap() {
        List<String> files = new ArrayList<String>();
        files.add("libp2pproxy.so");
        moduleFileMap.put("p2p", files);

        files = new ArrayList<String>();
        files.add("libPlayerCore_neon_lite.so");
        files.add("libTxCodec_neon_lite.so");
        moduleFileMap.put("player_core_neon", files);
        moduleFileMap.put("player_core_neon_api21", files);

        files = new ArrayList<String>();
        files.add("libPlayerCore_64.so");
        files.add("libTxCodec_64.so");
        moduleFileMap.put("player_core_64", files);

        files = new ArrayList<String>();
        files.add("libTxCodec.so");
        files.add("libPlayerCore.so");
        moduleFileMap.put("player_core_c", files);
 
        files = new ArrayList<String>();
        files.add("libPlayerCore_x86.so");
        files.add("libTxCodec_x86.so");
        moduleFileMap.put("player_core_x86", files);

        files = new ArrayList<String>();
        files.add("libPlayerCore_mips.so");
        files.add("libTxCodec_mips.so");
        moduleFileMap.put("player_core_mips", files);
    }

    /**
     * Returns the map's own list, not a copy, so a caller that changed it would change the module
     * definition. Returns null for an empty name or a module not in the map.
     */
    private static List<String> getModuleFileNames(String moduleName) {
        if (TextUtils.isEmpty(moduleName)) {
            return null;
        }

        return moduleFileMap.get(moduleName);
    }
}
