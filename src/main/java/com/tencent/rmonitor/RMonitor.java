/*
 * Drives the monitor's lifecycle over shared static state. setProperty fills BaseInfo, and
 * addProperty registers updaters and looper listeners. startMonitors then lets the updaters edit
 * the shared configs, draws a sample and starts matching plugins by reflection, recording them by
 * plugin id. stopMonitors and the scene calls work only on plugins recorded there. The context
 * property must be set before startMonitors, or it returns at once. Failures to start or stop are
 * sent to the IPluginStateListener list.
 */
package com.tencent.rmonitor;

import android.content.Context;

import com.tencent.rmonitor.base.config.ConfigProxy;
import com.tencent.rmonitor.base.config.DefaultPluginConfig;
import com.tencent.rmonitor.base.config.IConfigUpdater;
import com.tencent.rmonitor.base.config.PluginCombination;
import com.tencent.rmonitor.base.config.PluginInfo;
import com.tencent.rmonitor.base.config.data.RMonitorConfig;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.base.plugin.listener.ILooperListener;
import com.tencent.rmonitor.base.plugin.listener.IPluginStateListener;
import com.tencent.rmonitor.base.plugin.listener.ListenerManager;
import com.tencent.rmonitor.base.plugin.monitor.PluginController;
import com.tencent.rmonitor.base.plugin.monitor.QAPMMonitorPlugin;
import com.tencent.rmonitor.base.plugin.monitor.QAPMScenePlugin;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the performance monitor: the host sets its properties, registers callbacks, then
 * starts the plugins whose mode bits it asks for. A plugin is its config's entrance class, created
 * by name (or its getInstance()); plugins whose class is not in the app are skipped.
 */
public class RMonitor {

    private static final String TAG = "RMonitor_RMonitor";

    /**
     * Result codes passed to onStartResult and onStopResult.
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_NOT_FOUND = 1;
    public static final int CODE_FAIL = 2;

    /**
     * addProperty is not synchronized, so a copy-on-write list lets startMonitors iterate it while
     * another thread adds an updater.
     */
    private static final List<IConfigUpdater> configUpdaters = new CopyOnWriteArrayList<>();

    /**
     * Keyed by plugin id and kept in start order. It is a plain map, so it is read and written
     * only inside the synchronized methods and the helpers they call.
     */
    private static final Map<Integer, QAPMMonitorPlugin> startedPlugins = new LinkedHashMap<>();

    /**
     * Sets one of the keys in {@link RMonitorConstants} (100-109); false for an unknown key or a
     * value of the wrong type.
     */
    public static boolean setProperty(int key, Object value) {
        // String keys accept any value type through String.valueOf, so a null value is stored as
        // the text "null". Keys 105 and 108 fall to the default branch and return false.
        switch (key) {
            case RMonitorConstants.PROPERTY_APP_KEY:
                BaseInfo.userMeta.appKey = String.valueOf(value);
                return true;
            case RMonitorConstants.PROPERTY_APP_ID:
                BaseInfo.userMeta.appId = String.valueOf(value);
                return true;
            case RMonitorConstants.PROPERTY_UIN:
                BaseInfo.userMeta.uin = String.valueOf(value);
                return true;
            case RMonitorConstants.PROPERTY_APP_VERSION:
                BaseInfo.userMeta.appVersion = String.valueOf(value);
                return true;
            // Only a boxed Integer is accepted; a Long level, for example, returns false and
            // leaves the level unchanged.
            case RMonitorConstants.PROPERTY_LOG_LEVEL:
                if (value instanceof Integer) {
                    BaseInfo.userMeta.logLevel = (Integer) value;
                    return true;
                }
                return false;
            case RMonitorConstants.PROPERTY_DEVICE_ID:
                BaseInfo.userMeta.deviceId = String.valueOf(value);
                return true;
            // startMonitors refuses to run while BaseInfo.app is null, so this key gates
            // everything else.
            case RMonitorConstants.PROPERTY_CONTEXT:
                if (value instanceof Context) {
                    BaseInfo.initInfo((Context) value);
                    return true;
                }
                return false;
            case RMonitorConstants.PROPERTY_UUID:
                BaseInfo.userMeta.uuid = String.valueOf(value);
                return true;
            default:
                Logger.INSTANCE.w(TAG, "setProperty unknown key: ", String.valueOf(key));
                return false;
        }
    }

