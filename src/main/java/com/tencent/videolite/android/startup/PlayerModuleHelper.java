/*
 * Configures the video player module at startup. init routes player tracing into the app log and
 * installs a provider that answers the player's questions about keys, stat parameters, actions and
 * its event bus. It then sets debug mode from test mode, starts the player pool once cloud config
 * settles, registers the offline video style and starts the brightness helper. In test mode all of
 * this sits between trace markers. applyLayerConfig separately picks SurfaceView or TextureView
 * for each player style, and PlayerEventLogger filters EventBus log output into warnings.
 */
package com.tencent.videolite.android.startup;

import android.text.TextUtils;

import com.tencent.videolite.android.EventBusSubscriberIndex;
import com.tencent.videolite.android.basicapi.utils.DeviceUtils;
import com.tencent.videolite.android.basicapi.helper.ProcessUtil;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.framework.utils.DeviceModelUtils;
import com.tencent.videolite.android.business.webview.hollywood.HollywoodActionBuilder;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.player.PlayerBuilder;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.PlayerControl;
import com.tencent.videolite.android.component.player.PlayerFactory;
import com.tencent.videolite.android.component.player.PlayerPool;
import com.tencent.videolite.android.component.player.provider.PlayerInfoProvider;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.component.player.util.FullScreenLayoutHelper;
import com.tencent.videolite.android.cloudconfig.ConfigObservers;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.logging.LogReporter;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.offlinevideo.player.layer.OfflineVideoLayerFactory;
import com.tencent.videolite.android.pay.OfflinePackageConfig;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;
import com.tencent.videolite.android.log2.DefaultLogger;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Logger;

