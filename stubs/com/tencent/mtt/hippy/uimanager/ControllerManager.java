// plain stand-in for the Hippy renderer's controller manager (com.tencent.mtt.hippy.uimanager): finds
// the native view the renderer made for an id; with no renderer here, no view is made, so none is found.
package com.tencent.mtt.hippy.uimanager;

import android.util.SparseArray;
import android.view.View;

public class ControllerManager {
    private final SparseArray<View> mViews = new SparseArray<>();

    public View findView(int id) {
        return mViews.get(id);
    }
}
