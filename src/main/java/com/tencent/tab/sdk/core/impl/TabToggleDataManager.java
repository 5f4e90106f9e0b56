/*
 * Serves toggle lookups, refreshes and exposure reports on top of the shared TabDataManager base,
 * and plugs toggle-specific storage, fetcher and roller into it. Lookups made before the manager
 * is in use are queued in mCollectGetToggleInfo and replayed by
 * handleThingsWhitchInvokedBeforeStart, which fires the deferred get-invoked callback and SDK
 * exposure report. Once the manager is in use, each lookup does both at once. A refresh is queued
 * as a work task: a network fetch when the setting asks for initiative updates, otherwise a reload
 * from storage. Both refresh paths end by notifying the caller's listener through a weak
 * reference, then the event manager.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.api.ITabToggleData;
import com.tencent.tab.sdk.core.export.api.ITabToggleRefresh;
import com.tencent.tab.sdk.core.export.api.ITabToggleReport;
import com.tencent.tab.sdk.core.export.injector.network.TabNetworkError;
import com.tencent.tab.sdk.core.export.injector.network.listener.ITabNetworkBytesListener;
import com.tencent.tab.sdk.core.export.injector.network.response.TabNetworkBytesResponse;
import com.tencent.tab.sdk.core.export.listener.ITabRefreshListener;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class TabToggleDataManager extends TabDataManager<
        TabToggleComponentSetting,
        TabDependInjector,
        TabToggleComponentContext,
        TabToggleEventType,
        TabToggleEventManager,
        TabToggleDataType,
        String,
        TabToggleInfo,
        TabToggleControlInfo,
        TabToggleDataStorage,
        TabToggleDataFetcher,
        TabToggleDataRoller> implements
        ITabToggleData,
        ITabToggleReport,
        ITabToggleRefresh {

    private static final String TAG = "TabToggleDataManager";

    /**
     * 启动前获取过的Toggle，以及是否需要自动上报，启动后统一处理
     */
    private final ConcurrentHashMap<TabToggleInfo, Boolean> mCollectGetToggleInfo = new ConcurrentHashMap<>();

    public TabToggleDataManager(@NonNull TabToggleComponentSetting setting,
                                @NonNull TabDependInjector dependInjector,
                                @NonNull TabToggleComponentContext initContext) {
        super(setting, dependInjector, initContext);
    }

    @Override
    public void init() {
        // Initialization is queued as a work task instead of running on the caller's thread.
        execWorkTask(new ToggleInitTask(this));
    }

    @Override
    public void handleThingsWhitchInvokedBeforeStart() {
        if (mCollectGetToggleInfo.isEmpty()) {
            return;
        }
        // Copies the queue and then clears it, so the replay loop walks its own snapshot while the
        // shared map is emptied.
        ConcurrentHashMap<TabToggleInfo, Boolean> collectInfo = new ConcurrentHashMap<>(mCollectGetToggleInfo);
        mCollectGetToggleInfo.clear();
        logI("handleInvokedBeforeStart collectInfo size=" + collectInfo.size());
        Set<TabToggleInfo> keys = collectInfo.keySet();
        for (TabToggleInfo key : keys) {
            if (key == null) {
                continue;
            }
            // A missing value counts as no auto-report.
            boolean autoReport = Boolean.TRUE.equals(collectInfo.get(key));
            // The replay uses the toggle's own key, because the queue stores only the toggle info
            // and not the key it was looked up with.
            onGetToggleInfoInvoked(key.getKey(), key, autoReport);
            reportExposeFromSDK(autoReport, key);
        }
    }

    @Override
    public void refresh(@Nullable ITabRefreshListener refreshListener) {
        // A plain refresh asks for data version 0; isDefaultRequestDataVersion in the base decides
        // whether that counts as the default.
        refreshData(refreshListener, 0L);
    }

    @Override
    public void refreshData(@Nullable ITabRefreshListener refreshListener, long requestDataVersion) {
        final boolean isDefaultRequestDataVersion = isDefaultRequestDataVersion(requestDataVersion);
        // The queued task holds the listener only weakly, so if the caller drops it before the
        // request ends, no refresh callback is made.
        final WeakReference<ITabRefreshListener> refreshListenerRef = new WeakReference<>(refreshListener);
        // Initiative update means a network fetch that carries the requested version; otherwise
        // the stored data is reloaded and requestDataVersion is not used.
        if (mSetting.isInitiativeUpdate()) {
            execWorkTask(new ToggleNetworkFetchTask(this, requestDataVersion, isDefaultRequestDataVersion, refreshListenerRef));
        } else {
            execWorkTask(new ToggleStorageFetchTask(this, refreshListenerRef));
        }
    }

    @Override
    public boolean reportExpose(@NonNull TabToggleInfo toggleInfo) {
        return reportExposeFromUser(toggleInfo);
    }

    @Nullable
    @Override
    public TabToggleInfo getToggleInfoByKey(@NonNull String toggleKey) {
        // Uses the auto-report default from the component setting.
        return getToggleInfoByKey(toggleKey, mSetting.isAutoReport());
    }

    @Nullable
    @Override
    public TabToggleInfo getToggleInfoByKey(@NonNull String toggleKey, boolean autoReport) {
        // The data is read whether or not the manager is in use, so callers get a value even
        // before start.
        TabToggleInfo toggleInfo = getData(TabToggleDataType.ToggleKey, toggleKey);
        // In use: fire the get-invoked callback and try the SDK exposure report right away.
        // Lookups that find nothing before start are not queued, so they are never replayed.
        if (isUsing()) {
            onGetToggleInfoInvoked(toggleKey, toggleInfo, autoReport);
            reportExposeFromSDK(autoReport, toggleInfo);
        } else if (toggleInfo != null) {
            //未启动，先记录，启动后再回调和上报
            if (autoReport) {
                // put lets an auto-report lookup overwrite an earlier FALSE. Lookups of one toggle
                // with autoReport false, true, false leave TRUE, so the replay still reports.
                mCollectGetToggleInfo.put(toggleInfo, Boolean.TRUE);
            } else {
                // putIfAbsent keeps a TRUE recorded earlier from being lowered to FALSE.
                mCollectGetToggleInfo.putIfAbsent(toggleInfo, Boolean.FALSE);
            }
        }
        return toggleInfo;
    }

    @Override
    public boolean isOnByKey(@NonNull String toggleKey) {
        TabToggleInfo toggleInfo = getToggleInfoByKey(toggleKey);
        // A missing toggle falls back to the setting's per-key default. The lookup goes through
        // the auto-report overload, so this check can itself trigger the callback and exposure
        // report.
        return toggleInfo == null ? mSetting.isDefaultToggleOnKey(toggleKey) : toggleInfo.isOnStatus();
    }

    @NonNull
    @Override
    public TabToggleDataStorage createDataStorage(@NonNull TabToggleComponentContext context) {
        return new TabToggleDataStorage(mSetting, mDependInjector, context);
    }

    @NonNull
    @Override
    public TabToggleDataFetcher createDataFetcher(@NonNull TabToggleComponentContext context) {
        return new TabToggleDataFetcher(mSetting, mDependInjector, context);
    }

    @NonNull
    @Override
    public TabToggleDataRoller createDataRoller(@NonNull TabToggleComponentContext context) {
        // The roller gets the base's mDataRollerEventListener, so roll events flow back into the
        // manager.
        return new TabToggleDataRoller(mSetting, mDependInjector, context, mDataRollerEventListener);
    }

    @Override
    public boolean isFixedAfterHitKey(@NonNull String hitKey) {
        return mSetting.isFixedAfterHitKey(hitKey);
    }

    @NonNull
    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public boolean isDataKeyValid(String dataKey) {
        // Only null and empty keys are rejected.
        return !TextUtils.isEmpty(dataKey);
    }

    @Override
    public boolean isEnableReport() {
        return mDataStorage.isEnableReport();
    }

    @Override
    public int getReportInterval() {
        // Negative stored intervals are clamped: -5 becomes 0, 30 stays 30.
        return Math.max(mDataStorage.getReportInterval(), 0);
    }

    @Override
    public int getRollInterval() {
        // Puts a floor of 600 on the roll interval: a stored 300 gives 600, and 900 stays 900.
        return Math.max(mDataStorage.getRollInterval(), 600);
    }

    /**
     * Fires the get-invoked event when the toggle is missing, when autoReport is false, or when
     * isNeedToCallBackGetInvoked is true. Before notifying an auto-report lookup of an existing
     * toggle, it sets setHadCallBackGetInvoked(true). Empty keys and a missing event manager stop
     * it early.
     */
    private void onGetToggleInfoInvoked(String toggleKey, TabToggleInfo toggleInfo, boolean autoReport) {
        if (TextUtils.isEmpty(toggleKey)) {
            return;
        }
        TabToggleEventManager eventManager = getEventManager();
        if (eventManager == null) {
            return;
        }
        if ((toggleInfo == null || !autoReport
                || toggleInfo.isNeedToCallBackGetInvoked())) {
            if (toggleInfo != null && autoReport) {
                //当前已回调，设置标志位，防止多次回调
                toggleInfo.setHadCallBackGetInvoked(true);
            }
            eventManager.notifyOnGetToggleInfoInvoked(toggleKey, toggleInfo, autoReport);
        }
    }

    /**
     * SDK reports go out only for auto-report lookups while reporting is enabled. The reporter
     * then checks in-use state, guid and interval.
     */
    private boolean reportExposeFromSDK(boolean autoReport, TabToggleInfo info) {
        if (!autoReport || !isEnableReport()) {
            return false;
        }
        return TabToggleDataReporter.reportExposeFromSDK(mReportImpl, mThreadImpl, mSetting, info, isUsing(), getReportInterval());
    }

    /**
     * User-requested reports skip the auto-report flag but still need reporting enabled.
     */
    private boolean reportExposeFromUser(TabToggleInfo info) {
        if (!isEnableReport()) {
            return false;
        }
        return TabToggleDataReporter.reportExposeFromUser(mReportImpl, mThreadImpl, mSetting, info, isUsing(), getReportInterval());
    }

    public static class ToggleInitTask extends InitTask<TabToggleDataManager> {

        private ToggleInitTask(TabToggleDataManager dataManager) {
            super(dataManager);
        }
    }

    public static class ToggleNetworkFetchTask extends NetworkFetchTask<TabToggleDataManager> {

        private final long mRequestDataVersion;
        private final boolean mIsDefaultRequestDataVersion;

        @NonNull
        private final WeakReference<ITabRefreshListener> mRefreshListenerRef;

        private ToggleNetworkFetchTask(TabToggleDataManager dataManager,
                                       long requestDataVersion,
                                       boolean isDefaultRequestDataVersion,
                                       @NonNull WeakReference<ITabRefreshListener> refreshListenerRef) {
            super(dataManager);
            this.mRequestDataVersion = requestDataVersion;
            this.mIsDefaultRequestDataVersion = isDefaultRequestDataVersion;
            this.mRefreshListenerRef = refreshListenerRef;
        }

        @Override
        public void run() {
            // If the manager is no longer available, nothing is fetched and no listener is called.
            final TabToggleDataManager manager = getRef();
            if (manager == null) {
                return;
            }
            manager.logI("refreshData-----, requestDataVersion = " + mRequestDataVersion
                    + ", isDefaultRequestDataVersion = " + mIsDefaultRequestDataVersion);
            manager.mDataFetcher.fetch(mRequestDataVersion, null, new ITabNetworkBytesListener() {
                @Override
                public void onRequestFinish(TabNetworkError error,
                                            TabNetworkBytesResponse bytesResponse) {
                    // The response is handled before any listener runs, so listeners see the
                    // updated data. It is handled even when error is set.
                    manager.handleResponse(mIsDefaultRequestDataVersion, bytesResponse);
                    ITabRefreshListener refreshListener = mRefreshListenerRef.get();
                    if (refreshListener != null) {
                        // The caller's listener is notified before the event manager.
                        refreshListener.onRefreshFinish(error);
                    }
                    final TabToggleEventManager eventManager = manager.getEventManager();
                    if (eventManager != null) {
                        eventManager.notifyOnToggleRequestFinished(error);
                    }
                }
            });
        }
    }

    public static class ToggleStorageFetchTask extends StorageFetchTask<TabToggleDataManager> {
        @NonNull
        private final WeakReference<ITabRefreshListener> mRefreshListenerRef;

        private ToggleStorageFetchTask(TabToggleDataManager dataManager,
                                       @NonNull WeakReference<ITabRefreshListener> refreshListenerRef) {
            super(dataManager);
            this.mRefreshListenerRef = refreshListenerRef;
        }

        @Override
        public void run() {
            final TabToggleDataManager manager = getRef();
            if (manager == null) {
                return;
            }
            manager.logI("refreshData-----StorageFetchTask");
            boolean fetchStatus = manager.fetchStorage();
            // The storage result is mapped onto a TabNetworkError, 1 for success and -1 for
            // failure, so both refresh paths report in the same way.
            int resultCode = fetchStatus ? 1 : -1;
            String resultMsg = fetchStatus ? "请求成功" : "请求失败";
            TabNetworkError error = new TabNetworkError.Builder()
                    .resultCode(resultCode)
                    .resultMessage(resultMsg)
                    .build();
            ITabRefreshListener refreshListener = mRefreshListenerRef.get();
            if (refreshListener != null) {
                refreshListener.onRefreshFinish(error);
            }
            final TabToggleEventManager eventManager = manager.getEventManager();
            if (eventManager != null) {
                eventManager.notifyOnToggleRequestFinished(error);
            }
        }
    }
}
