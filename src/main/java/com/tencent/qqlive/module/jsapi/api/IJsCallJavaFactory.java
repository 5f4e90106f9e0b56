/*
 * Creates the bridge-call dispatcher for a jsapi object under its injected name.
 */
package com.tencent.qqlive.module.jsapi.api;

import android.content.Context;

public interface IJsCallJavaFactory {
    IJsCallJava createJsCallJava(Context context, String injectedName, BaseJsApi jsApi);
}
