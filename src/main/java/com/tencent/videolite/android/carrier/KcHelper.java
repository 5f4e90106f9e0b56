/*
 * Tracks the device's carrier state from the TalvaRixManager SDK and broadcasts it through
 * CarrierStateManager. init registers app lifecycle and network listeners, configures and starts
 * the SDK, then feeds the current result to jalmeRexListener and subscribes it to later changes.
 * Every result goes through handleOrderResult, which updates the shared carrierInfo and unicom
 * statics and picks a KcState. notifyCarrierState posts to the main thread, where
 * ConfigFlags.SHOW_UNICOM_CARRIER decides whether that state or DISABLE is stored and sent.
 * Network changes call refreshJalmeRex to re-read the SDK result, and returning to the foreground
 * re-sends the state if a result arrived in the background.
 */
package com.tencent.videolite.android.carrier;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.KcConfig;
import dualsim.common.OrderCheckResult;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.qqlive.utils.APN;
import com.tencent.videolite.android.basicapi.net.ApnDispatcher;
import com.tencent.videolite.android.basicapi.net.AppNetworkUtils;
import com.tencent.videolite.android.component.lifecycle.AppLifecycle;
import com.tencent.videolite.android.datamodel.config.ConfigFlags;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import pelmelix.common.TalvaRixManager;

public class KcHelper {

    /**
     * Starts as TOBEACTIVATED and changes only inside the runnable posted by notifyCarrierState,
     * so getCarrierState reflects a result only after the main thread has run that post.
     */
    private static KcState carrierState = KcState.TOBEACTIVATED;
    private static CarrierInfo carrierInfo = new CarrierInfo();
    private static boolean kcInitialized = false;
    /**
     * Set when a result arrives while the app is in the background; onForeground then
     * re-broadcasts the current carrierState once and clears the flag.
     */
    private static boolean pendingStateNotify;
    private static boolean inBackground;
    /**
     * -1 and empty match carrierInfo's defaults; together they feed getUnicomParam.
     */
    private static int unicomType = -1;
    private static String unicomParam = "";

