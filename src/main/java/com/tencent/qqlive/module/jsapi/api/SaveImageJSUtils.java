package com.tencent.qqlive.module.jsapi.api;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.module.jsapi.utils.JSApiUtils;

/**
 * The script injected into pages for saving their images, read once from the app's assets.
 */
public class SaveImageJSUtils {
    private static final String ASSET_NAME = "jsapi/saveimage.js";
    private static volatile String sNativeJs;

    public static String getNativeJs(Context context) {
        String js = sNativeJs;
        if (TextUtils.isEmpty(js) && context != null) {
            js = JSApiUtils.getFromAssets(context, ASSET_NAME);
            sNativeJs = js;
        }
        return js;
    }
}
