/*
 * Describes an input bundle by a map from string keys to custom widget classes and by the bundle's
 * root directory.
 */
package com.tencent.vectorlayout.app.input;

import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

import java.util.Map;

public interface IVLBundleInfo {

    Map<String, Class<? extends VLCustomWidget>> getNativeWidgetMap();

    String getVLBundleRootDir();

}