    /**
     * Registers a callback: 200 an {@link IConfigUpdater}, 205 an {@link ILooperListener}.
     */
    public static boolean addProperty(int key, Object value) {
        // Both the key and the value's type must match; the right key with a wrong type falls
        // through to false. Adding the same updater twice makes it run twice.
        if (key == RMonitorConstants.PROPERTY_CONFIG_UPDATER && value instanceof IConfigUpdater) {
            configUpdaters.add((IConfigUpdater) value);
            return true;
        }
        if (key == RMonitorConstants.PROPERTY_LOOPER_LISTENER && value instanceof ILooperListener) {
            ListenerManager.looperListener.addListener((ILooperListener) value);
            return true;
        }
        Logger.INSTANCE.w(TAG, "addProperty unsupported key: ", String.valueOf(key));
        return false;
    }

    /**
     * Lets the updaters change the configs, then starts every enabled plugin whose mode has a bit
     * in mode (and in the server switch). A plugin already running is left as it is.
     */
    public static synchronized void startMonitors(int mode) {
        if (BaseInfo.app == null) {
            Logger.INSTANCE.e(TAG, "startMonitors fail, no context set");
            return;
        }
        // These are the shared config objects, so updater edits persist into later calls. Each
        // updater sees the changes of the updaters registered before it.
        RMonitorConfig config = ConfigProxy.INSTANCE.getConfig().getRMonitorConfig();
        List<DefaultPluginConfig> pluginConfigs = ConfigProxy.INSTANCE.getConfig().getAllPluginConfigs();
        for (IConfigUpdater updater : configUpdaters) {
            updater.updateConfig(config);
            for (DefaultPluginConfig pluginConfig : pluginConfigs) {
                updater.updatePluginConfig(pluginConfig.config);
            }
        }
        // Math.random() is in [0, 1). With sampleRatio 0.25, about one call in four goes on; a
        // ratio of 1 or more always passes and 0 or less never does. Each call draws again, so a
        // later call may start what an earlier one skipped.
        if (Math.random() >= config.sampleRatio) {
            Logger.INSTANCE.i(TAG, "startMonitors not sampled, sampleRatio: ", String.valueOf(config.sampleRatio));
            return;
        }
        // targetMode, not the raw mode, both selects the plugins below and is handed to
        // PluginController.
        int targetMode = config.checkMode(mode);
        PluginController.INSTANCE.updateStartPluginMode(targetMode);
        for (DefaultPluginConfig pluginConfig : pluginConfigs) {
            // For example, a plugin mode of 0x40 with targetMode 0x48 gives 0x40, so it starts. A
            // plugin whose mode is 0 can never match.
            if ((pluginConfig.mode & targetMode) == 0 || !pluginConfig.config.enabled
                    || startedPlugins.containsKey(pluginConfig.plugin)) {
                continue;
            }
            // A plugin that fails is not recorded, so the loop carries on and a later
            // startMonitors call tries it again.
            startPlugin(pluginConfig);
        }
        // Loads today's report counts of the started plugins (or resets them on a new day).
        PluginController.INSTANCE.resetReportNum();
    }

    /**
     * Stops the running plugins whose mode has a bit in mode.
     */
    public static synchronized void stopMonitors(int mode) {
        // Uses the raw mode bits, without the checkMode filtering that starting applies.
        for (DefaultPluginConfig pluginConfig : ConfigProxy.INSTANCE.getConfig().getAllPluginConfigs()) {
            if ((pluginConfig.mode & mode) == 0) {
                continue;
            }
            // The plugin is removed before stop() runs, so even if stop throws it is forgotten. A
            // later startMonitors call creates a fresh instance.
            QAPMMonitorPlugin plugin = startedPlugins.remove(pluginConfig.plugin);
            if (plugin == null) {
                continue;
            }
            int code = CODE_SUCCESS;
            try {
                plugin.stop();
            } catch (Throwable t) {
                code = CODE_FAIL;
                Logger.INSTANCE.exception(TAG, "stop plugin fail: " + pluginConfig.pluginName, t);
            }
            // A successful stop is not reported to listeners from here.
            if (code != CODE_SUCCESS) {
                for (IPluginStateListener listener : ListenerManager.pluginStateListener.getListenerList()) {
                    listener.onStopResult(pluginConfig.pluginName, code, "stop failed");
                }
            }
        }
    }

