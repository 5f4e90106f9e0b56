/*
 * Static helpers around the VideoReport data-tracking SDK: init builds the SDK component, writes
 * public params and starts the SDK, and the other helpers then attach ids, params and exposure or
 * click policies to views and pages and send events. Most setters drop a null element or page
 * before reaching the SDK. View-based sending funnels through the four-argument reportEvent, which
 * drops views that are not shown when the hide check is on. reportEventInNewThread moves sending
 * onto an IO task once RAFT is initialized. String-vararg overloads turn alternating key/value
 * strings into a map through makeReportParamsMap.
 */
package com.tencent.submarine.business.report;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.IPublicParamInterface;
import com.tencent.qqlive.module.videoreport.PageParams;
import com.tencent.qqlive.module.videoreport.VideoReport;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.data.DataRWProxy;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;
import com.tencent.qqlive.module.vrkit.VideoReportKit;
import com.tencent.qqlive.module.vrkit.VideoReportKitReporter;
import com.tencent.qqlive.modules.vb.threadservice.service.IVBThreadService;
import com.tencent.raft.raftframework.RAFT;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.classification.DeviceClassifierHelper;
import com.tencent.submarine.business.proxy.IBusinessData;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.carrier.bean.UserPhoneInfo;
import com.tencent.submarine.carrier.carrierimpl.CarrierUtils;
import com.tencent.submarine.carrier.carrierimpl.FreeFlowController;
import com.tencent.submarine.configurator.ConfigHelper;

import java.util.HashMap;
import java.util.Map;

public class VideoReportUtils {
    private static final String TAG = "VideoReportUtils";

    /**
     * Fetched from RAFT on the first reportEventInNewThread call made after RAFT is initialized,
     * then reused for later calls.
     */
    private static IVBThreadService mVBThreadService = null;
    /**
     * Created anew by each init call and handed to the SDK builder as its report implementation;
     * null until init runs.
     */
    private static DTReportImpl sDTReportImpl = null;

    public static void clearElementExposure(View view) {
        // Passes afterReporting as true to the two-argument overload.
        clearElementExposure(view, true);
    }

    /**
     * 强制触发一次上报退出
     */
    public static void doAppOutReport()  {
        VideoReport.doAppOutReport();
    }

    /**
     * Reads the page params of the top activity's decor view; when its ref_pg prints as "{}", the
     * referrer is rebuilt from the second activity's pgid.
     */
    @Nullable
    public static Map<String, Object> getCurPageParams() {
        Activity topActivity = LifeCycleModule.getTopStackActivity();
        if (topActivity == null || topActivity.getWindow() == null) {
            return null;
        }

        Map<String, Object> params = getPageParams(topActivity.getWindow().getDecorView());
        // The value is stringified by concatenation, so a missing ref_pg becomes "null" and is
        // returned as is; only a value printing as "{}" falls through to the second-page lookup.
        if (params != null && !TextUtils.equals(params.get("ref_pg") + "", "{}")) {
            return params;
        }

        // ref_pg 为 {} 时，用前一个页面的 pgid 作为 ref_pg
        Activity secondTopActivity = LifeCycleModule.getSecondTopStackActivity();
        if (secondTopActivity == null || secondTopActivity.getWindow() == null) {
            // Without a usable second activity or its params, the top params are returned
            // unchanged, including a "{}" ref_pg or a null map.
            return params;
        }

        Map<String, Object> secondParams = getPageParams(secondTopActivity.getWindow().getDecorView());
        if (secondParams == null) return params;

        // A missing pgid becomes the string "null" through concatenation and is stored as the
        // referrer id.
        String secondPageId = secondParams.get("pgid") + "";
        // If the top page had no params, null is returned even though a second page exists.
        // Example: top ref_pg {} and second pgid "home" gives ref_pg {pgid=home}.
        if (params != null) {
            Map<String, Object> refPgMap = new HashMap<>();
            refPgMap.put("pgid", secondPageId);
            params.put("ref_pg", refPgMap);
        }

        return params;
    }

