package com.tencent.submarine.basic.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.submarine.business.route.LRouterUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * Reads route urls: their path and query params, and the intent that opens a route's activity.
 */
public class RouteParser {

    /**
     * Null for an empty url or a url without a path.
     */
    @Nullable
    public static RouteInfo parse(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = Uri.parse(url).getEncodedPath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        return new RouteInfo(url, path);
    }

    public static Map<String, String> parseParams(String url) {
        return LRouterUtils.getParams(Uri.parse(url));
    }

    /**
     * The params go in as string extras, and refParams (when given) as "refParams".
     */
    public static Intent createIntent(Context context, Class<?> targetClass, Map<String, String> params,
                                      @Nullable Serializable refParams) {
        Intent intent = new Intent(context, targetClass);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        if (refParams != null) {
            intent.putExtra("refParams", refParams);
        }
        return intent;
    }
}
