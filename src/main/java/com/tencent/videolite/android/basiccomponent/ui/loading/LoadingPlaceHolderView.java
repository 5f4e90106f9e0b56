/*
 * Shows a fixed drawable, center-cropped, as a loading placeholder, and acts as a Refreshable that
 * notifies its listener and shows itself when refreshing starts. onLayout compares the drawable's
 * aspect ratio with the view's and stores a downward offset that onDraw applies. When the image is
 * relatively taller than the view, this lines up its top edge, rather than its centre, with the
 * view's top. Trace events wrap init only in test mode.
 */
package com.tencent.videolite.android.basiccomponent.ui.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.OnRefreshListener;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.Refreshable;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.log2.TraceLog;

/**
 * 加载中占位的背景视图
 */
public class LoadingPlaceHolderView extends ImageView implements Refreshable {

    /**
     * The vertical shift in pixels used by onDraw, recomputed on every layout; 0 means the image
     * is drawn as a plain center-crop.
     */
    private int pullOffset;
    private OnRefreshListener refreshListener;

    public LoadingPlaceHolderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (AppGlobals.isTestMode()) {
            TraceLog.beginWithCategory("launch_inflate",
                    getClass().getSimpleName() + ".init()",
                    "init()");
        }
        setImageResource(R.drawable.i7);
        setScaleType(ScaleType.CENTER_CROP);
        if (AppGlobals.isTestMode()) {
            TraceLog.endWithCategory("launch_inflate",
                    getClass().getSimpleName() + ".init()",
                    "init()");
        }
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshListener.onRefresh(1003);
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable draw = getDrawable();
        int w = draw.getIntrinsicWidth();
        int h = draw.getIntrinsicHeight();
        final float ratio = 1f * w / h;
        final float petratio = 1f * getWidth() / getHeight();
        // A relatively narrower image is scaled to the view width under CENTER_CROP and cropped
        // equally at top and bottom. For example, a 50x100 drawable in a 100x100 view gives a
        // scaled height f = 100*100/50 = 200 and an offset of (200-100)/2 = 50, which undoes the
        // 50 px cropped from the top.
        if (ratio < petratio) {
            float f = 1f * h * getWidth() / w;
            pullOffset = (int) ((f - getHeight()) / 2);
        } else {
            pullOffset = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pullOffset == 0) {
            super.onDraw(canvas);
            return;
        }
        final int restoreCount = canvas.save();
        canvas.translate(0, pullOffset);
        super.onDraw(canvas);
        canvas.restoreToCount(restoreCount);
    }
}
