/*
 * A transparent H5 view whose JS closeH5 and error state can dismiss its host. The JS call first
 * reports success to the page, then goes to the bound H5PreloadJsOperation if there is one, or
 * else to an OnCloseH5Listener. When hideWhenError is set, an error also goes to that listener
 * instead of the base error panel.
 */
package com.tencent.submarine.business.webview.transparent;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.submarine.business.webview.transparent.jsapi.MovementJSApi;

public class H5TransparentCloseView extends H5TransparentView {

    private boolean hideWhenError;
    private OnCloseH5Listener onCloseH5Listener;

    public interface OnCloseH5Listener {
        void onCloseH5();
    }

    public H5TransparentCloseView(Context context) {
        super(context);
    }

    public H5TransparentCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public H5TransparentCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public BaseJsApi getJsApiImpl() {
        // Unlike the parent, which creates the API lazily, this builds a fresh MovementJSApi on
        // every call and overwrites mMovementJSApi.
        mMovementJSApi = new MovementJSApi(getActivity()) {
            @Override
            @JsApiMethod
            public void closeH5(JsCallback callback) {
                // 回调H5调用成功
                callbackSuccessToH5(callback);

                // A bound operation takes precedence over the listener. With neither set, the page
                // is still told the call succeeded, but nothing closes.
                if (mJsApiOperation == null) {
                    if (onCloseH5Listener != null) {
                        onCloseH5Listener.onCloseH5();
                    }
                } else {
                    mJsApiOperation.closeH5();
                }
            }
        };
        return mMovementJSApi;
    }

    // 设置出错状态是收起h5或者显示异常面板
    @Override
    public void setHideWhenErrorStatus(boolean hideWhenError) {
        this.hideWhenError = hideWhenError;
    }

    public void setOnCloseH5Listener(OnCloseH5Listener onCloseH5Listener) {
        this.onCloseH5Listener = onCloseH5Listener;
    }

    @Override
    public void showErrorState(String msg) {
        // With hideWhenError set and no listener, an error shows nothing at all, because the base
        // error panel is skipped.
        if (hideWhenError) {
            if (onCloseH5Listener != null) {
                onCloseH5Listener.onCloseH5();
            }
        } else {
            super.showErrorState(msg);
        }
    }
}
