/*
 * Web view for the game-center page that backs its JS bridge with AiwanJsApi in place of the base
 * view's default.
 */
package com.tencent.videolite.android.business.webview.aiwan;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.business.webview.aiwan.jsapi.AiwanJsApi;
import com.tencent.videolite.android.webview.H5BaseView;

public class H5AiWanGameCenterView extends H5BaseView {
	public H5AiWanGameCenterView(Context context) {
		super(context);
	}

	public H5AiWanGameCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private AiwanJsApi jsApi3;

	/**
	 * Creates a single AiwanJsApi on first request and reuses it afterwards. The view's context is
	 * cast to Activity, so the view must be inflated in an Activity or the cast throws.
	 */
	@Override
    protected BaseJsApi getJsApiImpl() {
        if(jsApi3 == null){
            jsApi3 = new AiwanJsApi((Activity)getContext());
        }
        return jsApi3;
    }
}
