/*
 * TextureView variant of the draw loop's canvas source: exceptions from locking or posting are
 * logged, and a failed lock returns null, which ends the loop.
 */
package com.tencent.qqlive.qadcommon.interactive.render;

import android.graphics.Canvas;
import android.view.TextureView;

import com.tencent.qqlive.qadutils.QAdLog;

public class GyrosLightInteractiveTextureViewRender extends GyrosLightInteractiveSurfaceRender<TextureView> {
    public GyrosLightInteractiveTextureViewRender(TextureView view) {
        super(view);
    }

    @Override
    public Canvas lockCanvas() {
        Canvas canvas = null;
        try {
            // TextureView.lockCanvas returns null when the surface texture is not available.
            canvas = mView.lockCanvas();
        } catch (Exception e) {
            QAdLog.i(TAG, e, "GyrosLightInteractiveTextureViewRender lockCanvas");
        }
        return canvas;
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
        try {
            mView.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            QAdLog.i(TAG, e, "GyrosLightInteractiveTextureViewRender unlockCanvasAndPost");
        }
    }
}
