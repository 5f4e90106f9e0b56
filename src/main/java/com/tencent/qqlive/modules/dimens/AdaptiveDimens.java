/*
 * Maps short size keys to dimension resources, one for each UISizeType, and turns the chosen
 * resource into pixels.
 */
package com.tencent.qqlive.modules.dimens;

import android.text.TextUtils;

import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Note:
 * 通用尺寸映射表，默认包含通用尺寸，可以继续扩充需要的尺寸
 */
public class AdaptiveDimens {

    /**
     * Keys are stored in lowercase because lookups lowercase the given key; an added entry needs a
     * lowercase key and at least four ids to be usable.
     */
    public static Map<String, int[]> dimenMap = new HashMap<>();

    static {
        // each entry holds the dimens for REGULAR, LARGE, HUGE and MAX
        dimenMap.put("wf", new int[]{R.dimen.WF_R, R.dimen.WF_L, R.dimen.WF_H, R.dimen.WF_M});
        dimenMap.put("wf2", new int[]{R.dimen.WF2_R, R.dimen.WF2_L, R.dimen.WF2_H, R.dimen.WF2_M});
        dimenMap.put("w1", new int[]{R.dimen.W1_R, R.dimen.W1_L, R.dimen.W1_H, R.dimen.W1_M});
        dimenMap.put("w2", new int[]{R.dimen.W2_R, R.dimen.W2_L, R.dimen.W2_H, R.dimen.W2_M});
        dimenMap.put("h1", new int[]{R.dimen.H1_R, R.dimen.H1_L, R.dimen.H1_H, R.dimen.H1_M});
        dimenMap.put("h2", new int[]{R.dimen.H2_R, R.dimen.H2_L, R.dimen.H2_H, R.dimen.H2_M});
        dimenMap.put("h3", new int[]{R.dimen.H3_R, R.dimen.H3_L, R.dimen.H3_H, R.dimen.H3_M});
        dimenMap.put("h4", new int[]{R.dimen.H4_R, R.dimen.H4_L, R.dimen.H4_H, R.dimen.H4_M});
        dimenMap.put("h5", new int[]{R.dimen.H5_R, R.dimen.H5_L, R.dimen.H5_H, R.dimen.H5_M});
        dimenMap.put("h6", new int[]{R.dimen.H6_R, R.dimen.H6_L, R.dimen.H6_H, R.dimen.H6_M});


    }

    private static int lookupDimens(String key, UISizeType type) {
        // Unknown, empty or null keys give 0, which getDimenSize returns as 0 pixels.
        if (TextUtils.isEmpty(key) || dimenMap.isEmpty() || !dimenMap.containsKey(key.toLowerCase())) {
            return 0;
        }
        key = key.toLowerCase();
        int[] list = dimenMap.get(key);
        // Arrays shorter than four are rejected, so the MAX index 3 cannot go out of bounds.
        if (list == null || list.length < 4) {
            return 0;
        }
        // A null type falls back to the REGULAR size.
        if (type == null) {
            type = UISizeType.REGULAR;
        }
        int result = 0;
        // For example, key "H1" with LARGE is lowercased to h1 and picks the second id,
        // R.dimen.H1_L.
        switch (type) {
            case REGULAR:
                result = list[0];
                break;
            case LARGE:
                result = list[1];
                break;
            case HUGE:
                result = list[2];
                break;
            case MAX:
                result = list[3];
                break;
            default:
                break;
        }
        return result;
    }

    public static int getDimenSize(String key, UISizeType type) {
        int dimen = lookupDimens(key, type);
        // Only a non-zero resource id is converted to pixels; 0 means no entry was found.
        return dimen == 0 ? 0 : DensityUtils.getDimensionPixelSize(null, dimen);
    }
}