    /**
     * With no view the SDK's current page info is read; with a view, the page that view belongs
     * to. Either case yields "" when no page info is found.
     */
    public static String getPageId(View view) {
        if (view == null) {
            VideoReportPageInfo videoReportPageInfo = VideoReport.getPageInfo();
            return videoReportPageInfo != null ? videoReportPageInfo.pageId : "";
        } else {
            PageInfo pageInfo = VideoReport.getPageInfo(view);
            return pageInfo != null ? pageInfo.getPageId() : "";
        }
    }

    public static Map<String, Object> getPageParams(View view) {
        if (view == null)  {
           return null;
        }
        return VideoReport.pageInfoForView(view);
    }

    public static Map<String, Object> getPublicParams() {
        // Returns null when the SDK has no public param provider.
        IPublicParamInterface publicParamInterface = VideoReport.getPublicParamInterface();
        return publicParamInterface == null ? null : publicParamInterface.getPublicParams();
    }

    /**
     * 联通免流标识：2-可免流，-1-否
     */
    public static String getUnicomFreeValue() {
        UserPhoneInfo userPhoneInfo = FreeFlowController.KV_USER_CARRIER_INFO.get();
        // Yields "2" only when stored carrier info exists, it says free flow applies, and the
        // carrier switch is on; any failing check gives "-1".
        return userPhoneInfo != null && userPhoneInfo.isShouldFreeFlow() && CarrierUtils.getCarrierSwitch() ? "2" : "-1";
    }

    public static Map<String, Object> getViewParamsWithoutPageInfo(View view) {
        if (view == null)  {
            return null;
        }
        return VideoReport.viewTreeParamsForView(view);
    }


    public static void hideKit() {
        VideoReportKit.hide();
    }

    /**
     * Builds the SDK component with full click and exposure reporting, debug mode from
     * Config.isDebug(), and a params provider wrapping accountProvider; then writes public params,
     * starts the SDK and enables player reporting.
     */
    public static void init(Application application, IAccountProvider accountProvider) {
        // 是否使用 debug 模式上报
        boolean useDebugApp = Config.isDebug();

        sDTReportImpl = new DTReportImpl();
        // VideoReport sdk的初始化入口
        DTReportComponent.Builder builder = DTReportComponent.builder(new DTParamsProviderImpl(accountProvider))
                .enableDebug(useDebugApp)
                .independentPageOut(false)
                .dtReport(sDTReportImpl)
                .elementClickPolicy(ClickPolicy.REPORT_ALL)
                .elementExposePolicy(ExposurePolicy.REPORT_ALL)
                .setVideoPageSwitch(3)
                .formatter(new DTParamsFormatter(1))
                .elementFormatMode(1);
        // In debug builds the kit reporter is added to the builder and the kit is initialized,
        // both before build() runs below.
        if (useDebugApp) {
            builder.addReporter(new VideoReportKitReporter());
            VideoReportKit.init(application, "YOUR_VR_KIT_APP_KEY", Config.isDebug());
        }
        // Public params are written before startWithComponent runs, so they are already set when
        // the SDK starts.
        setPublicParams(application);

        VideoReport.startWithComponent(application, builder.build());
        // 支持播放器上报
        VideoReport.supportPlayerReport(true);

        // 是否支持WebView上报
        int supportWebViewReport = TabManagerHelper.getConfigInt("dt_support_webView_report");
        QQLiveLog.i(TAG, "supportWebViewReport : " + supportWebViewReport);
        // WebView reporting is on only when the tab config value is exactly 1; any other value,
        // such as 0, turns it off.
        VideoReport.supportWebViewReport(supportWebViewReport == 1);
    }

    public static boolean kitIsShowing() {
        return VideoReportKit.isShow();
    }

