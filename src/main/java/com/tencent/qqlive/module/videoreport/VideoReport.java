package com.tencent.qqlive.module.videoreport;

import android.app.Application;
import android.view.View;

import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.core.ReportCore;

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
        // Every entry point delegates to the ReportCore singleton. This class holds no state of
        // its own.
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
        // targetObject may be a page or an element. The same ElementParams type carries both kinds
        // of parameters.
        ReportCore.getInstance().setParams(targetObject, params);
    }

    /**
     * 设置元素 id.
     *
     * @param view      元素
     * @param elementId 元素id
     */
    public static void setElementId(Object view, String elementId) {
        // The target is typed Object rather than View, unlike getElementInfo and getPageInfo.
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
        // Overrides, for this one element, the config-wide default of REPORT_POLICY_ALL.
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
        // object becomes the eventObject passed to EventInterceptor.interceptEvent, so an
        // interceptor can act on it.
        ReportCore.getInstance().reportEvent(event, object, params);
    }

    /**
     * get element info
     *
     * @param view 元素
     * @return 元素信息
     */

    public static Map<String, Object> getElementInfo(View view) {
        // Unlike the setters, these lookups take a View, not an arbitrary Object.
        return ReportCore.getInstance().getElementInfo(view);
    }

    /**
     * get page info
     *
     * @param view 元素
     * @return 页面信息
     */
    public static Map<String, Object> getPageInfo(View view) {
        return ReportCore.getInstance().getPageInfo(view);
    }
}
