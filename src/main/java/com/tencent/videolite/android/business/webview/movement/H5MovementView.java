/*
 * Web view for movement H5 pages that uses MovementJsApi as its bridge, created on the first
 * request and reused afterwards. A LoadListener passed to setController reaches that bridge, so
 * the page's show, hide and close calls are forwarded to it.
 */
package com.tencent.videolite.android.business.webview.movement;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.business.webview.movement.jsapi.MovementJsApi;
import com.tencent.videolite.android.webview.H5BaseView;

public class H5MovementView extends H5BaseView {

    private MovementJsApi jsApi5;

    public H5MovementView(Context context) {
        super(context);
        initRetryView();
    }

    public H5MovementView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initRetryView();
    }

    private void initRetryView() {
        // Both constructors call this; when there is no inner web view, the background color is
        // left unchanged.
        if (getInnerWebview() == null) {
            return;
        }
        getInnerWebview().setBackgroundColor(getResources().getColor(R.color.ek));
    }

    @Override
    protected void initLayoutType() {
        layoutType = 2;
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (jsApi5 == null) {
            jsApi5 = new MovementJsApi(getActivity());
        }
        return jsApi5;
    }


    /**
     * This only takes effect after getJsApiImpl has created the bridge; if it is called earlier,
     * the listener is dropped.
     */
    public void setController(LoadListener loadController) {
        if (jsApi5 != null) {
            jsApi5.setController(loadController);
        }
    }
}