    /**
     * Pairs alternating strings into keys and values; null or fewer than two strings gives null.
     */
    private static Map<String, Object> makeReportParamsMap(String... params) {
        if (params == null || params.length < 2) {
            return null;
        }

        Map<String, Object> paramsMap = new HashMap<>();
        // Rounds the length down to even so an odd trailing key is ignored: for ("a","1","b") end
        // is 3/2*2 = 2, giving {a=1}. A repeated key keeps its last value.
        int end = params.length / 2 * 2;

        for (int i = 0; i < end; i += 2) {
            paramsMap.put(params[i], params[i + 1]);
        }
        return paramsMap;
    }

    /**
     * 手动上报事件接口，关闭view的自动曝光和点击上报后手动上报
     * @param isExposure true: 曝光事件 false: 点击事件
     * @param view  视角view
     * @param eventId 上报事件ID
     * @param params  上报参数
     */
    public static void manualReportEvent(boolean isExposure, @NonNull View view, @NonNull String eventId, Map<String, Object> params) {
        // Defaults ignoreExposureWhenHide to true, so a manual exposure on a view that is not
        // shown is dropped.
        manualReportEvent(isExposure, view, eventId, params, true);
    }

    public static void pageLogicDestroy(Object object)  {
        VideoReport.pageLogicDestroy(object);
    }

    public static Map<String, Object> paramsForView(View view) {
        return VideoReport.paramsForView(view);
    }

    /**
     * 移除View的参数
     *
     * @param view     view事件对象
     * @param paramKey 需要移除参数对应的key
     */
    public static void removeElementParam(@Nullable Object view, String paramKey)  {
        // 检查参数合法性
        if (view == null || TextUtils.isEmpty(paramKey)) {
            return;
        }

        VideoReport.removeElementParam(view, paramKey);
    }

    public static void replaceElementParams(@Nullable Object element, @Nullable Map<String, ?> params) {
        if (element == null) {
            return;
        }
        // Resets before setting, so keys absent from params are cleared, whereas setElementParams
        // forwards the map without a reset first.
        VideoReport.resetElementParams(element);
        VideoReport.setElementParams(element, params);
    }

    private static void reportBusinessError(String errorCode) {
        // Sends a quality event whose business_error entry holds errorCode.
        Map<String, String> businessError = new HashMap<>(1);
        businessError.put("business_error", errorCode);
        QualityReport.reportQualityEvent("business_error_report", businessError);
    }


    /**
     * 点击上报
     *
     * @param view   视角view
     * @param params 数据上报参数
     */
    public static void reportClickEvent(View view, Map<String, ?> params) {
        // Passes false for the hide check, so clicks are reported even when the view is not shown.
        reportEvent("clck", view, params, false);
    }


    public static void reportEvent(String eventId, View view) {
        // Uses the params already stored on the view rather than caller-supplied ones, and makes
        // no visibility check.
        Map<String, Object> params = DataRWProxy.getElementParams(view);
        VideoReport.reportEvent(eventId, view, params);
    }

    /**
     * 在新线程上报
     */
    public static void reportEventInNewThread(String eventId, Map<String, ?> params) {
        // Before RAFT is initialized the event is sent on the calling thread without asking RAFT
        // for the thread service.
        if (!RAFT.isInit()) {
            VideoReport.reportEvent(eventId, params);
            return;
        }

        if (mVBThreadService == null) {
            mVBThreadService = RAFT.get(IVBThreadService.class);
        }
        try {
            // The log line runs only if scheduling did not throw; the event itself is sent later
            // on the IO task.
            mVBThreadService.execIOTask(() -> VideoReport.reportEvent(eventId, params));
            QQLiveLog.i(TAG, "reportEventInNewThread: eventId = " + eventId);
        } catch (Exception e) {
            // 切线程失败时直接在当前线程上报
            VideoReport.reportEvent(eventId, params);
            // A scheduling failure still reports the event synchronously, then records a
            // business_error quality event with report_in_new_thread_error.
            reportBusinessError("report_in_new_thread_error");
            e.printStackTrace();
        }
    }

