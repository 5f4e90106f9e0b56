/*
 * Keeps a weak reference to the last LithoView reported as mounted and drops it when cleared.
 * getTreeRootView therefore returns null after a clear or once the view has been garbage
 * collected.
 */
package com.tencent.vectorlayout.core.widget;

import com.facebook.litho.LithoView;
import com.facebook.litho.OnTreeHostingViewMountListener;

import java.lang.ref.WeakReference;

public class LithoTreeRootViewMountDetector implements OnTreeHostingViewMountListener {

    private WeakReference<LithoView> mLithoViewRef;

    public LithoView getTreeRootView() {
        return mLithoViewRef != null ? mLithoViewRef.get() : null;
    }

    @Override
    public void onLithoViewCleared() {
        mLithoViewRef = null;
    }

    @Override
    public void onLithoViewMounted(LithoView lithoView) {
        // A remount of the same view keeps the existing reference. A null view leaves the previous
        // reference in place.
        if (mLithoViewRef != null && mLithoViewRef.get() == lithoView) {
            return;
        }
        if (lithoView != null) {
            mLithoViewRef = new WeakReference<>(lithoView);
        }
    }

}
