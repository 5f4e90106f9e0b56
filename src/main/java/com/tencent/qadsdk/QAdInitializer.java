/*
 * Runs the ad SDK's one-time start-up. init checks the started flag, sets up the download report,
 * builds the modules through AdSdkManager and sets the static initialized flag. It then reports
 * launch events, applies common ad config, subscribes to gray-config loads and splash preloads,
 * and calls recoverReport and the preload alarm. initAdCommon is reachable from both setupServices
 * and the splash preload callback, so its own static flag lets its body run once per process.
 * preloadWidgetAd moves widget preloading onto a background thread.
 */
package com.tencent.qadsdk;

import com.tencent.qqlive.ad.CountdownSource;
import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.adgray.AdGrayConfigManager;
import com.tencent.qqlive.mediaad.cache.anchor.AnchorCache;
import com.tencent.qqlive.mediaad.view.preload.AdPreloadWrapper;
import com.tencent.qqlive.ona.protocol.jce.AdInsideConfigResponse;
import com.tencent.qqlive.qadcommon.config.AdConfig;
import com.tencent.qqlive.qadcore.view.AdCoreServiceHandler;
import com.tencent.qqlive.qadreport.core.ReportManager;
import com.tencent.qqlive.qadsplash.report.mta.SplashMtaReporter;
import com.tencent.qqlive.qadsplash.splash.HotStartSplashManager;
import com.tencent.qqlive.qadsplash.splash.SplashAdPreloadManager;
import com.tencent.qqlive.qadsplash.util.SplashUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicLong;

public class QAdInitializer {
    private static volatile QAdInitializer instance;
    /**
     * Set on the first init call and never cleared, so every later init returns false without
     * doing any work.
     */
    private boolean started = false;

    private QAdInitializer() {

    }

    /**
     * Creates the one instance on the first call; later calls return the same object.
     */
    public static synchronized QAdInitializer getInstance() {
        if (instance == null) {
            synchronized (QAdInitializer.class) {
                if (instance == null) {
                    instance = new QAdInitializer();
                }
            }
        }
        return instance;
    }

    private AdSdkListener listener;
    public boolean init(AdSdkListener listener) {
        if (started) {
            return false;
        }

        // The flag is set before any service is touched, so an exception further down still blocks
        // a retry.
        started = true;
        this.listener = listener;
        AdEnvironment.getServiceHandler().initDownloadReport();
        // The module result is only returned after all the set-up below has run; none of that
        // set-up depends on it.
        boolean result = AdSdkManager.getInstance().init(listener);

        // Public static flag, set whether or not module set-up succeeded.
        initialized = true;

        setupServices();
        afterInit();
        HotStartSplashManager.getInstance().init();
        // setupServices has already called initAdCommon by the time this listener is registered,
        // so calls from here return at its guard.
        SplashAdPreloadManager.INSTANCE.registerListener(new SplashAdPreloadManager.PreloadListener() {
            @Override
            public void onPreload() {
                QAdInitializer.initAdCommon();
            }
        });
        return result;
    }

    private void setupServices() {
        AdCoreServiceHandler adCoreServiceHandler = AdEnvironment.getServiceHandler();
        // The service handler's call type becomes the launch-type parameter sent with the call_sdk
        // report.
        String clientValue = SplashUtils.buildLaunchTypeParams(adCoreServiceHandler.getCallType());
        // 应用call_sdk的上报
        SplashMtaReporter.reportCallSdk(clientValue);

        // app_start的上报
        SplashMtaReporter.reportAppStart("1", 0L);
        // First caller of initAdCommon; the guard turns the later calls from the preload listener
        // into no-ops.
        initAdCommon();

        AdGrayConfigManager.getInstance().addListener(new AdGrayConfigManager.AdGrayConfigListener() {
            @Override
            public void onConfigLoaded(int i, boolean b, AdInsideConfigResponse adInsideConfigResponse) {
                // When the loaded flag is true, widget ads are preloaded in the background with
                // isPreload false; otherwise expired anchor cache entries are cleaned.
                if (b) {
                    QAdInitializer.preloadWidgetAd(false);
                } else {
                    AnchorCache.cleanExpiredCache();
                }
            }
        });
        ReportManager.INSTANCE.recoverReport();
        SplashAdPreloadManager.INSTANCE.startAlarm();

    }

    /**
     * Static, so the once-only guard covers every caller in the process, not just this instance.
     */
    private static boolean reportInited = false;
    public static void initAdCommon() {
        // Only the check-and-set is locked; the config write below runs outside the lock, once, on
        // the thread that flipped the flag.
        synchronized (QAdInitializer.class) {
            if (reportInited) {
                return;
            }
            reportInited = true;
        }
        AdCoreServiceHandler adCoreServiceHandler = AdEnvironment.getServiceHandler();
        // The ad config's enabled state follows the service handler's isForGoogle value.
        AdConfig.getInstance().setEnabled(adCoreServiceHandler.isForGoogle());
    }

    public static boolean initialized = false;

    private void afterInit() {

    }

    /**
     * isPreload is passed straight to AdPreloadWrapper.preload; the gray-config listener passes
     * false.
     */
    public static void preloadWidgetAd(final boolean isPreload) {
        QAdLog.i("QAdWidgetAdControllerWrapper", "QAdInitTask -> preloadWidgetAd");
        // All the work runs on a background thread, so callers return at once.
        ThreadManager2.getInstance().executeBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    // The countdown source reads VIP state, sdtfrom and platform from the service
                    // handler on each getter call rather than capturing them now.
                    AdPreloadWrapper preloadWrapper = new AdPreloadWrapper(new CountdownSource() {
                        @Override
                        public int getCount() {
                            return AdEnvironment.getServiceHandler().getVipState();
                        }

                        @Override
                        public String getName() {
                            return AdEnvironment.getServiceHandler().getSdtfrom();
                        }

                        @Override
                        public String getKey() {
                            return AdEnvironment.getServiceHandler().getPlatform();
                        }
                    });

                    preloadWrapper.preload(isPreload);
                } catch (Throwable e) {
                }
            }
        });
    }

    private static AtomicLong requestSeq = new AtomicLong(0);

    private HashMap<Long, Object> ownerMap = new HashMap<>();

}