    /**
     * 曝光上报
     *
     * @param view   视角view
     * @param params 数据上报参数
     */
    public static void reportExposureEvent(View view, Map<String, ?> params) {
        // Goes through the three-argument reportEvent, which turns the hide check on.
        reportEvent("imp", view, params);
    }

    /**
     * 页面事件上报
     *
     * @param params 数据上报参数
     * @param eventId
     */
    public static void reportUserEvent(@NonNull String eventId, Map<String, ?> params) {
        // A null params map is replaced with an empty one before reaching the SDK.
        VideoReport.reportEvent(eventId, params == null ? new HashMap<String, Object>() : params);
    }

    /**
     * 绕过DT直接上报到Beacon
     * @param eventId
     * @param params
     */
    public static void reportUserEventWithBeaconDirectly(@NonNull String eventId, Map<String, String> params) {
        BeaconHelper.reportUserEvent(eventId, params);
    }

    public static void resetElementParams(@Nullable Object element) {
        if (element == null) {
            return;
        }
        VideoReport.resetElementParams(element);
    }

    public static void resetPageParams(@Nullable Object logicPage) {
        if (logicPage == null)  {
            return;
        }
        VideoReport.resetPageParams(logicPage);
    }

    public static void resetPageStats()  {
        VideoReport.resetPageStats();
    }

    public static void setCrashAndAnrCallback(DTReportImpl.CrashAndAnrCallback crashAndAnrCallback) {
        DTReportImpl.setCrashAndAnrCallback(crashAndAnrCallback);
    }


    /**
     * Set click policy.
     *
     * @param view
     */
    private static void setElementClickPolicy(Object view, ClickPolicy clickPolicy) {
        // A null view or policy is ignored rather than forwarded; the end-exposure and exposure
        // setters below follow the same rule.
        if (view == null || clickPolicy == null)  {
            return;
        }
        VideoReport.setElementClickPolicy(view, clickPolicy);
    }

    /**
     * Set click report all.
     *
     * @param view
     */
    public static void setElementClickReportAll(Object view) {
        setElementClickPolicy(view, ClickPolicy.REPORT_ALL);
    }

    /**
     * Set click no report.
     *
     * @param view
     */
    public static void setElementClickReportNone(Object view) {
        setElementClickPolicy(view, ClickPolicy.REPORT_NONE);
    }

    public static void setElementEndExposeReportAll(Object view) {
        setElementEndExposurePolicy(view, EndExposurePolicy.REPORT_ALL);
    }

    private static void setElementEndExposurePolicy(Object view, EndExposurePolicy policy) {
        if (view == null || policy == null) {
            return;
        }

        VideoReport.setElementEndExposePolicy(view, policy);
    }

    /**
     * 设置是否对元素进行曝光检测
     */
    public static void setElementExposureDetectionEnabled(View view, boolean enabled) {
        VideoReport.setElementExposureDetectionEnabled(view, enabled);
    }

    public static void setElementExposureMinRate(Object view, double exposureRate) {
        VideoReport.setElementExposureMinRate(view, exposureRate);
    }


    private static void setElementExposurePolicy(Object view, ExposurePolicy exposurePolicy) {
        if (view == null || exposurePolicy == null)  {
            return;
        }

        VideoReport.setElementExposePolicy(view, exposurePolicy);
    }

    public static void setElementExposureReportAll(Object view) {
        setElementExposurePolicy(view, ExposurePolicy.REPORT_ALL);
    }

    public static void setElementExposureReportFirst(Object view) {
        setElementExposurePolicy(view, ExposurePolicy.REPORT_FIRST);
    }

    public static void setElementExposureReportNone(Object view) {
        setElementExposurePolicy(view, ExposurePolicy.REPORT_NONE);
    }


    public static void setElementId(@Nullable Object element, @Nullable String eleId) {
        if (element == null) {
            return;
        }
        VideoReport.setElementId(element, eleId);
    }

