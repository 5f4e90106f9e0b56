/*
 * Contract for shapes drawn over a ProgressBar: the host lays each one out against the bar, reads
 * its bounds, draws it, and gives it an IDrawer for redraw requests.
 */
package com.tencent.vectorlayout.vlcomponent.video.subview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

/**
 * ProgressBar 装饰器
 */
public interface IDecorate {

    float getBottom();

    float getLeft();

    float getRight();

    float getTop();

    void onDraw(Canvas canvas, Paint paint);

    void onLayout(ProgressBar progressBar);

    void setDrawer(IDrawer drawer);

    public interface IDrawer {

        void invalidate();

        void postInvalidate();
    }
}
