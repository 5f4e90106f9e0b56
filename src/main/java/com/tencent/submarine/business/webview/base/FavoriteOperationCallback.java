/*
 * Callback through which a web page's favorite request is passed with a JS reply handle.
 */
package com.tencent.submarine.business.webview.base;

import com.tencent.qqlive.module.jsapi.api.JsCallback;

import org.json.JSONObject;

public interface FavoriteOperationCallback {
    void favoriteOperationRequest(JSONObject params, JsCallback callback);
}
