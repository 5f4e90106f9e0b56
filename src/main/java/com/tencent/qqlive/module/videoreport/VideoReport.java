/*
 * Static facade for the reporting module: every method forwards to the ReportCore singleton, which
 * holds the shared state, so calls from anywhere in the process act on the same configuration,
 * ids, params and policies. Only a few methods add logic of their own. The two getPageInfo
 * variants wrap a page id into a result object, or return null when there is none. The
 * two-argument reportEvent passes a null event object. The setPageParams overloads turn their
 * input into a map before forwarding.
 */
package com.tencent.qqlive.module.videoreport;

import android.app.Application;
import android.view.View;

import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.core.ReportCore;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.VideoReportPageInfo;

import java.util.Map;

/**
 * VideoReport 入口类.
 */

public class VideoReport {

    /**
     * 初始化.
     *
     * @param application app's application.
     * @param config      for video report's configuration.
     * @see VideoReportConfig.Builder
     */
    public static void init(Application application, VideoReportConfig config) {
        // One of two entry points that hand ReportCore the application: this one passes a
        // VideoReportConfig, while startWithComponent passes a DTReportComponent.
        ReportCore.getInstance().init(application, config);
    }

    /**
     * 设置事件拦截器.
     *
     * @param interceptor 事件拦截器.
     */
    public static void setEventInterceptor(EventInterceptor interceptor) {
        ReportCore.getInstance().setEventInterceptor(interceptor);
    }

    /**
     * 设置上报总控开关.
     *
     * @param enabled 是否开启上报
     */
    public static void setReportEnabled(boolean enabled) {
        ReportCore.getInstance().setReportEnabled(enabled);
    }

    /**
     * 设置 页面参数 或 元素参数，用于上报动态属性.
     *
     * @param targetObject 目标(页面或元素).
     * @param params       参数.
     */
    public static void setParams(Object targetObject, ElementParams params) {
        // Takes an ElementParams wrapper, whereas setElementParams below takes a raw map; both
        // forward the target object unchanged.
        ReportCore.getInstance().setParams(targetObject, params);
    }

    /**
     * 设置元素 id.
     *
     * @param view      元素
     * @param elementId 元素id
     */
    public static void setElementId(Object view, String elementId) {
        ReportCore.getInstance().setElementId(view, elementId);
    }

    /**
     * 设置元素属性.
     *
     * @param view          元素
     * @param reportDataMap 元素属性
     */
    public static void setElementParams(Object view, Map<String, ?> reportDataMap) {
        ReportCore.getInstance().setElementParams(view, reportDataMap);
    }

    /**
     * 设置页面 id.
     *
     * @param targetObject object
     * @param pageId       页面id
     */
    public static void setPageId(Object targetObject, String pageId) {
        ReportCore.getInstance().setPageId(targetObject, pageId);
    }

    /**
     * 设置元素上报策略.
     *
     * @param view         元素
     * @param reportPolicy see{@link ReportPolicy}
     */
    public static void setReportPolicy(Object view, ReportPolicy reportPolicy) {
        ReportCore.getInstance().setReportPolicy(view, reportPolicy);
    }

    /**
     * 上报事件.
     *
     * @param event   事件Id
     * @param object  param1数据
     * @param params 属性数据
     */
    public static void reportEvent(String event, Object object, Map<String, ?> params) {
        // The object argument is what an EventInterceptor receives as eventObject per its own
        // documentation; the two-argument overload below passes null for it.
        ReportCore.getInstance().reportEvent(event, object, params);
    }

    /**
     * get element info
     *
     * @param view 元素
     * @return 元素信息
     */

    public static Map<String, Object> getElementInfo(View view) {
        // Same call as paramsForView, so both methods return the same element info map for a view.
        return ReportCore.getInstance().getElementInfo(view);
    }

    /**
     * get page info
     *
     * @param view 元素
     * @return 页面信息
     */
    public static PageInfo getPageInfo(View view) {
        // When ReportCore has no page id for the view, null is returned rather than a PageInfo
        // without an id; a page id such as "p1" yields new PageInfo("p1").
        String pageId = ReportCore.getInstance().getPageId(view);
        return pageId == null ? null : new PageInfo(pageId);
    }

    /**
     * 当前页面信息；没有页面时为 null.
     */
    public static VideoReportPageInfo getPageInfo() {
        // The page id and the page params come from two separate ReportCore calls, so the params
        // reflect whatever page is current at the second call.
        String pageId = ReportCore.getInstance().getCurrentPageId();
        return pageId == null ? null
                : new VideoReportPageInfo(pageId, ReportCore.getInstance().getCurrentPageParams());
    }

    /**
     * view 所在页面的 pgid 与页面参数；不在页面中时为 null.
     */
    public static Map<String, Object> pageInfoForView(View view) {
        return ReportCore.getInstance().getPageInfo(view);
    }

    /**
     * view 的元素链参数(含 eid)与 cur_pg.
     */
    public static Map<String, Object> paramsForView(View view) {
        // Same ReportCore.getElementInfo call as getElementInfo(View); the two names give
        // identical results.
        return ReportCore.getInstance().getElementInfo(view);
    }

    public static Map<String, Object> viewTreeParamsForView(View view) {
        return ReportCore.getInstance().viewTreeParamsForView(view);
    }

    /**
     * 以 DT 组件启动：事件经组件的格式化器与公共参数交给它的 IDTReport 发送.
     */
    public static void startWithComponent(Application application, DTReportComponent component) {
        ReportCore.getInstance().start(application, component);
    }

