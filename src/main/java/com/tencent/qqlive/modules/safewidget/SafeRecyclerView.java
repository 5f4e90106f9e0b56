/*
 * A RecyclerView that swallows IllegalStateException thrown while laying out and any Throwable
 * thrown while detaching, and passes attach and detach events to a helper.
 */
package com.tencent.qqlive.modules.safewidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.SubRecyclerView;

/**
 * 吞掉布局和detach过程中抛出的异常的RecyclerView
 */
public class SafeRecyclerView extends SubRecyclerView {
    /**
     * Field initialisers run right after super() in every constructor, so the helper exists before
     * any attach callback can arrive.
     */
    private SafeRecyclerViewHelper mSafeRecyclerViewHelper = new SafeRecyclerViewHelper(this);

    public SafeRecyclerView(Context context) {
        super(context);
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SafeRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    @Override
    public void dispatchLayout() {
        // Only IllegalStateException is caught; other runtime exceptions from layout still
        // propagate.
        try {
            super.dispatchLayout();
        } catch (IllegalStateException e) {

        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSafeRecyclerViewHelper.onAttachedToWindow(this);
    }

    @Override
    public void onDetachedFromWindow() {
        // The helper call shares this try, so it is skipped when super.onDetachedFromWindow
        // throws.
        try {
            super.onDetachedFromWindow();
            mSafeRecyclerViewHelper.onDetachedFromWindow();
        } catch (Throwable ee) {

        }
    }


}
