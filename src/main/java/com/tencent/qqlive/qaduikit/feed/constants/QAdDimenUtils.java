/*
 * Holds a static table from short string keys to Android dimension resource ids in R.dimen. The
 * table is filled once, when the class is first initialized. The keys come in groups (WF, WF2, W1,
 * W2, H1–H5), each with the suffixes _R, _L, _H and _M.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import com.tencent.qqlive.qadfeedui.R;

import java.util.HashMap;

/**
 * Feed内置尺寸
 */
class QAdDimenUtils {
    /**
     * The values are resource ids, not pixel sizes; resolving them needs Android Resources. A get
     * for an unknown key returns null, and unboxing that null to int throws NullPointerException.
     * The map is public and mutable.
     */
    public static HashMap<String, Integer> sQAdDimenMap;

    static {
        // The static initializer runs once per class loader before the first use, so readers
        // always see the full table.
        sQAdDimenMap = new HashMap<>();
        sQAdDimenMap.put("WF_R", R.dimen.WF_R);
        sQAdDimenMap.put("WF_L", R.dimen.WF_L);
        sQAdDimenMap.put("WF_H", R.dimen.WF_H);
        sQAdDimenMap.put("WF_M", R.dimen.WF_M);
        sQAdDimenMap.put("WF2_R", R.dimen.WF2_R);
        sQAdDimenMap.put("WF2_L", R.dimen.WF2_L);
        sQAdDimenMap.put("WF2_H", R.dimen.WF2_H);
        sQAdDimenMap.put("WF2_M", R.dimen.WF2_M);
        sQAdDimenMap.put("W1_R", R.dimen.W1_R);
        sQAdDimenMap.put("W1_L", R.dimen.W1_L);
        sQAdDimenMap.put("W1_H", R.dimen.W1_H);
        sQAdDimenMap.put("W1_M", R.dimen.W1_M);
        sQAdDimenMap.put("H1_R", R.dimen.H1_R);
        sQAdDimenMap.put("H1_L", R.dimen.H1_L);
        sQAdDimenMap.put("H1_H", R.dimen.H1_H);
        sQAdDimenMap.put("H1_M", R.dimen.H1_M);
        sQAdDimenMap.put("H2_R", R.dimen.H2_R);
        sQAdDimenMap.put("H2_L", R.dimen.H2_L);
        sQAdDimenMap.put("H2_H", R.dimen.H2_H);
        sQAdDimenMap.put("H2_M", R.dimen.H2_M);
        sQAdDimenMap.put("H3_R", R.dimen.H3_R);
        sQAdDimenMap.put("H3_L", R.dimen.H3_L);
        sQAdDimenMap.put("H3_H", R.dimen.H3_H);
        sQAdDimenMap.put("H3_M", R.dimen.H3_M);
        sQAdDimenMap.put("H4_R", R.dimen.H4_R);
        sQAdDimenMap.put("H4_L", R.dimen.H4_L);
        sQAdDimenMap.put("H4_H", R.dimen.H4_H);
        sQAdDimenMap.put("H4_M", R.dimen.H4_M);
        sQAdDimenMap.put("H5_R", R.dimen.H5_R);
        sQAdDimenMap.put("H5_L", R.dimen.H5_L);
        sQAdDimenMap.put("H5_H", R.dimen.H5_H);
        sQAdDimenMap.put("H5_M", R.dimen.H5_M);
        sQAdDimenMap.put("W2_R", R.dimen.W2_R);
        sQAdDimenMap.put("W2_L", R.dimen.W2_L);
        sQAdDimenMap.put("W2_H", R.dimen.W2_H);
        sQAdDimenMap.put("W2_M", R.dimen.W2_M);

    }

    /**
     * The constructor does nothing, because all state is static and shared by every instance.
     */
    public QAdDimenUtils() {
    }
}