    /**
     * Set imp & clck no report.
     *
     * @param view
     */
    public static void setElementImpClckNoReport(Object view) {
        // Leaves the end-exposure policy as it was; setElementNoReport also turns that off.
        setElementExposurePolicy(view, ExposurePolicy.REPORT_NONE);
        setElementClickPolicy(view, ClickPolicy.REPORT_NONE);
    }

    /**
     * Set imp & clck report.
     *
     * @param view
     */
    public static void setElementImpClckReportAll(Object view) {
        // End-exposure policy is untouched here, unlike setElementReportAll.
        setElementExposurePolicy(view, ExposurePolicy.REPORT_ALL);
        setElementClickPolicy(view, ClickPolicy.REPORT_ALL);
    }

    /**
     * Set imp & clck & end_imp no report.
     *
     * @param view
     */
    public static void setElementNoReport(Object view) {
        setElementExposurePolicy(view, ExposurePolicy.REPORT_NONE);
        setElementClickPolicy(view, ClickPolicy.REPORT_NONE);
        setElementEndExposurePolicy(view, EndExposurePolicy.REPORT_NONE);
    }


    /**
     * 添加View的参数
     *
     * @param view     view事件对象
     * @param paramKey 需要添加参数对应的key
     * @param paramVal 需要添加参数对应的value
     */
    public static void setElementParam(@Nullable Object view, String paramKey, Object paramVal)  {
        // 检查参数合法性
        if (view == null || TextUtils.isEmpty(paramKey)) {
            // An empty or null key returns here as well, so nothing is set.
            return;
        }

        VideoReport.setElementParam(view, paramKey, paramVal);
    }

    public static void setElementParams(@Nullable Object element, @Nullable Map<String, ?> params) {
        if (element == null)  {
            return;
        }
        VideoReport.setElementParams(element, params);
    }

    /**
     * Set imp & clck & end_imp report.
     *
     * @param view
     */
    public static void setElementReportAll(Object view) {
        setElementExposurePolicy(view, ExposurePolicy.REPORT_ALL);
        setElementClickPolicy(view, ClickPolicy.REPORT_ALL);
        setElementEndExposurePolicy(view, EndExposurePolicy.REPORT_ALL);
    }

    public static void setLogicParent(View childView, View parentView) {
        VideoReport.setLogicParent(childView, parentView);
    }

    public static void setPageEventListener(Object page, IPageEventListener pageEventListener) {
        VideoReport.setPageEventListener(page, pageEventListener);
    }

    public static void setPageId(@Nullable Object logicPage, @Nullable String pageId) {
        // Unlike most setters here, a null logicPage is forwarded to the SDK unchanged.
        VideoReport.setPageId(logicPage, pageId);
    }

    /**
     * 设置页面参数
     * @param logicPage View
     * @param pageParams 页面参数
     */
    public static void setPageParams(@Nullable Object logicPage, @Nullable Map<String, ?> pageParams) {
        if (logicPage == null) {
            return;
        }
        // The raw map is wrapped in PageParams before being set; a null logicPage has already
        // returned.
        VideoReport.setPageParams(logicPage, new PageParams(pageParams));
    }

    public static void setPublicParam(String key, String val) {
        VideoReport.setPublicParam(key, val);
    }

