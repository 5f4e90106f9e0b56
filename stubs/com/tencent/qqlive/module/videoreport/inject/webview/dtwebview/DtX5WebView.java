// Plain stand-in for DT VideoReport's reporting X5 web view (outside reporting SDK): the X5 web
// view stand-in, with no page reporting.
package com.tencent.qqlive.module.videoreport.inject.webview.dtwebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class DtX5WebView extends WebView {
    public DtX5WebView(Context context) {
        super(context);
    }

    public DtX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DtX5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
