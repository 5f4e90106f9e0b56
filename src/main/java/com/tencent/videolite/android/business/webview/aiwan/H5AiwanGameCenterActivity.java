/*
 * Activity that hosts the game-center page by supplying its layout and taking the typed web view
 * from it.
 */
package com.tencent.videolite.android.business.webview.aiwan;

import android.os.Bundle;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.activity.H5BaseActivity;

public class H5AiwanGameCenterActivity extends H5BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initWebView() {
		// The layout must hold an H5AiWanGameCenterView under this id, or the cast fails.
		webView = (H5AiWanGameCenterView) findViewById(R.id.ip);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.dq;
	}
}
