package com.tencent.qqlive.module.videoreport.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;

import com.tencent.qqlive.module.videoreport.ElementParams;
import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.IPublicParamInterface;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.module.videoreport.VideoReportLog;
import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.common.ReportEvent;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.data.ReportData;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.element.ElementData;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.module.videoreport.traverse.TraverseCallback;
import com.tencent.qqlive.module.videoreport.traverse.ViewTraverser;

import java.lang.ref.WeakReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * VideoReport 的核心：保存页面/元素的 id、参数与上报策略，并把事件交给事件拦截器和 DT 组件上报.
 */
public class ReportCore {
    private static final String TAG = "ReportCore";

    /**
     * 一个页面或元素对象上设置的数据.
     */
    private static class TargetData {
        String elementId;
        String pageId;
        final Map<String, Object> params = new HashMap<>();
        final Map<String, Object> pageParams = new HashMap<>();
        ElementParams elementParams;
        ReportPolicy reportPolicy;
        ClickPolicy clickPolicy;
        ExposurePolicy exposePolicy;
        EndExposurePolicy endExposePolicy;
        double exposureMinRate;
        boolean exposureDetectionDisabled;
        boolean ignorePageInOut;
        // 弱引用：父节点常常反过来持有它，强引用会让 targets 的 key 无法回收
        WeakReference<Object> logicParent;
        String reuseId;
        IPageEventListener pageEventListener;
        boolean exposed;
        boolean everExposed;
    }

    private final Map<Object, TargetData> targets = new WeakHashMap<>();
    private volatile VideoReportConfig config = VideoReportConfig.getInstance();
    private volatile EventInterceptor eventInterceptor;
    private volatile boolean reportEnabled = true;
    private volatile boolean debugMode;
    private volatile DTReportComponent component;
    private final Map<String, Object> publicParams = new HashMap<>();
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    private int startedActivities;
    private boolean playerReportSupported;
    private boolean webViewReportSupported;

    private static class Holder {
        static final ReportCore INSTANCE = new ReportCore();
    }

    public static ReportCore getInstance() {
        return Holder.INSTANCE;
    }

    private ReportCore() {
    }

    public void init(Application application, VideoReportConfig config) {
        if (config != null) {
            this.config = config;
        }
        debugMode = application != null
                && (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        VideoReportLog.info(TAG, "init: " + this.config);
    }

    public VideoReportConfig getConfiguration() {
        return config;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setEventInterceptor(EventInterceptor interceptor) {
        eventInterceptor = interceptor;
    }

    public void setReportEnabled(boolean enabled) {
        reportEnabled = enabled;
    }

    public void setParams(Object targetObject, ElementParams params) {
        if (targetObject != null) {
            obtain(targetObject).elementParams = params;
        }
    }

    public void setElementId(Object view, String elementId) {
        if (view != null) {
            obtain(view).elementId = elementId;
        }
    }

    public void setElementParams(Object view, Map<String, ?> reportDataMap) {
        if (view == null) {
            return;
        }
        TargetData data = obtain(view);
        synchronized (targets) {
            if (reportDataMap != null) {
                data.params.putAll(reportDataMap);
            }
        }
    }

    public void setPageId(Object targetObject, String pageId) {
        if (targetObject != null) {
            obtain(targetObject).pageId = pageId;
        }
    }

    public void setReportPolicy(Object view, ReportPolicy reportPolicy) {
        if (view != null) {
            obtain(view).reportPolicy = reportPolicy;
        }
    }

    /**
     * 以 DT 组件启动时先交给组件(见 dispatch)；事件拦截器收到由配置的 DataProcessor 构建的参数(元素参数 + udf_kv).
     */
    public void reportEvent(String event, Object object, Map<String, ?> params) {
        EventInterceptor interceptor = eventInterceptor;
        DTReportComponent dtComponent = component;
        if (!reportEnabled || TextUtils.isEmpty(event)) {
            return;
        }
        if (dtComponent != null) {
            dispatch(dtComponent, event, object, params);
        }
        if (interceptor == null) {
            return;
        }
        TargetData data = find(object);
        String eid = data == null ? null : data.elementId;
        Map<String, Object> elementParams = data == null ? null : elementParams(data);
        Map<String, Object> eventParams = params == null ? null : new HashMap<String, Object>(params);
        Map<String, Object> reportParams = config.getReportDataHandler().buildCustomParams(eid, elementParams, eventParams);
        VideoReportLog.debug(TAG, "reportEvent: " + event + ", " + reportParams);
        interceptor.interceptEvent(object, event, reportParams);
    }

    /**
     * 元素信息：从 view 向上的元素链(自身在前)和所在页面，由 DataProcessor 构建.
     */
    public Map<String, Object> getElementInfo(View view) {
        if (view == null) {
            return null;
        }
        List<ElementData> elements = new ArrayList<>();
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && (data.elementId != null || !data.params.isEmpty())) {
                elements.add(toElementData(data.elementId, elementParams(data)));
            }
        }
        return config.getReportDataHandler().buildReportParams(elements, pageData(view));
    }

