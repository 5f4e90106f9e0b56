/*
 * Holds one process-wide CanvasAdListener through which canvas ad code asks the host to open an
 * ordinary landing page. The single instance lives in the nested holder class and is created when
 * that class is first initialized, normally on the first getInstance call.
 */
package com.tencent.qqlive.qadcore.canvasad;

import android.content.Context;

public class AdCanvasManager {

    private static final String TAG = "AdCanvasManager";

    /**
     * Null until setCanvasAdListener is called, so callers of getCanvasAdListener must handle a
     * null result.
     */
    private CanvasAdListener canvasAdListener;

    public interface CanvasAdListener {
        boolean doJumpNormalLandingPage(Context context, String landingUrl);
    }

    public static class AdCanvasManagerHolder {
        private static AdCanvasManager INSTANCE = new AdCanvasManager();

        private AdCanvasManagerHolder() {
        }
    }

    public static AdCanvasManager getInstance() {
        return AdCanvasManagerHolder.INSTANCE;
    }

    public CanvasAdListener getCanvasAdListener() {
        return canvasAdListener;
    }

    public void setCanvasAdListener(CanvasAdListener canvasAdListener) {
        this.canvasAdListener = canvasAdListener;
    }


    private AdCanvasManager() {

    }

}
