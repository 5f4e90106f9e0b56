/*
 * A launch activity that reads a route URL from its intent, sends it to a target screen or
 * handler, and then finishes at once. The URL comes from the "action_key" extra, or otherwise from
 * the intent's data string, which is also recorded as an outside launch. jumpToTarget tries the
 * routes in a fixed order: version check, the manager's own handling, lookup of the path's
 * activity, dialog and handlers, then a built intent, a handler, or a created and resolved intent.
 * Touch and configuration events are also passed to EventCollector.
 */
package com.tencent.submarine.basic.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.route.record.OutLaunchRecorder;

/**
 * 解析intent中的url并跳转到对应的目标页, 处理完后立即finish.
 */
public class OpenActivity extends Activity {

    /**
     * 从intent中读取待跳转的url
     */
    @Nullable
    public final String getTargetUrl() {
        String targetUrl = null;
        try {
            Intent intent = getIntent();
            targetUrl = intent.getStringExtra("action_key");
        } catch (Throwable exp) {
            exp.printStackTrace();
        }
        // Only this fallback path records launch data. Null is passed as "" so the recorder always
        // gets a string.
        if (TextUtils.isEmpty(targetUrl)) {
            targetUrl = getIntent().getDataString();
            String targetScheme = targetUrl;
            if (targetScheme == null) {
                targetScheme = "";
            }
            OutLaunchRecorder.getInstance().recordLaunchData(targetScheme);
        }
        // When both sources are empty, the event is traced and an empty or null URL is returned to
        // jumpToTarget.
        if (TextUtils.isEmpty(targetUrl)) {
            SimpleTracer.trace("event_action_exception", "getUrl", getIntent().toString());
        }
        return targetUrl;
    }

    /**
     * 启动默认的目标页
     */
    public final void jumpToDefault(Context context) {
        Intent intent = RouteManager.getDefaultIntent(context);
        if (intent == null) {
            // 没有默认的跳转, 直接结束
            return;
        }
        // Start failures go through throwOrTrace instead of escaping to onCreate.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("event_action_exception", "onJumpToDefault", "start activity failed", e);
        }
    }

    public final void jumpToTarget(Context context) {
        if (context == null) {
            SimpleTracer.trace("event_action_exception", "jumpToTarget", "context is empty");
            return;
        }
        String url = getTargetUrl();
        RouteInfo routeInfo = RouteParser.parse(url);
        // A URL that cannot be parsed ends routing silently. onCreate still finishes the activity.
        if (routeInfo == null) {
            return;
        }
        SimpleTracer.trace("event_action_trace", "jumpToTarget", "start parsing: " + routeInfo.url);
        try {
            Map<String, String> params = RouteParser.parseParams(routeInfo.url);
            if (!RouteManager.isVersionSupported(context, params)) { // 当前版本不支持
                SimpleTracer.trace("event_action_trace", "jumpToDefaultTarget", "current version not support route," +
                        "jump to default target");
                jumpToDefault(context);
                return;
            }
            // A true result means the manager has done the whole jump, so nothing else is tried.
            if (RouteManager.handleRoute(context, routeInfo)) {
                // 已处理完跳转流程
                return;
            }
            Class<?> targetActivityClass = RouteManager.getActivity(routeInfo.path);
            RouteDialogConfig dialogConfig = RouteManager.getDialogConfig(routeInfo.path);
            RouteHandler callback = RouteManager.getHandler(routeInfo.path);
            RouteHandler externalCallback = RouteManager.getExternalHandler(routeInfo.path);

            // The default page is used only when the path has no activity, no dialog config and no
            // handler of either kind.
            if (targetActivityClass == null && dialogConfig == null && callback == null && externalCallback == null) {
                SimpleTracer.trace("event_action_exception", "jumpToTarget",
                        routeInfo.url + ": can not find activity class: ");
                jumpToDefault(context);
                return;
            }

            Intent startIntent = RouteManager.buildIntent(context, targetActivityClass, routeInfo.url, params);
            // When no intent can be built, the internal handler is tried before the external one.
            // Both receive the raw URL from getTargetUrl, not routeInfo.url.
            if (startIntent == null && callback != null) {
                callback.call(url, this);
                return;
            }
            if (startIntent == null && externalCallback != null) {
                externalCallback.call(url, this);
                return;
            }
            // The caller's "refParams" extra is passed on to the target on both intent paths
            // below.
            Serializable refParams = null;
            if (getIntent().getExtras() != null) {
                refParams = getIntent().getExtras().getSerializable("refParams");
            }
            // Here no intent was built and no handler took the route. resolveIntent may return
            // null, which means there is nothing to start, and that case is only logged at debug
            // level.
            if (startIntent == null) {
                startIntent = RouteParser.createIntent(context, targetActivityClass, params, refParams);
                startIntent = RouteManager.resolveIntent(startIntent, context, targetActivityClass, dialogConfig,
                        routeInfo.url, params);
                if (startIntent != null) {
                    try {
                        context.startActivity(startIntent);
                    } catch (Exception e) {
                        SimpleTracer.throwOrTrace("event_action_exception", "jumpToTarget", "start activity failed", e);
                    }
                } else {
                    SimpleTracer.debug("event_action_trace", "jumpToTarget", "do nothing");
                }
                return;
            }
            try {
                // On this path refParams is attached here. On the created-intent path above, it is
                // handed to createIntent instead.
                startIntent.putExtra("refParams", refParams);
                context.startActivity(startIntent);
            } catch (Exception e) {
                SimpleTracer.throwOrTrace("event_action_exception", "jumpToTarget", "start activity failed", e);
            }
        } catch (Exception e) {
            SimpleTracer.throwOrTrace("event_action_exception", "jumpToTarget", routeInfo.url.toString(), e);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish is called whatever the routing result, so this activity never stays on screen.
        jumpToTarget(this);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The collector is notified twice: before dispatch, and again afterwards with the result
        // from super.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }
}
