/*
 * Holds the bundle key and a list, filled once at class load, of bundle ids to preload.
 */
package com.tencent.submarine.business.vectorlayout.utils;

import java.util.ArrayList;
import java.util.List;

public class VLBundleIdConstants {

    public static final String KEY_VL_BUNDLE = "vl_bundle_v2";
    public static final List<String> PRELOAD_BUNDLE_LIST = new ArrayList<>();

    static {
        PRELOAD_BUNDLE_LIST.add(KEY_VL_BUNDLE);
    }

}
