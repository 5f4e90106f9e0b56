/*
 * A sign-in web container that page script can close, hide or show through a SignInJsApi bound to
 * this view. showH5 attaches the view to the activity's root view, and closeH5 detaches and
 * destroys it. loadUrl starts a main-thread tick that, after 10 seconds, destroys the view if it
 * still has no parent; showH5 and closeH5 stop that tick first. Both root-view paths need an
 * Activity context and are traced and skipped without one.
 */
package com.tencent.submarine.business.webview.signin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.tick.ITick;
import com.tencent.submarine.basic.basicapi.tick.TickCallback;
import com.tencent.submarine.basic.basicapi.tick.Ticks;
import com.tencent.submarine.basic.basicapi.utils.ViewTreeUtils;
import com.tencent.submarine.basic.basicapi.utils.tips.ToastHelper;
import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.injector.tracer.SimpleTracer;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.base.H5BaseView;
import com.tencent.submarine.business.webview.signin.jsapi.SignInJsApi;

import java.util.concurrent.TimeUnit;

/**
 * H5签到容器
 */
public class H5SignInView extends H5BaseView implements SignInJsApi.JsApiOperation {
    private static final String TAG = "H5SignInView";
    /**
     * In seconds; used as both the first delay and the period of the tick in loadUrl.
     */
    private static final int TIME_OUT = 10;
    private SignInJsApi mSignInJsApi;
    private ITick mTick;

    public H5SignInView(Context context) {
        this(context, null);
    }

    public H5SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One tick is created per view and shared by loadUrl, showH5 and closeH5.
        mTick = Ticks.newMainThreadTick();
        initCustomView();
    }

    private void initCustomView() {
        if (getInnerWebview() == null) {
            return;
        }
        // Makes the inner web view draw a transparent background.
        getInnerWebview().setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    public BaseJsApi getJsApiImpl() {
        // Without an Activity context no bridge is created, so this returns null.
        if (getContext() == null || !(getContext() instanceof Activity)) {
            return null;
        }
        if (mSignInJsApi == null) {
            mSignInJsApi = new SignInJsApi((Activity) getContext());
            // Binding this view routes the page's close, hide and show calls back to the methods
            // below.
            mSignInJsApi.bindJsApiOperation(this);
        }
        return mSignInJsApi;
    }

    @Override
    public void configLoadingStyle() {
        loadingStyle = 2;
    }

    @Override
    public void closeH5() {
        if (Config.isDebug()) {
            ToastHelper.showShortToast(Config.getContext(), "closeH5");
        }
        // Stops the pending timeout so its check cannot call destroy again after this close.
        mTick.stop();
        if (!(getContext() instanceof Activity)) {
            SimpleTracer.throwOrTrace(TAG, "", "getContext must instanceof Activity");
            return;
        }
        ViewTreeUtils.removeFromRootView(this, (Activity) getContext());
        destroy();
    }

    @Override
    public void hideH5() {
        if (Config.isDebug()) {
            ToastHelper.showShortToast(Config.getContext(), "hideH5");
        }
        // Hiding only changes visibility; the view stays attached and the tick is not stopped.
        UIUtils.setViewVisibility(this, View.GONE);
    }

    @Override
    public void showH5() {
        if (Config.isDebug()) {
            ToastHelper.showShortToast(Config.getContext(), "showH5");
        }
        // Stopping the tick before attaching cancels the timeout check, so a view shown within 10
        // seconds is not destroyed by it.
        mTick.stop();
        if (!(getContext() instanceof Activity)) {
            SimpleTracer.throwOrTrace(TAG, "", "getContext must instanceof Activity");
            return;
        }
        ViewTreeUtils.addViewToRootView(this, (Activity) getContext());
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // 10s后检查该view是否已挂到界面上，未挂上则销毁
        mTick.register(new TickCallback() {
            @Override
            public void onTick() {
                // No parent means the view was never attached; the tick is stopped in both cases,
                // so the check runs once.
                if (getParent() == null) {
                    destroy();
                }
                mTick.stop();
            }
        });
        // For example, loadUrl at t=0 runs the check at t=10s.
        mTick.start(TIME_OUT, TIME_OUT, TimeUnit.SECONDS);
    }
}
