/*
 * A RecyclerView that reports its UI size type through an AdaptiveContainerHelper it owns, and
 * passes its window attach, detach and layout callbacks on to that helper.
 */
package com.tencent.qqlive.modules.adaptive.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adaptive.AdaptiveContainerHelper;
import com.tencent.qqlive.modules.adaptive.UISizeHost;
import com.tencent.qqlive.modules.adaptive.UISizeType;

public class AdaptiveRecyclerView extends RecyclerView implements UISizeHost {
    /**
     * Each view builds its own helper around itself, so the helper's state belongs to this view
     * alone.
     */
    public final AdaptiveContainerHelper adaptiveHelper = new AdaptiveContainerHelper(this);

    public AdaptiveRecyclerView(Context context) {
        super(context);
    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public AdaptiveRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public UISizeType getUISizeType() {
        return adaptiveHelper.getUISizeType();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs after the superclass attach, so the view is already attached when the helper
        // starts.
        adaptiveHelper.onAttach();
    }

    @Override
    public void onDetachedFromWindow() {
        // Runs before the superclass detach, the reverse of the attach order.
        adaptiveHelper.onDetach();
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The helper updates before the RecyclerView lays out its children.
        adaptiveHelper.onLayout();
        super.onLayout(changed, l, t, r, b);
    }
}
