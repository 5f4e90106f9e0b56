/*
 * A RecyclerView that draws no bottom fading edge. It catches IllegalArgumentException thrown
 * while attaching a child or drawing, printing the stack trace instead of letting it propagate.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class FadingEdgeRecycleView extends RecyclerView {

    public FadingEdgeRecycleView(Context context) {
        super(context);
    }

    public FadingEdgeRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingEdgeRecycleView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        // A strength of zero means the bottom fade is never drawn, while the top edge keeps the
        // inherited strength.
        return 0.0f;
    }

    @Override
    public void attachViewToParent(View child, int index, ViewGroup.LayoutParams layoutParams) {
        try {
            // If this throws, the child is not attached, and the layout pass carries on.
            super.attachViewToParent(child, index, layoutParams);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void draw(Canvas c) {
        try {
            // If this throws, the rest of that frame's drawing is skipped, but the app keeps
            // running.
            super.draw(c);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }
}
