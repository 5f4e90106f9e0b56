/*
 * Connects the app's scheme router to its activities: init registers a name-to-Activity table with
 * RouteRegistry, together with routeCallback for routing decisions and a Gson-based ServiceLocator
 * for JSON conversion. routeCallback hands the NowLive path to the NowLive SDK and redirects other
 * routes through HomeActivity while ConfigKeys.userAuthorization is false. It also sets task flags
 * for HomeActivity, appends the calling page and report data to Action URLs, and lets an already
 * open VideoDetailActivity or HomeActivity claim a route to itself. The table keys and the
 * HomeActivity checks compare against Class.getSimpleName values, so they depend on those names
 * matching the string constants.
 */
package com.tencent.videolite.android.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.tencent.intervideo.nowproxy.NowLive;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;
import com.tencent.videolite.android.business.framework.activity.SecondaryFeedActivity;
import com.tencent.videolite.android.business.fullscreenplayer.ui.FullscreenFeedsActivity;
import com.tencent.videolite.android.business.personalcenter.ui.AboutActivity;
import com.tencent.videolite.android.business.personalcenter.ui.DownloadDefinitionSettingActivity;
import com.tencent.videolite.android.business.personalcenter.ui.NotificationSettingActivity;
import com.tencent.videolite.android.business.personalcenter.ui.RecommendSettingActivity;
import com.tencent.videolite.android.business.personalcenter.ui.SettingActivity;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.business.search.ui.component.SearchActivity;
import com.tencent.videolite.android.business.secondary_sv.SecondaryShortVideoActivity;
import com.tencent.videolite.android.business.videodetail.VideoDetailActivity;
import com.tencent.videolite.android.business.watchrecordui.WatchRecordListActivity;
import com.tencent.videolite.android.business.webview.ad.SpaAdLandPageH5Activity;
import com.tencent.videolite.android.business.webview.aisee.H5AiseeActivity;
import com.tencent.videolite.android.business.webview.aiwan.H5AiwanGameCenterActivity;
import com.tencent.videolite.android.business.webview.carrier.H5CarrierActivity;
import com.tencent.videolite.android.business.webview.hollywood.H5HollywoodActivity;
import com.tencent.videolite.android.business.webview.interact.H5InteractActivity;
import com.tencent.videolite.android.business.webview.movement.H5MovementActivity;
import com.tencent.videolite.android.business.webview.pay.transparent.H5PayTransparentActivity;
import com.tencent.videolite.android.upgrade.UpgradeManager;
import com.tencent.videolite.android.clean.ui.DeepCleanActivity;
import com.tencent.videolite.android.component.lifecycle.ActivityLifecycleTracker;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.component.literoute.RouteManager;
import com.tencent.videolite.android.component.literoute.RouteRegistry;
import com.tencent.videolite.android.component.literoute.RouteTarget;
import com.tencent.videolite.android.component.literoute.RouteUtils;
import com.tencent.videolite.android.component.stats.StatsFacade;
import com.tencent.videolite.android.component.stats.StatsKeys;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.filter.FilterPageActivity;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.offlinevideo.choose.ChooseOfflineVideoActivity;
import com.tencent.videolite.android.offlinevideo.manage.OfflineVideoMgrActivity;
import com.tencent.videolite.android.offlinevideo.manage.album.OfflineAlbumActivity;
import com.tencent.videolite.android.offlinevideo.manage.downloading.OfflineDownloadingActivity;
import com.tencent.videolite.android.offlinevideo.player.PlayOfflineVideoActivity;
import com.tencent.videolite.android.task.ServiceLocator;
import com.tencent.videolite.android.ui.HomeActivity;
import com.tencent.videolite.android.ui.MyCollectionListActivity;
import com.tencent.videolite.android.util.AppGlobals;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RouteHelper {

    /**
     * Router hooks for every route registered in init.
     */
    private static RouteManager.RouteNavigator routeCallback = new RouteManager.RouteNavigator() {

        // Handles only the NowLive path, returning true for it whichever branch runs, and false
        // for every other path.
        @Override
        public boolean navigate(Context context, RouteTarget target) {
            if (RouteHelper.ROUTE_NAME_OF_NOWLIVE.equals(target.path)) {
                // Both checks read the current top activity; the detour below needs exactly one
                // live activity that is either OpenActivity or one the upgrade filter skips.
                boolean inOpenActivity = LifecycleManager.getTopActivity() instanceof OpenActivity;
                boolean inFilterPage = UpgradeManager.getFilter().isSkipped(LifecycleManager.getTopActivity());
                // 应用刚启动时，经首页中转打开直播
                if (LifecycleManager.getActivityCount() == 1 && (inOpenActivity || inFilterPage)) {
                    Action action = new Action();
                    try {
                        // The whole target URI becomes the next_action query parameter, so it is
                        // URL-encoded; a query such as ?a=1&b=2 has its & and = escaped so they
                        // don't split HomeActivity's own parameters. Java always supports UTF-8,
                        // so the catch is not expected to run.
                        action.url = "videolite://v.qq.com/HomeActivity?switch_tab=nowlive&next_action="
                                + URLEncoder.encode(target.uri.toString(), "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // The rewritten Action is opened in place of the SDK, and NowLive.doAction is
                    // not called on this path.
                    ActionUtils.open(context, action);

                    return true;
                }

                // Outside the cold-start case, the SDK argument comes from the nowsdkparam query
                // parameter of the target URI.
                String nowSdkParam = RouteUtils.getParams(target.uri).get(ROUTE_NOWSDK_PARAM_KEY);
                // A missing or empty value is recorded as an illegal trace.
                if (TextUtils.isEmpty(nowSdkParam)) {
                    TraceLog.illegalTrace(ROUTE_TAG, "", "nowSdkParam = null");
                }

                NowLive.doAction(nowSdkParam);

                return true;
            }
            return false;
        }

        // First records the visit source through reportFrom, then returns either a replacement
        // intent or null. The redirect applies only when the target is not HomeActivity,
        // ConfigKeys.userAuthorization is false, and calling_activity (the key encodeParam
        // appends) is not HomeActivity, so links opened from HomeActivity itself are not sent back
        // to it. Example: an unauthorized user following a push link to VideoDetailActivity while
        // OpenActivity is on top gets a HomeActivity intent that carries the full link in
        // next_action.
        @Override
        public Intent createIntent(Context context, Class targetAct, Uri uri, Map<String, String> extra) {
            reportFrom(extra);
            if (!targetAct.getSimpleName().equals(HOME_ACTIVITY_NAME) && !ConfigKeys.userAuthorization.get()
                    && !HomeActivity.class.getSimpleName()
                    .equals(extra.get("calling_activity"))) {
                Intent intent = new Intent();
                intent.setClass(context, HomeActivity.class);
                // NEW_TASK with CLEAR_TASK discards the existing task, so HomeActivity starts as
                // the only activity in it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("next_action", uri.toString());
                return intent;
            }
            // Null means no replacement intent is supplied for this route.
            return null;
        }

        @Override
        public Intent fillIntent(Intent intent, Context context, Class targetAct, Uri uri, Map<String, String> extra) {
            // setFlags replaces any flags already on the intent. For HomeActivity, an instance
            // already at the top is reused, or the activities above a lower instance are cleared,
            // instead of stacking a new copy. Other targets pass through unchanged.
            if (targetAct.getSimpleName().equals(HOME_ACTIVITY_NAME)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            return intent;
        }

        @Override
        public String encodeParam(String url, Object actionObject) {
            // A non-Action object is traced and its URL is returned untouched, with no parameters
            // added and no click reported.
            if (!(actionObject instanceof Action)) {
                TraceLog.trace("event_action_trace", "onStartAction", "actionObject is not Action type: " + actionObject);
                return url;
            }
            Activity topActivity = LifecycleManager.getTopActivity();
            // calling_activity is the simple class name of the current top activity, for example
            // HomeActivity. It is skipped when the URL is empty or no activity is tracked, and it
            // is the same key createIntent checks in its extra map.
            if (!TextUtils.isEmpty(url) && topActivity != null) {
                //如果是使用scheme链接的形式，则在url中自动填充跳转来源页面
                url = ActionUtils.urlBuilder(url)
                        .appendParam("calling_activity", topActivity.getClass().getSimpleName())
                        .getUrl();
            }
            // reportKey and reportParams are appended after calling_activity, and only to a
            // non-empty URL.
            if (!TextUtils.isEmpty(url)) {
                // 把Action中的上报数据merge到url中
                url = ActionUtils.urlBuilder(url)
                        .appendParam("reportKey", ((Action) actionObject).reportKey)
                        .appendParam("reportParams", ((Action) actionObject).reportParams)
                        .getUrl();
            }
            // The click is reported for every Action, including when the URL is empty and nothing
            // was appended.
            ActionUtils.reportClick((Action) actionObject);
            return url;
        }


        @Override
        public RouteManager.RouteResult resolve(Context context, Class targetAct, Uri uri) {
            RouteManager.RouteResult result = new RouteManager.RouteResult();
            Activity topActivity = ActivityLifecycleTracker.getTopActivity();
            if (topActivity == null) {
                return result;
            }
            String topActivityName = topActivity.getClass().getSimpleName();
            String targetActivityName = targetAct.getSimpleName();
            if (topActivityName.equals(targetActivityName)) {
                // A route to VideoDetailActivity while one is on top is always marked handled; the
                // top instance is attached only when the URI text contains new_page=true anywhere.
                if (topActivityName.equals("VideoDetailActivity")) {
                    result.setHandled(true);
                    if (uri.toString().contains("new_page=true")) {
                        result.setActivity(topActivity);
                    }
                } else if (topActivityName.equals(HOME_ACTIVITY_NAME)) {
                    result.setHandled(true);
                    result.setPending(true);
                }
            }

            return result;
        }

        // Sets the stats call type from the prefix of the from extra, checked in the order push_,
        // then third_, otherwise unknown, and records from as the page. For example,
        // from=push_daily gives PUSH with from page push_daily, and from=share gives UNKNOWN. A
        // null map, or a missing or empty from, changes neither value.
        private void reportFrom(Map<String, String> extra) {
            // report from
            if (extra == null) {
                return;
            }
            String from = extra.get("from");

            // push统计: from是push_*
            if (!TextUtils.isEmpty(from)) {
                if (from.startsWith("push_")) {
                    StatsFacade.setCallType(StatsKeys.PUSH);
                } else if (from.startsWith("third_")) {
                    StatsFacade.setCallType(StatsKeys.THIRD);
                } else {
                    StatsFacade.setCallType(StatsKeys.UNKNOWN);
                }

                StatsFacade.setFromPage(from);
            }
        }
    };


    /**
     * Compared with getSimpleName results and used as a route key, so it has to equal
     * HomeActivity's simple class name.
     */
    private static final String HOME_ACTIVITY_NAME = "HomeActivity";
    private static final String ROUTE_TAG = "RouteHelper";
    /**
     * Query parameter whose value navigate passes to NowLive.doAction.
     */
    private static final String ROUTE_NOWSDK_PARAM_KEY = "nowsdkparam";
    /**
     * Route path, matched against RouteTarget.path, that navigate handles itself.
     */
    private static final String ROUTE_NAME_OF_NOWLIVE = "NowLive";

    /**
     * Builds the route table and registers it on each call; in test mode the work is bracketed by
     * begin and end launch traces with matching category and names.
     */
    public static void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_application", "RouteHelper.initRoute()", "initRoute()");
        }
        // Keys are route names, each mapped to the Activity class opened for it; most keys equal
        // the class's simple name.
        HashMap<String, Class> routeList = new HashMap();
        routeList.put(HOME_ACTIVITY_NAME, HomeActivity.class);
        routeList.put("H5BaseActivity", H5BaseActivity.class);
        routeList.put("H5CarrierActivity", H5CarrierActivity.class);
        routeList.put("H5AiwanGameCenterActivity", H5AiwanGameCenterActivity.class);
        routeList.put("SearchActivity", SearchActivity.class);
        routeList.put("AboutActivity", AboutActivity.class);
        routeList.put("VideoDetailActivity", VideoDetailActivity.class);
        routeList.put("SpaAdLandPageH5Activity", SpaAdLandPageH5Activity.class);
        routeList.put("SecondaryFeedActivity", SecondaryFeedActivity.class);
        routeList.put("WatchRecordListActivity", WatchRecordListActivity.class);
        routeList.put("MyCollectionListActivity", MyCollectionListActivity.class);
        routeList.put("H5HollywoodActivity", H5HollywoodActivity.class);
        routeList.put("H5InteractActivity", H5InteractActivity.class);
        routeList.put("FilterPageActivity", FilterPageActivity.class);
        routeList.put("ChooseOfflineVideoActivity", ChooseOfflineVideoActivity.class);
        routeList.put("OfflineVideoMgrActivity", OfflineVideoMgrActivity.class);
        routeList.put("OfflineDownloadingActivity", OfflineDownloadingActivity.class);
        routeList.put("OfflineAlbumActivity", OfflineAlbumActivity.class);
        routeList.put("DownloadDefinitionSettingActivity", DownloadDefinitionSettingActivity.class);
        routeList.put("RecommendSettingActivity", RecommendSettingActivity.class);
        routeList.put("SettingActivity", SettingActivity.class);
        routeList.put("PlayOfflineVideoActivity", PlayOfflineVideoActivity.class);
        routeList.put("NotificationSettingActivity", NotificationSettingActivity.class);
        routeList.put("H5MovementActivity", H5MovementActivity.class);
        routeList.put("H5PayTransparentActivity", H5PayTransparentActivity.class);
        routeList.put("H5AiseeActivity", H5AiseeActivity.class);
        routeList.put("SecondaryShortVideoActivity", SecondaryShortVideoActivity.class);
        // Unlike the other entries, this key is not the class's simple name.
        routeList.put("DeepClean", DeepCleanActivity.class);
        routeList.put("FullscreenFeedsActivity", FullscreenFeedsActivity.class);


        // Routes are registered under the scheme and host given here, together with routeCallback
        // and a ServiceLocator that converts between JSON and typed objects.
        RouteRegistry.register("videolite", "v.qq.com", routeList, routeCallback, new ServiceLocator() {

            @Override
            public <T> T getService(String json, Class<T> tClass) {
                // A new Gson is built on each call with HTML escaping off and a CharSequence
                // adapter, because Gson cannot create the CharSequence interface without one;
                // reading turns a JSON string into a String.
                return new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(CharSequence.class, new TypeAdapter<CharSequence>() {

                            @Override
                            public void write(JsonWriter jsonWriter, CharSequence obj) {
                                writeCharSequence(jsonWriter, obj);
                            }

                            @Override
                            public CharSequence read(JsonReader jsonReader) throws IOException {
                                return readCharSequence(jsonReader);
                            }

                            public CharSequence readCharSequence(JsonReader reader) throws IOException {
                                return reader.nextString();
                            }

                            public void writeCharSequence(JsonWriter writer, CharSequence value) {
                                // CharSequence 不参与序列化
                            }
                        })
                        .create()
                        .fromJson(json, tClass);
            }

            @Override
            public String serialize(Object o) {
                // serialize builds its Gson without the CharSequence adapter, so the write-nothing
                // rule above applies only to the Gson used by getService.
                return new GsonBuilder().disableHtmlEscaping().create().toJson(o);
            }
        });

        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_application", "RouteHelper.initRoute()", "initRoute()");
        }
    }

}
