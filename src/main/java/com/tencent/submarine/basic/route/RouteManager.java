package com.tencent.submarine.basic.route;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.route.LRouter;

import java.util.Map;

/**
 * The route table that {@link OpenActivity} opens routes by: the app's routes are the ones
 * {@link LRouter} holds, and a url under its prefix goes to it whole.
 */
public class RouteManager {
    /**
     * The app's launcher page, which a route that cannot be opened falls back to; null when the
     * package has none.
     */
    @Nullable
    public static Intent getDefaultIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * Routes can be opened once the router has its url prefix (it is set at start).
     */
    public static boolean isVersionSupported(Context context, Map<String, String> params) {
        return !TextUtils.isEmpty(LRouter.getActionPrefix());
    }

    /**
     * Hands a url under the router's prefix to it; true when it took the route.
     */
    public static boolean handleRoute(Context context, RouteInfo routeInfo) {
        String prefix = LRouter.getActionPrefix();
        if (TextUtils.isEmpty(prefix) || !routeInfo.url.startsWith(prefix)) {
            return false;
        }
        LRouter.route(context, routeInfo.url);
        return true;
    }

    /*
     * The app has one route table, the router's, which handleRoute has already tried: a path
     * outside it names no activity, dialog or handler.
     */

    @Nullable
    public static Class<?> getActivity(String path) {
        return null;
    }

    @Nullable
    public static RouteDialogConfig getDialogConfig(String path) {
        return null;
    }

    @Nullable
    public static RouteHandler getHandler(String path) {
        return null;
    }

    @Nullable
    public static RouteHandler getExternalHandler(String path) {
        return null;
    }

    /**
     * No route prepares its own intent: {@link OpenActivity} builds the activity's intent from the
     * params.
     */
    @Nullable
    public static Intent buildIntent(Context context, @Nullable Class<?> targetClass, String url, Map<String, String> params) {
        return null;
    }

    /**
     * A route with a dialog form opens its activity with the dialog's config; otherwise the intent
     * stays as it is.
     */
    @Nullable
    public static Intent resolveIntent(@Nullable Intent intent, Context context, @Nullable Class<?> targetClass,
                                       @Nullable RouteDialogConfig dialogConfig, String url, Map<String, String> params) {
        if (intent != null && dialogConfig != null) {
            intent.putExtra("route_dialog_config", dialogConfig);
        }
        return intent;
    }
}
