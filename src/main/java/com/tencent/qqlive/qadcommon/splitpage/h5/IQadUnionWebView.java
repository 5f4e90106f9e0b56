package com.tencent.qqlive.qadcommon.splitpage.h5;

import android.content.Context;
import android.view.View;

import com.tencent.qqlive.qadcore.js.unionjsapi.QAdUnionBaseJsApi;

/**
 * H5 view of the union rich media ad, handed in by the host app.
 */
public interface IQadUnionWebView {

    void onViewCreated(Context context, QAdUnionBaseJsApi jsApi);

    View getH5View();

    void loadUrl(String url);

    void onDestroy();
}
