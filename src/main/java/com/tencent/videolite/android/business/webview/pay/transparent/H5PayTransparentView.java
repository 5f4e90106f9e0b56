/*
 * Pay page web view that overlays a close button shown after a delay, and routes the page's JS
 * bridge calls through one PayJsApi. init adds the close button hidden, and the first loadUrl
 * posts a DelayedShowTask on the main looper that reveals it after 5 seconds unless the page has
 * called hideBackButton. closeView cancels that task, hides the button and then the view, and only
 * then notifies the CloseCallback. onDestroy cancels the task and detaches this view from the
 * PayJsApi so no late callbacks reach it.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.business.webview.hollywood.H5HollywoodView;
import com.tencent.videolite.android.business.webview.pay.transparent.jsapi.PayJsApi;

import java.lang.ref.WeakReference;

public class H5PayTransparentView extends H5HollywoodView implements PayJsApi.BackButtonListener {

    /**
     * Checked by DelayedShowTask; while true the close button stays hidden.
     */
    private boolean loaded = false;
    private ImageView closeButton;

    private Handler handler;
    /**
     * Created only on the first loadUrl; because it stays non-null afterwards, later loads post no
     * second task.
     */
    private DelayedShowTask hideTask;
    private CloseCallback closeCallback;
    /**
     * Set by any hideBackButton call from the page, whether it asked to hide or show; once set,
     * the delayed task no longer reveals the button.
     */
    private boolean backButtonHidden;

    private PayJsApi payJsApi;

    public H5PayTransparentView(Context context) {
        super(context);
        init();
    }

    public H5PayTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Without an inner web view init stops here, leaving handler and closeButton null, which
        // the null checks in closeView, cancelHideTask and the task allow for.
        if (getInnerWebview() == null) {
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        getInnerWebview().setBackgroundColor(getResources().getColor(R.color.ek));
        addCloseButton();
    }

    @Override
    public void initLayoutType() {
        layoutType = 2;
    }

    @Override
    protected BaseJsApi getJsApiImpl() {
        // Built lazily once per view and registered with this view as its back-button listener, so
        // the page's hideBackButton calls reach onBackButtonVisibilityChanged.
        if (payJsApi == null) {
            payJsApi = new PayJsApi(getActivity());
            payJsApi.setBackButtonListener(this);
        }
        return payJsApi;
    }

    /**
     * 设置页面加载状态的监听
     */
    public void setWebviewListener(LoadListener webviewListener) {
        // Only takes effect after getJsApiImpl has created payJsApi; a listener passed before that
        // is dropped.
        if (payJsApi != null) {
            payJsApi.setListener(webviewListener);
        }
    }

    /**
     * 添加关闭按钮
     */
    public void addCloseButton() {
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.b1);

        // The icon area is 19dp square plus 10dp padding on each side, pinned to the top right,
        // 15dp in from the right and 45dp down from the top.
        int dimen = DensityUtils.dp(19.0F);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimen, dimen);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams.rightMargin = DensityUtils.dp(15.0F);
        layoutParams.topMargin = DensityUtils.dp(45.0F);
        int padding10 = DensityUtils.dp(10.0F);

        DensityUtils.setPadding(closeButton, padding10, padding10, padding10, padding10);
        closeButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The hook runs while the view is still visible, then closeView hides it, and the
                // click is reported to the EventCollector.
                onCloseClick();
                closeView();
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
            }
        });

        addView(closeButton, layoutParams);
        // Added hidden; only the delayed task or a hideBackButton call from the page makes it
        // visible.
        closeButton.setVisibility(GONE);

    }

    @Override
    public void loadUrl(String url) {
        // 初始化一个任务
        if (hideTask == null) {
            hideTask = new DelayedShowTask(this);
            // 5秒后执行
            handler.postDelayed(hideTask, 5000);
        }
        super.loadUrl(url);
    }

    /**
     * Hook run when the close button is tapped, before the view closes.
     */
    protected void onCloseClick() {
    }

    /**
     * Closed once closeView has hidden the view.
     */
    public boolean isClosed() {
        return getVisibility() != View.VISIBLE;
    }

    /**
     * Back goes through the page's history first; on its first page it closes the view (the
     * same test as H5BaseActivity's back: canGoBack answers true on the first page).
     */
    public void onBackPressed() {
        if (canGoBack()) {
            closeView();
        } else {
            goBack();
        }
    }

    public void closeView() {
        if (closeButton != null) {
            // The pending reveal is cancelled first so the button cannot reappear on a closed
            // view; the callback runs after the view is GONE, so isClosed already returns true
            // inside it.
            cancelHideTask();
            closeButton.setVisibility(GONE);
        }
        setVisibility(View.GONE);
        if (closeCallback != null) {
            closeCallback.onClose();
        }
    }

    @Override
    public void onBackButtonVisibilityChanged(boolean hide) {
        // Calls that arrive before the button has a parent are ignored and do not set
        // backButtonHidden.
        if (closeButton != null && closeButton.getParent() != null) {
            backButtonHidden = true;
            closeButton.setVisibility(hide ? GONE : VISIBLE);
        }
    }

    private void cancelHideTask() {
        if (handler != null && hideTask != null) {
            handler.removeCallbacks(hideTask);
        }
    }

    public void setH5CloseInterface(CloseCallback closeCallback) {
        this.closeCallback = closeCallback;
    }

    @Override
    public void onDestroy() {
        // Removing the posted task and clearing the listener stop the handler and PayJsApi from
        // calling into this view after it is destroyed.
        cancelHideTask();
        if (payJsApi != null) {
            payJsApi.setBackButtonListener(null);
        }
        super.onDestroy();
    }

    public interface CloseCallback {
        public void onClose();
    }

    /**
     * Holds the view weakly so the posted 5-second runnable does not keep a destroyed view alive.
     */
    private static class DelayedShowTask implements Runnable {

        WeakReference<H5PayTransparentView> viewRef;

        private DelayedShowTask(H5PayTransparentView hideCloseButton) {
            this.viewRef = new WeakReference<>(hideCloseButton);
        }

        @Override
        public void run() {
            H5PayTransparentView view = viewRef.get();
            if (view != null && view.closeButton != null && !view.loaded && !view.backButtonHidden) {
                view.closeButton.setVisibility(VISIBLE);
            }
        }
    }

}
