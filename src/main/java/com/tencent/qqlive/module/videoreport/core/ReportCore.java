/*
 * Keeps a weak map from any target object (a view, an activity or another page object) to the ids,
 * parameters and policies set on it. Element chains and pages are found by walking parent links up
 * from an object. reportEvent first runs dispatch for the DTReportComponent recorded by start,
 * then gives the event interceptor its own parameter map. The lifecycle callbacks that start
 * registers track the current activity, count started activities for appin and appout, and report
 * pgin and pgout. traverseExposure compares the element nodes visible now with those recorded last
 * time to report imp and imp_end.
 */
package com.tencent.qqlive.module.videoreport.core;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.ElementParams;
import com.tencent.qqlive.module.videoreport.EventInterceptor;
import com.tencent.qqlive.module.videoreport.IPublicParamInterface;
import com.tencent.qqlive.module.videoreport.VideoReportConfig;
import com.tencent.qqlive.module.videoreport.VideoReportLog;
import com.tencent.qqlive.module.videoreport.common.IReporter;
import com.tencent.qqlive.module.videoreport.common.ReportEvent;
import com.tencent.qqlive.module.videoreport.component.ElementNode;
import com.tencent.qqlive.module.videoreport.component.ExposureNodeManager;
import com.tencent.qqlive.module.videoreport.component.IElementNode;
import com.tencent.qqlive.module.videoreport.component.IPageNode;
import com.tencent.qqlive.module.videoreport.constants.ClickPolicy;
import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ReportPolicy;
import com.tencent.qqlive.module.videoreport.data.DataBuilderFactory;
import com.tencent.qqlive.module.videoreport.data.DataEntity;
import com.tencent.qqlive.module.videoreport.data.ReportContext;
import com.tencent.qqlive.module.videoreport.data.ReportData;
import com.tencent.qqlive.module.videoreport.dtreport.DTReportComponent;
import com.tencent.qqlive.module.videoreport.element.ElementData;
import com.tencent.qqlive.module.videoreport.exposure.AreaInfo;
import com.tencent.qqlive.module.videoreport.page.IPageEventListener;
import com.tencent.qqlive.module.videoreport.page.PageInfo;
import com.tencent.qqlive.module.videoreport.page.PageManager;
import com.tencent.qqlive.module.videoreport.page.ViewContainerBinder;
import com.tencent.qqlive.module.videoreport.report.AppEventReporter;
import com.tencent.qqlive.module.videoreport.report.element.ElementExposureReporter;
import com.tencent.qqlive.module.videoreport.traverse.TraverseCallback;
import com.tencent.qqlive.module.videoreport.traverse.ViewTraverser;
import com.tencent.qqlive.module.videoreport.util.ViewUtils;

