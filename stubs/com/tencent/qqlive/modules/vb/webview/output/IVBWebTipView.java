// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: the loading / error tip view a host gives the web view.
package com.tencent.qqlive.modules.vb.webview.output;

import android.view.View;

public interface IVBWebTipView {
    void addOnRetryClickListener(View.OnClickListener onClickListener);

    void showErrorView(String msg);

    void showLoadingView(boolean isLoading);

    void showNetworkErrorView(String msg);
}