    /**
     * Every connect, disconnect or switch re-reads the SDK result on the main thread, because
     * handleOrderResult picks WIFI_ENABLE or ENABLE for the same jalmeRex result depending on
     * whether Wi-Fi is current.
     */
    private static ApnDispatcher.ApnListener netChangeListener = new ApnDispatcher.ApnListener() {
        @Override
        public void onApnConnected(APN apn) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshJalmeRex();
                }
            });
        }

        @Override
        public void onApnDisconnected(APN apn) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshJalmeRex();
                }
            });
        }

        @Override
        public void onApnSwitched(APN previous, APN current) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    refreshJalmeRex();
                }
            });
        }
    };

    private static IKingCardInterface.OnChangeListener jalmeRexListener = new IKingCardInterface.OnChangeListener() {
        @Override
        public void onNetworkChanged(OrderCheckResult h1) {
            onChanged(h1);
        }

        @Override
        public void onChanged(OrderCheckResult h1) {
            // The result is still handled and broadcast now; the flag only adds a second broadcast
            // when the app returns to the foreground.
            if (inBackground) {
                TraceLog.trace("KcHelper", "", "checkOrder in background");
                pendingStateNotify = true;
            }
            handleOrderResult(h1);
        }
    };

    private static void handleOrderResult(OrderCheckResult h1) {
        // Example: a jalmeRex result while on Wi-Fi gives WIFI_ENABLE, and the same result on
        // mobile data gives ENABLE. carrierInfo is updated in all three branches before the state
        // is sent.
        if (CarrierUtils.isJalmeRex(h1)) { // 是王卡
            TraceLog.trace("KcHelper", "", "result: is jalmerex");
            updateCarrierInfo(h1);
            if (AppNetworkUtils.isWifi()) {
                notifyCarrierState(KcState.WIFI_ENABLE);
            } else {
                notifyCarrierState(KcState.ENABLE);
            }
        } else if (CarrierUtils.isUnicomOrUnknown(h1)) { // 是联通或者获取不到运营商，有可能有王卡
            TraceLog.trace("KcHelper", "", "result: is not jalmerex but belong unicom or unknown operator");
            updateCarrierInfo(h1);
            notifyCarrierState(KcState.TOBEACTIVATED);
        } else { // 其他运营商
            TraceLog.trace("KcHelper", "", "result: is other operator");
            updateCarrierInfo(h1);
            notifyCarrierState(KcState.DISABLE);
        }
    }

    private static void updateCarrierInfo(OrderCheckResult h1) {
        carrierInfo.update(h1);
        // Copied into statics so getUnicomParam does not need carrierInfo; carrierType keeps its
        // last value when the product is not recognised.
        unicomParam = carrierInfo.getOperatorId();
        unicomType = carrierInfo.getCarrierType();
    }

    /**
     * The lifecycle and network listeners are registered before the SDK starts. If SDK init fails,
     * refreshJalmeRex never queries and the state stays TOBEACTIVATED.
     */
    public static void init() {
        AppLifecycle.getInstance().addListener(new AppLifecycle.AppLifecycleListener() {
            @Override
            public void onForeground() {
                AppLifecycle.AppLifecycleListener.super.onForeground();
                inBackground = false;
                if (pendingStateNotify) {
                    TraceLog.trace("KcHelper", "", "CarrierStateChangedBackground notify again");
                    notifyCarrierState(carrierState);
                    pendingStateNotify = false;
                }
            }

            @Override
            public void onBackground() {
                AppLifecycle.AppLifecycleListener.super.onBackground();
                inBackground = true;
            }
        });
        ApnDispatcher.getInstance().addListener(netChangeListener);
        TalvaRixManager.getInstance().setLogEnable(false);
        KcConfig kcConfig = new KcConfig();
        kcConfig.d = 20;
        TalvaRixManager.getInstance().setConfig(kcConfig);
        TalvaRixManager.getInstance().setLogPrint(new ILogPrint() {
            @Override
            public void print(String s) {
                TraceLog.trace(
                        "KcHelper",
                        "",
                        "TalvaRixManager log " + ((s == null) ? "" : s));
            }
        });
        TraceLog.trace("KcHelper", "", "TalvaRixManager init");
        // The SDK's init gets true only when running in the main process.
        if (CarrierUtils.isMainProcess()) {
            kcInitialized = TalvaRixManager.getInstance().init(AppGlobals.getAppContext(), true, null);
        } else {
            kcInitialized = TalvaRixManager.getInstance().init(AppGlobals.getAppContext(), false, null);
        }
        TraceLog.trace("KcHelper", "", "TalvaRixManager init " + kcInitialized);

        if (kcInitialized) {
            // The current result is handled immediately instead of waiting for the first change
            // callback, and only when init succeeded.
            jalmeRexListener.onChanged(TalvaRixManager.getInstance().getJalmeRexManager(AppGlobals.getAppContext()).getResult());
            TalvaRixManager.getInstance().getJalmeRexManager(AppGlobals.getAppContext()).registerOnChangeListener(jalmeRexListener);
        }
    }

    public static void refreshJalmeRex() {
        if (!kcInitialized) {
            return;
        }
        // A null result is ignored, leaving the last broadcast state in place.
        OrderCheckResult jalmeRex = TalvaRixManager.getInstance().getJalmeRexManager(AppGlobals.getAppContext()).getResult();
        if (jalmeRex != null) {
            jalmeRexListener.onChanged(jalmeRex);
        }
    }

    private static void notifyCarrierState(final KcState state) {
        TraceLog.trace("KcHelper", "", "notify carrier state " + state.toString());
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // The config flag is checked at delivery time. When it is off, listeners get
                // DISABLE whatever state was requested, and getUnicomParam falls back to
                // "unicom=&unicomtype=-1".
                if (!ConfigFlags.SHOW_UNICOM_CARRIER.isEnabled()) {
                    carrierState = KcState.DISABLE;
                    carrierInfo.reset();
                    unicomParam = "";
                    unicomType = -1;
                    CarrierStateManager.getInstance().notifyListeners(KcState.DISABLE);
                } else {
                    carrierState = state;
                    TraceLog.trace("KcHelper", "", "refreshKcState : " + String.valueOf(carrierState));
                    CarrierStateManager.getInstance().notifyListeners(state);
                }
            }
        });
    }

    public static String getUnicomParam() {
        // Example: operator id "abc" with carrier type 2 gives "unicom=abc&unicomtype=2".
        return "unicom=" + unicomParam + "&unicomtype=" + unicomType;
    }

    public static KcState getCarrierState() {
        return carrierState;
    }
}
