/*
 * Routes in-app actions and opens external URLs. All doAction overloads lead to the four-argument
 * form. That form passes the action through the registered interceptors and accepts only URLs that
 * start with the LRouter action prefix. It then drops a fast repeated click on the last routed URL
 * and hands everything else to LRouter.route. Interceptors, the last click time and the last URL
 * are static state shared by all callers. doActionOutside skips this path entirely and sends a
 * VIEW intent for any non-empty URL.
 */
package com.tencent.submarine.business.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.qqlive.utils.StringUtils;
import com.tencent.submariene.data.Action;
import com.tencent.submarine.basic.basicapi.utils.UrlBuilder;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.route.record.RefReportInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActionUtils {

    public static final String TAG = "ActionUtils";
    /**
     * Double-click window in milliseconds.
     */
    private static final int TIME_INTERVAL = 1000;
    /**
     * Ordered chain; each interceptor receives the output of the one before it.
     */
    private static final List<ActionInterceptor> sActionInterceptors = new ArrayList<>();
    /**
     * Time of the last click that was not treated as a double click; clicks inside the window do
     * not move it.
     */
    private static long sLastClickTime = 0;
    /**
     * URL most recently handed to LRouter; it stays null until the first route.
     */
    private static String sLastUrl;

    /**
     * Null and duplicate interceptors are ignored, so each interceptor appears in the chain at
     * most once.
     */
    public static void addInterceptor(ActionInterceptor interceptor) {
        if (interceptor != null && !sActionInterceptors.contains(interceptor)) {
            sActionInterceptors.add(interceptor);
        }
    }

    public static UrlBuilder createUrlBuilder(String url) {
        return new UrlBuilder(url);
    }

    /**
     * Adds LRouter's action prefix to the path, which doAction requires before it will route a
     * URL.
     */
    public static UrlBuilder createUrlBuilderByPath(String path) {
        return new UrlBuilder(LRouter.getActionPrefix() + path);
    }

    public static void doAction(Context context, String url) {
        doAction(context, url, null);
    }

    /**
     * 使用标准的url 打开新的页面
     *
     * @param context 上下文
     * @param url     字符串
     */
    public static boolean doActionOutside(Context context, String url) {
        if (context == null) {
            SimpleTracer.throwOrTrace("event_action_exception", "doActionOutside", "context is empty");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            SimpleTracer.throwOrTrace("event_action_exception", "doActionOutside", "url is empty");
            return false;
        }
        Intent intent = new Intent();
        // 浏览器 默认行为
        intent.setAction("android.intent.action.VIEW");
        // 地址
        intent.setData(Uri.parse(url));
        // 非 Activity 上下文需要新任务栈
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A missing handler or any other launch failure is traced and returned as false instead of
        // being thrown.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("event_action_exception", "doActionOutside", "start activity failed", e);
            return false;
        }
        return true;
    }

    /**
     * Passes the action through each interceptor in turn, and a null result stops the chain and
     * cancels the action. Auto-remove interceptors are removed after their first run even when
     * they cancel, so the loop uses an Iterator to remove them in place.
     */
    @Nullable
    private static Action handleInterceptor(Action originAction) {
        Action action = originAction;
        Iterator<ActionInterceptor> iterator = sActionInterceptors.iterator();
        while (iterator.hasNext()) {
            ActionInterceptor interceptor = iterator.next();
            action = interceptor.intercept(action, false);
            if (interceptor.isAutoRemove()) {
                iterator.remove();
            }
            if (action == null) {
                return null;
            }
        }
        return action;
    }

    /**
     * Example: if the last accepted click was at 1000 ms, a click at 1500 gives 500, which is a
     * double click, and the stored time stays 1000. A click at 2100 then gives 1100, which is not
     * a double click, and the stored time becomes 2100. A difference of zero or less also counts
     * as a new click.
     */
    private static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - sLastClickTime;
        if (0 < timeD && timeD < TIME_INTERVAL) {
            return true;
        } else {
            sLastClickTime = time;
            return false;
        }
    }

    public static void removeInterceptor(ActionInterceptor interceptor) {
        sActionInterceptors.remove(interceptor);
    }

    /**
     * Only logs the URL; a null action is ignored.
     */
    public static void reportAction(Action action) {
        if (action == null) {
            return;
        }
        QQLiveLog.i(TAG, "Action is : " + action.url);
    }

    public static void doAction(Context context, String url, Object bundle) {
        Action action = new Action();
        action.url = url;
        doAction(context, action, (RefReportInfo) null, bundle);
    }

    public static void doAction(Context context, Action action) {
        doAction(context, action, null, null);
    }

    public static void doAction(Context context, Action action, RefReportInfo refReportInfo) {
        doAction(context, action, refReportInfo, null);
    }

    /**
     * A null action is traced as an error, while a null context just returns.
     */
    public static void doAction(Context context, Action originAction, RefReportInfo refReportInfo, Object extra) {
        if (originAction == null) {
            SimpleTracer.throwOrTrace(TAG, "", "originAction is null", new RuntimeException("OriginAction is Null, Please check your Logic"));
            return;
        }
        if (context == null) {
            return;
        }
        // Interceptors run before the URL check, so a rewritten URL is what must carry the router
        // prefix.
        Action action = handleInterceptor(originAction);
        if (action == null) {
            return;
        }
        String url = action.url;
        // URLs without the router prefix are dropped here without any trace rather than opened
        // externally.
        if (StringUtils.isEmpty(url) || !url.startsWith(LRouter.getActionPrefix())) {
            return;
        }
        // 同一url，快速连续点击，忽略
        if (isFastDoubleClick() && TextUtils.equals(ActionUtils.sLastUrl, url)) {
            return;
        }
        LRouter.route(context, url, refReportInfo, extra);
        // Recorded only after routing, so a cancelled or dropped action leaves the last URL
        // unchanged.
        sLastUrl = action.url;
    }
}
