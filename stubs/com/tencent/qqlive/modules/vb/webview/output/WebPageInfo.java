// Plain stand-in for the VB web SDK (modules/vb/webview/output), which this tree does not hold: one page of the back/forward list.
package com.tencent.qqlive.modules.vb.webview.output;

public class WebPageInfo {
    public String url;
    public String title;

    public WebPageInfo(String url, String title) {
        this.url = url;
        this.title = title;
    }
}
