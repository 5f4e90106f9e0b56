/*
 * Lazily created singleton that wires up the attachable playback module when init is called. It
 * sets up two reuse pools, each capped at poolMaxItem players and filled through
 * ReusePlayerFactory. It then initializes AttachableConfig with a config bridge and the app's
 * preload listener. When the launch feeds diagnose toggle is on, the module's logs are also
 * redirected to QQLiveLog.
 */
package com.tencent.submarine.attach;

import com.tencent.qqlive.modules.attachable.export.AttachPlayLog;
import com.tencent.qqlive.modules.attachable.impl.AttachableConfig;
import com.tencent.qqlive.player.reusepool.ReusePoolConfig;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.mvvm.attachable.CreatorReusePoolConfig;
import com.tencent.submarine.business.tab.manager.ToggleConfigCache;

public class AttachConfigInit {

    private final static String TAG = "AttachConfigInit";
    /**
     * Player cap used by both reuse pools. It defaults to 2 and nothing in this class changes it.
     */
    private int poolMaxItem = 2;

    public static AttachConfigInit getInstance() {
        return AttachConfigInit.InstanceHolder.getConfigInstance();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and JVM class initialization
     * guarantees it is built only once.
     */
    public static class InstanceHolder {
        private static final AttachConfigInit INSTANCE = new AttachConfigInit();

        private InstanceHolder() {}

        public static AttachConfigInit getConfigInstance() {
            return INSTANCE;
        }
    }

    public void init() {
        QQLiveLog.i(TAG, "init");

        // Pool entries are built from the context alone; playParams and queueKey are ignored. The
        // factory returns null when PlayerFactory yields no player.
        CreatorReusePoolConfig.getInstance()
            .setMaxNumber(poolMaxItem)
            .setCreateReuseObjectListener((context, playParams, queueKey)
                    -> ReusePlayerFactory.getInstance().createCreatorReusePlayer(context))
            .init(BasicApplication.getAppContext(), Config.isDebug());

        ReusePoolConfig.getInstance()
            .setMaxNumber(poolMaxItem)
            .setCreateReuseObjectListener((context, playParams, queueKey)
                    -> ReusePlayerFactory.getInstance().createDefaultReusePlayer(context))
            .init(BasicApplication.getAppContext(), Config.isDebug());

        AttachableConfig.getInstance().init(BasicApplication.getAppContext(), Config.isDebug())
                .setITabConfigBridge((key, defaultValue) -> {
                    if ("fp_compute_exposure_rate_switch".equals(key)) {
                        return true;
                    }
                    if ("fp_visibility_scanner_switch".equals(key)) {
                        return true;
                    }
                    return defaultValue;
                })
                .setPlayerPreloadListener(AttachPreloadManager.getInstance());

        // The toggle is read once, during init, so switching it later takes effect only if init
        // runs again.
        boolean enableLaunchFeedsDiagnose =
                ToggleConfigCache.INSTANCE.isToggleOn("toggle_enable_launch_feeds_diagnose");
        if (enableLaunchFeedsDiagnose) {
            // Every message is written under the single tag FeedsAttachPlayManager with the
            // original tag prefixed. The v and d levels are logged as info.
            AttachableConfig.getInstance().setLogPrinter(new AttachPlayLog.LogPrinter() {
                @Override
                public void i(String tag, String msg) {
                    QQLiveLog.i("FeedsAttachPlayManager", tag + " " + msg);
                }

                @Override
                public void w(String tag, String msg) {
                    QQLiveLog.w("FeedsAttachPlayManager", tag + " " + msg);
                }

                @Override
                public void v(String tag, String msg) {
                    QQLiveLog.i("FeedsAttachPlayManager", tag + " " + msg);
                }

                @Override
                public void d(String tag, String msg) {
                    QQLiveLog.i("FeedsAttachPlayManager", tag + " " + msg);
                }

                @Override
                public void e(String tag, String msg) {
                    QQLiveLog.e("FeedsAttachPlayManager", tag + " " + msg);
                }
            });
        }
    }
}
