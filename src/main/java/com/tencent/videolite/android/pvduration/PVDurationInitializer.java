/*
 * Sets up page-view and duration reporting at application start. init runs three steps in order:
 * it maps page classes to page IDs, starts the stats facade with a shared key-value store and a
 * page listener, then starts the video report module with an interceptor. Both reporting paths end
 * in StatReporter.report. Page events are first flattened from JSON into a string map and logged.
 * Intercepted report events are passed on unchanged. In test mode the whole sequence is wrapped in
 * a launch trace span.
 */
package com.tencent.videolite.android.pvduration;

import android.app.Application;

import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.videolite.android.business.personalcenter.ui.AboutActivity;
import com.tencent.videolite.android.business.personalcenter.ui.DownloadDefinitionSettingActivity;
import com.tencent.videolite.android.business.personalcenter.ui.NotificationSettingActivity;
import com.tencent.videolite.android.business.personalcenter.ui.SettingActivity;
import com.tencent.videolite.android.business.search.ui.component.SearchRankFragment;
import com.tencent.videolite.android.business.search.ui.component.SearchResultFragment;
import com.tencent.videolite.android.business.search.ui.component.SearchSmartFragment;
import com.tencent.videolite.android.business.fullscreenplayer.ui.base.FullScreenOverlay;
import com.tencent.videolite.android.business.videodetail.VideoDetailActivity;
import com.tencent.videolite.android.business.watchrecordui.WatchRecordListActivity;
import com.tencent.videolite.android.business.webview.aisee.H5AiseeActivity;
import com.tencent.videolite.android.business.webview.aiwan.H5AiwanGameCenterActivity;
import com.tencent.videolite.android.business.webview.carrier.H5CarrierActivity;
import com.tencent.videolite.android.business.webview.hollywood.H5HollywoodActivity;
import com.tencent.videolite.android.component.ReportHelper;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.stats.PageEvent;
import com.tencent.videolite.android.component.stats.ParamCache;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.stats.StatsRegistry;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.nowlive.view.NowLiveFragment;
import com.tencent.videolite.android.offlinevideo.choose.ChooseOfflineVideoActivity;
import com.tencent.videolite.android.offlinevideo.manage.OfflineVideoMgrActivity;
import com.tencent.videolite.android.offlinevideo.manage.album.OfflineAlbumActivity;
import com.tencent.videolite.android.offlinevideo.manage.downloading.OfflineDownloadingActivity;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoActivity;
import com.tencent.videolite.android.ui.DebugTestActivity;
import com.tencent.videolite.android.ui.MyCollectionListActivity;
import com.tencent.videolite.android.ui.home.PersonalCenterFragment;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public class PVDurationInitializer {

    public static void init(Application application) {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "PVDurationHelper.init()", "init()");
        }
        // Page IDs are registered before StatsFacade.init, so the ID map is filled before page
        // reporting starts.
        registerPageIds();
        registerPageReports(application);
        initVideoReport(application);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "PVDurationHelper.init()", "init()");
        }
    }

    /**
     * Keys are canonical class names, such as VideoDetailActivity mapping to "detail_vod". A page
     * whose class is not listed here has no entry in this map.
     */
    private static void registerPageIds() {
        // 注册 页面类 和 pvId 的映射
        HashMap<String, String> pvMap = new HashMap<>();
        pvMap.put(DebugTestActivity.class.getCanonicalName(), "page_debug_test_activity");
        pvMap.put(PersonalCenterFragment.class.getCanonicalName(), "pcenter");
        pvMap.put(SearchRankFragment.class.getCanonicalName(), "page_search");
        pvMap.put(SearchSmartFragment.class.getCanonicalName(), "page_search_smartbox");
        pvMap.put(SearchResultFragment.class.getCanonicalName(), "page_search_result");
        pvMap.put(AboutActivity.class.getCanonicalName(), "pcenter_about");
        pvMap.put(VideoDetailActivity.class.getCanonicalName(), "detail_vod");
        pvMap.put(H5CarrierActivity.class.getCanonicalName(), "pcenter_unicom");
        pvMap.put(H5AiseeActivity.class.getCanonicalName(), "pcenter_aisee");
        pvMap.put(H5HollywoodActivity.class.getCanonicalName(), "pcenter_vip_onesub");
        pvMap.put(WatchRecordListActivity.class.getCanonicalName(), "pcenter_history");
        pvMap.put(OfflineVideoMgrActivity.class.getCanonicalName(), "pcenter_download_list");
        pvMap.put(OfflineDownloadingActivity.class.getCanonicalName(), "pcenter_download_ing");
        pvMap.put(OfflineAlbumActivity.class.getCanonicalName(), "pcenter_download_unit");
        pvMap.put(ChooseOfflineVideoActivity.class.getCanonicalName(), "pcenter_download_list_add");
        pvMap.put(SettingActivity.class.getCanonicalName(), "pcenter_settings");
        pvMap.put(DownloadDefinitionSettingActivity.class.getCanonicalName(), "pcenter_settings_download");
        pvMap.put(PlayOfflineVideoActivity.class.getCanonicalName(), "pcenter_download_player");
        pvMap.put(NotificationSettingActivity.class.getCanonicalName(), "pcenter_push_settings");
        pvMap.put(NowLiveFragment.class.getCanonicalName(), "page_now_live_tab");
        pvMap.put(MyCollectionListActivity.class.getCanonicalName(), "pcenter_collect");
        pvMap.put(H5AiwanGameCenterActivity.class.getCanonicalName(), "page_pcenter_sec_minigame");
        pvMap.put(FullScreenOverlay.class.getCanonicalName(), "second_immersive_theme_page");
        // Hands the whole map to ParamCache in one call. The local HashMap is not used after this.
        ParamCache.putAll(pvMap);
    }

    private static void registerPageReports(Application application) {
        // Passes the singleton store, the page listener and three event name strings to
        // StatsFacade. These strings are the launch, page view and stay-time event names the
        // facade is given.
        StatsFacade.init(application, SingletonMapStore.getInstance(),
                new PageParamsReporter(), "page_launch", "video_jce_page_view", "video_jce_page_view_stay_time");
    }

    private static void initVideoReport(Application application) {
        // Forwards each intercepted event name and parameter map straight to StatReporter, so
        // video report events share the same sink as page events.
        EventInterceptor interceptor = new EventInterceptor() {
            @Override
            public void interceptEvent(Object o, String s, Map<String, Object> map) {
                StatReporter.report(s, map);
            }
        };
        ReportHelper.init(application, VideoReportConfig.getInstance(), interceptor);

    }

    /**
     * Lazily created, process-wide HashMap store handed to StatsFacade as its storage. Its map is
     * public and not synchronized, so only getInstance is guarded.
     */
    static class SingletonMapStore implements StatsRegistry.StoreHandler {
        private static SingletonMapStore instance;
        public HashMap<Object, Object> store;

        private SingletonMapStore() {
            store = new HashMap<>();
        }

        @Override
        public Object get(Object key) {
            // Returns null for a missing key. Because the map allows null values, a key stored
            // with null also reads as null.
            return store.containsKey(key) ? store.get(key) : null;
        }

        @Override
        public void put(Object key, Object value) {
            store.put(key, value);
        }

        @Override
        public void remove(Object key) {
            store.remove(key);
        }

        /**
         * Synchronized lazy creation, so concurrent first calls still produce a single instance.
         */
        public static synchronized SingletonMapStore getInstance() {
            if (instance == null) {
                instance = new SingletonMapStore();
            }
            return instance;
        }
    }

    /**
     * Turns each page event's JSON payload into a flat map and reports it under the event's name.
     */
    static class PageParamsReporter implements StatsRegistry.PageListener {

        @Override
        public void onPageEvent(PageEvent event) {
            //页面有值传进来
            Map map = new HashMap<>();
            // getJson() is called again for every key. Each value is read with getString, so
            // numbers are stored as their string form.
            Iterator<String> it = event.getJson().keys();
            while (it.hasNext()) {
                String key = it.next();
                try {
                    map.put(key, event.getJson().getString(key));
                } catch (JSONException e) {
                    // A key whose value can't be read as a string is skipped after printing the
                    // stack trace. The remaining keys are still reported.
                    e.printStackTrace();
                }
            }
            // Logs the flattened map at warn level before reporting, so each page event appears in
            // the log with its parameters.
            LogUtil.warn(event.getEventName(), map.toString());
            StatReporter.report(event.getEventName(), map);
        }
    }

}
