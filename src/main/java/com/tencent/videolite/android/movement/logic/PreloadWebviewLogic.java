/*
 * Preloads an H5 sign-in page in a web view built on the top activity, shows it in a
 * SignInMovementDialog when loading starts, and reports the shown activity id to the server. load
 * creates the view and starts a ten-second ticker; onLoadStart, onLoadFinish and onLoadError each
 * cancel it, and if it fires first, a view with no parent is destroyed. If loading starts while a
 * different activity is on top, the view is destroyed and load is called again, bounded by
 * maxRetries counted across the whole instance. The fields url, webView and signInDialog are
 * shared by these callbacks.
 */
package com.tencent.videolite.android.movement.logic;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.basicapi.tick.Ticker;
import com.tencent.videolite.android.basicapi.tick.TickListener;
import com.tencent.videolite.android.basicapi.tick.TickerFactory;
import com.tencent.videolite.android.business.framework.dialog.CommonDialog;
import com.tencent.videolite.android.business.framework.dialog.SafeDialog;
import com.tencent.videolite.android.business.framework.dialog.center.DialogTask;
import com.tencent.videolite.android.business.framework.dialog.center.GlobalDialogCenter;
import com.tencent.videolite.android.business.framework.permission.PermissionRequestActivity;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.business.webview.LoadListener;
import com.tencent.videolite.android.business.webview.movement.H5MovementView;
import com.tencent.videolite.android.component.lifecycle.LifecycleManager;
import com.tencent.videolite.android.component.literoute.OpenActivity;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.HomeActivitiesHadShownRequest;
import com.tencent.videolite.android.datamodel.litejce.HomeActivitiesHadShownResponse;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategy;
import com.tencent.videolite.android.datamodel.strategy.LayerStrategyChain;
import com.tencent.videolite.android.movement.logic.info.SignInMovementInfo;
import com.tencent.videolite.android.movement.logic.presenter.SignInMovementPresenter;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class PreloadWebviewLogic implements LoadListener {

    private static final String TAG = "PreloadWebviewLogic";

    /**
     * Counts the load attempts that passed the activity checks; it is never reset, so maxRetries
     * caps the total for this instance.
     */
    private int retryCount;

    private String url;
    private H5MovementView webView;
    private CommonDialog signInDialog; // 签到要展示的弹窗
    /**
     * A single ticker is reused for every attempt; startTimeout adds the listener and
     * cancelTimeout removes it.
     */
    private Ticker timer = TickerFactory.newHandlerTicker(); // timer定时器

    private int maxRetries = 3;

    private Map<String, String> experimentParams;

    // 超时后销毁未被展示的webview
    private TickListener timeoutTask = new TickListener() {
        @Override
        public void onTick() {
            // A null parent means no dialog has taken the view, so it is destroyed; a view already
            // placed in the dialog is left alone. Stopping the timer makes the timeout act only
            // once.
            if (webView.getParent() == null) {
                webView.onDestroy();
                TraceLog.trace(TAG, "Webview Destroy When Timeout ", "");
            }
            timer.stop();
        }
    };

    /**
     * The activity checks run before the retry check, so skipped calls use no attempt. Example:
     * with maxRetries 3, three context mismatches create three views, and a fourth load returns at
     * once.
     */
    public void load(String url) {

        Activity topActivity = LifecycleManager.getTopActivity();
        if (topActivity == null || topActivity.isFinishing()) {
            return;
        }
        if (topActivity instanceof PermissionRequestActivity || topActivity instanceof OpenActivity) {
            TraceLog.trace(TAG, "Webview Start ", "skip because top activity is " + topActivity);
            return;
        }

        if (retryCount >= maxRetries) {
            return;
        }

        retryCount++;
        TraceLog.trace(TAG, "Webview Start Load And Try Time is " + retryCount, " activity = " + topActivity);

        // The view takes the top activity as its context; onLoadStart compares that context with
        // the top activity at load start.
        H5MovementView view = new H5MovementView(topActivity);
        adjustViewSize(view, topActivity);
        view.setController(this);
        view.loadUrl(url);

        // url is kept so onLoadStart can retry with the same address.
        this.url = url;
        this.webView = view;

        startTimeout();
    }

    /**
     * Copies the content view's width and height into the view's layout params, keeping either one
     * unchanged while it is not positive, such as before layout. Nothing happens when the view has
     * no layout params.
     */
    private void adjustViewSize(H5MovementView view, Activity topActivity) {
        if (view.getLayoutParams() == null) {
            return;
        }
        View container = topActivity.findViewById(android.R.id.content);
        if (container != null && container.getWidth() > 0) {
            view.getLayoutParams().width = container.getWidth();
        }
        if (container != null && container.getHeight() > 0) {
            view.getLayoutParams().height = container.getHeight();
        }
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * Null or empty maps are ignored; entries merge into one map created on first use, and a
     * repeated key replaces the earlier value.
     */
    public void addExperimentParams(Map<String, String> params) {
        if (AndroidUtils.isEmpty(params)) {
            return;
        }
        if (experimentParams == null) {
            experimentParams = new HashMap<>();
        }
        experimentParams.putAll(params);
    }

    /**
     * The dialog is queued with the global dialog center rather than shown directly, with the
     * preloaded webView as its custom view and zero margins.
     */
    private void showSignInDialog() {
        final Activity activity = LifecycleManager.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        GlobalDialogCenter.getInstance().post(activity, new DialogTask(0) {

            @Override
            public SafeDialog createDialog() {
                SignInMovementDialog.Builder builder = new SignInMovementDialog.Builder(activity);
                // signInDialog is assigned only when the dialog center calls createDialog, so
                // onLoadFinish or onLoadError arriving before that find it null and only log.
                signInDialog = builder.setAnimStyle(6)
                        .setPadding(1)
                        .setCustomView(webView, 0, 0, 0, 0)
                        .setFlag(true)
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Only the back key is handled here; returning true consumes it,
                                // and false lets the dialog's default handling run.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    if (webView != null) {
                                        if (!webView.canGoBack()) {
                                            webView.goBack();
                                            return true;
                                        }
                                        return false;
                                    }
                                }
                                return false;
                            }
                        })
                        .show();
                // Each time the dialog is created, the experiment id stored under
                // EXPERIMENT_ID_TAG is registered as a layer strategy.
                if (!AndroidUtils.isEmpty(experimentParams)) {
                    String id = experimentParams.get("EXPERIMENT_ID_TAG");
                    LayerStrategyChain.getInstance().addStrategy(new LayerStrategy(id));
                }
                return signInDialog;
            }
        });
        TraceLog.trace(TAG, "Show SignInMovementDialog", "");
    }

    /**
     * Sends the shown-activity receipt as a JCE POST; the outcome is only logged, and in test mode
     * a business error code also shows a toast.
     */
    private void requestHomeActivitiesShown(String id) {
        HomeActivitiesHadShownRequest request = new HomeActivitiesHadShownRequest();
        request.id = id;
        HttpEngine.create(JceHttpPostTask.class)
                .setTag(request)
                .usePost()
                .setCallback(new RequestBuilder.Callback() {

                    @Override
                    public void onSuccess(int errorCode, Request request, Response httpResponse) {
                        // Only errorCode 0 is examined; any other code reaching onSuccess is
                        // ignored without a log.
                        switch (errorCode) {
                            case 0:
                                if (!(httpResponse.getExtra() instanceof HomeActivitiesHadShownResponse)) {
                                    TraceLog.trace(TAG, "Body Obj is Not HomeActivitiesHadShownResponse Please call zhangsan", "");
                                    return;
                                }
                                // 接入层请求成功，Body对象就是rsp
                                HomeActivitiesHadShownResponse rsp = (HomeActivitiesHadShownResponse) httpResponse.getExtra();
                                if (rsp.errCode != 0) {
                                    // 业务可以判断errCode
                                    TraceLog.trace(TAG, "HomeActivitiesHadShownResponse Business ErrorCode is " + rsp.errCode + "Please call zhangsan", "");
                                    if (AppGlobals.isTestMode()) {
                                        ToastUtils.showShortText(AppGlobals.getAppContext(), "首页活动业务回执失败："+rsp.errMsg);
                                    }
                                } else {
                                    TraceLog.trace(TAG, "HomeActivitiesHadShownResponse Business Success", "");
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode,
                                          Request request,
                                          Response httpResponse,
                                          Throwable throwable) {
                        super.onFailure(errorCode, request, httpResponse, throwable);
                        TraceLog.trace(TAG, "HomeActivitiesHadShownResponse Access Layer ErrorCode is " + errorCode + "Please call zhangsan", "");
                    }
                }).send();
    }

    @Override
    public void onLoadStart() {
        // Cancelling first keeps the timeout from destroying the view now that loading has begun.
        cancelTimeout();
        // The dialog is shown only while the view's own activity is still on top; otherwise the
        // view is destroyed and load reruns with the same url on the new top activity, using up
        // one attempt.
        if (webView.getContext() == LifecycleManager.getTopActivity()) {
            showSignInDialog();
            // The cached info is consumed: after its id is reported, the cache is cleared whether
            // or not it held info, so a later onLoadStart reports nothing.
            SignInMovementInfo info = SignInMovementPresenter.getCachedInfo();
            if (info != null) {
                requestHomeActivitiesShown(info.getId());
            }
            SignInMovementPresenter.setCachedInfo(null);
        } else {
            TraceLog.trace(TAG, "Retry Because Context is Wrong", "");
            webView.onDestroy();
            load(url);
        }
    }

    @Override
    public void onLoadFinish() {
        // When the page finishes loading the dialog is dismissed; if no dialog has been created
        // yet, only a log is written.
        cancelTimeout();
        if (signInDialog == null) {
            TraceLog.trace(TAG, "No Dialog Has Created For Show", "");
            return;
        }
        signInDialog.dismiss();
    }

    @Override
    public void onLoadError() {
        // A load error follows the same path as a finished load: the timeout is cancelled and any
        // created dialog is dismissed.
        cancelTimeout();
        if (signInDialog == null) {
            TraceLog.trace(TAG, "No Dialog Has Created For Show", "");
            return;
        }
        signInDialog.dismiss();
    }

    /**
     * Removing the listener as well as stopping the ticker leaves no timeout from an earlier
     * attempt registered.
     */
    private void cancelTimeout() {
        timer.stop();
        timer.removeListener(timeoutTask);
    }

    private void startTimeout() {
        timer.addListener(timeoutTask);
        // The first tick comes after ten seconds; onTick stops the ticker, so the ten-second
        // period never repeats.
        timer.start(10L, 10L, TimeUnit.SECONDS);
    }
}
