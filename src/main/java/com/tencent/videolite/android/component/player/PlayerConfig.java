/*
 * Holds process-wide player settings in static fields and starts the video SDK once. init checks a
 * volatile flag twice around a class lock and falls back to PlayerModuleHelper when no injector
 * was set. It then routes the SDK's logs and log reports to PlayerTracer and the injector, and
 * starts the SDK with the injector's ids. The style factory map feeds PlayerBuilder.build, and the
 * offline style factory is added on demand when it was not registered earlier.
 */
package com.tencent.videolite.android.component.player;

import com.tencent.videolite.android.offlinevideo.player.layer.OfflineVideoLayerFactory;
import com.tencent.submarine.android.component.player.api.meta.PlayerLayerType;

import android.text.TextUtils;

import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.qqlive.multimedia.tvkcommon.config.TVKMediaPlayerConfig;
import com.tencent.videolite.android.basicapi.BasicConfig;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.component.player.provider.PlayerInfoProvider;
import com.tencent.videolite.android.component.player.meta.PlayerStyle;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.startup.PlayerModuleHelper;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.Map;

public class PlayerConfig {
    /**
     * Starts as SURFACE_VIEW; PlayerBuilder copies it as each builder's default.
     */
    private static PlayerLayerType layerType = PlayerLayerType.SURFACE_VIEW;
    private static PlayerInfoProvider injector;
    private static boolean debugEnabled;
    /**
     * Volatile so the unlocked first check in init sees a true written by another thread.
     */
    private static volatile boolean initialized;

    /**
     * Maps each extra style to the factory PlayerBuilder.build uses for it; registering a style
     * again replaces its factory.
     */
    private static Map<PlayerStyle, PlayerFactory<PlayerControl>> styleFactories;


    static {
        initialized = false;
        styleFactories = new HashMap<>();
    }

    /**
     * A null provider is logged as an error and ignored, keeping any earlier injector.
     */
    public static synchronized void setInjector(PlayerInfoProvider provider) {
        if (provider == null) {
            PlayerTracer.error("PlayerTrace_Main_Init", "",
                    "PlayerInjector must not be null");
            return;
        }
        injector = provider;
    }

    /**
     * init reads this when it configures the SDK, so a change made after init does not reach the
     * SDK.
     */
    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }


    public static void registerStyle(PlayerStyle style, PlayerFactory<PlayerControl> playerFactory) {
        styleFactories.put(style, playerFactory);
    }

    public static Map<PlayerStyle, PlayerFactory<PlayerControl>> getStyleFactories() {
        // The offline style, as the older start's player module registers it, when that start
        // never ran.
        if (!styleFactories.containsKey(PlayerStyle.OFFLINE_VIDEO)) {
            registerStyle(PlayerStyle.OFFLINE_VIDEO, OfflineVideoLayerFactory::new);
        }
        return styleFactories;
    }

    /**
     * Returns at once after a successful run; the second check inside the lock stops two threads
     * that both passed the first check from initialising twice.
     */
    public static void init() {
        if (initialized) {
            return;
        }
        synchronized (PlayerConfig.class) {
            if (initialized) {
                return;
            }
            // The injector the older start's player module sets, when that start never ran.
            if (injector == null) {
                PlayerModuleHelper.init();
            }
            PlayerTracer.verbose("PlayerTrace_Main_Init", "", "init player core");

            // SDK debug, info and error messages go to infoWithTag, while verbose and warning
            // messages go to debugIfEnabled. Each tag is prefixed with "PlayerCore_", and every
            // method returns 0.
            TVKSDKMgr.setOnLogListener(new TVKSDKMgr.OnLogListener() {
                @Override
                public int d(String tag, String msg) {
                    PlayerTracer.infoWithTag("PlayerCore_" + tag,"",msg);
                    return 0;
                }

                @Override
                public int v(String tag, String msg) {

                    PlayerTracer.debugIfEnabled("PlayerCore_" + tag,"",msg);
                    return 0;
                }

                @Override
                public int i(String tag, String msg) {
                    PlayerTracer.infoWithTag("PlayerCore_" + tag,"",msg);
                    return 0;
                }

                @Override
                public int e(String tag, String msg) {
                    PlayerTracer.infoWithTag("PlayerCore_" + tag,"",msg);
                    return 0;
                }

                @Override
                public int w(String tag, String msg) {
                    PlayerTracer.debugIfEnabled("PlayerCore_" + tag,"",msg);
                    return 0;
                }
            });
            if (AppGlobals.isTestMode() && injector.isPreload()) {
                TVKMediaPlayerConfig.AdConfig.defaultConfig.get_ad_timeout = 4;
            }
            TVKSDKMgr.setOnLogReportListener(new TVKSDKMgr.OnLogReportListener() {
                @Override
                public void onLogReport(Map<String, String> report) {
                    try {
                        // A missing or empty errcode or log_type becomes 0; a value that is not a
                        // number throws inside the try and is logged instead of reported.
                        int errCode = TextUtils.isEmpty(report.get("errcode")) ? 0 : Integer.valueOf(report.get("errcode"));
                        int logType = TextUtils.isEmpty(report.get("log_type")) ? 0 : Integer.valueOf(report.get("log_type"));
                        if (injector != null) {
                            injector.reportEvent(errCode, logType, report);
                        }
                    } catch (Exception e) {
                        PlayerTracer.errorWithException("PlayerCore_","","crash when log report",e);
                    }
                }
            });
            // Uses debugEnabled as it stands now, so setDebugEnabled has to be called before init
            // to reach the SDK.
            TVKSDKMgr.setDebugEnable(debugEnabled);
            TVKSDKMgr.initSdkWithGuid(
                    BasicConfig.getContext(),
                    injector.getCid(),
                    injector.getVid(),
                    injector.getTitle()
            );
            // Set only after every step, so an exception above leaves it false and the next init
            // call runs the whole sequence again.
            initialized = true;
            PlayerTracer.warn("PlayerTrace_Main_Init", "", "init player core");
        }
    }

    /**
     * Posts PlayerPool.preCreate for this type and style as a runnable to ThreadManager2 instead
     * of calling it directly.
     */
    public static void applyLayerStyle(PlayerLayerType type, PlayerStyle style) {
        ThreadManager2.getInstance().postRunnable(new Runnable() {
            @Override
            public void run() {
                PlayerPool.preCreate(type, style);
            }
        });
    }

    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    public static PlayerLayerType getLayerType() {
        return layerType;
    }

    /**
     * Runs PlayerModuleHelper.init first when no injector was set, as init does.
     */
    public static PlayerInfoProvider getInjector() {
        if (injector == null) {
            PlayerModuleHelper.init();
        }
        return injector;
    }

}
