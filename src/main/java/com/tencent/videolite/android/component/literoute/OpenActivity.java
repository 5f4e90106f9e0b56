/*
 * A pass-through activity that resolves an action URL, starts the routed screen, and finishes
 * itself in onCreate. It takes the URL from the action_key extra that ActionRouter.route sets, or
 * else from the intent's data string. Resolution follows ActionRouter.jumpBySelf up to the class
 * lookup. It then asks RouteManager.createIntent for an intent first, and builds one from the
 * query parameters only when that returns null.
 */
package com.tencent.videolite.android.component.literoute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.videolite.android.helper.AopHelper;
import com.tencent.videolite.android.log2.TraceLog;

import java.io.Serializable;
import java.util.Map;

public class OpenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        jumpToTarget(this);
        // finish runs right after the jump attempt whatever its outcome, including when no route
        // matched.
        finish();
    }

    /**
     * Returns without starting anything when the URL does not parse into a target of the
     * registered scheme and host, when navigate intercepts, or when no class is registered for the
     * path; exceptions are logged.
     */
    private void jumpToTarget(Context context) {
        TraceLog.beginWithCategory("event_action_trace", "jumpToTarget", "");
        if (context == null) {
            TraceLog.illegalTrace("event_action_exception", "jumpToTarget",
                    "context is empty");
            return;
        }
        String orgUrl = getActionUrl();
        RouteTarget target = RouteUtils.parseUri(orgUrl);
        if (target == null) {
            return;
        }
        TraceLog.trace("event_action_trace", "jumpToTarget",
                "start parsing: " + target.uri);
        try {
            boolean intercept = RouteManager.navigate(context, target);
            if (intercept) {
                TraceLog.endWithCategory("event_action_trace",
                        "jumpToTarget", "intercept by #onPreJump, "
                                + context.getClass().getSimpleName() + "->" + target.path);
                return;
            }
            Class clz = RouteManager.getRouteClass(target.path);
            if (clz == null) {
                TraceLog.illegalTrace("event_action_exception",
                        "jumpToTarget", target.uri + ": can not find activity class: ");
            } else {
                Map<String, String> params = RouteUtils.getParams(target.uri);
                Intent intent = RouteManager.createIntent(context, clz, target.uri, params);
                // refParams is read from this activity's own extras, where ActionRouter.route
                // stores passParam, and forwarded on whichever intent is started.
                Serializable refParams = null;
                if (getIntent().getExtras() != null) {
                    refParams = getIntent().getExtras().getSerializable("refParams");
                }
                if (intent != null) {
                    try {
                        intent.putExtra("refParams", refParams);
                        AopHelper.startActivityTracked(context, intent);
                    } catch (Exception e) {
                        TraceLog.illegalTraceWithCause("event_action_exception",
                                "jumpToTarget",
                                "start activity failed",
                                e);
                    }
                    TraceLog.endWithCategory("event_action_trace",
                            "jumpToTarget",
                            "intercept by #interceptIntent, "
                                    + context.getClass().getSimpleName()
                                    + "->"
                                    +
                                    intent.getComponent().getClassName() + ", "
                                    + intent);
                } else {
                    // Fallback path: buildIntent copies the query parameters into extras, and
                    // fillIntent then gets the chance to adjust or replace that intent. Because
                    // context is this activity, buildIntent adds no FLAG_ACTIVITY_NEW_TASK. A null
                    // result ends with a do-nothing log.
                    Intent normalIntent = RouteUtils.buildIntent(context, clz, params, refParams);
                    Intent newIntent =
                            RouteManager.fillIntent(normalIntent, context, clz, target.uri, params);
                    if (newIntent != null) {
                        try {
                            AopHelper.startActivityTracked(context, newIntent);
                        } catch (Exception e) {
                            TraceLog.illegalTraceWithCause("event_action_exception",
                                    "jumpToTarget",
                                    "start activity failed",
                                    e);
                        }
                        TraceLog.endWithCategory("event_action_trace",
                                "jumpToTarget",
                                "normal jump, "
                                        + context.getClass().getSimpleName()
                                        + "->"
                                        +
                                        newIntent.getComponent().getClassName()
                                        + ", "
                                        + newIntent);
                    } else {
                        TraceLog.endWithCategory("event_action_trace",
                                "jumpToTarget",
                                "do nothing");
                    }
                }
            }
        } catch (Exception e) {
            TraceLog.illegalTraceWithCause("event_action_exception",
                    "jumpToTarget",
                    target.uri.toString(), e);
        }
    }

    /**
     * Reads action_key first, and a Throwable from reading the extras is printed and treated as no
     * value. An empty result falls back to the data string. If that is also empty, it is logged
     * and returned anyway, and parseUri then rejects it.
     */
    private String getActionUrl() {
        String orgUrl = null;
        try {
            orgUrl = getIntent().getStringExtra("action_key");
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (TextUtils.isEmpty(orgUrl)) {
            orgUrl = getIntent().getDataString();
        }
        if (TextUtils.isEmpty(orgUrl)) {
            TraceLog.illegalTrace("event_action_exception", "getUrl",
                    getIntent().toString());
        }
        return orgUrl;
    }
}
