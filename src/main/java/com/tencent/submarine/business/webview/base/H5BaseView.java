/*
 * Hosts an embedded web page inside a RelativeLayout and drives its loading, error and finished UI
 * from page events posted to one main-thread Handler. Construction inflates the layout, picks the
 * loading indicator, builds an H5ViewManager, and wires web clients and a JS API object that post
 * events back to mUiHandler. Each event (start, progress, finish, error, retry, performance data)
 * updates shared state such as mRequestError, errCode, h5StartTime and clientPageResult. It then
 * switches between the error, loading and web containers, forwards to optional listeners and sends
 * quality reports. Callers pair construction with destroy(), which tears down the web view and
 * unregisters from H5MessageHelper.
 */
package com.tencent.submarine.business.webview.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.tencent.mtt.hippy.HippyInstanceContext;
import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.webview.CustomMttWebView;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebAppPageResult;
import com.tencent.qqlive.modules.vb.tencentvideowebapp.bean.WebViewPerformance;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.GeolocationPermissions;
import com.tencent.smtt.sdk.WebView;
import com.tencent.submarine.basic.basicapi.BasicApplication;
import com.tencent.submarine.basic.basicapi.helper.UIUtils;
import com.tencent.submarine.basic.basicapi.utils.BitmapUtil;
import com.tencent.submarine.basic.basicapi.utils.DeviceUtil;
import com.tencent.submarine.basic.component.ui.ErrorView;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.webview.OnScrollYChangedListener;
import com.tencent.submarine.basic.webview.webclient.H5InitHelper;
import com.tencent.submarine.basic.webview.webclient.H5UploadHandler;
import com.tencent.submarine.basic.webview.webclient.H5ViewManager;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;
import com.tencent.submarine.basic.webview.webclient.callback.WebViewClientCallback;
import com.tencent.submarine.basic.webview.webclient.mtt.MttWebChromeClient;
import com.tencent.submarine.basic.webview.webclient.mtt.MttWebViewClient;
import com.tencent.submarine.basic.webview.webclient.sys.SysWebChromeClient;
import com.tencent.submarine.basic.webview.webclient.sys.SysWebViewClient;
import com.tencent.submarine.business.account.AccountManager;
import com.tencent.submarine.business.proxy.IApp;
import com.tencent.submarine.business.proxy.ProxyContainer;
import com.tencent.submarine.business.qualityreport.QualityReport;
import com.tencent.submarine.business.tab.manager.TabManagerHelper;
import com.tencent.submarine.business.webview.H5LoadingProxy;
import com.tencent.submarine.business.webview.H5MessageHelper;
import com.tencent.submarine.business.webview.H5Monitor;
import com.tencent.submarine.business.webview.R;
import com.tencent.submarine.business.webview.transparent.H5CommonEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于Webview的UI控制和通用逻辑处理
 *
 */
public class H5BaseView extends RelativeLayout implements H5ViewManager.IWebViewOverScrollCallback {
    /**
     * Loading-style values assigned by configLoadingStyle; initTipsAndLoadingViews reads the
     * chosen one to decide which loader backs mLoadingProxy and hides the other.
     */
    public static final int CENTER_LOADING_ANIM = 2;

    public static final int TOP_LOADING_PROGRESSBAR = 1;

    private static final String TAG = "H5BaseView";

    /**
     * Sent as error_code by reportPageCreate and reportPageStart, so those rows can be told apart
     * from completion reports, which carry the page's real error code.
     */
    private static final int ERROR_CODE_CREATE = -20000;

    private static final int ERROR_CODE_START = -20001;

    private H5ViewManager webViewManager;

    private MttWebChromeClient mttWebChromeClient;

    private MttWebViewClient mttWebViewClient;

    private SysWebChromeClient sysWebChromeClient;

    private SysWebViewClient sysWebViewClient;


    /**
     * Result of the latest finish or error message; onPageComplete overwrites its times and
     * checkUrlEquals reads its request URL. It stays null until the first finish or error message
     * arrives.
     */
    private WebAppPageResult clientPageResult;

    /**
     * Can be overridden by the useCache XML attribute before the manager is built; when false,
     * destroy also clears cache, history and the web view databases.
     */
    private boolean isUseCache = true;

    /**
     * Set when a page starts while offline or an error message arrives; cleared at each page start
     * and on a retry with network. While set, progress does not move the loader and a finish shows
     * the error state.
     */
    private boolean mRequestError = false;

    /**
     * When false, every finish message shows the finished state; when true, only a finish with
     * msg.arg1 == 100 does. It also gates progress updates in showLoadingState(int).
     */
    private boolean shouldShowProgressBar = false;

    /**
     * Gates only the indeterminate loading(0) call in showLoadingState().
     */
    private boolean shouldShowLoadingView = true;

    /**
     * Read only in initTipsAndLoadingViews during construction, so changing it afterwards does not
     * swap the loader.
     */
    public int loadingStyle = TOP_LOADING_PROGRESSBAR;

    private H5CommonEvent h5CommonEvent;

    /**
     * arg1 of the latest error message; onPageFinished substitutes it for the page's own code
     * while mRequestError is set. It is reset to 0 at every page start.
     */
    private int errCode = 0;

    // 标题栏隐藏
    private boolean titleBarHiddenStatus = false;

    // 错误状态隐藏页面
    private boolean hideWhenErrorStatus = false;

    /**
     * Built in initWebView as "Submarine/" plus the app version name and passed to both the
     * manager and the Sys web client.
     */
    private String userAgent = "";

