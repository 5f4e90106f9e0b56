package com.tencent.webview.Web.activity;

import com.tencent.webview.Web.BaseWebActivity;

/**
 * The plug-in host's built-in web page: opens the "url" extra with the live-room login cookies.
 */
public class WebActivity extends BaseWebActivity {
}
