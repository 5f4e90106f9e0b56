/*
 * Holds the native widget map given at construction and hands it back, leaving the bundle root
 * directory for subclasses to supply.
 */
package com.tencent.vectorlayout.app.input;

import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

import java.util.Map;

public abstract class VLBaseBundleInfo implements IVLBundleInfo {
    private final Map<String, Class<? extends VLCustomWidget>> mNativeWidgetMap;

    public VLBaseBundleInfo(Map<String, Class<? extends VLCustomWidget>> nativeWidgetMap) {
        // The map is stored by reference, so later changes the caller makes to it show through
        // getNativeWidgetMap.
        mNativeWidgetMap = nativeWidgetMap;
    }

    @Override // IVLBundleInfo
    public Map<String, Class<? extends VLCustomWidget>> getNativeWidgetMap() {
        return mNativeWidgetMap;
    }
}