    public static void supportPlayerReport(boolean support) {
        // Player and WebView support are independent switches, each stored directly on ReportCore.
        ReportCore.getInstance().setPlayerReportSupported(support);
    }

    public static void supportWebViewReport(boolean support) {
        ReportCore.getInstance().setWebViewReportSupported(support);
    }

    public static IPublicParamInterface getPublicParamInterface() {
        return ReportCore.getInstance().getPublicParamInterface();
    }

    public static void setPublicParam(String key, Object value) {
        ReportCore.getInstance().setPublicParam(key, value);
    }

    /**
     * 上报不属于任何元素的事件.
     */
    public static void reportEvent(String event, Map<String, ?> params) {
        // Delegates to ReportCore.reportEvent with a null event object, the same path the
        // three-argument overload takes when its object is null.
        ReportCore.getInstance().reportEvent(event, null, params);
    }

    public static void doAppOutReport() {
        ReportCore.getInstance().doAppOutReport();
    }

    public static void setElementParam(Object element, String key, Object value) {
        ReportCore.getInstance().setElementParam(element, key, value);
    }

    public static void removeElementParam(Object element, String key) {
        ReportCore.getInstance().removeElementParam(element, key);
    }

    public static void resetElementParams(Object element) {
        ReportCore.getInstance().resetElementParams(element);
    }

    public static void setPageParams(Object page, PageParams params) {
        // A null PageParams is forwarded as a null map rather than dereferenced; otherwise only
        // the map from getParams is passed, not the wrapper.
        ReportCore.getInstance().setPageParams(page, params == null ? null : params.getParams());
    }

    public static void setPageParams(Object page, String key, Object value) {
        // singletonMap builds an immutable one-entry map, so ReportCore receives exactly one pair;
        // key "tab" with value 2 gives {tab=2}, and null keys or values are allowed.
        ReportCore.getInstance().setPageParams(page, java.util.Collections.singletonMap(key, value));
    }

    public static void resetPageParams(Object page) {
        ReportCore.getInstance().resetPageParams(page);
    }

    public static void pageLogicDestroy(Object page) {
        ReportCore.getInstance().pageLogicDestroy(page);
    }

    public static void setPageEventListener(Object page, IPageEventListener listener) {
        ReportCore.getInstance().setPageEventListener(page, listener);
    }

    /**
     * ignore 为 true 时该页面不上报 pgin/pgout.
     */
    public static void ignorePageInOutEvent(Object page, boolean ignore) {
        ReportCore.getInstance().ignorePageInOutEvent(page, ignore);
    }

    public static void setLogicParent(View child, View parent) {
        ReportCore.getInstance().setLogicParent(child, parent);
    }

    public static void setElementClickPolicy(Object element, ClickPolicy policy) {
        ReportCore.getInstance().setElementClickPolicy(element, policy);
    }

    /**
     * true: 元素的点击在点击处理之前上报(EventCollector.onViewClickedBefore)，而非处理之后.
     */
    public static void setElementReportBeforeClick(Object element, boolean beforeClick) {
        ReportCore.getInstance().setElementReportBeforeClick(element, beforeClick);
    }

    public static void setElementExposePolicy(Object element, ExposurePolicy policy) {
        ReportCore.getInstance().setElementExposePolicy(element, policy);
    }

    public static void setElementEndExposePolicy(Object element, EndExposurePolicy policy) {
        ReportCore.getInstance().setElementEndExposePolicy(element, policy);
    }

    /**
     * 列表滚动中的曝光策略，设置后优先于 setElementExposePolicy 的策略.
     */
    public static void setElementScrollExposePolicy(Object element, ExposurePolicy policy) {
        ReportCore.getInstance().setElementScrollExposePolicy(element, policy);
    }

    public static void setElementScrollEndExposePolicy(Object element, EndExposurePolicy policy) {
        ReportCore.getInstance().setElementScrollEndExposePolicy(element, policy);
    }

    /**
     * 开启后，view 滚动时对 view 之下做曝光检测.
     */
    public static void enableScrollExposureReport(View view, boolean enable) {
        ReportCore.getInstance().enableScrollExposureReport(view, enable);
    }

    public static void setElementExposureMinRate(Object element, double rate) {
        // The rate is passed on as given; without a per-element value, the global default is
        // VideoReportConfig's elementExposureMinRate, which is 0.01 in the default Builder.
        ReportCore.getInstance().setElementExposureMinRate(element, rate);
    }

    public static void setElementExposureDetectionEnabled(View view, boolean enabled) {
        ReportCore.getInstance().setElementExposureDetectionEnabled(view, enabled);
    }

    public static void setElementReuseIdentifier(Object element, String reuseId) {
        ReportCore.getInstance().setElementReuseIdentifier(element, reuseId);
    }

    public static void clearElementExposure(View view, boolean afterReporting) {
        ReportCore.getInstance().clearElementExposure(view, afterReporting);
    }

    public static void resetPageStats() {
        ReportCore.getInstance().resetPageStats();
    }

    /**
     * 遍历当前页面的 view 树做曝光检测.
     */
    public static void traverseExposure() {
        ReportCore.getInstance().traverseExposure();
    }

    /**
     * 遍历 view 之下的 view 树做曝光检测.
     */
    public static void traversePage(View view) {
        // Differs from traverseExposure only in calling the View overload of
        // ReportCore.traverseExposure.
        ReportCore.getInstance().traverseExposure(view);
    }
}
