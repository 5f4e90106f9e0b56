/*
 * Builds a lookup from dimension name strings to Android dimen resource IDs, so a dimen named at
 * runtime can be resolved to its resource. It has seven groups, WF, W1 and H1 to H5, and each
 * group has the suffixes R, L, H and M, giving 28 entries. The map is filled once when the class
 * loads.
 */
package com.tencent.qqlive.qadfeed.utils;

import com.tencent.ad.feedad.R;

import java.util.HashMap;

public class QAdDimenUtils {

    // key: dimen name
    // value: R.dimen.xx
    public static HashMap<String, Integer> sQAdDimenMap = new HashMap<>();

    static {
        // A lookup for any name not put here returns null rather than an ID.
        sQAdDimenMap.put("WF_R", R.dimen.WF_R);
        sQAdDimenMap.put("WF_L", R.dimen.WF_L);
        sQAdDimenMap.put("WF_H", R.dimen.WF_H);
        sQAdDimenMap.put("WF_M", R.dimen.WF_M);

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

    }
}
