/*
 * Keeps one process-wide routing setup in static fields and hands every routing call to the
 * RouteNavigator passed to init. The first use of RouteManager runs RouteHelper.init. After that,
 * init replaces the scheme, host, route table, navigator and reporter in one synchronized step.
 * Callers look up target classes by key and build URLs from the base URL. Calls to encodeParam,
 * resolve, navigate, createIntent or fillIntent return whatever the navigator returns.
 */
package com.tencent.videolite.android.component.literoute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.tencent.videolite.android.task.DefaultServiceLocator;
import com.tencent.videolite.android.helper.RouteHelper;
import com.tencent.videolite.android.task.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

public class RouteManager {
    private static String scheme;
    private static String host;
    private static String baseUrl;
    /**
     * Maps route keys to target classes. init swaps in the caller's own map object, so later
     * changes the caller makes to that map show up in lookups.
     */
    private static HashMap<String, Class> routes = new HashMap<>();
    /**
     * Serializer used by UrlBuilder. It is a DefaultServiceLocator until init supplies another.
     */
    private static ServiceLocator reporter = new DefaultServiceLocator();
    /**
     * Null until init runs. Every delegating method below dereferences it, so each of them needs
     * init first.
     */
    private static RouteNavigator navigator;

    static {
        // The route table the older start registers, when that start never ran.
        RouteHelper.init();
    }

    public static synchronized void init(String scheme, String host, HashMap<String, Class> routes, RouteNavigator navigator, ServiceLocator reporter) {
        RouteManager.scheme = scheme;
        RouteManager.host = host;
        baseUrl = RouteManager.scheme + "://" + RouteManager.host + "/";
        RouteManager.routes = routes;
        RouteManager.navigator = navigator;
        RouteManager.reporter = reporter;
    }

    protected static String getScheme() {
        return scheme;
    }

    protected static String getHost() {
        return host;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Synchronized with init, so a lookup never sees a table that is only partly swapped in. An
     * unknown key gives null.
     */
    public static synchronized Class getRouteClass(String key) {
        return routes.get(key);
    }

    public static ServiceLocator getReporter() {
        return reporter;
    }

    public static String encodeParam(String key, Object obj) {
        return navigator.encodeParam(key, obj);
    }

    public static RouteResult resolve(Context context, Class cls, Uri uri) {
        return navigator.resolve(context, cls, uri);
    }

    public static boolean navigate(Context context, RouteTarget target) {
        return navigator.navigate(context, target);
    }

    protected static Intent createIntent(Context context, Class cls, Uri uri, Map<String, String> parameters) {
        return navigator.createIntent(context, cls, uri, parameters);
    }

    protected static Intent fillIntent(Intent output, Context context, Class cls, Uri uri, Map<String, String> parameters) {
        return navigator.fillIntent(output, context, cls, uri, parameters);
    }


    /**
     * Result holder that a navigator fills in from resolve. Its fields are public and can also be
     * set through the setters.
     */
    public static class RouteResult {
        public boolean handled;
        public boolean pending;
        public Activity activity;

        public void setHandled(boolean handled) {
            this.handled = handled;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public void setPending(boolean pending) {
            this.pending = pending;
        }
    }

    /**
     * Strategy supplied to init. RouteManager adds no logic of its own around these calls.
     */
    public interface RouteNavigator {
        String encodeParam(String key, Object obj);

        RouteResult resolve(Context context, Class cls, Uri uri);

        boolean navigate(Context context, RouteTarget target);

        Intent createIntent(Context context, Class cls, Uri uri, Map<String, String> parameters);

        Intent fillIntent(Intent output, Context context, Class cls, Uri uri, Map<String, String> parameters);
    }
}
