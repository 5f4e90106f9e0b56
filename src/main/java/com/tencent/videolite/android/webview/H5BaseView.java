/*
 * Hosts a web page in a relative layout and switches it between three visible states: the page
 * container, an error panel and a progress indicator. Construction inflates the layout, picks the
 * progress view by layout type and reads the XML attributes. It then builds an H5WebViewHolder
 * whose web clients post numbered page events to uiHandler on the main looper. The handler turns
 * those events into state changes and forwards each one to an optional lifecycle listener. A
 * pageError flag, set by network checks and error events, decides whether a finished load shows
 * the page or the error panel. Hosts drive the web view and JS API through onResume, onPause and
 * onDestroy, and onDestroy also unregisters the view.
 */
package com.tencent.videolite.android.webview;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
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
import android.widget.TextView;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.webview.CustomWebView;
import com.tencent.qqlive.module.jsapi.webview.ObservableWebView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.module.jsapi.websettings.WebSettingsApi;
import com.tencent.qqlive.utils.AppNetworkUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.webview.webclient.base.DefaultChromeClient;
import com.tencent.videolite.android.webview.webclient.base.HandlerWebViewClient;
import com.tencent.submarine.basic.webview.webclient.callback.WebChromeClientCallback;
import com.tencent.videolite.android.webview.webclient.mtt.MttWebChromeClient;
import com.tencent.videolite.android.webview.webclient.mtt.MttWebViewClient;



public class H5BaseView extends RelativeLayout implements H5WebViewHolder.ScrollCallback {

  private ViewGroup webContainer;
  private ViewGroup errorView;
  private ProgressListener progressView;

  private H5WebViewHolder webViewHolder;

  protected BaseJsApi jsApi;

  private MttWebChromeClient chromeClient;
  private MttWebViewClient viewClient;

  private DefaultChromeClient extChromeClient;
  private HandlerWebViewClient extViewClient;

  /**
   * Attribute index 1 can override this default of true; when false, onDestroy also clears the
   * cache, the history and the web databases.
   */
  private boolean retainOnDestroy = true;
  /**
   * Set by a start with no network or by a received error, and cleared by a new start or a
   * successful retry; while set, progress updates are ignored and the finish event shows the error
   * panel.
   */
  private boolean pageError = false;
  /**
   * Only gates setProgress calls; hide() in onLoadFinished and showError still runs when this is
   * false.
   */
  private boolean progressVisible = true;

  /**
   * 1 selects the indicator with id pm, 2 the one with id hc; initRetryView reads it, so it must
   * be set first.
   */
  protected int layoutType = 1;
  private int errorCode = 0;
  private String defaultUrl = "";
  private RetryClickListener retryClickListener;
  private H5LifeCycleListener lifeCycleListener;
  /**
   * Receives every message whose what code matches none of the cases in uiHandler.
   */
  private MessageListener extraMessageHandler;