    /**
     * 页面信息：pgid 与页面参数；view 不在任何页面中时返回 null.
     */
    public Map<String, Object> getPageInfo(Object view) {
        ElementData page = pageData(view);
        if (page == null) {
            return null;
        }
        Map<String, Object> info = new HashMap<>();
        if (page.getParams() != null) {
            info.putAll(page.getParams());
        }
        info.put("pgid", page.getId());
        return info;
    }

    private ElementData pageData(Object view) {
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && !TextUtils.isEmpty(data.pageId)) {
                Map<String, Object> params = elementParams(data);
                synchronized (targets) {
                    params.putAll(data.pageParams);
                }
                if (data.elementParams != null && data.elementParams.getPageParams() != null) {
                    params.putAll(data.elementParams.getPageParams());
                }
                return toElementData(data.pageId, params);
            }
        }
        return null;
    }

    /**
     * 逻辑父节点(setLogicParent)优先；否则是 view 的父 view，根 view 的父亲是它所在的 Activity(页面 id 常设在 Activity 上).
     */
    private Object parentOf(Object node) {
        TargetData data = find(node);
        Object logicParent = data == null || data.logicParent == null ? null : data.logicParent.get();
        if (logicParent != null) {
            return logicParent;
        }
        if (!(node instanceof View)) {
            return null;
        }
        View view = (View) node;
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return parent;
        }
        return view.getContext() instanceof android.app.Activity ? view.getContext() : null;
    }

    private Map<String, Object> elementParams(TargetData data) {
        Map<String, Object> params = new HashMap<>();
        synchronized (targets) {
            params.putAll(data.params);
        }
        if (data.elementParams != null && data.elementParams.getParams() != null) {
            params.putAll(data.elementParams.getParams());
        }
        return params;
    }

    private static ElementData toElementData(String id, Map<String, Object> params) {
        ElementData elementData = new ElementData();
        elementData.setId(id);
        elementData.setParams(params);
        return elementData;
    }

    private TargetData find(Object target) {
        if (target == null) {
            return null;
        }
        synchronized (targets) {
            return targets.get(target);
        }
    }

    private TargetData obtain(Object target) {
        synchronized (targets) {
            TargetData data = targets.get(target);
            if (data == null) {
                data = new TargetData();
                targets.put(target, data);
            }
            return data;
        }
    }

    /**
     * 以 DT 组件启动：记录组件，并跟踪 Activity 以上报 appin/appout 与页面的 pgin/pgout.
     */
    public void start(Application application, DTReportComponent dtComponent) {
        init(application, null);
        debugMode = debugMode || dtComponent.debug;
        component = dtComponent;
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
    }

    /**
     * 公共参数：setPublicParam 设置的静态参数 + 参数提供者的动态参数；未以组件启动时为 null.
     */
    public IPublicParamInterface getPublicParamInterface() {
        final DTReportComponent dtComponent = component;
        if (dtComponent == null) {
            return null;
        }
        return new IPublicParamInterface() {
            @Override
            public Map<String, Object> getPublicParams() {
                Map<String, Object> params;
                synchronized (publicParams) {
                    params = new HashMap<>(publicParams);
                }
                if (dtComponent.paramProvider != null) {
                    dtComponent.paramProvider.setNonRealtimePublicDynamicParams(params);
                    dtComponent.paramProvider.setRealtimePublicDynamicParams(params);
                }
                return params;
            }
        };
    }

    public void setPublicParam(String key, Object value) {
        synchronized (publicParams) {
            publicParams.put(key, value);
        }
    }

    /**
     * 组件的事件出口：元素链经格式化器拍平，加上事件参数与 cur_pg(pgid + 页面参数)，再与公共参数合并.
     */
    private void dispatch(DTReportComponent dtComponent, String event, Object object, Map<String, ?> params) {
        List<ReportData> elements = new ArrayList<>();
        for (Object node = object; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && (data.elementId != null || !data.params.isEmpty())) {
                ReportData element = new ReportData();
                element.setEventId(data.elementId);
                element.putAllParams(elementParams(data));
                elements.add(element);
            }
        }
        Map<String, Object> custom = new HashMap<>();
        if (!elements.isEmpty()) {
            Map<String, Object> elementParams = dtComponent.formatter.formatElementParams(elements, elements.get(0));
            if (elementParams != null) {
                custom.putAll(elementParams);
            }
        }
        if (params != null) {
            custom.putAll(params);
        }
        Map<String, Object> page = getPageInfo(object);
        custom.put("cur_pg", page == null ? new HashMap<String, Object>() : page);
        Map<String, Object> publicParams = getPublicParamInterface().getPublicParams();
        if (dtComponent.paramProvider != null) {
            dtComponent.paramProvider.setEventDynamicParams(event, publicParams);
        }
        Map<String, Object> result = dtComponent.formatter.formatEvent(event, publicParams, custom);
        VideoReportLog.debug(TAG, "dtEvent: " + event + ", " + result);
        if (dtComponent.dtReport != null) {
            @SuppressWarnings({"unchecked", "rawtypes"})
            Map<String, String> eventParams = (Map) result;
            dtComponent.dtReport.dtEvent(object, event, eventParams, true);
        }
        for (IReporter reporter : dtComponent.reporters) {
            reporter.report(new ReportEvent(event, result));
        }
    }

    public String getPageId(Object view) {
        ElementData page = pageData(view);
        return page == null ? null : page.getId();
    }

    /**
     * 当前(最近 resume 的)Activity 所在页面的 id；没有页面时为 null.
     */
    public String getCurrentPageId() {
        Activity activity = currentActivity.get();
        if (activity == null) {
            return null;
        }
        String pageId = getPageId(activity);
        if (pageId == null && activity.getWindow() != null) {
            pageId = getPageId(activity.getWindow().getDecorView());
        }
        return pageId;
    }

    /**
     * 元素链的参数(含 eid)，不带页面信息.
     */
    public Map<String, Object> viewTreeParamsForView(View view) {
        Map<String, Object> params = getElementInfo(view);
        if (params != null) {
            params.remove("cur_pg");
        }
        return params;
    }

    public Map<String, Object> getElementParams(Object element) {
        TargetData data = find(element);
        return data == null ? null : elementParams(data);
    }

    public void setElementParam(Object element, String key, Object value) {
        TargetData data = obtain(element);
        synchronized (targets) {
            data.params.put(key, value);
        }
    }

    public void removeElementParam(Object element, String key) {
        TargetData data = find(element);
        if (data != null) {
            synchronized (targets) {
                data.params.remove(key);
            }
        }
    }

    public void resetElementParams(Object element) {
        TargetData data = find(element);
        if (data != null) {
            synchronized (targets) {
                data.params.clear();
            }
        }
    }

    public void setPageParams(Object page, Map<String, ?> params) {
        TargetData data = obtain(page);
        synchronized (targets) {
            if (params != null) {
                data.pageParams.putAll(params);
            }
        }
    }

    public void resetPageParams(Object page) {
        TargetData data = find(page);
        if (data != null) {
            synchronized (targets) {
                data.pageParams.clear();
            }
        }
    }

    /**
     * 逻辑页面销毁：丢弃它上面设置的全部数据.
     */
    public void pageLogicDestroy(Object page) {
        synchronized (targets) {
            targets.remove(page);
        }
    }

    public void setLogicParent(View child, View parent) {
        if (child != null) {
            obtain(child).logicParent = new WeakReference<Object>(parent);
        }
    }

    public void setPageEventListener(Object page, IPageEventListener listener) {
        if (page != null) {
            obtain(page).pageEventListener = listener;
        }
    }

    public void ignorePageInOutEvent(Object page, boolean ignore) {
        if (page != null) {
            obtain(page).ignorePageInOut = ignore;
        }
    }

    public void setElementClickPolicy(Object element, ClickPolicy policy) {
        obtain(element).clickPolicy = policy;
    }

    /**
     * view 被点击：点在元素里(自身或最近的带元素 id 的祖先)时，按该元素的点击策略(未设置时取组件的默认策略)上报 clck.
     */
    public void onViewClicked(View view) {
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && data.elementId != null) {
                DTReportComponent dtComponent = component;
                ClickPolicy policy = data.clickPolicy != null ? data.clickPolicy
                        : dtComponent == null ? ClickPolicy.REPORT_ALL : dtComponent.elementClickPolicy;
                if (policy == ClickPolicy.REPORT_ALL) {
                    reportEvent("clck", node, null);
                }
                return;
            }
        }
    }

    public void setElementExposePolicy(Object element, ExposurePolicy policy) {
        obtain(element).exposePolicy = policy;
    }

    public void setElementEndExposePolicy(Object element, EndExposurePolicy policy) {
        obtain(element).endExposePolicy = policy;
    }

    public void setElementExposureMinRate(Object element, double rate) {
        obtain(element).exposureMinRate = rate;
    }

    public void setElementExposureDetectionEnabled(View view, boolean enabled) {
        obtain(view).exposureDetectionDisabled = !enabled;
    }

    /**
     * 复用的 view 换了标识即是另一个元素：忘掉它的曝光记录.
     */
    public void setElementReuseIdentifier(Object element, String reuseId) {
        TargetData data = obtain(element);
        if (!TextUtils.equals(data.reuseId, reuseId)) {
            data.reuseId = reuseId;
            data.exposed = false;
            data.everExposed = false;
        }
    }

    public void setPlayerReportSupported(boolean supported) {
        playerReportSupported = supported;
    }

    public void setWebViewReportSupported(boolean supported) {
        webViewReportSupported = supported;
    }

    /**
     * 清除元素的曝光记录，下次遍历再曝光；afterReporting 时先上报 imp_end.
     */
    public void clearElementExposure(View view, boolean afterReporting) {
        TargetData data = find(view);
        if (data == null) {
            return;
        }
        if (afterReporting && data.exposed && data.endExposePolicy == EndExposurePolicy.REPORT_ALL) {
            reportEvent("imp_end", view, null);
        }
        data.exposed = false;
        data.everExposed = false;
    }

    /**
     * 清除所有元素的曝光记录.
     */
    public void resetPageStats() {
        synchronized (targets) {
            for (TargetData data : targets.values()) {
                data.exposed = false;
                data.everExposed = false;
            }
        }
    }

    /**
     * 遍历当前 Activity 的 view 树，上报新出现的元素的曝光.
     */
    public void traverseExposure() {
        Activity activity = currentActivity.get();
        if (activity != null && activity.getWindow() != null) {
            traverseExposure(activity.getWindow().getDecorView());
        }
    }

    public void traverseExposure(View root) {
        ViewTraverser.getInstance().traverse(root, new TraverseCallback() {
            @Override
            public boolean shouldTraverse(View view, int deep) {
                return true;
            }

            @Override
            public void onTraversed(View view, int deep) {
                TargetData data = find(view);
                if (data != null && data.elementId != null) {
                    checkExposure(view, data);
                }
            }
        });
    }

    /**
     * 可见(可见面积比例不低于元素的最低曝光比例)的元素按曝光策略上报 imp；不再可见时按结束策略上报 imp_end.
     */
    private void checkExposure(View view, TargetData data) {
        Rect rect = new Rect();
        int area = view.getWidth() * view.getHeight();
        boolean shown = !data.exposureDetectionDisabled && view.isShown() && area > 0
                && view.getGlobalVisibleRect(rect)
                && (double) rect.width() * rect.height() / area >= data.exposureMinRate;
        if (shown == data.exposed) {
            return;
        }
        data.exposed = shown;
        if (shown) {
            DTReportComponent dtComponent = component;
            ExposurePolicy policy = data.exposePolicy != null ? data.exposePolicy
                    : dtComponent == null ? ExposurePolicy.REPORT_ALL : dtComponent.elementExposePolicy;
            if (policy == ExposurePolicy.REPORT_ALL || (policy == ExposurePolicy.REPORT_FIRST && !data.everExposed)) {
                reportEvent("imp", view, null);
            }
            data.everExposed = true;
        } else if (data.endExposePolicy == EndExposurePolicy.REPORT_ALL) {
            reportEvent("imp_end", view, null);
        }
    }

    /**
     * 强制上报一次 appout.
     */
    public void doAppOutReport() {
        reportEvent("appout", null, null);
    }

    /**
     * Activity(或其 decor view)设有页面 id 时，resume 上报 pgin(之后回调页面监听)，pause 上报 pgout.
     */
    private void reportPageEvent(Activity activity, String event) {
        Object page = activity;
        if (getPageId(page) == null && activity.getWindow() != null) {
            page = activity.getWindow().getDecorView();
        }
        TargetData data = find(page);
        if (data == null || TextUtils.isEmpty(data.pageId) || data.ignorePageInOut) {
            return;
        }
        reportEvent(event, page, null);
        if ("pgin".equals(event) && data.pageEventListener != null) {
            data.pageEventListener.afterPageIn(page);
        }
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (startedActivities++ == 0) {
                reportEvent("appin", null, null);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            currentActivity = new WeakReference<>(activity);
            if (activity.getWindow() != null) {
                // decor view 的 context 不一定是 Activity：把 Activity 设为它的逻辑父节点，页面才找得到
                obtain(activity.getWindow().getDecorView()).logicParent = new WeakReference<Object>(activity);
            }
            reportPageEvent(activity, "pgin");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            reportPageEvent(activity, "pgout");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (startedActivities > 0 && --startedActivities == 0) {
                reportEvent("appout", null, null);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
