/*
 * Bundle description backed by a directory path, normalised at construction so the root always
 * ends with a separator.
 */
package com.tencent.vectorlayout.app.input;

import com.tencent.vectorlayout.vlcomponent.custom.VLCustomWidget;

import java.io.File;
import java.util.Map;

public class VLBundleInfo extends VLBaseBundleInfo {
    private final String mVLBundleDir;

    public VLBundleInfo(String vlBundleDir, Map<String, Class<? extends VLCustomWidget>> nativeWidgetMap) {
        super(nativeWidgetMap);

        // Only a trailing '/' is checked; if it is missing, File.separator is appended, so "res"
        // becomes "res/" on Android, where the separator is '/'. A null directory throws here.
        if (!vlBundleDir.endsWith("/")) {
            vlBundleDir += File.separator;
        }
        mVLBundleDir = vlBundleDir;
    }

    @Override // IVLBundleInfo
    public String getVLBundleRootDir() {
        return mVLBundleDir;
    }

    @Override
    public String toString() {
        return "BundleRootDir = " + mVLBundleDir;
    }
}
