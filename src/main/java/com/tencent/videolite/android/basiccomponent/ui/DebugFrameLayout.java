/*
 * Frame layout that can show a debug tag; DebugTagPainter paints it after the children, and each
 * setDebugTag call redraws.
 */
package com.tencent.videolite.android.basiccomponent.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout that draws its debug tag over its children, at the top left.
 */
public class DebugFrameLayout extends FrameLayout implements DebugTagView {

    private final DebugTagPainter painter = new DebugTagPainter();

    public DebugFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the ViewGroup default that marks the layout as drawing nothing of its own.
        setWillNotDraw(false);
    }

    @Override
    public void setDebugTag(String tag) {
        painter.setTag(tag);
        // Redraws at once so the new tag, or its removal, is visible.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Painting after the children keeps the tag on top of them.
        painter.draw(canvas);
    }
}
