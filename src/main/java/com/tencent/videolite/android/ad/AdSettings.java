/*
 * Static store of eight ad components and a Context, filled in one step by init from an
 * AdComponents. Each getter first runs ensureInit and then returns its field. init and ensureInit
 * hold the class lock; the getters do not.
 */
package com.tencent.videolite.android.ad;

import android.content.Context;

import com.tencent.videolite.android.ad.action.handler.listener.DownloadActionListener;
import com.tencent.videolite.android.ad.api.AdComponents;
import com.tencent.videolite.android.ad.api.AdDataCallback;
import com.tencent.videolite.android.ad.api.AdDeviceInfo;
import com.tencent.videolite.android.ad.api.AdEnvironment;
import com.tencent.videolite.android.ad.api.AdItem;
import com.tencent.videolite.android.ad.api.AdMarker;
import com.tencent.videolite.android.ad.api.AdReporter;
import com.tencent.videolite.android.ad.impl.AdComponentFactory;
import com.tencent.videolite.android.ad.report.ReportCallback;
import com.tencent.videolite.android.ad.report.ReportManager;
import com.tencent.videolite.android.ad.util.AdDebugHelper;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.util.AppGlobals;

/**
 * Static holder for the context and the components passed to init. The older start calls init;
 * when it never ran, the first getter installs the components it would have (AdComponentFactory)
 * on the program's application context.
 */
public class AdSettings {
    public static String sdkVersion = "AdCore_Default_SDKVERSION";

    /**
     * Set only inside init; it is null until init or ensureInit runs with a usable context.
     */
    private static Context context;
    private static AdReporter requestCallback;
    private static DownloadActionListener actionHandler;
    private static AdEnvironment adLoader;
    private static AdDataCallback cellFactory;
    private static AdMarker uiCallback;
    private static AdItem dataCallback;
    private static AdDeviceInfo proxyHandler;
    private static ReportCallback reporter;

    public static Context getContext() {
        ensureInit();
        return context;
    }

    /**
     * Falls back only while context is null. If AppGlobals has no app context yet, nothing is set
     * and every getter returns null. Once a context exists, later calls do nothing, even if init
     * stored null components.
     */
    private static synchronized void ensureInit() {
        if (context == null && AppGlobals.getAppContext() != null) {
            init(AppGlobals.getAppContext(), new AdComponentFactory());
        }
    }

    /**
     * May be called more than once; each call replaces the context and all eight components.
     * proxies must be non-null, since setupProxies calls its getters directly. Passing a null
     * context lets a later getter reinstall the defaults through ensureInit.
     */
    public static synchronized void init(Context context, AdComponents proxies) {
        AdSettings.context = context;
        setupProxies(proxies);
        AdDebugHelper.init(AdSettings.context);
        ReportManager.INSTANCE.recoverReport();
    }

    private static void setupProxies(AdComponents proxies) {
        requestCallback = proxies.getReporter();
        actionHandler = proxies.getActionHandler();
        adLoader = proxies.getEnvironment();
        cellFactory = proxies.getAdSource();
        uiCallback = proxies.getMarker();
        dataCallback = proxies.getItem();
        proxyHandler = proxies.getDeviceInfo();
        reporter = proxies.getReportInfo();
        // A null component is still stored and only logged, so callers of the matching getter must
        // handle null.
        if (requestCallback == null
                || actionHandler == null
                || adLoader == null
                || cellFactory == null
                || uiCallback == null
                || dataCallback == null
                || proxyHandler == null
                || reporter == null) {
            TraceLog.illegalTrace("AdSettings", "setupProxy", "proxies is null");
        }
    }

    public static AdEnvironment getAdLoader() {
        ensureInit();
        return adLoader;
    }

    public static AdDataCallback getCellFactory() {
        ensureInit();
        return cellFactory;
    }

    public static AdItem getDataCallback() {
        ensureInit();
        return dataCallback;
    }

    public static AdDeviceInfo getProxyHandler() {
        ensureInit();
        return proxyHandler;
    }

    /**
     * Returns the AdReporter taken from proxies.getReporter().
     */
    public static AdReporter getUiCallback() {
        ensureInit();
        return requestCallback;
    }

    public static DownloadActionListener getActionHandler() {
        ensureInit();
        return actionHandler;
    }

    public static ReportCallback getReporter() {
        ensureInit();
        return reporter;
    }
}
