/*
 * Starts screens from action URLs. jumpOutside hands any URL to the system as an ACTION_VIEW
 * intent. route first lets RouteManager rewrite the URL with param, then tries to resolve it in
 * place through jumpBySelf. When that does not take the jump or throws, route starts OpenActivity
 * with the URL in the action_key extra so that activity resolves it again. Failures to start an
 * activity are caught and logged through TraceLog.
 */
package com.tencent.videolite.android.component.literoute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.Serializable;

public class ActionRouter {

    /**
     * Returns true only when startActivityTracked returned without throwing; a null context or
     * empty URL returns false before any intent is built.
     */
    public static boolean jumpOutside(Context context, String url) {
        if (context == null) {
            TraceLog.illegalTrace("event_action_exception", "doActionOutside",
                    "context is empty");
            return false;
        }
        if (TextUtils.isEmpty(url)) {
            TraceLog.illegalTrace("event_action_exception", "doActionOutside",
                    "url is empty");
            return false;
        }
        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, so only
        // such contexts get the flag.
        if (context instanceof Activity) {
            // do nothing
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            AopHelper.startActivityTracked(context, intent);
            return true;
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "doActionOutside",
                    "start activity failed",
                    e);
        }
        return false;
    }

    public static void route(Context context, String url, Object param,
                             Object passParam) {
        if (context == null) {
            TraceLog.illegalTrace("event_action_exception", "doAction",
                    "context is empty");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            TraceLog.illegalTrace("event_action_exception", "doAction",
                    "action.url is empty");
            return;
        }
        TraceLog.trace("event_action_trace", "doAction", "original: " + url);
        // encodeParam may return a new URL. The check compares references, so any different String
        // object, even one with equal text, replaces url and is logged.
        String newUrl = RouteManager.encodeParam(url, param);
        if (!TextUtils.isEmpty(newUrl) && newUrl != url) {
            TraceLog.trace("event_action_trace", "doAction",
                    "replaced: " + newUrl);
            url = newUrl;
        }
        // A failure inside jumpBySelf is logged and treated like an unresolved jump, so control
        // still reaches the OpenActivity fallback.
        try {
            boolean jumpBySelf = jumpBySelf(context, url, passParam);
            if (jumpBySelf) {
                return;
            }
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "doAction", "jumpBySelf failed", e);
        }
        // Fallback: OpenActivity receives the URL under action_key and passParam under refParams,
        // the keys it reads back; a non-Serializable passParam is dropped.
        Intent intent = new Intent();
        if (passParam instanceof Serializable) {
            intent.putExtra("refParams", (Serializable) passParam);
        }
        intent.setClass(context, OpenActivity.class);
        intent.putExtra("action_key", url);
        if (context instanceof Activity) {
            // do nothing
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            AopHelper.startActivityTracked(context, intent);
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception", "doAction",
                    "start activity failed",
                    e);
        }

    }

    /**
     * Returns true when the jump was consumed, either because RouteManager.navigate intercepted it
     * or because resolve reported it handled and an intent was sent. It returns false for URLs
     * outside the registered scheme and host, unknown paths, unhandled results and exceptions,
     * which sends route to its fallback.
     */
    private static boolean jumpBySelf(Context context, String orgUrl, Object passParam) {
        TraceLog.beginWithCategory("event_action_trace", "jumpBySelf", "");
        if (context == null) {
            TraceLog.illegalTrace("event_action_exception", "jumpBySelf",
                    "context is empty");
            return false;
        }
        RouteTarget target = RouteUtils.parseUri(orgUrl);
        if (target == null) {
            return false;
        }
        TraceLog.trace("event_action_trace", "jumpBySelf",
                "start parsing: " + target.uri);
        try {
            boolean intercept = RouteManager.navigate(context, target);
            if (intercept) {
                TraceLog.endWithCategory("event_action_trace",
                        "jumpBySelf", "intercept by #interceptIntent, "
                                + context.getClass().getSimpleName() + "->" + target.path);
                return true;
            }
            Class clz = RouteManager.getRouteClass(target.path);
            if (clz == null) {
                TraceLog.illegalTrace("event_action_exception",
                        "jumpBySelf", target.uri + ": can not find activity class: ");
            } else {
                RouteManager.RouteResult result = RouteManager.resolve(context, clz, target.uri);
                if (result != null && result.handled) {
                    Intent intent = RouteUtils.buildIntent(context, clz, RouteUtils.getParams(target.uri), passParam);
                    if (intent != null) {
                        String name = null;
                        // When resolve hands back an existing activity, that activity is finished
                        // before the new one starts and its reference is cleared; its class name
                        // is kept only for the log line.
                        if (result.activity != null) {
                            name = result.activity.getClass().getSimpleName();
                            result.activity.finish();
                            result.activity = null;
                        }
                        // setFlags replaces all flags, including the FLAG_ACTIVITY_NEW_TASK that
                        // buildIntent adds for non-Activity contexts, leaving only
                        // FLAG_ACTIVITY_SINGLE_TOP.
                        if (result.pending) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                        // A start failure is logged, but the method still returns true, so route
                        // does not retry through OpenActivity.
                        try {
                            AopHelper.startActivityTracked(context, intent);
                        } catch (Exception e) {
                            TraceLog.illegalTraceWithCause(
                                    "event_action_exception",
                                    "jumpBySelf",
                                    "start activity failed",
                                    e);
                        }
                        TraceLog.endWithCategory("event_action_trace",
                                "jumpBySelf",
                                "normal jump, " + context.getClass().getSimpleName() + "->" +
                                        intent.getComponent().getClassName() + ", "
                                        + name + " finished, " + intent);
                        return true;
                    } else {
                        TraceLog.endWithCategory("event_action_trace",
                                "jumpBySelf",
                                "do nothing");
                    }

                } else {
                    TraceLog.endWithCategory("event_action_trace",
                            "jumpBySelf",
                            "RouteJumpInject#onJumpBySelf not consumed jump");
                }
            }
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "jumpBySelf",
                    target.uri.toString(), e);
        }
        return false;
    }
}
