package com.tencent.videolite.android.business.webview.carrier;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

/**
 * The carrier (king-card) page that the personal centre's carrier row routes to, with the carrier
 * bridge on its web view.
 */
public class H5CarrierActivity extends H5BaseActivity {

    @Override
    protected void initWebView() {
        webView = (H5CarrierView) findViewById(R.id.ip);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.vlplayer_h5_carrier;
    }
}