    /**
     * 设置公参的地方
     */
    private static void setPublicParams(Application application) {
        // unicom_free carries getUnicomFreeValue's "2" or "-1"; the two settings flags map true to
        // "1" and false to "0".
        VideoReport.setPublicParam("unicom_free", getUnicomFreeValue());
        VideoReport.setPublicParam("jump_opening", ConfigHelper.getInstance().getSettingsConfig().getSkipHeadBool() ? "1" : "0");
        VideoReport.setPublicParam("flow_autoplay", ConfigHelper.getInstance().getSettingsConfig().getDataPlayBool() ? "1" : "0");

        String cordon = TabManagerHelper.getConfigString("config_redline_level_cordon");
        // Classifier setup failures are only logged and the method carries on.
        if (!DeviceClassifierHelper.setCordon(cordon)) {
            QQLiveLog.e("BusinessDataImpl", "Failed to set red-line for device classifier.");
        }

        String whiteList = TabManagerHelper.getConfigString("config_redline_whitelist");
        if (!DeviceClassifierHelper.setWhiteList(whiteList)) {
            QQLiveLog.e("BusinessDataImpl", "Failed to set whitelist for device classifier.");
        }

        // device_grade is set only when an IBusinessData proxy is registered, and after the
        // classifier has been given its cordon and whitelist.
        IBusinessData businessData = ProxyContainer.get(IBusinessData.class);
        if (businessData != null) {
            VideoReport.setPublicParam("device_grade", businessData.getDeviceRank(application));
        }
    }


    public static void setVirtualPage(@Nullable Object logicPage) {
        // Defaults enable to true, which asks the SDK to ignore page in/out events for logicPage.
        setVirtualPage(logicPage, true);
    }

    public static void showKit() {
        VideoReportKit.show();
    }

    public static void traverseExposure()  {
        VideoReport.traverseExposure();
    }

    public static void traversePage(View view) {
        VideoReport.traversePage(view);
    }

    public static void clearElementExposure(View view, boolean afterReporting) {
        VideoReport.clearElementExposure(view, afterReporting);
    }

    public static void manualReportEvent(boolean isExposure, @NonNull View view, @NonNull String eventId, Map<String, Object> params, boolean ignoreExposureWhenHide) {
        // The event id is stored as the element id, and automatic exposure and click reporting are
        // switched off for the view before the manual report is sent.
        setElementId(view, eventId);
        setElementImpClckNoReport(view);
        if (isExposure) {
            // Exposures honour ignoreExposureWhenHide; clicks go through reportClickEvent, which
            // skips the visibility check.
            reportExposureEvent(view, params, ignoreExposureWhenHide);
        } else {
            reportClickEvent(view, params);
        }
    }


    public static void reportEvent(String eventId, View view, Map<String, ?> params) {
        // The three-argument form always turns the hide check on.
        reportEvent(eventId, view, params, true);
    }

    public static void reportExposureEvent(View view, Map<String, ?> params, boolean ignoreExposureWhenHide) {
        reportEvent("imp", view, params, ignoreExposureWhenHide);
    }

    public static void setElementParams(@Nullable Object element, String... params) {
        if (element == null) {
            return;
        }
        // Strings pass through makeReportParamsMap, so fewer than two strings sets null params.
        VideoReport.setElementParams(element, makeReportParamsMap(params));
    }

    public static void setVirtualPage(@Nullable Object logicPage, boolean enable)  {
        // No null check here; logicPage is forwarded as given.
        VideoReport.ignorePageInOutEvent(logicPage, enable);
    }


    /**
     * Common sending path: with ignoreExposureWhenHide true, a non-null view whose own or an
     * ancestor's visibility keeps isShown() false is dropped silently, so a GONE view sends
     * nothing.
     */
    public static void reportEvent(String eventId, View view, Map<String, ?> params, boolean ignoreExposureWhenHide) {
        if (view == null) {
            // 没有view时不检查可见性，直接上报
            VideoReport.reportEvent(eventId, null, params);
        } else if (!ignoreExposureWhenHide || view.isShown()) {
            VideoReport.reportEvent(eventId, view, params);
        }
    }

    /**
     * 页面事件上报
     *
     * @param params 数据上报参数，按 key、value 依次排列
     * @param eventId
     */
    public static void reportUserEvent(@NonNull String eventId, String... params) {
        // Fewer than two strings makes the map null, which is passed on as is, unlike the Map
        // overload that substitutes an empty map.
        VideoReport.reportEvent(eventId, makeReportParamsMap(params));
    }
}
