/*
 * A cache item that keeps its inflated view through a plain field, so the view stays in memory
 * while the item does. The constructor is private, so the nested builder is the only way to create
 * one.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public class AsyncInflateStrongReferenceItem extends AsyncInflateItem {

    /**
     * Volatile because the background inflate thread writes it and the UI thread reads it.
     */
    private volatile View inflatedView;

    private AsyncInflateStrongReferenceItem(int layoutResId, ViewGroup parent,
                                              IInflateProducer inflateProducer,
                                              @Nullable OnInflateFinishedCallback callback,
                                              int maxCacheSize) {
        super(layoutResId, parent, inflateProducer, callback, maxCacheSize);
    }

    @Nullable
    @Override
    public View getInflatedView() {
        return inflatedView;
    }

    @Override
    public void setInflatedView(View inflatedView) {
        // Replaces any earlier view; null clears it.
        this.inflatedView = inflatedView;
    }

    public static class AsyncInflateStrongReferenceItemBuilder extends AsyncInflateItemBuilder {

        @Override
        public AsyncInflateStrongReferenceItem build() {
            // Returns the concrete type, so callers need no cast.
            return new AsyncInflateStrongReferenceItem(mLayoutResId, mParent, mInflateProducer, mCallback, mMaxCacheSize);
        }
    }

}
