/*
 * Routes in-app jumps described by Action objects and reports their clicks. Every open overload
 * ends in the Action form, which copies the action and passes it through the static interceptor
 * chain in insertion order. It then routes the result with ActionRouter. An interceptor may
 * rewrite the action, or return null to cancel the jump. The chain is shared process-wide and
 * changes only through addInterceptor and the self-removal of enabled interceptors. The remaining
 * helpers build URLs and actions and send click statistics through StatReporter.
 */
package com.tencent.videolite.android.business.scheme;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.videolite.android.component.literoute.ActionRouter;
import com.tencent.videolite.android.component.literoute.RouteManager;
import com.tencent.videolite.android.component.literoute.UrlBuilder;
import com.tencent.videolite.android.component.mvvm.report.RefReportInfo;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 跳转相关工具包，处理各种跳转<br>
 * 配置相关跳转服务地址
 */
public class ActionUtils {

    /**
     * Interceptors run in the order they were added.
     */
    private static List<ActionInterceptor> interceptors;

    static {
        interceptors = new ArrayList<>();
    }

    public static boolean canHandle(Context context, String url) {
        return ActionRouter.jumpOutside(context, url);
    }

    public static void open(Context context, String url) {
        open(context, url, null);
    }


    /**
     * Wraps url in a new Action whose report fields are left at their defaults.
     */
    public static void open(Context context, String url, RefReportInfo refReportInfo) {
        Action action = new Action();
        action.url = url;
        open(context, action, refReportInfo);
    }

    public static void open(Context context, Action originAction) {
        open(context, originAction, null);
    }

    public static void open(Context context, Action originAction,
                            RefReportInfo refReportInfo) {
        // A null action is logged with an exception that carries a stack trace, and the jump is
        // dropped.
        if (originAction == null) {
            String errStr = "OriginAction is Null, Please check your Logic";
            Throwable e = new RuntimeException(errStr);
            TraceLog.illegalTraceWithCause("ActionUtils", "", "originAction is null", e);
            return;
        }
        // Each interceptor receives the previous result, starting with this copy.
        Action action = new Action(originAction.url, originAction.reportEventId,
                originAction.reportKey, originAction.reportParams);
        for (Iterator<ActionInterceptor> iterator = interceptors.iterator(); iterator.hasNext(); ) {
            ActionInterceptor interceptor = iterator.next();
            // positive is always false on this path.
            action = interceptor.intercept(action, false);
            // Removal happens right after the call and before the null check, so an enabled
            // interceptor runs only once, even when it cancels the jump.
            if (interceptor.isEnabled()) {
                iterator.remove();
            }
            // A null result stops the chain; later interceptors are not called and nothing is
            // routed.
            if (action == null) {
                return;
            }
        }
        // The possibly rewritten url and action are routed together with the caller's report info.
        ActionRouter.route(context, action.url, action, refReportInfo);
    }

    public static void reportClick(Action action) {
        if (action == null) {
            return;
        }
        // Nothing is reported when both report fields are empty. Example: reportKey "k" with empty
        // reportParams and an empty reportEventId reports event video_jce_action_click carrying
        // only reportKey.
        if (TextUtils.isEmpty(action.reportKey) && TextUtils.isEmpty(action.reportParams)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>(2);
        if (!TextUtils.isEmpty(action.reportKey)) {
            params.put("reportKey", action.reportKey);
        }
        if (!TextUtils.isEmpty(action.reportParams)) {
            params.put("reportParams", action.reportParams);
        }
        if (TextUtils.isEmpty(action.reportEventId)) {
            StatReporter.report("video_jce_action_click", params);
        } else {
            StatReporter.report(action.reportEventId, params);
        }

    }

    public static UrlBuilder urlBuilder(String url) {
        return new UrlBuilder(url);
    }

    public static UrlBuilder baseUrlBuilder(String route) {
        // The route is appended directly to the base URL with no separator added.
        return new UrlBuilder(RouteManager.getBaseUrl() + route);
    }

    public static Action createH5Action(String url) {
        Action action = new Action();
        // The target url travels as the url query parameter of the H5InteractActivity route; any
        // encoding is left to UrlBuilder.
        action.url = ActionUtils.baseUrlBuilder("H5InteractActivity").appendParam("url", url)
                .getUrl();
        return action;
    }

    public static Action copyAction(Action originAction) {
        // originAction must be non-null; only url and the three report fields are copied.
        Action action = new Action();
        action.url = originAction.url;
        action.reportEventId = originAction.reportEventId;
        action.reportKey = originAction.reportKey;
        action.reportParams = originAction.reportParams;
        return action;
    }


    public static boolean isValidAction(Action action) {
        return action != null && !TextUtils.isEmpty(action.url);
    }

    public static void addInterceptor(ActionInterceptor interceptor) {
        if (interceptor != null) {
            // Duplicates by equals are ignored and null is dropped; a new interceptor goes to the
            // end of the chain.
            if (interceptors.contains(interceptor)) {
                return;
            }
        }
        if (interceptor != null) {
            interceptors.add(interceptor);
        }
    }
}
