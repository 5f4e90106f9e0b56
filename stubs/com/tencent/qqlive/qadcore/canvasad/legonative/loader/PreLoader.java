// plain stand-in for the canvas ad engine's page preloader: nothing is fetched
package com.tencent.qqlive.qadcore.canvasad.legonative.loader;

public class PreLoader {

    public void preload(String jsonUrl, boolean isTestMode) {
    }

    public void preload(String jsonUrl, int timeoutMs) {
    }
}
