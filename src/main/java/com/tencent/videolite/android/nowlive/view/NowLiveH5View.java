/*
 * A web view for the live page that installs an MttWebViewClient when constructed and lazily
 * creates one NowLiveJsApi. The host's JsCallback2 is registered through that NowLiveJsApi, and
 * the fragment's pull-down events are sent through it.
 */
package com.tencent.videolite.android.nowlive.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.videolite.android.nowlive.NowLiveJsApi;
import com.tencent.videolite.android.webview.webclient.mtt.MttWebViewClient;
import com.tencent.videolite.android.webview.H5ScrollView;

public class NowLiveH5View extends H5ScrollView {
  private NowLiveJsApi jsApi6;

  public NowLiveH5View(Context context, AttributeSet attrs) {
    super(context, attrs);
    clearWebData();
  }

  private void clearWebData() {
    setMttWebViewClient(new MttWebViewClient(uiHandler, false, false));
  }

  @Override
  protected NowLiveJsApi getJsApiImpl() {
    // Created on first use, so setJSCallback and later getJsApiImpl calls share this single
    // instance and its registered callback.
    if (jsApi6 == null) {
      jsApi6 = new NowLiveJsApi(getActivity());
    }
    return jsApi6;
  }

  /**
   * The page uses this contract to tell the host whether it may pull down and how a refresh ended.
   */
  public interface JsCallback2 {
    void onCanPullDownChanged(boolean b);

    void onRefreshResult(boolean b, String msg);
  }

  public void setJSCallback(JsCallback2 jsCallback) {
    getJsApiImpl().setJSCallback(jsCallback);
  }
}
