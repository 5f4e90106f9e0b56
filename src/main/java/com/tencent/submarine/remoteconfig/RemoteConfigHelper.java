/*
 * Starts the remote config (TAB) SDK and wires its results into app startup. init sets the SDK
 * environment, debug toggles, A/B listeners, ANR trace config and transport config. It then either
 * waits for a Qimei ID before switching the SDK's GUID, or, when one is already known, listens for
 * config requests finishing. Both paths end in notifyTabSuccess, which marks the "take_tab" key
 * point through HandlerUtils. The two listeners are static and shared across calls.
 */
package com.tencent.submarine.remoteconfig;

import android.util.ArrayMap;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.report.qimei.QimeiCallback;
import com.tencent.submarine.business.report.qimei.QimeiObserver;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.config.DebugConfigKV;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.network.ServerEnvMgr;
import com.tencent.submarine.network.TransportServiceTabConfig;
import com.tencent.submarine.rmonitor.point.KeyPointManager;
import com.tencent.submarine.utils.InitializerABTestKV;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;
import com.tencent.tab.sdk.core.impl.TabConfigInfo;

import java.util.Map;

public class RemoteConfigHelper {

    private static final String TAG = "RemoteConfigHelper";

    /**
     * Runs when a GUID switch refresh completes. The code value is ignored and success is
     * signalled regardless.
     */
    private static final ITabRefreshListener refreshListener = code -> notifyTabSuccess();

    /**
     * Registered only when a Qimei ID was already available at init. Per-namespace config lookups
     * are ignored, and only the end of a config request is reported.
     */
    private static final ITabConfigEventListener configListener = new ITabConfigEventListener() {
        @Override
        public void onGetConfigInfoInvoked(String namespace, TabConfigInfo ret, boolean succ) {

        }

        @Override
        public void onConfigRequestFinished(TabNetworkError networkError) {
            onTabConfigFinished();
        }
    };

    /**
     * Each callback passes itself to dispatchQimei so that it can be unregistered after its first
     * dispatch.
     */
    private static QimeiCallback generateQimeiCallback() {
        return new QimeiCallback() {
            @Override
            public void onQimeiDispatch(Qimei qimei) {
                dispatchQimei(this, qimei);
            }
        };
    }

    /**
     * Unregisters the callback before acting, so later Qimei dispatches do not switch the GUID
     * again. A null Qimei still unregisters but skips the switch, so no refresh and no key point
     * follow from this path.
     */
    private static void handleQimeiCallback(QimeiCallback callback, Qimei qimei) {
        QQLiveLog.i(TAG, "handleQimeiCallback");
        QimeiObserver.getInstance().unregisterObserver(callback);
        if (qimei != null) {
            TabManagerHelper.switchGuid(qimei.getQimei36(), null, refreshListener);
        }
    }

    public static void init() {
        boolean isTestEnv = ServerEnvMgr.INSTANCE.isTestEnv();
        QQLiveLog.i(TAG, "TAB init:" + isTestEnv);
        TabManagerHelper.init(isTestEnv);
        initDebugToggles();
        InitializerABTestKV.initListener();
        initAnrTraceConfig();
        TransportServiceTabConfig.getInstance().initTabConfig();
        // When no Qimei36 is known yet, the GUID switch must wait for the Qimei observer;
        // otherwise config events are watched directly.
        if (Utils.isEmpty(ProxyContainer.getQimei36())) {
            QQLiveLog.i(TAG, "registerObserver");
            QimeiObserver.getInstance().registerObserver(generateQimeiCallback());
        } else {
            TabManagerHelper.addConfigEventListener(configListener);
        }
    }

    private static void initAnrTraceConfig() {
        // Copies the TAB toggle and ROM config into the default config under local keys. It relies
        // on TabManagerHelper.init having already run earlier in init.
        boolean toggleOn = TabManagerHelper.isToggleOn("toggle_bugly_anr_trace_rom");
        ConfigHelper.getInstance().getDefaultConfig().put("key_toggle_catch_anr_trace_rom", toggleOn);

        String configRom = TabManagerHelper.getConfigString("config_bugly_anr_trace_rom");
        ConfigHelper.getInstance().getDefaultConfig().put("key_config_catch_anr_trace_rom", configRom);

        QQLiveLog.i(TAG, "initAnrTraceConfig toggleOn: " + toggleOn + ", configRom: " + configRom);
    }

    private static void initDebugToggles() {
        // Only the offline package debug flag adds an entry, forcing the H5 offline package switch
        // off. Otherwise an empty map is still passed to the SDK.
        Map<String, Boolean> debugToggles = new ArrayMap<>();
        if (DebugConfigKV.KV_DEBUG_ENABLE_OFFLINE_PACKAGE.get()) {
            debugToggles.put("switch_h5_offline_package", false); // 离线包开关
        }

        QQLiveLog.i(TAG, "debugToggles:" + debugToggles.toString());
        TabManagerHelper.setDebugToggles(debugToggles);
    }

    private static void notifyTabSuccess() {
        // Posted through HandlerUtils rather than run inline in the listener that triggered it.
        HandlerUtils.post(() -> KeyPointManager.getInstance().notifyKeyPointDone("take_tab"));
    }

    public static void dispatchQimei(QimeiCallback qimeiCallback, Qimei qimei) {
        handleQimeiCallback(qimeiCallback, qimei);
    }

    public static void onTabConfigFinished() {
        notifyTabSuccess();
    }

}
