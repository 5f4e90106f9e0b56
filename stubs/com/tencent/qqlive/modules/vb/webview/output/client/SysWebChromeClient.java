// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the system web view's chrome client (the jsapi bridge's).
package com.tencent.qqlive.modules.vb.webview.output.client;

import android.content.Context;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.IJsCallJavaFactory;
import com.tencent.qqlive.module.jsapi.webclient.sys.InjectedChromeClient;

public class SysWebChromeClient extends InjectedChromeClient {
    public SysWebChromeClient(Context context, String injectName, BaseJsApi api, IJsCallJavaFactory factory) {
        super(context, injectName, api, factory);
    }
}