public class PlayerModuleHelper {

    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory(
                    "launch_application", "PlayerModuleHelper.init()", "init()");
        }

        PlayerTracer.configure(
                new DefaultLogger("PlayerTrace") {
                    @Override
                    public void logDebug(String string) {
                        LogUtil.debug(getTag(), string);
                    }

                    @Override
                    public void logInfo(String string) {
                        // Debug messages go to LogUtil.debug, but info messages are written at
                        // warning level; both use the logger's tag.
                        LogUtil.warn(getTag(), string);
                    }
                },
                AppGlobals.isTestMode());

        PlayerConfig.setInjector(
                new PlayerInfoProvider() {

                    @Override
                    public String getCid() {
                        // The cid is answered with the app key of the registered business config.
                        return ServiceRegistry.get(BusinessConfig.class).getAppKey();
                    }

                    @Override
                    public Map<String, String> getExtras() {
                        // Starts from the common stat parameters and puts in every property name
                        // and value from buildProperties, so a property replaces a common
                        // parameter with the same key.
                        Map<String, String> hashMap = StatReporter.getCommonParams();
                        Properties properties = StatReporter.buildProperties();
                        Enumeration<?> enumeration = StatReporter.buildProperties().propertyNames();
                        while (enumeration.hasMoreElements()) {
                            String key = (String) enumeration.nextElement();
                            hashMap.put(key, properties.getProperty(key));
                        }
                        return hashMap;
                    }

                    @Override
                    public String getPlayerId() {
                        // The player id is answered with the offline package ids.
                        return OfflinePackageConfig.getPackageIds();
                    }

                    @Override
                    public String getTitle() {
                        BusinessConfig businessConfig =
                                ServiceRegistry.get(BusinessConfig.class);
                        // With no registered business config the title falls back to the CPU
                        // model; otherwise it is the guid.
                        if (businessConfig == null) {
                            return DeviceUtils.getCpuModel();
                        }
                        return businessConfig.getGuid();
                    }

                    @Override
                    public String getVid() {
                        // No video id is ever supplied here; the player always gets an empty
                        // string.
                        return "";
                    }

                    @Override
                    public void reportEvent(int eventId, int errorCode, Map<String, String> extraMaps) {
                        // Forwards each player event id, error code and extras to the asynchronous
                        // log reporter.
                        LogReporter.reportLogsAsync(false, eventId, errorCode, extraMaps);
                    }

                    @Override
                    public boolean isPlaying() {
                        // 只要APP不在后台，都在播放
                        return LifecycleManager.isAppOnTop();
                    }

                    @Override
                    public boolean isFullScreen() {
                        // Answers full screen with whether the code runs in the main process, not
                        // with any screen state.
                        return ProcessUtil.isMainProcess();
                    }

                    @Override
                    public Action getAction(int type, VideoInfo videoInfo) {
                        // Without video info the action is built from the type alone; otherwise
                        // the vid and cid are added with an empty last argument.
                        if (videoInfo == null) {
                            return HollywoodActionBuilder.buildAction(type);
                        } else {
                            return HollywoodActionBuilder
                                    .buildAction(type, videoInfo.getVid(), videoInfo.getCid(), "");

                        }
                    }

                    /**
                     * 播放器使用的自定义 EventBus
                     */
                    @Override
                    public EventBus getEventBus() {
                        // Each call builds a new EventBus. Subscriber exceptions are logged
                        // through PlayerEventLogger and rethrown only when player debug is on.
                        // Events also reach subscribers of their supertypes, no NoSubscriberEvent
                        // is posted, the generated subscriber index is used, and async delivery
                        // runs on the secondary executor.
                        return EventBus.builder()
                                .logSubscriberExceptions(true)
                                .logger(PlayerEventLogger.getInstance())
                                .throwSubscriberException(PlayerConfig.isDebugEnabled())
                                .eventInheritance(true)
                                .sendNoSubscriberEvent(false)
                                .addIndex(new EventBusSubscriberIndex())
                                .executorService(ThreadManager2.getInstance().getSecondaryExecutor())
                                .build();
                    }

                    @Override
                    public boolean isPreload() {
                        // Preload is on only in test mode and against the test server environment.
                        return AppGlobals.isTestMode() && ServerEnvMgr.INSTANCE.isTestEnv();
                    }
                });

        // This runs after the injector is installed, so getEventBus reads the debug flag from here
        // each time it builds a bus.
        PlayerConfig.setDebugEnabled(AppGlobals.isTestMode());

        ConfigObservers.getInstance().addListener(new ConfigObservers.ConfigListener() {

            @Override
            public void onReady() {
                // onReady and onFailed behave the same way: the pool starts with arguments 1 and 2
                // whenever the player cache flag is enabled, so a failed config fetch still uses
                // the flag's current value.
                if (ConfigFlags.OPEN_PLAYER_CACHE.isEnabled()) {
                    PlayerPool.init(1, 2);
                }
                // The listener unregisters itself, so later config events do not start the pool
                // again.
                ConfigObservers.getInstance().removeListener(this);
            }

            @Override
            public void onFailed() {
                if (ConfigFlags.OPEN_PLAYER_CACHE.isEnabled()) {
                    PlayerPool.init(1, 2);
                }
                ConfigObservers.getInstance().removeListener(this);
            }

            // Does nothing; the listener is gone after the first ready or failed callback.
            @Override
            public void onUpdated(Object o) {

            }
        });

        // 注册离线播放格式
        PlayerConfig.registerStyle(
                PlayerStyle.OFFLINE_VIDEO,
                new PlayerFactory<PlayerControl>() {
                    @Override
                    public PlayerControl createPlayer(PlayerBuilder builder) {
                        // Each offline-style player request gets a new OfflineVideoLayerFactory
                        // built from the caller's builder.
                        return new OfflineVideoLayerFactory(builder);
                    }
                });

        // Runs after the player setup above and before BrightnessHelper.init, which adds
        // foreground, background and resume listeners.
        FullScreenLayoutHelper.updateScreenMetrics();
        BrightnessHelper.init();

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "PlayerModuleHelper.init()", "init()");
        }
    }

    /**
     * 播放器的初始配置
     */
    public static void applyLayerConfig() {

        // 播放器的窗口配置
        PlayerConfig.init();

        // 如果遇到个别设备兼容问题较多，可以设置为SurfaceView
        PlayerConfig.applyLayerStyle(
                DeviceModelUtils.isProblemDevice()
                        ? PlayerLayerType.SURFACE_VIEW
                        : PlayerLayerType.TEXTURE_VIEW,
                PlayerStyle.LONG_VIDEO);
        // Feed and fullscreen styles use TextureView whatever the device check says; only the long
        // video style can switch to SurfaceView.
        PlayerConfig.applyLayerStyle(PlayerLayerType.TEXTURE_VIEW, PlayerStyle.FEED_VIDEO);
        PlayerConfig.applyLayerStyle(PlayerLayerType.TEXTURE_VIEW, PlayerStyle.FULL_SCREEN_VIDEO);
    }

    /**
     * 关于 EventBus 的日志
     */
    static class PlayerEventLogger implements Logger {

        /**
         * The single instance is built on the first getInstance call through LazyValue, and the
         * private constructor blocks any others.
         */
        private static LazyValue<PlayerEventLogger> instanceHolder =
                new LazyValue<PlayerEventLogger>() {
                    @Override
                    protected PlayerEventLogger create(Object... args) {
                        return new PlayerEventLogger();
                    }
                };

        private PlayerEventLogger() {
        }

        public static PlayerEventLogger getInstance() {
            return instanceHolder.get();
        }

        @Override
        public void log(Level level, String string) {
            // Empty messages and those starting with [P]RefreshEvent are dropped; every other
            // message is logged as a warning, whatever its level.
            if (!TextUtils.isEmpty(string) && !string.startsWith("[P]RefreshEvent")) {
                LogUtil.warn("PLAYER_EVENT", string);
            }
        }

        @Override
        public void log(Level level, String string, Throwable throwable) {
            // Messages that carry a throwable are always logged, with no empty or RefreshEvent
            // filter.
            LogUtil.warn("PLAYER_EVENT", throwable, string);
        }
    }
}
