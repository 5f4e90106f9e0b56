/*
 * A cache item that holds its inflated view through a SoftReference, so the garbage collector may
 * clear it under memory pressure. Once it is cleared, getInflatedView returns null and the manager
 * treats the item as not ready, falling back to a synchronous inflate.
 */
package com.tencent.submarine.basic.component.ui.asyntools;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.lang.ref.SoftReference;

public class AsyncInflateSoftReferenceItem extends AsyncInflateItem {

    /**
     * Volatile because the handler thread writes it and the UI thread reads it.
     */
    private volatile SoftReference<View> inflatedView;

    public AsyncInflateSoftReferenceItem(int layoutResId, ViewGroup parent,
                                   IInflateProducer inflateProducer,
                                   @Nullable OnInflateFinishedCallback callback,
                                   int maxCacheSize) {
        super(layoutResId, parent, inflateProducer, callback, maxCacheSize);
    }

    @Nullable
    @Override
    public View getInflatedView() {
        // Null before any view is set; after that, the reference itself may also yield null once
        // it is cleared.
        if (inflatedView == null) {
            return null;
        }
        return inflatedView.get();
    }

    @Override
    public void setInflatedView(View inflatedView) {
        // Each call wraps the view in a new SoftReference; a null view gives a reference that
        // returns null.
        this.inflatedView = new SoftReference<>(inflatedView);
    }

    public static class AsyncInflateSoftReferenceItemBuilder extends AsyncInflateItemBuilder {

        @Override
        public AsyncInflateItem build() {
            // Copies the builder fields into a soft-reference item.
            return new AsyncInflateSoftReferenceItem(mLayoutResId, mParent, mInflateProducer, mCallback, mMaxCacheSize);
        }
    }
}