import java.lang.ref.WeakReference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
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
        /**
         * Parameters from setElementParams and setElementParam. Like pageParams and innerParams,
         * this map is read and written only inside synchronized(targets).
         */
        final Map<String, Object> params = new HashMap<>();
        final Map<String, Object> pageParams = new HashMap<>();
        /**
         * Parameters from setParams. elementParams merges them after params, so their keys win
         * when both maps have the same key.
         */
        ElementParams elementParams;
        ReportPolicy reportPolicy;
        ClickPolicy clickPolicy;
        boolean reportBeforeClick;
        final Map<String, Object> innerParams = new HashMap<>();
        /**
         * Either a RecyclerView.OnScrollListener or a ViewTreeObserver.OnScrollChangedListener. It
         * is kept so that enableScrollExposureReport can detach it before attaching another.
         */
        Object scrollListener;
        /**
         * When true, reportPageEvent skips pgin, pgout and the page listener for this page.
         */
        boolean ignorePageInOut;
        // 弱引用：父节点常常反过来持有它，强引用会让 targets 的 key 无法回收
        WeakReference<Object> logicParent;
        IPageEventListener pageEventListener;
    }

    /**
     * Weak keys let views and activities be collected. WeakHashMap has no locking of its own, so
     * find, obtain and pageLogicDestroy reach it only inside synchronized(targets).
     */
    private final Map<Object, TargetData> targets = new WeakHashMap<>();
    private volatile VideoReportConfig config = VideoReportConfig.getInstance();
    private volatile EventInterceptor eventInterceptor;
    private volatile boolean reportEnabled = true;
    private volatile boolean debugMode;
    private volatile DTReportComponent component;
    /**
     * Static public parameters from setPublicParam, guarded by their own lock rather than by
     * targets.
     */
    private final Map<String, Object> publicParams = new HashMap<>();
    /**
     * Activity from the latest onActivityResumed. Pausing does not clear it, so it can name a
     * paused activity until another one resumes.
     */
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Number of activities started but not yet stopped. It changes only in the lifecycle
     * callbacks, which the platform delivers on the main thread.
     */
    private int startedActivities;
    private boolean playerReportSupported;
    private boolean webViewReportSupported;

    /**
     * The instance is created once, by class initialization, on the first getInstance call.
     */
    private static class Holder {
        static final ReportCore INSTANCE = new ReportCore();
    }

    public static ReportCore getInstance() {
        return Holder.INSTANCE;
    }

    private ReportCore() {
    }

    public void init(Application application, VideoReportConfig config) {
        // A null config keeps the current one, which starts as VideoReportConfig.getInstance().
        if (config != null) {
            this.config = config;
        }
        // false when application is null; start may later turn it on from the component.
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
            // Also pushes the id into an exposure node that already exists, so its later imp
            // reports carry the new id.
            IElementNode node = ExposureNodeManager.getInstance().getElementNode(view);
            if (node != null) {
                node.setElementId(elementId);
            }
        }
    }

    public String getElementId(Object element) {
        TargetData data = find(element);
        return data == null ? null : data.elementId;
    }

    public void setElementParams(Object view, Map<String, ?> reportDataMap) {
        if (view == null) {
            return;
        }
        TargetData data = obtain(view);
        synchronized (targets) {
            // Merges into the existing params and never replaces them. A null map only makes sure
            // the entry exists.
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
        // Each volatile field is read once, so the rest of the call works with one consistent pair
        // even if setters run concurrently.
        EventInterceptor interceptor = eventInterceptor;
        DTReportComponent dtComponent = component;
        // With reporting disabled or an empty event id, the event goes to neither the component
        // nor the interceptor.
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
        // The event params are copied, so the handler can change them without touching the
        // caller's map.
        Map<String, Object> eventParams = params == null ? null : new HashMap<String, Object>(params);
        Map<String, Object> reportParams = config.getReportDataHandler().buildCustomParams(eid, elementParams, eventParams);
        VideoReportLog.debug(TAG, "reportEvent: " + event + ", " + reportParams);
        interceptor.interceptEvent(object, event, reportParams);
    }

    /**
     * 元素信息：从 view 向上的元素链(自身在前)和所在页面，由 DataBuilder 构建.
     */
    public Map<String, Object> getElementInfo(View view) {
        if (view == null) {
            return null;
        }
        ReportContext context = new ReportContext();
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            // Nodes with neither an id nor params, or whose exposure node is not an ElementNode,
            // are skipped while the walk continues upward.
            if (data != null && (data.elementId != null || !data.params.isEmpty())) {
                IElementNode elementNode = ExposureNodeManager.getInstance().getElementNode(node);
                if (elementNode instanceof ElementNode) {
                    context.addElementLast((ElementNode) elementNode);
                }
            }
        }
        // The nearest object at or above the view that has a page id, which may be an activity;
        // null when there is none.
        context.setRootObject(pageOf(view));
        return DataBuilderFactory.getBuilder().buildReportData(context).getParams();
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
        // pgid is put after the params, so a page parameter named pgid is overwritten.
        info.put("pgid", page.getId());
        return info;
    }

    /**
     * 页面参数：页面上设置的元素参数与页面参数；不在任何页面中时为 null.
     */
    public Map<String, Object> getPageParams(Object page) {
        ElementData data = pageData(page);
        return data == null ? null : data.getParams();
    }

    public Object pageOf(Object view) {
        // Starts with the object itself, so an element that carries its own page id is its own
        // page.
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && !TextUtils.isEmpty(data.pageId)) {
                return node;
            }
        }
        return null;
    }

    private ElementData pageData(Object view) {
        Object page = pageOf(view);
        if (page == null) {
            return null;
        }
        // Non-null, because pageOf returns only objects that have a TargetData with a page id.
        TargetData data = find(page);
        // Merge order is element params, then pageParams, then the ElementParams page params, and
        // later keys win. For example, key k = 1 in params and k = 2 in pageParams gives 2.
        Map<String, Object> params = elementParams(data);
        synchronized (targets) {
            params.putAll(data.pageParams);
        }
        if (data.elementParams != null && data.elementParams.getPageParams() != null) {
            params.putAll(data.elementParams.getPageParams());
        }
        return toElementData(data.pageId, params);
    }

    /**
     * 逻辑父节点(setLogicParent)优先；否则是 view 的父 view，根 view 的父亲是它所在的 Activity(页面 id 常设在 Activity 上).
     */
    private Object parentOf(Object node) {
        Object logicParent = getLogicParent(node);
        if (logicParent != null) {
            return logicParent;
        }
        // A non-view without a logic parent ends the walk here.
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

    /**
     * setLogicParent 设置的逻辑父节点；没有时为 null.
     */
    public Object getLogicParent(Object node) {
        TargetData data = find(node);
        // Also null once the parent has been collected.
        return data == null || data.logicParent == null ? null : data.logicParent.get();
    }

    public Object getInnerParam(Object element, String key) {
        TargetData data = find(element);
        if (data == null) {
            return null;
        }
        synchronized (targets) {
            return data.innerParams.get(key);
        }
    }

    private Map<String, Object> elementParams(TargetData data) {
        // Returns a new map each time: params copied under the lock, then the ElementParams params
        // put on top.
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

    /**
     * Lookup only. It never creates an entry, so getters do not grow the map.
     */
    private TargetData find(Object target) {
        if (target == null) {
            return null;
        }
        synchronized (targets) {
            return targets.get(target);
        }
    }

    private TargetData obtain(Object target) {
        // Lookup and creation share one lock, so two threads never create two TargetData for the
        // same target.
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
        // init with a null config keeps the existing config. Debug mode is on if the app is
        // debuggable or the component asks for it.
        debugMode = debugMode || dtComponent.debug;
        component = dtComponent;
        // Without an application no lifecycle callbacks are registered, so appin, appout, pgin and
        // pgout are never reported on their own.
        if (application != null) {
            application.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        }
    }

    /**
     * 公共参数：setPublicParam 设置的静态参数 + 参数提供者的动态参数；未以组件启动时为 null.
     */
    public IPublicParamInterface getPublicParamInterface() {
        // Captures the component at call time; the returned object keeps using it afterwards.
        final DTReportComponent dtComponent = component;
        if (dtComponent == null) {
            return null;
        }
        return new IPublicParamInterface() {
            @Override
            public Map<String, Object> getPublicParams() {
                Map<String, Object> params;
                synchronized (publicParams) {
                    // The copy is taken under the lock, so the provider fills the returned map
                    // without changing the stored static params.
                    params = new HashMap<>(publicParams);
                }
                if (dtComponent.paramProvider != null) {
                    // The provider gets the same map twice, non-realtime first and realtime
                    // second.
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
        // Same walk as in getElementInfo, so elements runs from the closest tagged object outward,
        // and elements.get(0) is the one nearest to the event's object.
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
            // Event params go in after element params, so an event key overrides an element key of
            // the same name.
            custom.putAll(params);
        }
        Map<String, Object> page = getPageInfo(object);
        // cur_pg is always present, as an empty map when the object is in no page.
        custom.put("cur_pg", page == null ? new HashMap<String, Object>() : page);
        // start only ever assigns a non-null component, so this call does not return null here.
        Map<String, Object> publicParams = getPublicParamInterface().getPublicParams();
        if (dtComponent.paramProvider != null) {
            // Event-specific dynamic params go into the public map before formatting.
            dtComponent.paramProvider.setEventDynamicParams(event, publicParams);
        }
        Map<String, Object> result = dtComponent.formatter.formatEvent(event, publicParams, custom);
        VideoReportLog.debug(TAG, "dtEvent: " + event + ", " + result);
        if (dtComponent.dtReport != null) {
            // The unchecked cast does not convert the values; the formatted map is passed on as it
            // is.
            @SuppressWarnings({"unchecked", "rawtypes"})
            Map<String, String> eventParams = (Map) result;
            dtComponent.dtReport.dtEvent(object, event, eventParams, true);
        }
        // Each reporter gets its own ReportEvent, but all of them share the one result map.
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
        // An activity has no parent in the walk, so this finds only a page id set on the activity
        // itself. The decor view lookup also finds one set on the decor view.
        String pageId = getPageId(activity);
        if (pageId == null && activity.getWindow() != null) {
            pageId = getPageId(activity.getWindow().getDecorView());
        }
        return pageId;
    }

    /**
     * 当前(最近 resume 的)Activity 的 decor view；没有 Activity 时为 null.
     */
    public View getCurrentPageView() {
        Activity activity = currentActivity.get();
        return activity == null || activity.getWindow() == null ? null : activity.getWindow().getDecorView();
    }

    /**
     * 当前(最近 resume 的)Activity 所在页面的参数；没有页面时为 null.
     */
    public Map<String, Object> getCurrentPageParams() {
        Activity activity = currentActivity.get();
        if (activity == null) {
            return null;
        }
        Map<String, Object> params = getPageParams(activity);
        if (params == null && activity.getWindow() != null) {
            params = getPageParams(activity.getWindow().getDecorView());
        }
        return params;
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
        // Only the page's own entry goes; entries of its child views stay until those views are
        // collected.
        synchronized (targets) {
            targets.remove(page);
        }
    }

    public void setLogicParent(View child, View parent) {
        if (child != null) {
            // A null parent stores a reference that yields null, so parentOf falls back to the
            // view's real parent.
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

    public void setElementReportBeforeClick(Object element, boolean beforeClick) {
        obtain(element).reportBeforeClick = beforeClick;
    }

    /** 点击处理之前：只上报设了 reportBeforeClick 的元素. */
    public void onViewClickedBefore(View view) {
        onViewClick(view, true);
    }

    /**
     * view 被点击：点在元素里(自身或最近的带元素 id 的祖先)时，按该元素的点击策略(未设置时取组件的默认策略)上报 clck.
     */
    public void onViewClicked(View view) {
        onViewClick(view, false);
    }

    private void onViewClick(View view, boolean beforeClick) {
        // The walk stops at the first object that has an element id. If that element's
        // reportBeforeClick does not match this phase, nothing is reported. For example, an
        // element with reportBeforeClick true reports from onViewClickedBefore and returns early
        // from onViewClicked.
        for (Object node = view; node != null; node = parentOf(node)) {
            TargetData data = find(node);
            if (data != null && data.elementId != null) {
                if (data.reportBeforeClick != beforeClick) {
                    return;
                }
                DTReportComponent dtComponent = component;
                // The element's own policy comes first, then the component's default, then
                // REPORT_ALL when no component has been started.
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
        // Works only on an existing exposure node. Without one the call has no effect and, unlike
        // setElementId, nothing is stored in TargetData.
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        if (node != null) {
            node.setExposePolicy(policy);
        }
    }

    public void setElementEndExposePolicy(Object element, EndExposurePolicy policy) {
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        if (node != null) {
            node.setEndExposePolicy(policy);
        }
    }

    /**
     * 列表滚动中的曝光策略，设置后优先于 setElementExposePolicy 的策略.
     */
    public void setElementScrollExposePolicy(Object element, ExposurePolicy policy) {
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        if (node != null) {
            node.setScrollExposePolicy(policy);
        }
    }

    public void setElementScrollEndExposePolicy(Object element, EndExposurePolicy policy) {
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        if (node != null) {
            node.setScrollEndExposePolicy(policy);
        }
    }

    /**
     * 元素节点创建时的默认曝光策略：组件的策略，未以组件启动时每次曝光都上报.
     */
    public ExposurePolicy getElementExposePolicy() {
        DTReportComponent dtComponent = component;
        return dtComponent == null ? ExposurePolicy.REPORT_ALL : dtComponent.elementExposePolicy;
    }

    /**
     * 元素节点创建时的默认曝光结束策略：组件没有该项，未单独设置的元素不上报 imp_end.
     */
    public EndExposurePolicy getElementEndExposePolicy() {
        return EndExposurePolicy.REPORT_NONE;
    }

    public void setElementExposureMinRate(Object element, double rate) {
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        if (node != null) {
            // isExposed compares this rate with ViewUtils.getVisibleRatio. For example, with 0.5 a
            // view whose visible ratio is 0.4 does not count as exposed.
            node.setAreaInfo(new AreaInfo(rate));
        }
    }

    public void setElementExposureDetectionEnabled(View view, boolean enabled) {
        TargetData data = obtain(view);
        synchronized (targets) {
            // Stored under the innerParams key element_detection_enable and read back through
            // getInnerParam.
            data.innerParams.put("element_detection_enable", enabled);
        }
    }

    /**
     * 复用的 view 换了标识即是另一个元素：忘掉它的曝光记录.
     */
    public void setElementReuseIdentifier(Object element, String reuseId) {
        IElementNode node = ExposureNodeManager.getInstance().getElementNode(element);
        // The same reuse id does nothing. A new one resets the node and takes it out of the
        // exposed list, so the next traversal can report it as a fresh imp.
        if (node != null && !TextUtils.equals(node.getReuseId(), reuseId)) {
            node.setReuseId(reuseId);
            node.reset();
            ExposureNodeManager.getInstance().removeOldElementNode(node.getView());
        }
    }

    /**
     * 开启后，view 滚动时(RecyclerView 的滚动回调；其他 view 用所在窗口的滚动通知)对 view 之下做曝光检测.
     */
    public void enableScrollExposureReport(final View view, boolean enable) {
        if (view == null) {
            return;
        }
        TargetData data = obtain(view);
        // The stored listener's type shows how it was attached. It is detached first, so repeated
        // enable calls leave a single listener.
        if (data.scrollListener instanceof RecyclerView.OnScrollListener) {
            ((RecyclerView) view).removeOnScrollListener((RecyclerView.OnScrollListener) data.scrollListener);
        } else if (data.scrollListener != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(
                    (ViewTreeObserver.OnScrollChangedListener) data.scrollListener);
        }
        data.scrollListener = null;
        if (!enable) {
            return;
        }
        if (view instanceof RecyclerView) {
            RecyclerView.OnScrollListener listener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    traverseExposure(recyclerView);
                }
            };
            ((RecyclerView) view).addOnScrollListener(listener);
            data.scrollListener = listener;
        } else {
            // Listens on the window's tree observer, so a scroll anywhere in the window starts a
            // traversal under this view.
            ViewTreeObserver.OnScrollChangedListener listener = new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    traverseExposure(view);
                }
            };
            view.getViewTreeObserver().addOnScrollChangedListener(listener);
            data.scrollListener = listener;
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
        ExposureNodeManager manager = ExposureNodeManager.getInstance();
        IElementNode node = manager.getElementNode(view);
        if (node == null) {
            return;
        }
        // Checked before reset and removal, because both of them change the state these tests
        // read.
        if (afterReporting && manager.getOldElementNodes().contains(node) && node.isAllowReportExposeEnd()) {
            reportEvent("imp_end", view, null);
        }
        // After this the next traversal treats the node as new and can report imp again.
        node.reset();
        manager.removeOldElementNode(view);
    }

    /**
     * 清除正在曝光的元素的曝光记录.
     */
    public void resetPageStats() {
        ExposureNodeManager manager = ExposureNodeManager.getInstance();
        // Nodes are reset here without any imp_end being reported.
        for (IElementNode node : manager.getOldElementNodes()) {
            node.reset();
        }
        manager.updateOlElementNodes(null);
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

    /**
     * 对 root 之下的元素节点做曝光检测：新曝光的按策略上报 imp(REPORT_FIRST 时同一窗口里 eid+复用标识只报一次)，
     * 上次曝光、这次不再曝光(或已离开窗口)的按结束策略上报 imp_end.
     */
    public void traverseExposure(View root) {
        if (root == null) {
            return;
        }
        ExposureNodeManager manager = ExposureNodeManager.getInstance();
        // Every view under root is collected into a set first, so later membership checks are hash
        // lookups. The callback never stops the descent.
        final Set<View> subtree = new HashSet<>();
        ViewTraverser.getInstance().traverse(root, new TraverseCallback() {
            @Override
            public boolean shouldTraverse(View view, int deep) {
                return true;
            }

            @Override
            public void onTraversed(View view, int deep) {
                subtree.add(view);
            }
        });
        // A page node whose xpath list is empty is checked as no page node at all.
        IPageNode pageNode = manager.getPageNode(pageOf(root));
        if (pageNode != null && pageNode.getXPathView().isEmpty()) {
            pageNode = null;
        }
        // One timestamp for the whole pass, so start and end times set in the same traversal are
        // equal.
        long now = System.currentTimeMillis();
        List<IElementNode> lastExposed = manager.getOldElementNodes();
        List<IElementNode> nodes = manager.getElementNodes(root);
        for (IElementNode node : nodes == null ? new ArrayList<IElementNode>() : nodes) {
            // A node is skipped when it is not under root or not exposed now. It is also skipped
            // when remove shows it was already exposed last pass: it stays exposed without a new
            // imp. Because remove runs only for nodes exposed now, lastExposed ends up holding
            // only the nodes that stopped being exposed.
            if (!subtree.contains(node.getView()) || !isExposed(manager, pageNode, node)
                    || lastExposed.remove(node)) {
                continue;
            }
            node.setExposedStartTime(now);
            // The node is recorded as exposed even when policy suppresses imp, so end-of-exposure
            // handling still sees it.
            manager.addToOldElementNodes(node);
            if (node.isAllowReportExpose() && !(node.getExposePolicy() == ExposurePolicy.REPORT_FIRST
                    && manager.isExposedUniqueIdExists(node))) {
                ElementExposureReporter.getInstance().reportExposure(node);
                node.setIsReported(true);
            }
        }
        for (IElementNode node : lastExposed) {
            View view = node.getView();
            // A node is left alone when its view is collected, or when the view is outside this
            // root but still attached, since it may belong to another subtree's pass. A view under
            // root, or one that has left its window, is ended.
            if (view == null || (!subtree.contains(view) && view.isAttachedToWindow())) {
                continue;
            }
            manager.removeOldElementNode(view);
            node.setExposedEndTime(now);
            if (node.isAllowReportExposeEnd()) {
                reportEvent("imp_end", view, null);
            }
        }
    }

    /**
     * 元素处在可曝光状态，且可见面积比例不低于它的最低曝光比例(未设置时取配置的比例).
     */
    private boolean isExposed(ExposureNodeManager manager, IPageNode pageNode, IElementNode node) {
        double minRate = node.getAreaInfo() != null ? node.getAreaInfo().exposureMinRate
                : config.getElementExposureMinRate();
        return manager.isInRightStatus(pageNode, node) && ViewUtils.getVisibleRatio(node.getView()) >= minRate;
    }

    /**
     * 强制上报一次 appout.
     */
    public void doAppOutReport() {
        // startedActivities is not changed, so the lifecycle can report appout again later.
        reportEvent("appout", null, null);
    }

    /**
     * Activity(或其 decor view)设有页面 id 时，resume 上报 pgin(之后回调页面监听)，pause 上报 pgout.
     */
    private void reportPageEvent(Activity activity, String event) {
        Object page = activity;
        // The activity is used when it carries a page id itself. Otherwise the decor view is used,
        // and it must carry the page id itself, because the checks below use only the chosen
        // object's own TargetData.
        if (getPageId(page) == null && activity.getWindow() != null) {
            page = activity.getWindow().getDecorView();
        }
        TargetData data = find(page);
        if (data == null || TextUtils.isEmpty(data.pageId) || data.ignorePageInOut) {
            return;
        }
        reportEvent(event, page, null);
        // The listener runs after pgin is reported and before PageManager is told.
        if ("pgin".equals(event) && data.pageEventListener != null) {
            data.pageEventListener.afterPageIn(page);
        }
        PageInfo pageInfo = new PageInfo(data.pageId, page);
        if ("pgin".equals(event)) {
            PageManager.getInstance().notifyPageIn(pageInfo, PageManager.REASON_ACTIVITY_LIFECYCLE);
        } else {
            // pgout carries the page params as they stand at pause time.
            PageManager.getInstance().notifyPageOut(pageInfo, new DataEntity(data.pageId, getPageParams(page)));
        }
    }

    private class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Only a FragmentActivity gets fragment callbacks. The true flag also covers child
            // fragments, and each fragment view is bound to its fragment while it exists.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                        new FragmentManager.FragmentLifecycleCallbacks() {
                            @Override
                            public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                    Bundle savedInstanceState) {
                                ViewContainerBinder.getInstance().bind(v, f);
                            }

                            @Override
                            public void onFragmentViewDestroyed(FragmentManager fm, Fragment f) {
                                ViewContainerBinder.getInstance().unbind(f.getView());
                            }
                        }, true);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Post-increment, so appin fires only on the 0 to 1 step. For example, A starts (0 to
            // 1, appin), then B starts over it (1 to 2, nothing).
            if (startedActivities++ == 0) {
                reportEvent("appin", null, null);
                AppEventReporter.getInstance().onAppIn();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Replaced on every resume, so traverseExposure and the getCurrent methods follow the
            // activity in front.
            currentActivity = new WeakReference<>(activity);
            if (activity.getWindow() != null) {
                // decor view 的 context 不一定是 Activity：把 Activity 设为它的逻辑父节点，页面才找得到
                obtain(activity.getWindow().getDecorView()).logicParent = new WeakReference<Object>(activity);
                // Binding happens on every resume, before pgin is reported.
                ViewContainerBinder.getInstance().bind(activity.getWindow().getDecorView(), activity);
            }
            reportPageEvent(activity, "pgin");
        }

        @Override
        public void onActivityPaused(Activity activity) {
            reportPageEvent(activity, "pgout");
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // The guard keeps the count at zero or above. For example, a stop for an activity that
            // started before the callbacks were registered finds 0, does nothing and reports no
            // appout.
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