  /**
   * Both client pairs built in initWebView post their page events here, so all state changes run
   * on the main thread.
   */
  protected Handler uiHandler = new Handler(Looper.getMainLooper()) {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        // Page started: records the URL when obj is a String, clears the error flag, then shows
        // the error panel at once if the network is down, otherwise the page.
        case 2: {
          LogUtil.info("H5BaseView", "PAGE_STARTED");
          if (lifeCycleListener != null)
            lifeCycleListener.onPageStarted(msg);
          if (msg.obj instanceof String)
            H5InitHelper.getSettings().setCurrentUrl((String) msg.obj);
          pageError = false;
          if (!AppNetworkUtils.isNetworkActive()) {
            pageError = true;
            showError(getContext().getString(R.string.dx));
          } else {
            showWebView();
          }

          errorCode = 0;
        }
        break;
        // Page finished: the outcome depends on pageError, so an error that arrived between start
        // and finish turns the finish into the error panel.
        case 1: {
          LogUtil.info("H5BaseView", "PAGE_FINISHED");
          if (lifeCycleListener != null)
            lifeCycleListener.onPageFinished(msg, pageError);
          if (!pageError) {
            onLoadFinished();
          } else {
            showError(getContext().getString(R.string.dx));
          }
        }
        break;
        // Received error: stops and blanks the page but shows nothing itself; the panel appears
        // when the following finish event sees pageError.
        case 3: {
          LogUtil.info("H5BaseView", "PAGE_RECEIVE_ERROR");
          if (lifeCycleListener != null)
            lifeCycleListener.onReceivedError(msg);
          errorCode = msg.arg1;
          if (webViewHolder != null) {
            webViewHolder.stopLoading();
            webViewHolder.clearView();
          }
          pageError = true;
        }
        break;
        // Progress in arg1 below 40 is dropped, so 30 leaves the view as it is, while 55 shows the
        // page with the indicator at 55.
        case 5: {
          LogUtil.info("H5BaseView", "PAGE_LOAD_PROGRESS");
          if (lifeCycleListener != null)
            lifeCycleListener.onProgressChanged(msg);
          int progress = msg.arg1;
          if (!pageError && progress >= 40) {
            showWebViewWithProgress(progress);
          }
        }
        break;
        // Retry: showWebView first resets the panel; when offline the error panel comes back and
        // the early return leaves pageError unchanged.
        case 6: {
          LogUtil.info("H5BaseView", "PAGE_RETRY_LOAD");
          if (lifeCycleListener != null)
            lifeCycleListener.onRetry(msg);
          showWebView();
          if (!AppNetworkUtils.isNetworkActive()) {
            showError(getContext().getString(R.string.dx));
            return;
          }
          if (webViewHolder != null) {
            webViewHolder.stopLoading();
            webViewHolder.reload();
          }
          pageError = false;
        }
        break;
      case 10:
      {
        LogUtil.info("H5BaseView", "MSG_START_SCHEMA");
        if (lifeCycleListener != null) {
          lifeCycleListener.onStartSchema(msg);
        }
        showWebView();
      }
        break;
      case 11: {
        LogUtil.info("H5BaseView", "MSG_RECEIVE_TITLE");
        if (lifeCycleListener != null) {
          lifeCycleListener.onReceivedTitle(msg);
        }
      }
      break;
      // A lifecycle listener takes over this navigation entirely; without one, the URL in obj is
      // loaded in the current holder.
      case 12: {
        LogUtil.info("H5BaseView", "MSG_OVERRIDE_URL");
        if (lifeCycleListener != null) {
          lifeCycleListener.onOverrideUrl(msg);
        } else {
          webViewHolder.loadUrl((String) msg.obj);
        }
      }
      break;
        default: {
          if (extraMessageHandler != null) {
            extraMessageHandler.handleExtraMessage(msg);
          }
        }
      }
    }
  };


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

  /**
   * 继承h5需要拓展js 提供复写方法
   */
  protected BaseJsApi getJsApiImpl() {
    return new H5CommonJsApi(getActivity());
  }

  /**
   * Order matters. The layout must be inflated before the retry view looks up its children. The
   * attributes must be read before initWebView, because useCache and retainOnDestroy are passed to
   * the H5WebViewHolder constructor.
   */
  private void initView(Context context, AttributeSet attrs) {
    boolean useCache = false;
    setOverScrollMode(OVER_SCROLL_ALWAYS);
    this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    LayoutInflater.from(context).inflate(R.layout.bi, this);
    initLayoutType();
    initRetryView();


    // The one-argument constructor passes null, which keeps useCache false and retainOnDestroy
    // true.
    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.H5BaseView);
      useCache = a.getBoolean(0, false);
      retainOnDestroy = a.getBoolean(1, retainOnDestroy);
      a.recycle();
    }

    initWebView(useCache);
    // Paired with the unregister call at the end of onDestroy.
    H5ViewRegistry.register(this);
    H5ViewLogger.getInstance().logCreate(this);
  }

  /**
   * Runs before initRetryView, so a subclass that sets 2 here switches the progress view to the hc
   * indicator.
   */
  protected void initLayoutType() {
    layoutType = 1;
  }

  public CustomWebView getCustomWebView() {
    return webViewHolder.getWebView();
  }


  protected void initWebView(boolean useCache) {
    webContainer = findViewById(R.id.xv);
    // The holder takes useCache and retainOnDestroy at construction, so later attribute changes do
    // not reach it.
    webViewHolder = new H5WebViewHolder(getContext(),retainOnDestroy, defaultUrl, useCache,
        false);
    webViewHolder.setScrollCallback(this);
    webContainer.addView(webViewHolder.getWebView(),
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT));
    // showWebView calls progressView.setProgress, so initRetryView must already have run.
    showWebView();
    // The JS API must exist before the chrome clients are built, because each one receives it.
    jsApi = getJsApiImpl();
    chromeClient = new MttWebChromeClient(getActivity(), "TenvideoJSBridge", jsApi, uiHandler, null);
    chromeClient.setWebview(webViewHolder.getWebView().getWebView());
    viewClient = new MttWebViewClient(uiHandler, false, true);
    webViewHolder.setWebViewClient(viewClient);
    webViewHolder.setWebChromeClient(chromeClient);


    // These clients are installed after the Mtt pair, and they are the ones held in
    // extChromeClient and extViewClient.
    extChromeClient = new DefaultChromeClient(getActivity(), "TenvideoJSBridge", jsApi, uiHandler, null);
    extViewClient = new HandlerWebViewClient(uiHandler, false, true);
    webViewHolder.setWebViewClient(extViewClient);
    webViewHolder.setWebChromeClient(extChromeClient);

    applyX5Extension(webViewHolder);
  }

  /**
   * The X5 flag is updated only when the inner view is an ObservableWebView; it is true when that
   * view has an X5 extension. The webview-enabled flag is set whatever the view type.
   */
  private void applyX5Extension(H5WebViewHolder view) {

    if (view.getWebView() != null && view.getWebView().getWebView() != null && view.getWebView().getWebView() instanceof ObservableWebView) {

      ObservableWebView webView = (ObservableWebView) view.getWebView().getWebView();
      H5InitHelper.getSettings().setX5Enabled(webView.getX5WebViewExtension() != null);
    }
    H5InitHelper.getSettings().setWebviewEnabled(true);
  }

  public View getInnerWebview() {
    if (webViewHolder != null && webViewHolder.getWebView() != null) {
      return webViewHolder.getWebView().getWebView();
    }
    return null;
  }

  /**
   * Returns null when the context is not an Activity instance, and that null is what the JS API
   * and chrome clients then receive.
   */
  protected Activity getActivity() {
    if (getContext() instanceof Activity) {
      return ((Activity) getContext());
    }
    return null;
  }

  private void initRetryView() {
    errorView = findViewById(R.id.gd);

    errorView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A listener that reports the retry as handled stops the default path; otherwise message 6
        // makes uiHandler reload the page.
        if (retryClickListener != null && retryClickListener.isRetryHandled()) {
          retryClickListener.isRetryHandled();
        } else {
          uiHandler.sendEmptyMessage(6);
        }

        EventCollector.getInstance().onViewClicked(v);
      }
    });
    // For a layout type other than 1 or 2, neither branch runs and progressView is not assigned.
    if (layoutType == 2) {
      progressView = (ProgressListener) findViewById(R.id.hc);
      ViewUtils.setVisibility(findViewById(R.id.pm), GONE);
    } else if (layoutType == 1) {
      progressView = (ProgressListener) findViewById(R.id.pm);
      ViewUtils.setVisibility(findViewById(R.id.hc), GONE);
    }
  }

  /**
   * Reaches only the MttWebChromeClient created in initWebView, not extChromeClient or a client
   * passed in later.
   */
  public void setWebChromeClientCallback(WebChromeClientCallback callback) {
    if (chromeClient != null) {
      chromeClient.setWebChromeClientCallback(callback);
    }
  }

  public void setDownloadListener(DownloadListener downloadListener) {
    webViewHolder.setDownloadListener(downloadListener);
  }

  /**
   * Unlike the DefaultChromeClient overload, this one does not update a stored field, so later
   * setUploadHandler or callback calls do not reach the client passed here.
   */
  public void setMttWebChromeClient(MttWebChromeClient chromeClient) {
    if (webViewHolder == null)
      return;
    webViewHolder.setWebChromeClient(chromeClient);
  }

  public void setMttWebViewClient(MttWebViewClient viewClient) {
    if (webViewHolder == null)
      return;
    webViewHolder.setWebViewClient(viewClient);
  }

  /**
   * Storing the client lets setUploadHandler reach it later.
   */
  public void setMttWebChromeClient(DefaultChromeClient chromeClient) {
    if (webViewHolder == null)
      return;
    extChromeClient = chromeClient;
    webViewHolder.setWebChromeClient(chromeClient);
  }

  public void setMttWebViewClient(HandlerWebViewClient viewClient) {
    if (webViewHolder == null)
      return;
    extViewClient = viewClient;
    webViewHolder.setWebViewClient(viewClient);
  }

  public void setRetryClickListener(RetryClickListener listener) {
    retryClickListener = listener;
  }


  public void setH5LifeCycleListener(H5LifeCycleListener listener) {
    lifeCycleListener = listener;
  }

  /**
   * Empty hook for scroll events that the holder reports through setScrollCallback; subclasses can
   * override it.
   */
  @Override
  public void onScrollChanged(int l, int t, int oldl, int oldt, int scrollXRange, int scrollXOffset,
      int scrollYRange, int scrollYOffset,
      boolean clampedY) {

  }

  /**
   * Resets the indicator to 0, which H5LoadAnimView treats as "still loading" and shows.
   */
  public void showWebView() {
    if (errorView != null) {
      errorView.setVisibility(View.INVISIBLE);
    }
    if (webContainer != null) {
      webContainer.setVisibility(View.VISIBLE);
    }
    if (progressVisible) {
      progressView.setProgress(0);
    }
  }


  public void showWebViewWithProgress(int progress) {
    if (errorView != null) {
      errorView.setVisibility(View.INVISIBLE);
    }
    if (webContainer != null) {
      webContainer.setVisibility(View.VISIBLE);
    }
    if (progressVisible) {
      progressView.setProgress(progress);
    }
  }

  /**
   * Hides the indicator whatever progressVisible says.
   */
  public void onLoadFinished() {
    progressView.hide();
    ViewUtils.setVisibility(errorView, INVISIBLE);
    ViewUtils.setVisibility(webContainer, VISIBLE);

  }


  /**
   * Swaps in the error image and message text, then hides the page container and the indicator.
   */
  public void showError(String msg) {


    if (errorView != null) {
      ImageView imgView = errorView.findViewById(R.id.jc);
      imgView.setImageResource(R.drawable.gy);

      TextView textView = errorView.findViewById(R.id.uo);
      textView.setText(msg);

      errorView.setVisibility(View.VISIBLE);
    }
    ViewUtils.setVisibility(webContainer, INVISIBLE);
    progressView.hide();

  }

  public void loadUrl(String url) {
    if (webViewHolder == null) {
      return;
    }
    webViewHolder.loadUrl(url);
    H5ViewLogger.getInstance().logAction(this, "loadURL:" + url);
  }

  public void reload() {
    if (webViewHolder == null) {
      return;
    }
    webViewHolder.reload();
  }

  public boolean canGoBack() {
    if (webViewHolder == null) {
      return true;
    } else {
      return !webViewHolder.canGoBack();
    }
  }

  public boolean canGoForward() {
    if (webViewHolder == null) {
      return true;
    } else {
      return !webViewHolder.canGoForward();
    }
  }

  public void goBack() {
    if (webViewHolder == null) {
      return;
    }
    webViewHolder.goBack();
    H5ViewLogger.getInstance().logAction(this, "back");
  }

  public void goForward() {
    if (webViewHolder == null) {
      return;
    }
    webViewHolder.goForward();
  }

  /**
   * Goes to both stored chrome clients, so uploads work whichever client is active.
   */
  public void setUploadHandler(H5FileChooser chooser) {
    if (chromeClient != null)
      chromeClient.setUploadHandler(chooser);
    if (extChromeClient != null)
      extChromeClient.setUploadHandler(chooser);

  }

  public void setProgressVisible(boolean visible) {
    this.progressVisible = visible;
  }

  /**
   * @param usejsResume 是否通过jsapi的方式通知前端已切回前台
   */
  public void onResume(boolean usejsResume) {
    // The web view is resumed only while the app is active, but the JS notification below is sent
    // either way.
    if (webViewHolder != null && ContextUtils.isAppActive()) {
      webViewHolder.onResume();
    }
    if (usejsResume) {
      jsApi.notifyActivityState(2);
    }

    H5ViewLogger.getInstance().logAction(this, "resume");
  }

  public void onPause() {
    // Mirrors onResume: the web view is paused only while the app is active, and the JS API is
    // notified with state 1.
    if (webViewHolder != null && ContextUtils.isAppActive()) {
      webViewHolder.onPause();
    }
    if (jsApi != null) {
      jsApi.notifyActivityState(1);
    }
    H5ViewLogger.getInstance().logAction(this, "pause");
  }

  public void onDestroy() {
    H5ViewLogger.getInstance().logAction(this, "destroy start");

    if (webViewHolder != null) {

      // Loading about:blank is skipped only on API level 22; every other level blanks the page
      // before teardown.
      if (Build.VERSION.SDK_INT != Build.VERSION_CODES.LOLLIPOP_MR1) {
        webViewHolder.loadUrl("about:blank");
      }

      webViewHolder.stopLoading();

      if (!retainOnDestroy) {
        webViewHolder.clearCache(true);
        webViewHolder.clearHistory();
        clearWebData();
      }

      // Drops all queued page events, so none of them reaches uiHandler after teardown.
      if (null != uiHandler)
        uiHandler.removeCallbacksAndMessages(null);
      // Detaching the web view from the container comes before removing its children, freeing
      // memory and destroying it.
      try {
        if (webContainer != null) {
          webContainer.removeAllViews();
        }
      } catch (Exception e) {
        LogUtil.debug("H5BaseView", e);
      }

      webViewHolder.removeWebViewChildren();
      webViewHolder.freeMemory();
      webViewHolder.destroy();
    }

    if (null != jsApi) {
      jsApi.onDestroy();
    }
    H5ViewRegistry.unregister(this);

    H5ViewLogger.getInstance().logAction(this, "destroy end");
  }

  /**
   * The script calls the bridge object named TenvideoJSBridge, the same name given to the chrome
   * clients, with the message text inlined as its argument.
   */
  public void sendJsMessage(H5Message message) {

    if (message == null)
      return;

    String jsCode = "javascript:TenvideoJSBridge._handleMessageFromQQLive(" + message
        .toString() + ")";
    webViewHolder.loadUrl(jsCode);

  }


  /**
   * Deletes the two databases by name through the app context; it is called only when
   * retainOnDestroy is false.
   */
  private void clearWebData() {
    getContext().deleteDatabase("webview.db");
    getContext().deleteDatabase("webviewCache.db");
  }


  /**
   * Does nothing when the holder or its settings object is null.
   */
  public void setAllowFileAccessFromFileURLs(boolean b) {
    if (webViewHolder != null) {
      WebSettingsApi settings = webViewHolder.getWebView().getSettings();
      if (settings != null) {
        settings.setAllowFileAccessFromFileURLs(b);
      }
    }
  }

  /**
   * Each callback gets the raw Message from uiHandler, so its obj and arg1 carry what the web
   * client posted.
   */
  public interface H5LifeCycleListener {

    void onPageStarted(Message msg);

    void onPageFinished(Message msg, boolean pageError);

    void onReceivedError(Message msg);

    void onRetry(Message msg);

    void onReceivedTitle(Message msg);

    void onProgressChanged(Message msg);

    void onStartSchema(Message msg);

    void onOverrideUrl(Message msg);
  }

  /**
   * Returning true replaces the default retry, so message 6 is not sent.
   */
  public interface RetryClickListener {

    boolean isRetryHandled();
  }

  public interface MessageListener {

    void handleExtraMessage(Message msg);
  }

}
