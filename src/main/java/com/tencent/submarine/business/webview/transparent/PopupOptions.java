package com.tencent.submarine.business.webview.transparent;

/**
 * pop选项
 */
public final class PopupOptions {

}