    /**
     * Only started plugins that implement QAPMScenePlugin and match mode get the scene. The second
     * argument is always null.
     */
    public static synchronized void beginScene(String sceneName, int mode) {
        for (QAPMScenePlugin plugin : scenePlugins(mode)) {
            plugin.beginScene(sceneName, null);
        }
    }

    public static synchronized void endScene(String sceneName, int mode) {
        for (QAPMScenePlugin plugin : scenePlugins(mode)) {
            plugin.endScene(sceneName, null);
        }
    }

    /**
     * The list is built anew on each call from startedPlugins, in config order.
     */
    private static List<QAPMScenePlugin> scenePlugins(int mode) {
        List<QAPMScenePlugin> plugins = new CopyOnWriteArrayList<>();
        for (DefaultPluginConfig pluginConfig : ConfigProxy.INSTANCE.getConfig().getAllPluginConfigs()) {
            QAPMMonitorPlugin plugin = startedPlugins.get(pluginConfig.plugin);
            if ((pluginConfig.mode & mode) != 0 && plugin instanceof QAPMScenePlugin) {
                plugins.add((QAPMScenePlugin) plugin);
            }
        }
        return plugins;
    }

    private static void startPlugin(DefaultPluginConfig pluginConfig) {
        int code;
        String message;
        QAPMMonitorPlugin plugin = createPlugin(pluginConfig.entrance);
        if (plugin == null) {
            code = CODE_NOT_FOUND;
            message = "plugin class not found: " + pluginConfig.entrance;
        } else {
            try {
                // The report count comes from the config's curReportNum, so a plugin starts from
                // the count already loaded for it.
                PluginInfo pluginInfo = new PluginInfo(pluginConfig.pluginName, pluginConfig.config, pluginConfig.curReportNum);
                plugin.setConfig(pluginInfo);
                // The info is registered before start() runs, so PluginCombination already holds
                // it while start() executes. If start() throws, the registration stays but the
                // plugin is not recorded as started.
                PluginCombination.Companion.registerPlugin(pluginConfig.plugin, pluginInfo);
                plugin.start();
                startedPlugins.put(pluginConfig.plugin, plugin);
                code = CODE_SUCCESS;
                message = "started";
            } catch (Throwable t) {
                code = CODE_FAIL;
                message = "start failed: " + t;
            }
        }
        Logger.INSTANCE.i(TAG, "startPlugin ", pluginConfig.pluginName, " code: ", String.valueOf(code), ", ", message);
        // A started plugin tells the listeners itself; only failures to start it are told here.
        if (code != CODE_SUCCESS) {
            for (IPluginStateListener listener : ListenerManager.pluginStateListener.getListenerList()) {
                listener.onStartResult(pluginConfig.pluginName, code, message);
            }
        }
    }

    /**
     * Returns null for an empty name, a class missing from the app, an object that is not a
     * QAPMMonitorPlugin, or any reflection failure.
     */
    private static QAPMMonitorPlugin createPlugin(String entrance) {
        if (entrance == null || entrance.isEmpty()) {
            return null;
        }
        try {
            Class<?> clazz = Class.forName(entrance);
            Object instance;
            try {
                // A plugin that is a singleton is started as its shared instance.
                instance = clazz.getMethod("getInstance").invoke(null);
            } catch (NoSuchMethodException e) {
                // Reached only when there is no public getInstance. It needs an accessible
                // no-argument constructor, or the outer catch returns null.
                instance = clazz.getDeclaredConstructor().newInstance();
            }
            return instance instanceof QAPMMonitorPlugin ? (QAPMMonitorPlugin) instance : null;
        } catch (Throwable t) {
            return null;
        }
    }
}
