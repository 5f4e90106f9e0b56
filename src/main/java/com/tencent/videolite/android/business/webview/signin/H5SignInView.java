/*
 * Hosts a sign-in web page as a view that the page itself shows, hides and closes through JS
 * calls. getJsApiImpl creates one SignInJsApi and binds this view as its operation handler, so
 * page calls to showH5, hideH5 and closeH5 come back to the matching methods here. loadUrl starts
 * a ten-second handler ticker that destroys the view if it still has no parent. showH5 and closeH5
 * stop that ticker, and closeH5 removes the view from the Activity before destroying it.
 */
package com.tencent.videolite.android.business.webview.signin;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.basicapi.utils.ViewTreeUtils;
import com.tencent.videolite.android.business.webview.signin.jsapi.SignInJsApi;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.webview.H5BaseView;

import java.util.concurrent.TimeUnit;

public class H5SignInView extends H5BaseView implements SignInJsApi.JsApiOperation {

    /**
     * Shared by loadUrl, showH5 and closeH5: loadUrl arms it, and the other two stop it so the
     * pending timeout check is cancelled.
     */
    private Ticker taskExecutor = TickerFactory.newHandlerTicker();

    private SignInJsApi signInJsApi;

    public H5SignInView(Context context) {
        this(context, null);
    }

    public H5SignInView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public H5SignInView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRetryView();
    }

    private void initRetryView() {
        // The inner web view may be absent, in which case the background colour is simply not set.
        if (getInnerWebview() == null) {
            return;
        }
        getInnerWebview().setBackgroundColor(getResources().getColor(R.color.ek));
    }

    @Override
    public void initLayoutType() {
        this.layoutType = 2;
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        if (getContext() != null && getContext() instanceof Activity) {
            // Created once and reused, so repeated calls return the same bridge already bound to
            // this view; a context that is not an Activity gets null instead.
            if (signInJsApi == null) {
                signInJsApi = new SignInJsApi((Activity) getContext());
                signInJsApi.bindJsApiOperation(this);
            }
            return signInJsApi;
        }

        return null;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        // 如果10秒后都没有消失，则直接销毁该页面
        taskExecutor.addListener(new TickListener() {
            @Override
            public void onTick() {
                // No parent at that point means the view is not attached, so its resources are
                // released.
                if (getParent() == null) {
                    onDestroy();
                }
                taskExecutor.stop();
            }
        });
        taskExecutor.start(10L, 10L, TimeUnit.SECONDS);
    }

    // 显示登录页面
    @Override
    public void showH5() {
        if (AppGlobals.isTestMode()) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), "showH5");
        }
        // Once the page asks to be shown, the pending timeout no longer applies.
        taskExecutor.stop();
        if (getContext() instanceof Activity) {
            ViewTreeUtils.bringViewToFront(this, (Activity) getContext());
        } else {
            TraceLog.illegalTrace("H5SignInView", "", "getContext must instanceof Activity");
        }
    }

    // 隐藏自己
    @Override
    public void hideH5() {
        if (AppGlobals.isTestMode()) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), "hideH5");
        }
        // Unlike showH5 and closeH5, this leaves the ticker running.
        ViewUtils.setVisibility(this, GONE);
    }

    // 关闭登录页面
    @Override
    public void closeH5() {
        if (AppGlobals.isTestMode()) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), "closeH5");
        }
        taskExecutor.stop();
        if (getContext() instanceof Activity) {
            ViewTreeUtils.removeViewFromActivity(this, (Activity) getContext());
        } else {
            TraceLog.illegalTrace("H5SignInView", "", "getContext must instanceof Activity");
            // Without an Activity the view cannot be removed, so it is also not destroyed.
            return;
        }
        // Destruction follows removal, so the view is detached before its resources are released.
        onDestroy();
    }
}
