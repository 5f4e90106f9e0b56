/*
 * Wires the offline module into the app. init registers login and VIP listeners that push the
 * account cookie to the proxy download manager, then installModule queues the module's set-up as a
 * pending task. release must run off the main thread. It runs that pending task and only
 * afterwards registers the carrier listener, so carrier state changes are forwarded to
 * OfflineModule.setSession from then on.
 */
package com.tencent.videolite.android.offline;

import android.os.Looper;

import com.tencent.qqlive.downloadproxy.tvkhttpproxy.apiinner.TVKFactoryManager;
import com.tencent.qqlive.multimedia.TVKSDKMgr;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.account.VipManager;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.login.LoginHolder;
import com.tencent.videolite.android.component.login.api.LoginListener;
import com.tencent.videolite.android.component.login.constants.LoginType;
import com.tencent.videolite.android.offlinevideo.OfflineModule;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.task.DefaultExecutorProvider;

import java.util.HashMap;
import java.util.Map;

public class OfflineHelper {
    /**
     * Registered in release; forwards each carrier state change to onKcStateChanged.
     */
    private static CarrierStateManager.StateListener kcStateListener = new CarrierStateManager.StateListener() {
        @Override
        public void onCarrierStateChanged(KcState carrierState) {
            onKcStateChanged(carrierState);
        }
    };

    /**
     * A VIP change refreshes the cookie first, then asks the module to sync downloads.
     */
    private static VipManager.VipChangeListener vipListener = new VipManager.VipChangeListener() {
        @Override
        public void onVipChange() {
            updateCookie();
            OfflineModule.syncDownloads();
        }
    };

    /**
     * Reads the current account cookie each time, so the proxy follows login state changes.
     */
    private static void updateCookie() {
        TVKFactoryManager.getDownloadManager().setCookie(AccountManager.getInstance().getCookie());
    }

    /**
     * Every login event, including cancel and overdue, re-sends the current cookie.
     */
    private static LoginListener loginListener = new LoginListener() {
        @Override
        public void onLogin(LoginType arg0, int arg1, String arg2) {
            updateCookie();
        }

        @Override
        public void onLogout(LoginType arg0, int arg1) {
            updateCookie();
        }

        @Override
        public void onCancel(LoginType arg0) {
            updateCookie();
        }

        @Override
        public void onOverdue(LoginType arg0) {
            updateCookie();
        }

        @Override
        public void onRefresh(LoginType arg0, int arg1) {
            updateCookie();
        }
    };

    /**
     * The trace begin and end calls only wrap installModule in test mode; the listener
     * registrations happen in every mode.
     */
    public static void init() {
        LoginHolder.getController().addListener(loginListener);
        VipManager.getInstance().addListener(vipListener);
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "OfflineHelper.syncInit()", "syncInit()");
        }
        installModule();
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "OfflineHelper.syncInit()", "syncInit()");
        }
    }

    /**
     * Stores the offline module's set-up: the download manager, the host executor and the
     * delegate. OfflineServiceLocator also calls it on first use when the older start never ran.
     */
    public static void installModule() {
        // Set-up is deferred: the task only runs when runPendingTask is called, as in release.
        OfflineModule.setPendingTask(new Runnable() {
            @Override
            public void run() {
                OfflineModule.init(
                        new OfflineDownloadManager(1),
                        new DefaultExecutorProvider() {
                            @Override
                            public void post(Runnable runnable) {
                                // Module work posted to this executor runs on ThreadManager2.
                                ThreadManager2.getInstance().execute(runnable);
                            }
                        },
                        new OfflineModule.OfflineDelegate() {
                            @Override
                            public Map<String, String> getHeaders(String definition) {
                                // The definition is sent as "defn" and merged into the player
                                // SDK's request parameters, which are returned as the headers.
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("defn", definition);
                                return TVKSDKMgr.getRequestParamsMap(params);
                            }

                            @Override
                            public OfflineDownloadState queryState(int state, OfflineRecord record) {
                                // Delegates to OfflineDownloadListener.resolveState, which returns
                                // UNKNOWN for a null record.
                                return OfflineDownloadListener.resolveState(state, record);
                            }
                        }
                );
            }
        });
    }

    /**
     * checkNotMainThread throws when this is called on the main thread. The pending set-up task
     * runs before the carrier listener is added and KcHelper.refreshJalmeRex is called.
     */
    public static void release() {
        checkNotMainThread();
        OfflineModule.runPendingTask();
        CarrierStateManager.getInstance().addListener(kcStateListener);
        KcHelper.refreshJalmeRex();
    }

    private static void onKcStateChanged(KcState carrierState) {
        // Enables the session only for KcState.ENABLE and passes the current Unicom parameter
        // either way.
        OfflineModule.setSession(carrierState == KcState.ENABLE, KcHelper.getUnicomParam());
    }

    private static void checkNotMainThread() {
        // Compares the main looper with the current thread's looper and throws a RuntimeException
        // when they match.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new RuntimeException("you must call in main thread");
        }
    }
}
