/*
 * Empty final holder class in the web view ad package.
 */
package com.tencent.submarine.business.webview.ad;

public final class WebViewAdConstants {}
