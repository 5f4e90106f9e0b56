/*
 * Preloads a pay page in an H5PayTransparentView built on the top activity, and shows it in a
 * PayH5Dialog only once the page reports that it is ready. loadPage creates the view, registers
 * this object as its LoadListener and starts a 10-second timeout. PayJsApi then turns the page's
 * showH5, hideH5 and closeH5 calls into onLoadStart, onLoadFinish and onLoadError. onLoadStart
 * cancels the timeout and posts the dialog through GlobalDialogCenter, or reloads on the new top
 * activity if it has changed; finish and error dismiss the dialog. Every load, including these
 * retries, counts toward maxTries.
 */
package com.tencent.videolite.android.business.webview.pay.transparent;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.framework.permission.PermissionRequestActivity;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.concurrent.TimeUnit;

public class PreloadPayH5Logic implements LoadListener {

    private Ticker timer = TickerFactory.newHandlerTicker();
    private TickListener timeoutTask = new TickListener() {

        @Override
        public void onTick() {
            // Only a view that never got a parent, because the dialog was never shown, is
            // destroyed. The ticker is stopped in either case, so the timeout fires at most once
            // per start.
            if (webView.getParent() == null) {
                webView.onDestroy();
                TraceLog.trace("PreloadPayH5WebviewLogic", "Webview Destroy When Timeout ", "");
            }
            timer.stop();
        }
    };
    private H5PayTransparentView webView;
    /**
     * Never reset. With the default maxTries of 3, the fourth call returns early, and that
     * includes retries made from onLoadStart.
     */
    private int loadCount;
    private int maxTries = 3;
    private String url;
    /**
     * 用以展示的Dialog
     */
    private CommonDialog dialog;

    /**
     * 在顶层Activity中创建WebView并预加载页面，然后展示dialog
     */
    public void loadPage(String url) {
        Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof PermissionRequestActivity || activity instanceof OpenActivity) {
            TraceLog.trace("PreloadPayH5WebviewLogic", "Webview Start ", "skip because top activity is " + activity);
            return;
        }
        if (loadCount >= maxTries) {
            return;
        }
        loadCount++;
        TraceLog.trace("PreloadPayH5WebviewLogic", "Webview Start Load And Try Time is " + loadCount, " activity = " + activity);
        H5PayTransparentView webView = new H5PayTransparentView(activity);
        attachViewSize(webView, activity);
        webView.setWebviewListener(this);
        webView.loadUrl(url);
        // The fields are set before startTimeout so the timeout and the listener callbacks act on
        // this new view and URL; a previous view is no longer referenced here.
        this.url = url;
        this.webView = webView;

        startTimeout();
    }

    /**
     * 所有View的size都需要和屏幕的一致
     */
    private void attachViewSize(H5PayTransparentView webView, Activity activity) {
        // A view without layout params is not resized, and width or height is only copied from the
        // content view once it has been measured, that is when it is greater than 0.
        if (webView.getLayoutParams() == null) {
            return;
        }
        //  获取Activity的布局
        View rootWindow = activity.findViewById(android.R.id.content);
        if (rootWindow != null && rootWindow.getWidth() > 0) {
            webView.getLayoutParams().width = rootWindow.getWidth();
        }
        if (rootWindow != null && rootWindow.getHeight() > 0) {
            webView.getLayoutParams().height = rootWindow.getHeight();
        }
    }

    /**
     * 设置最大的重试次数
     */
    public void setMaxTries(int maxTries) {
        this.maxTries = maxTries;
    }

    /**
     * 正在展示一个Dialog对象，该Dialog内部有一个H5WebView
     */
    private void showDialog() {
        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // createDialog runs when GlobalDialogCenter decides to show the task, and the dialog field
        // is only assigned then; a finish or error arriving earlier finds it null and only logs.
        GlobalDialogCenter.getInstance().post(activity, new DialogTask(0) {
            @Override
            public SafeDialog createDialog() {
                PayH5Dialog.Builder builder = new PayH5Dialog.Builder(activity);
                // The preloaded web view becomes the dialog's custom view with zero margins.
                dialog = builder.setAnimStyle(6)
                            .setPadding(1)
                            .setCustomView(webView, 0, 0, 0, 0)
                            .setFlag(true)
                            .setOnKeyListener(new DialogInterface.OnKeyListener() {
                                @Override
                                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                    // While the view is still visible, back is consumed and sent
                                    // to the page's own back handling; once closeView has hidden
                                    // it, returning false lets the dialog handle back as usual.
                                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                                        if (webView != null) {
                                            if (!webView.isClosed()) {
                                                webView.onBackPressed();
                                                return true;
                                            }
                                            return false;
                                        } else {
                                            return false;
                                        }
                                    }
                                    return false;
                                }
                            })
                            .show();
                return dialog;
            }
        });

        TraceLog.trace("PreloadPayH5WebviewLogic", "Show PayH5Dialog", "");
    }


    @Override
    public void onLoadStart() {
        cancelTimeout();
        // The view was built on whichever activity was on top at load time. If another activity is
        // on top now, the view is destroyed and the same URL is loaded on the new one, which uses
        // up one more try.
        if (webView.getContext() == LifecycleManager.getTopActivity()) {
            showDialog();
        } else {
            TraceLog.trace("PreloadPayH5WebviewLogic", "Retry Because Context is Wrong", "");
            webView.onDestroy();
            loadPage(url);
        }
    }

    /**
     * 当加载完成的时候是需要去隐藏Dialog
     */
    @Override
    public void onLoadFinish() {
        cancelTimeout();
        if (dialog == null) {
            TraceLog.trace("PreloadPayH5WebviewLogic", "No Dialog Has Created For Show", "");
            return;
        }
        dialog.dismiss();
    }

    /**
     * 加载错误的情况下，直接关闭Dialog
     */
    @Override
    public void onLoadError() {
        cancelTimeout();
        if (dialog == null) {
            TraceLog.trace("PreloadPayH5WebviewLogic", "No Dialog Has Created For Show", "");
            return;
        }
        dialog.dismiss();
    }

    /**
     * Called from every load callback so that the timeout can no longer destroy a view that has
     * already reported back.
     */
    private void cancelTimeout() {
        timer.stop();
        timer.removeListener(timeoutTask);
    }

    private void startTimeout() {
        timer.addListener(timeoutTask);
        // The first tick comes after 10 seconds, and onTick stops the ticker, so the 10-second
        // period never repeats.
        timer.start(10, 10, TimeUnit.SECONDS);
    }

}
