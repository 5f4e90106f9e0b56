/*
 * Supplies the JavaScript-callable methods shared by H5 pages: methods marked @JsApiMethod are
 * called from the page through BaseJsApi and answer through a JsCallback. Most replies go through
 * the success, parameter-error or app-error helpers inherited from BaseJsApi. The host activity is
 * held only weakly, so each method here that uses it checks getActivity for null first. View
 * methods reach the rendering web view through the attached WebViewFeatureImpl and tell X5 and
 * system views apart by type. Replies built by hand use the envelope {"errCode":n, "errMsg":"…",
 * "result":…}.
 */
package com.tencent.videolite.android.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.module.jsapi.api.BaseJsApi;
import com.tencent.qqlive.module.jsapi.api.JsCallback;
import com.tencent.qqlive.module.jsapi.api.JsApiMethod;
import com.tencent.qqlive.module.jsapi.api.H5Message;
import com.tencent.qqlive.module.jsapi.webview.IWebViewFeature;
import com.tencent.qqlive.module.jsapi.webview.WebViewFeatureImpl;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class H5CommonJsApi extends BaseJsApi {

  private static final String TAG = H5CommonJsApi.class.getSimpleName();
  /**
   * Weak, so getActivity can return null once the activity is gone, even after a non-null host was
   * set.
   */
  protected WeakReference<Activity> activityRef;
  protected HashMap<String, JsCallback> mJsCallbackMap = new HashMap();

  public H5CommonJsApi(Activity host) {
    setActivity(host);
  }

  /** The view that renders the page: the X5 or the system web view inside the attached CustomWebView. */
  private View getRenderView() {
    IWebViewFeature feature = getWebViewFeature();
    if (feature instanceof WebViewFeatureImpl && ((WebViewFeatureImpl) feature).mCustomWebView != null) {
      return ((WebViewFeatureImpl) feature).mCustomWebView.getWebView();
    }
    return null;
  }

  /** The X5 web view of the page, or null when the page runs on the system core. */
  protected WebView getMttWebView() {
    View view = getRenderView();
    return view instanceof WebView ? (WebView) view : null;
  }

  /** The system web view of the page, or null when the page runs on X5. */
  protected android.webkit.WebView getSysWebView() {
    View view = getRenderView();
    return view instanceof android.webkit.WebView ? (android.webkit.WebView) view : null;
  }

  /**
   * One-shot lookup: the entry is removed whether or not it was present, and an unknown key yields
   * null.
   */
  protected JsCallback getAndRemoveCallBack(String callback) {

    JsCallback jsCallback = mJsCallbackMap.get(callback);
    mJsCallbackMap.remove(callback);

    return jsCallback;
  }

  public void setActivity(Activity activity) {
    activityRef = new WeakReference<>(activity);
    // Also rebinds the base API to the new activity, so replacing the host needs only this call.
    rebindAttachedContext(activity);//控件与 jsApi 绑定
  }

  public Activity getActivity() {
    return activityRef != null ? activityRef.get() : null;
  }


  @JsApiMethod
  public void refreshPage(final JsCallback callback) {
    reload();
    callbackSuccessToH5(callback);
  }

  @JsApiMethod

  public void toast(JSONObject toastContent) {
    if (getActivity() == null) {
      return;
    }

    if (toastContent == null || !toastContent.has("content")) {
      return;
    }
    String content = toastContent.optString("content");
    ToastUtils.showShortText(getActivity(), content);
  }

  @JsApiMethod
  public void toast(JSONObject toastContent, JsCallback callback) {
    if (getActivity() == null) {
      callbackParamError(callback);
      return;
    }

    if (toastContent == null || !toastContent.has("content")) {
      callbackParamError(callback);
      return;
    }
    String content = toastContent.optString("content");
    ToastUtils.showShortText(getActivity(), content);
    callbackSuccessToH5(callback);
  }

  @JsApiMethod
  public void testCallback(JSONObject argJSONObject, JsCallback callback) {
    if (callback == null || argJSONObject == null) {
      return;
    }
    try {
      String JSONStr = String
          .format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", 0, "", argJSONObject.optString("content"));

      callback.apply(JSONStr);
      callbackSuccessToH5(callback);
    } catch (JsCallback.JsCallbackException e) {
      e.printStackTrace();
      callbackParamError(callback);
    }
  }


  /**
   * 判断应用是否安装
   */
  @JsApiMethod
  public void isInstalled(JSONObject argJSONObject, JsCallback callback) {
    if (callback == null) {
      return;
    }

    String pkgName = null;
    if (argJSONObject != null && argJSONObject.has("pkgName")) {
      pkgName = argJSONObject.optString("pkgName");
    }

    int errCode = 0;
    String errMsg = "";
    String result = "{}";

    // A missing or empty pkgName gives errCode 1 and "param error" with result {}; otherwise the
    // result is {"installed":true} or {"installed":false}.
    if (!TextUtils.isEmpty(pkgName)) {
      result = "{\"installed\":" + AndroidUtils.isAppInstalled(pkgName) + "}";
    } else {
      errCode = 1;
      errMsg = "param error";
    }

    String JSONStr = String
        .format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, result);
    callbackToH5(callback, JSONStr);
  }


  /**
   * 获取屏幕分辨率
   */
  @JsApiMethod
  public void getScreenSize(JsCallback callback) {
    if (callback == null) {
      return;
    }
    int errCode = 0;
    String errMsg = "";
    String result = "{}";

    // A success reply goes straight through callback.apply; any exception, including one thrown by
    // apply, sends errCode 1 "app error" with an empty result.
    try {
      JSONObject object = new JSONObject();
      object.put("screenWidth", DensityUtils.getScreenWidth());
      object.put("screenHeight", DensityUtils.getScreenHeight());

      String JSONStr = String
          .format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg,
              object.toString());
      callback.apply(JSONStr);
    } catch (Exception e) {
      errCode = 1;
      errMsg = "app error";
      String JSONStr = String
          .format("{\"errCode\":%d, \"errMsg\":\"%s\", \"result\":%s}", errCode, errMsg, result);
      callbackToH5(callback, JSONStr);
    }
  }


  /**
   * 记录 H5 的日志
   */
  @JsApiMethod
  public void writeLog(JSONObject argJSONObject, JsCallback callback) {
    // A null argument gets no reply at all, while empty content gets a parameter error.
    if (argJSONObject == null) {
      return;
    }
    String content = argJSONObject.optString("content");
    if (!TextUtils.isEmpty(content)) {
      LogUtil.warn("H5WebView", content);
      callbackSuccessToH5(callback);
    } else {
      callbackParamError(callback);
    }
  }

  @JsApiMethod
  public void copyToClipBoard(JSONObject argJSONObject, JsCallback callback) {
    if (argJSONObject == null || !argJSONObject.has("content")) {
      callbackParamError(callback);
      return;
    }
    AppUtils.copyToClipboard(argJSONObject.optString("content"));
    callbackSuccessToH5(callback);
  }

  /**
   * 显示 WebView。
   */
  @JsApiMethod
  public void showH5(JsCallback callback) {
    // Acts only on an X5 view; with the system core, the visibility is left alone and success is
    // still reported.
    WebView webViewReal = getMttWebView();
    if (webViewReal != null) {
      webViewReal.setVisibility(View.VISIBLE);
    }
    callbackSuccessToH5(callback);
  }

  /**
   * 隐藏 WebView。
   */
  @JsApiMethod
  public void hideH5(JsCallback callback) {
    WebView webViewReal = getMttWebView();
    if (webViewReal != null) {
      webViewReal.setVisibility(View.GONE);
    }
    callbackSuccessToH5(callback);
  }


  /**
   * 关闭 H5 页面。
   */
  @JsApiMethod
  public void closeH5(JsCallback callback) {
    // Subclasses can refuse closing by overriding isInterceptCloseJsApi, which makes the page get
    // an app error.
    if (getActivity() == null || isInterceptCloseJsApi()) {
      callbackAppErro(callback);
    } else {
      getActivity().finish();
      callbackSuccessToH5(callback);
    }
  }


  @JsApiMethod
  public void close(JsCallback callback) {
    closeH5(callback);
  }


  protected boolean isInterceptCloseJsApi() {
    //子类自行实现
    return false;
  }


  @JsApiMethod
  public void goBack(JsCallback callback) {
    // Only an X5 view is stepped back; when it has no history, or the page runs on the system
    // core, the activity handles back. Landing on about:blank also triggers the activity back.
    WebView webViewReal = getMttWebView();
    if (webViewReal != null && webViewReal.canGoBack()) {
      webViewReal.goBack();
      if ("about:blank".equals(webViewReal.getUrl()) && getActivity() != null) {
        getActivity().onBackPressed();
      }
    } else {
      if (getActivity() != null)
        getActivity().onBackPressed();
    }
    callbackSuccessToH5(callback);
  }


  /**
   * 查询容器显示状态。
   */
  @JsApiMethod
  public void isViewVisible(JsCallback callback) {
    // The X5 view counts only when its extension is present; the system view is checked last and
    // wins when present; with neither, the reply is "0".
    String retStr = "0";
    if (getMttWebView() != null && getMttWebView().getX5WebViewExtension() != null) {
      retStr = getMttWebView().getVisibility() == View.VISIBLE ? "1" : "0";
    }
    if (getSysWebView() != null) {
      retStr = getSysWebView().getVisibility() == View.VISIBLE ? "1" : "0";
    }
    callbackToH5(callback, retStr);
  }

  /**
   * publish message to all webview.
   */
  @JsApiMethod
  public void publishMsgToAllWebView(JSONObject argJSONObject, JsCallback jsCallback) {
    LogUtil.debug(TAG, "publishMsgToAllWebView " + argJSONObject);
    // Missing fields become empty strings through optString, and the registry receives the message
    // built from all three fields.
    if (argJSONObject != null) {
      String messageType = argJSONObject.optString("messageType");
      String messageName = argJSONObject.optString("messageName");
      String messageParams = argJSONObject.optString("messageParams");
      H5ViewRegistry.registerJsApi(new H5Message(messageType, messageName, messageParams));
      callbackSuccessToH5(jsCallback);
    } else {
      callbackAppErro(jsCallback);
    }
  }


}