    /**
     * Created once by getJsApiImpl during initWebView; both chrome clients receive this same
     * instance.
     */
    public BaseJsApi jsApi;

    /**
     * One-shot flag consumed by couldBackPressed; allowToSkipBackPressedOnce sets it.
     */
    public boolean couldSkipBackPressedHook;

    private ImageView closeBtnForNoTitleBar;

    private OnBackPressedCallback onBackPressedHook;

    private OnScrollYChangedListener mOnScrollYChangedListener;

    private OnH5RetryClickListener retryClickListener;

    private IH5LifeCycleListener ih5LifeCycleListener;

    private boolean useH5OfflinePackage;

    /**
     * Wall-clock millis of the latest page start; the base for calcLoadDuration and for an error
     * result's start time. Before any start it is 0, so durations then count from the epoch.
     */
    private long h5StartTime;

    private ViewGroup webViewContainer;   // web view容器

    private ViewGroup errorTipsView;  // 错误view

    private H5LoadingProxy mLoadingProxy;   // loading view

    /**
     * Receives every message whose what value the switch below does not handle, if one is set.
     */
    private H5MessageDispatcher mDispatcher;

    /**
     * Bound to the main looper, so every page event from the web clients or H5CommonJsApi is
     * handled on the UI thread, whatever thread posted it. destroy() drops any messages still
     * queued.
     */
    public Handler mUiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1: // 页面加载完成
                    dispatchPageFinished(H5BaseView.this, msg);
                    break;
                case 2: // 页面开始加载
                    dispatchPageStarted(H5BaseView.this, msg);
                    break;
                case 3: // 页面加载错误
                    dispatchPageReceiveError(H5BaseView.this, msg);
                    break;
                case 5: // 页面加载进度
                    dispatchPageLoadProgress(H5BaseView.this, msg);
                    break;
                case 6: // 重试加载
                    dispatchPageRetryLoad(H5BaseView.this, msg);
                    break;
                case 7: // 页面绘制完成
                    dispatchPageReady(H5BaseView.this);
                    break;
                // Notifies the listener, then resets the view to the loading state.
                case 10:
                    QQLiveLog.i(TAG, "MSG_START_SCHEMA");
                    if (ih5LifeCycleListener != null) {
                        ih5LifeCycleListener.onStartSchema(msg);
                    }
                    showLoadingState();
                    break;
                // Only logged and forwarded; the title is not applied to any view here.
                case 11:

                    QQLiveLog.i(TAG, "MSG_RECEIVE_TITLE:" + msg.obj);
                    if (ih5LifeCycleListener != null) {
                        ih5LifeCycleListener.onReceiveTitle(msg);
                    }
                    break;
                case 12: // URL 拦截
                    dispatchOverrideUrl(H5BaseView.this, msg);
                    break;
                case 13: // 页面性能数据回调
                    dispatchPageComplete(H5BaseView.this, msg);
                    break;
                // Codes not handled above fall through to the optional dispatcher and are silently
                // dropped when none is set.
                default:
                    if (mDispatcher != null) {
                        mDispatcher.onMessageEventArrived(msg);
                    }
            }
        }
    };

    // dispatch
    private static void dispatchPageFinished(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageFinished(msg);
    }

    private static void dispatchPageStarted(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageStarted(msg);
    }

    private static void dispatchOverrideUrl(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onOverrideUrl(msg);
    }

    private static void dispatchPageRetryLoad(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageRetryLoad(msg);
    }

    private static void dispatchPageReady(H5BaseView h5BaseView) {
        h5BaseView.onPageReady();
    }

    private static void dispatchPageComplete(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageComplete(msg);
    }

    private static void dispatchPageLoadProgress(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageLoadProgress(msg);
    }

    private static void dispatchPageReceiveError(H5BaseView h5BaseView, Message msg) {
        h5BaseView.onPageReceiveError(msg);
    }

    /**
     * Every constructor ends in initView; only the XML constructors pass attrs, so the plain one
     * keeps the default cache and over-scroll settings.
     */
    public H5BaseView(Context context) {
        super(context);
        initView(context, null);
    }

    public H5BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public H5BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public H5BaseView(Context context, AttributeSet attrs,
                      int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }


    /**
     * Order matters: the layout must be inflated before views are looked up, configLoadingStyle
     * must run before initTipsAndLoadingViews reads loadingStyle, and XML attributes must be read
     * before initWebView passes isUseCache and the over-scroll flag to the manager.
     */
    private void initView(Context context, AttributeSet attrs) {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        // Fills the parent by default; a parent that adds this view with its own params replaces
        // these.
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        boolean isPageNeedOverScroll = false;
        LayoutInflater.from(context).inflate(R.layout.h5_view, this);

        configLoadingStyle();
        initTipsAndLoadingViews();

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubmarineWebView);
            isPageNeedOverScroll = typedArray.getBoolean(R.styleable.SubmarineWebView_needOverScroll, false);
            // Falls back to the field's current value (true) when the attribute is absent.
            isUseCache = typedArray.getBoolean(R.styleable.SubmarineWebView_useCache, isUseCache);
            typedArray.recycle();
        }

        //不允许地理位置调用
        if (!TabManagerHelper.isToggleOn("toggle_allow_webview_geo_location")) {
            GeolocationPermissions.getInstance().clearAll();
            GeolocationPermissions.getInstance().clearAll();
        }

        initWebView(isPageNeedOverScroll);

        // Registered only after the web view is built; destroy() unregisters, so each constructed
        // view must be destroyed.
        H5MessageHelper.register(this);
        H5Monitor.getInstance().beginTrace(this);
    }

    private void initTipsAndLoadingViews() {
        // 错误提示View
        errorTipsView = this.findViewById(R.id.error_view);
        // A retry listener that returns true consumes the tap; otherwise code 6 is posted and
        // handled by onPageRetryLoad on the UI thread.
        errorTipsView.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (retryClickListener != null && retryClickListener.onH5RetryClick()) {
                // The listener has already handled the retry.
            } else {
                mUiHandler.sendEmptyMessage(6);
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        // Shown by showErrorState only when the title bar is hidden; it finishes the host activity
        // when one can be resolved.
        closeBtnForNoTitleBar = findViewById(R.id.transparent_h5_close_btn);
        closeBtnForNoTitleBar.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (getActivity() != null) {
                getActivity().finish();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        // Only the loader matching loadingStyle stays; the other is set GONE so both never show at
        // once.
        if (loadingStyle == CENTER_LOADING_ANIM) {
            mLoadingProxy = findViewById(R.id.float_Loading_h5);
            UIUtils.setViewVisibility(findViewById(R.id.progress_loading_h5), GONE);
        } else if (loadingStyle == TOP_LOADING_PROGRESSBAR) {

            mLoadingProxy = findViewById(R.id.progress_loading_h5);
            UIUtils.setViewVisibility(findViewById(R.id.float_Loading_h5), GONE);
        }
    }

    /**
     * Unwraps a HippyInstanceContext to its base context; returns null when neither is an
     * Activity, so every caller checks for null.
     */
    public Activity getActivity() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        } else if (getContext() instanceof HippyInstanceContext) {
            Context context = ((HippyInstanceContext) getContext()).getBaseContext();
            if (context instanceof Activity) {
                return (Activity) context;
            }
        }
        return null;
    }

    /**
     * Bridge object name given to both chrome clients; publishMessageToH5 uses the same literal
     * when calling into the page.
     */
    public String getJSAPIRootName() {
        return "SubmarineJSBridge";
    }

    /**
     * Overridable factory called once from initWebView; the activity passed may be null when the
     * context is not an Activity.
     */
    public BaseJsApi getJsApiImpl() {
        return new H5CommonJsApi(getActivity());
    }

    public void bindH5CommonEvent(H5CommonEvent h5CommonEvent) {
        this.h5CommonEvent = h5CommonEvent;
    }

    /**
     * 配置LOADING UI，默认是顶部parent的进度条
     *
     */
    public void configLoadingStyle() {
        loadingStyle = TOP_LOADING_PROGRESSBAR;
    }

    /**
     * Builds the manager, attaches its web view to the container, creates the JS API, and then
     * creates two client pairs that all post to mUiHandler.
     */
    public void initWebView(boolean isPageNeedOverScroll) {
        webViewContainer = findViewById(R.id.webview_layout);
        userAgent = "Submarine/" + DeviceUtil.getVersionName();
        webViewManager = new H5ViewManager(getContext(),
                isUseCache,
                userAgent,
                isPageNeedOverScroll,
                false);
        webViewManager.setWebViewOverScrollCallback(this);
        // The custom web view is added to fill the container, so the container's visibility
        // controls whether the page is seen.
        webViewContainer.addView(webViewManager.getCustomWebView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Shows the loading state before any page event arrives.
        showLoadingState();

        // jsApi must exist before the chrome clients are built, because they receive it;
        // setToJsApi relies on the web view the manager just created.
        jsApi = getJsApiImpl();
        setToJsApi();
        mttWebChromeClient = new MttWebChromeClient(getActivity(), getJSAPIRootName(), jsApi, mUiHandler, null);
        mttWebChromeClient.setWebview(webViewManager.getCustomWebView().getWebView());

        //H5Offline
        useH5OfflinePackage = TabManagerHelper.isToggleOn("switch_h5_offline_package");
        QQLiveLog.i(TAG, "switch_h5_offline_package:" + useH5OfflinePackage);
        mttWebViewClient = new MttWebViewClient(mUiHandler, false, true, useH5OfflinePackage);

        webViewManager.setWebViewClient(mttWebViewClient);
        webViewManager.setWebChromeClient(mttWebChromeClient);

        // Both pairs go to the manager, Mtt first and then Sys; since all four share mUiHandler,
        // page events from either path reach the same handlers.
        sysWebChromeClient = new SysWebChromeClient(getActivity(),
                getJSAPIRootName(), jsApi, mUiHandler, null);
        sysWebViewClient = new SysWebViewClient(mUiHandler, false, true, useH5OfflinePackage);
        sysWebViewClient.setUserAgent(userAgent);
        // 设置webview 和 webViewClient
        webViewManager.setWebViewClient(sysWebViewClient);
        webViewManager.setWebChromeClient(sysWebChromeClient);

        webViewManager.setAllowFileAccessFromFileURLs(useH5OfflinePackage);


        // Records whether the X5 extension is present and that a web view is in use.
        saveRecord(webViewManager);
    }


    /**
     * Only an H5CommonJsApi gets the web view and handler; other implementations returned by
     * getJsApiImpl receive neither.
     */
    private void setToJsApi() {
        if (jsApi instanceof H5CommonJsApi) {
            ((H5CommonJsApi) jsApi).setWebView(getCustomWebView());
            ((H5CommonJsApi) jsApi).setUiHandler(mUiHandler);
        }
    }


    public void setPageNeedOverScroll(boolean isPageNeedOverScroll) {
        if (webViewManager != null) {
            webViewManager.setPageNeedOverScroll(isPageNeedOverScroll);
        }
    }

    /**
     * A silent no-op without a manager; the trace is added only after the load is issued.
     */
    public void loadUrl(String url) {
        if (webViewManager == null) {
            return;
        }
        webViewManager.loadUrl(url);
        H5Monitor.getInstance().addTrace(this, "loadURL:" + url);
    }

    public void setAllowFileAccessFromFileURLs(boolean allow) {
        if (webViewManager != null) {
            webViewManager.setAllowFileAccessFromFileURLs(allow);
        }
    }

    public void setNeedAutoPlay(boolean needAutoPlay) {
        if (webViewManager != null) {
            webViewManager.setNeedAutoPlay(needAutoPlay);
        }
    }

    /**
     * Delegates to the manager with no null check of its own; setToJsApi and publishMessageToH5
     * use it.
     */
    public CustomWebView getCustomWebView() {
        return webViewManager.getCustomWebView();
    }

    public ViewGroup getWebViewContainer() {
        return webViewContainer;
    }

    /**
     * Returns the underlying platform or X5 view, or null when either the manager or its custom
     * web view is absent.
     */
    public View getInnerWebview() {
        if (webViewManager == null) {
            return null;
        }
        if (webViewManager.getCustomWebView() != null) {
            return webViewManager.getCustomWebView().getWebView();
        }
        return null;
    }

    /**
     * Forwarded only when the JS API is a BusinessCommonJSApi; other implementations ignore back
     * presses.
     */
    public void onBackPressed() {
        if (jsApi instanceof BusinessCommonJSApi) {
            ((BusinessCommonJSApi) jsApi).onBackPressed();
        }
    }

    public void setOnBackPressedHook(OnBackPressedCallback onBackPressedHook) {
        this.onBackPressedHook = onBackPressedHook;
    }

    /**
     * Returns true with no hook installed. With a hook, a pending skip flag is consumed and
     * returns true once; otherwise the hook runs and false is returned. Example: after
     * allowToSkipBackPressedOnce, the first call returns true and the second runs the hook and
     * returns false.
     */
    public boolean couldBackPressed() {
        if (onBackPressedHook == null) {
            return true;
        }
        if (couldSkipBackPressedHook) {
            couldSkipBackPressedHook = false;
            return true;
        }
        onBackPressedHook.handleOnBackPressed();
        return false;
    }

    /**
     * Notifies ViewHooker with the group before removing its children; destroy uses it for the web
     * view container.
     */
    @HookCaller(value = "removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(ViewGroup viewGroup) {
        ViewHooker.onRemoveAllViews(viewGroup);
        viewGroup.removeAllViews();
    }

    /**
     * Teardown order: load about:blank except on API 22, stop loading, and clear caches when
     * caching is off. Pending handler messages are then dropped so no event reaches a torn-down
     * view, the container is emptied, and the manager is freed and destroyed.
     */
    public void destroy() {
        H5Monitor.getInstance().addTrace(this, "destroy start");
        if (webViewManager != null) {
            if (android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
                webViewManager.loadUrl("about:blank");
            }
            webViewManager.stopLoading();
            if (!isUseCache) {
                webViewManager.clearCache(true);
                webViewManager.clearHistory();
                clearWebViewCache();
            }
            if (mUiHandler != null) {
                // A null token removes every pending callback and message, including a queued
                // retry.
                mUiHandler.removeCallbacksAndMessages(null);
            }
            // Failures while detaching children are only logged, so the manager cleanup below
            // still runs.
            try {
                if (webViewContainer != null) {
                    removeAllViewsWithHook(webViewContainer);
                }
            } catch (Exception e) {
                QQLiveLog.e(TAG, e);
            }
            webViewManager.removeAllViews();
            webViewManager.freeMemory();
            webViewManager.destroy();
        }
        if (jsApi != null) {
            jsApi.onDestroy();
        }
        H5MessageHelper.unregister(this);
        H5Monitor.getInstance().addTrace(this, "destroy end");
    }

    /**
     * 页面绘制完成的回调
     */
    private void onPageReady() {
        long time = calcLoadDuration();
        if (h5CommonEvent != null) {
            h5CommonEvent.onPageReady();
        }
        QQLiveLog.i(TAG, "PAGE_READY:" + time);
    }


    /**
     * 页面开始加载
     */
    private void onPageStarted(Message msg) {
        // Starting a page resets the timer, error flag and error code that finish and error
        // handling read later.
        h5StartTime = System.currentTimeMillis();
        QQLiveLog.i(TAG, "PAGE_STARTED");
        if (h5CommonEvent != null) {
            h5CommonEvent.onPageStart();
        }
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onPageStarted(msg);
        }
        // The URL comes from msg.obj when it is a String; anything else is treated as "".
        String url = msg.obj instanceof String ? (String) msg.obj : "";
        H5InitHelper.getCallback().setPageStartUrl(url);
        mRequestError = false;
        // Offline at start shows the error at once and sets the flag, so a later finish message
        // keeps the error view instead of showing the page.
        if (!AppNetworkUtils.isNetworkActive()) {
            mRequestError = true;
            showErrorState(getContext().getString(R.string.error_info_network_no));
        } else {
            showLoadingState();
        }
        // The start report is sent before errCode is cleared; it always carries ERROR_CODE_START,
        // not errCode.
        reportPageStart(url);
        errCode = 0;
    }

    /**
     * 加载完成
     */
    private void onPageFinished(Message msg) {
        // With shouldShowProgressBar true and arg1 of 80, neither branch runs and the loader stays
        // up until a finish with 100 arrives.
        if (mRequestError) {
            showErrorState(getContext().getString(R.string.error_info_network_no));
        } else if (!shouldShowProgressBar || msg.arg1 == 100) {

            showLoadFinishState();
        }
        // msg.obj must be a WebAppPageResult; it replaces the result stored by any earlier
        // message.
        clientPageResult = (WebAppPageResult) msg.obj;
        int errorCode = clientPageResult.getErrorCode();
        // While an error is flagged, the recorded errCode wins, and 0 becomes -10000. Example:
        // offline at start leaves errCode 0, so -10000 is stored; an error message with arg1 -2
        // leaves -2.
        if (mRequestError) {
            errorCode = errCode;
            if (errorCode == 0) {
                errorCode = -10000;
            }
        }
        clientPageResult.setErrorCode(errorCode);
        QQLiveLog.i(TAG, "PAGE_FINISHED:" + calcLoadDuration() + "ms " + msg.arg1);
        if (h5CommonEvent != null) {
            h5CommonEvent.onPageFinish();
        }
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onPageFinished(clientPageResult);
        }

    }

    /**
     * Stops and blanks the web view and flags the error but does not show the error view itself;
     * that happens when the following finish message sees mRequestError.
     */
    private void onPageReceiveError(Message msg) {
        errCode = msg.arg1;
        if (webViewManager != null) {
            webViewManager.stopLoading();
            webViewManager.clearView();
        }
        mRequestError = true;

        clientPageResult = (WebAppPageResult) msg.obj;

        // The error result spans from the last page start to now, and the reported duration is
        // logged.
        clientPageResult.setStartTime(h5StartTime);
        clientPageResult.setEndTime(System.currentTimeMillis());
        QQLiveLog.e(TAG, "PAGE_RECEIVE_ERROR:" + reportPageComplete(clientPageResult) + "ms");
        if (h5CommonEvent != null) {
            h5CommonEvent.onPageError();
        }
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onReceiveError(clientPageResult);
        }

    }

    /**
     * Progress is forwarded to the listener even while an error is flagged, but the loader moves
     * only when no error is set.
     */
    private void onPageLoadProgress(Message msg) {
        QQLiveLog.i(TAG, "PAGE_LOAD_PROGRESS:" + msg.arg1);
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onPageLoadProgress(msg);
        }
        int progress = msg.arg1;
        if (!mRequestError) {
            showLoadingState(progress);
        }
    }

    /**
     * Loading is shown first; when still offline it is immediately replaced by the error view and
     * mRequestError stays as it was.
     */
    private void onPageRetryLoad(Message msg) {
        QQLiveLog.e(TAG, "PAGE_RETRY_LOAD");
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onPageRetry(msg);
        }
        showLoadingState();
        if (!AppNetworkUtils.isNetworkActive()) {
            showErrorState(getContext().getString(R.string.error_info_network_no));
        } else {
            if (webViewManager != null) {
                webViewManager.stopLoading();
                webViewManager.reload();
            }
            mRequestError = false;
        }
    }

    /**
     * Defaults to the time since page start. When the performance data's URL equals the current
     * request URL, the page's own timings are reported instead.
     */
    private void onPageComplete(Message msg) {
        long loadDuration = calcLoadDuration();
        if (msg.obj != null) {
            WebViewPerformance wvPerformance = (WebViewPerformance) msg.obj;
            // checkUrlEquals returns false while clientPageResult is null, which guards the
            // setters below.
            if (wvPerformance != null && checkUrlEquals(wvPerformance.getUrl())) {
                clientPageResult.setStartTime(wvPerformance.getRequestStart());
                long endTime = wvPerformance.getLoadEventEnd();
                long loadEventStart = wvPerformance.getLoadEventStart();
                long domContentEndTime = wvPerformance.getDomContentLoadedEventEnd();
                // End-time fallback chain: loadEventEnd, then loadEventStart, then
                // domContentLoadedEventEnd. Example: loadEventEnd 0 and loadEventStart 1500 give
                // an end of 1500.
                if (endTime <= 0) {
                    if (loadEventStart > 0) {
                        endTime = loadEventStart;
                    } else {
                        endTime = domContentEndTime;
                    }
                }
                clientPageResult.setEndTime(endTime);
                loadDuration = reportPageComplete(clientPageResult);
            }

        }
        if (h5CommonEvent != null) {
            h5CommonEvent.onPageComplete();
        }
        QQLiveLog.i(TAG, "PAGE_COMPLETE:" + loadDuration);
    }

    /**
     * A listener takes full control of the URL; without one, msg.obj is loaded in this same web
     * view.
     */
    private void onOverrideUrl(Message msg) {
        QQLiveLog.i(TAG, "MSG_OVERRIDE_URL");
        if (ih5LifeCycleListener != null) {
            ih5LifeCycleListener.onOverrideUrl(msg);
        } else {
            webViewManager.loadUrl((String) msg.obj);
        }
    }

    /**
     * Returns null when no manager exists.
     */
    public H5ViewManager.WebPageInfo getCurrentPageInfo() {
        if (webViewManager != null) {
            return webViewManager.getCurrentPageInfo();
        }
        return null;
    }

    /**
     * 判断URL是否与当前页面的请求URL一致
     *
     */
    private boolean checkUrlEquals(String url) {
        if (clientPageResult == null) {
            return false;
        }
        String requestUrl = clientPageResult.getRequestUrl();
        QQLiveLog.i(TAG, "checkUrlEquals:" + url + "\n" + requestUrl);
        if (StringUtils.isEmpty(requestUrl)) {
            return false;
        }
        return requestUrl.equals(url);
    }

    /**
     * Builds the shared parameter map for every load_H5_request_android report. Negative package
     * and type values and empty messages are omitted. server_env is 0 in a test environment and 1
     * otherwise, and is absent when no IApp proxy is registered.
     */
    @NonNull
    private Map<String, String> buildReportParams(long requestStart, long requestEnd,
                                                  int errorCode, int useLocalPackage, int webViewType,
                                                  String errorMessage, String requestUrl) {
        Map<String, String> params = new HashMap<>();
        params.put("error_code", String.valueOf(errorCode));
        params.put("request_url", requestUrl);
        params.put("load_start_time", String.valueOf(requestStart));
        params.put("load_end_time", String.valueOf(requestEnd));
        params.put("vuid", String.valueOf(AccountManager.getInstance().getUserId()));
        IApp app = ProxyContainer.get(IApp.class);
        if (app != null) {
            params.put("server_env", String.valueOf(app.isTestEnv() ? 0 : 1));
        }
        if (!StringUtils.isEmpty(errorMessage)) {
            params.put("error_message", errorMessage);
        }
        if (useLocalPackage >= 0) {
            params.put("use_offline_package", String.valueOf(useLocalPackage));
        }
        if (webViewType >= 0) {
            params.put("webview_type", String.valueOf(webViewType));
        }
        // Example: start 1000 and end 1800 add load_duration 800; start and create reports pass
        // end 0, so they never carry a duration.
        if (requestStart > 0 && requestEnd > requestStart) {
            params.put("load_duration", String.valueOf(requestEnd - requestStart));
        }
        return params;
    }

    /**
     * Reports the result and returns end minus start unclamped, which differs from load_duration,
     * omitted when end is not after start.
     */
    private long reportPageComplete(@NonNull WebAppPageResult clientPageResult) {
        Map<String, String> params = buildReportParams(clientPageResult.getStartTime(),
                clientPageResult.getEndTime(),
                clientPageResult.getErrorCode(),
                clientPageResult.getUseLocalPackage(),
                clientPageResult.getWebViewType(),
                clientPageResult.getErrorMessage(),
                clientPageResult.getRequestUrl());
        QualityReport.reportQualityEvent("load_H5_request_android", params);
        QQLiveLog.i(TAG, "reportPageComplete:" + params.toString());
        return clientPageResult.getEndTime() - clientPageResult.getStartTime();
    }

    /**
     * Uses the current time as start, end 0 and -1 for package and type, so those fields and the
     * duration are left out.
     */
    public void reportPageStart(String url) {
        Map<String, String> params = buildReportParams(System.currentTimeMillis(), 0,
                ERROR_CODE_START, -1, -1, "", url);
        QualityReport.reportQualityEvent("load_H5_request_android", params);
        QQLiveLog.i(TAG, "reportPageStart:" + params.toString());
    }

    /**
     * Same shape as reportPageStart but tagged with ERROR_CODE_CREATE.
     */
    public void reportPageCreate(String url) {
        Map<String, String> params = buildReportParams(System.currentTimeMillis(), 0,
                ERROR_CODE_CREATE, -1, -1, "", url);
        QualityReport.reportQualityEvent("load_H5_request_android", params);
        QQLiveLog.i(TAG, "reportPageCreate:" + params.toString());
    }

    /**
     * Measured from h5StartTime, which only onPageStarted sets.
     */
    private long calcLoadDuration() {
        return System.currentTimeMillis() - h5StartTime;
    }

    /**
     * 清除webview cache
     */
    private void clearWebViewCache() {
        getContext().deleteDatabase("webview.db");
        getContext().deleteDatabase("webviewCache.db");
    }

    public void reload() {
        if (webViewManager == null) {
            return;
        }
        webViewManager.reload();
    }

    /**
     * A no-op without a manager; the trace is added only after goBack is issued.
     */
    public void back() {
        if (webViewManager == null) {
            return;
        }
        webViewManager.goBack();
        H5Monitor.getInstance().addTrace(this, "back");
    }

    public void forward() {
        if (webViewManager == null) {
            return;
        }
        webViewManager.goForward();
    }

    /**
     * Pause sends state 1 to the JS API and resume sends 2; the manager's onPause runs only when
     * hasHoneycomb reports true.
     */
    public void pause() {
        if ((webViewManager != null) && AndroidUtils.hasHoneycomb()) {
            webViewManager.onPause();
        }
        if (jsApi != null) {
            jsApi.notifyActivityState(1);
        }
        H5Monitor.getInstance().addTrace(this, "pause");
    }

    /**
     * Read on the next showLoadingState() call; it has no effect on a loader already running.
     */
    public void shouldShowLoadingView(boolean needShow) {
        shouldShowLoadingView = needShow;
    }

    public void shouldShowProgressBar(boolean needShow) {
        this.shouldShowProgressBar = needShow;
    }

    /**
     * Chooses the error view's styling and whether the close button shows.
     */
    public void setTitleBarHiddenStatus(boolean status) {
        this.titleBarHiddenStatus = status;
    }

    /**
     * When set, an error finishes the host activity instead of showing the error view.
     */
    public void setHideWhenErrorStatus(boolean status) {
        this.hideWhenErrorStatus = status;
    }

    /**
     * Passing false skips the JS state notification and only resumes the web view.
     */
    public void resume(boolean notify) {
        if ((webViewManager != null) && AndroidUtils.hasHoneycomb()) {
            webViewManager.onResume();
        }
        if (notify) {
            jsApi.notifyActivityState(2);
        }
        H5Monitor.getInstance().addTrace(this, "resume");
    }

    /**
     * Goes through the handler so retry logic always runs in onPageRetryLoad on the UI thread.
     */
    public void retry() {
        if (webViewManager == null) {
            return;
        }
        mUiHandler.sendEmptyMessage(6);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Sets the X5 flag only when the inner view is a CustomMttWebView; the web-view-in-use flag is
     * set in every case.
     */
    private void saveRecord(@NonNull H5ViewManager webViewManager) {
        if ((webViewManager.getCustomWebView() != null)) {
            if ((webViewManager.getCustomWebView().getWebView() != null)
                    && (webViewManager.getCustomWebView().getWebView() instanceof CustomMttWebView)) {
                WebView webView = (CustomMttWebView) webViewManager.getCustomWebView().getWebView();
                H5InitHelper.getCallback().setX5Use(webView.getX5WebViewExtension() != null);
            }
        }
        H5InitHelper.getCallback().setIsWebViewUse(true);
    }

    /**
     * Removes session cookies through the X5 CookieManager and syncs them; any exception is
     * printed and swallowed.
     */
    private void clearCookie() {
        if (webViewManager.getCustomWebView() != null) {
            // 清除cookie
            try {
                CookieSyncManager cookieSyncManager =
                        CookieSyncManager.createInstance(BasicApplication.getAppContext());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieManager.removeSessionCookie();
                cookieSyncManager.sync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Applied to whichever chrome clients exist, so both the Mtt and Sys paths share one upload
     * handler.
     */
    public void setUploadHandler(H5UploadHandler handler) {
        if (mttWebChromeClient != null) {
            mttWebChromeClient.setUploadHandler(handler);
        }
        if (null != sysWebChromeClient) {
            sysWebChromeClient.setUploadHandler(handler);
        }
    }

    public void setDownloadListener(DownloadListener listener) {
        webViewManager.setDownloadListener(listener);
    }

    /**
     * Returns "" rather than null when no manager exists.
     */
    public String getWebViewTitle() {
        if (webViewManager == null) {
            return "";
        }
        return webViewManager.getTitle();
    }

    /**
     * Arms the one-shot skip read by couldBackPressed.
     */
    public void allowToSkipBackPressedOnce() {
        this.couldSkipBackPressedHook = true;
    }

    /**
     * 向H5视图发送消息
     *
     */
    public void publishMessageToH5(H5Message message) {
        if (message == null) {
            return;
        }
        String script = "javascript:" + "SubmarineJSBridge" +
                "._handleMessageFromQQLive(" + message.toString() + ")";
        QQLiveLog.i(TAG, "publish message:" + script);
        if (getCustomWebView() != null) {
            getCustomWebView().evaluateJavascript(script,
                    (value -> QQLiveLog.i(TAG, "publish sys callback:" + value)),
                    (value2 -> QQLiveLog.i(TAG, "publish mtt callback:" + value2)));
        }
    }


    /**
     * Getters return the clients stored by initWebView or by the Sys setters below.
     */
    public SysWebChromeClient getSysWebChromeClient() {
        return sysWebChromeClient;
    }

    public SysWebViewClient getSysWebViewClient() {
        return sysWebViewClient;
    }

    public MttWebChromeClient getMttWebChromeClient() {
        return mttWebChromeClient;
    }

    public MttWebViewClient getMttWebViewClient() {
        return mttWebViewClient;
    }

    // 相关的 set 方法

    public void setMttWebChromeClient(MttWebChromeClient wvMttChromeClient) {
        if (webViewManager == null) {
            return;
        }
        webViewManager.setWebChromeClient(wvMttChromeClient);
    }

    public void setMttWebViewClient(MttWebViewClient wvMttClient) {
        if (webViewManager == null) {
            return;
        }
        webViewManager.setWebViewClient(wvMttClient);
    }

    /**
     * This Sys overload also updates the stored field, so later setUploadHandler calls reach the
     * new client.
     */
    public void setMttWebChromeClient(SysWebChromeClient wvMttChromeClient) {
        if (webViewManager == null) {
            return;
        }
        sysWebChromeClient = wvMttChromeClient;

        webViewManager.setWebChromeClient(wvMttChromeClient);
    }

    /**
     * Updates sysWebViewClient, so setWebViewClientCallback reaches the new client.
     */
    public void setMttWebViewClient(SysWebViewClient wvMttClient) {
        if (webViewManager == null) {
            return;
        }
        sysWebViewClient = wvMttClient;
        webViewManager.setWebViewClient(wvMttClient);
    }

    /**
     * 设置Webview OnTouch监听事件
     *
     */
    public void setWebViewOnTouchListener(View.OnTouchListener l) {
        if (getCustomWebView() != null) {
            getCustomWebView().addOnTouchListener(l);
        }
    }

    /**
     * Without a manager both navigation checks report true, so callers treat the view as having no
     * history.
     */
    public boolean isFirstPage() {
        if (webViewManager == null) {
            return true;
        }
        return !webViewManager.canGoBack();
    }

    public boolean isLastPage() {
        if (webViewManager == null) {
            return true;
        }
        return !webViewManager.canGoForward();
    }

    /**
     * Only the Mtt chrome client receives the callback; the Sys chrome client keeps whatever it
     * had.
     */
    public void setWebChromeClientCallback(WebChromeClientCallback webChromeClientCallback) {
        if (mttWebChromeClient != null) {
            mttWebChromeClient.setWebChromeClientCallback(webChromeClientCallback);
        }
    }

    /**
     * Applied to both web clients so either loading path reports through the same callback.
     */
    public void setWebViewClientCallback(WebViewClientCallback webViewClientCallback) {
        if (sysWebViewClient != null) {
            sysWebViewClient.setWebViewClientCallback(webViewClientCallback);
        }
        if (mttWebViewClient != null) {
            mttWebViewClient.setWebViewClientCallback(webViewClientCallback);
        }
    }

    public void setRetryClickListener(OnH5RetryClickListener listener) {
        this.retryClickListener = listener;
    }

    public void setH5LifeCycleListener(IH5LifeCycleListener listener) {
        this.ih5LifeCycleListener = listener;
    }

    /**
     * Hides the error view and shows the container; the indeterminate loader starts only when
     * shouldShowLoadingView is set.
     */
    public void showLoadingState() {
        if (errorTipsView != null) {
            errorTipsView.setVisibility(View.INVISIBLE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(VISIBLE);
        }
        if (shouldShowLoadingView) {
            mLoadingProxy.loading(0);
        }
    }

    /**
     * Unlike the no-argument version, this one is gated by shouldShowProgressBar and passes the
     * real progress value.
     */
    public void showLoadingState(int progress) {
        if (errorTipsView != null) {
            errorTipsView.setVisibility(View.INVISIBLE);
        }
        if (webViewContainer != null) {
            webViewContainer.setVisibility(VISIBLE);
        }
        if (shouldShowProgressBar) {
            mLoadingProxy.loading(progress);
        }
    }

    /**
     * Stops the loader and shows the page, hiding any error view.
     */
    public void showLoadFinishState() {
        mLoadingProxy.finish();
        UIUtils.setViewVisibility(errorTipsView, INVISIBLE);
        UIUtils.setViewVisibility(webViewContainer, VISIBLE);
    }

    /**
     * With hideWhenErrorStatus set and a resolvable activity, the activity is finished and no
     * error UI is built. Otherwise the error view is filled in, the page is hidden and the loader
     * stops.
     */
    public void showErrorState(String errorText) {
        if (hideWhenErrorStatus && getActivity() != null) {
            getActivity().finish();
            return;
        }
        if (errorTipsView != null) {
            ErrorView errorView = errorTipsView.findViewById(R.id.error_view_page);
            errorView.setTitle(errorText);
            errorView.setSubtitle(getContext().getString(R.string.check_net_or_retry_pls));
            // The retry button calls retry() directly and bypasses retryClickListener, which only
            // the container's own click handler consults.
            errorView.getRetryView().setOnClickListener((View v) -> {
                EventCollector.getInstance().onViewClickedBefore(v);
                retry();
                EventCollector.getInstance().onViewClicked(v);
            });
            // A visible title bar gives a white page with black text; a hidden one uses a bitmap
            // background when it can be decoded and shows the close button.
            if (!titleBarHiddenStatus) {
                errorView.setBackgroundResource(R.color.white);
                errorView.setTitleColor(getResources().getColor(R.color.black));
                errorView.setSubtitleColor(getResources().getColor(R.color.black));
            } else {
                Bitmap bitmap = BitmapUtil.readBitMap(getContext(), R.drawable.bg_video_library);
                if (bitmap != null) {
                    errorView.setBackground(new BitmapDrawable(getResources(), bitmap));
                }

            }
            closeBtnForNoTitleBar.setVisibility(titleBarHiddenStatus ? VISIBLE : INVISIBLE);
            errorTipsView.setVisibility(View.VISIBLE);
        }
        UIUtils.setViewVisibility(webViewContainer, View.INVISIBLE);
        mLoadingProxy.finish();
    }

    /**
     * Receives handler messages whose codes this view does not handle itself.
     */
    public static interface H5MessageDispatcher {
        void onMessageEventArrived(@NonNull Message msg);
    }

    public void setScrollYChangedListener(OnScrollYChangedListener listener) {
        this.mOnScrollYChangedListener = listener;
    }

    /**
     * Reports only the vertical offset from this layout's over-scroll to the optional listener.
     */
    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        if (mOnScrollYChangedListener != null) {
            mOnScrollYChangedListener.onScrollYChanged(scrollY);
        }
    }

    /**
     * Returning true means the retry tap was handled, so the default code-6 retry is not posted.
     */
    public interface OnH5RetryClickListener {
        boolean onH5RetryClick();
    }

    /**
     * Registered with the manager in initWebView; the body does nothing, so web view over-scroll
     * has no effect here.
     */
    @Override
    public void onWebViewOverScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {

    }

    /**
     * Every method is called on the UI thread from mUiHandler. Finish and error get the
     * WebAppPageResult, the rest get the raw Message, and implementing onOverrideUrl takes over
     * loading of intercepted URLs.
     */
    public interface IH5LifeCycleListener {
        void onPageStarted(Message msg);

        void onPageLoadProgress(Message msg);

        void onPageFinished(WebAppPageResult webAppPageResult);

        void onPageRetry(Message msg);

        void onStartSchema(Message msg);

        void onReceiveError(WebAppPageResult webAppPageResult);

        void onOverrideUrl(Message msg);

        void onReceiveTitle(Message msg);
    }
}
