/*
 * A view that shows a Litho ComponentTree, plus a Provider that yields the current surface;
 * VLNodeRootImpl handles a null surface.
 */
package com.tencent.vectorlayout.core.root;

import android.view.View;

import androidx.annotation.UiThread;

import com.facebook.litho.ComponentTree;

public interface IVLSurface {

    View asView();

    @UiThread
    void onSurfaceUpdated(Object uiToken, ComponentTree componentTree);


    interface Provider {
        IVLSurface pickSurface();
    }
}
