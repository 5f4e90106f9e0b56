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
     * Entries must hold four dimen ids in REGULAR, LARGE, HUGE, MAX order. Keys must be lower
     * case, because lookups lowercase the key first.
     */
    public static Map<String, int[]> dimenMap = new HashMap<>();

    static {
        // each entry holds the dimens for REGULAR, LARGE, HUGE and MAX
        dimenMap.put("wf", new int[]{R.dimen.wf_regular, R.dimen.wf_large, R.dimen.wf_huge, R.dimen.wf_max});
        dimenMap.put("wf2", new int[]{R.dimen.wf2_regular, R.dimen.wf2_large, R.dimen.wf2_huge, R.dimen.wf2_max});
        dimenMap.put("w1", new int[]{R.dimen.w1_regular, R.dimen.w1_large, R.dimen.w1_huge, R.dimen.w1_max});
        dimenMap.put("w2", new int[]{R.dimen.w2_regular, R.dimen.w2_large, R.dimen.w2_huge, R.dimen.w2_max});
        dimenMap.put("h1", new int[]{R.dimen.h1_regular, R.dimen.h1_large, R.dimen.h1_huge, R.dimen.h1_max});
        dimenMap.put("h2", new int[]{R.dimen.h2_regular, R.dimen.h2_large, R.dimen.h2_huge, R.dimen.h2_max});
        dimenMap.put("h3", new int[]{R.dimen.h3_regular, R.dimen.h3_large, R.dimen.h3_huge, R.dimen.h3_max});
        dimenMap.put("h4", new int[]{R.dimen.h4_regular, R.dimen.h4_large, R.dimen.h4_huge, R.dimen.h4_max});
        dimenMap.put("h5", new int[]{R.dimen.h5_regular, R.dimen.h5_large, R.dimen.h5_huge, R.dimen.h5_max});
        dimenMap.put("h6", new int[]{R.dimen.h6_regular, R.dimen.h6_large, R.dimen.h6_huge, R.dimen.h6_max});


    }

    /**
     * Returns a dimen resource id, or 0 when the key is empty, unknown or maps to fewer than four
     * ids. Matching ignores case, so "W1" finds "w1". A null type falls back to REGULAR.
     */
    private static int lookupDimens(String key, UISizeType type) {
        if (TextUtils.isEmpty(key) || dimenMap.isEmpty() || !dimenMap.containsKey(key.toLowerCase())) {
            return 0;
        }
        key = key.toLowerCase();
        int[] list = dimenMap.get(key);
        if (list == null || list.length < 4) {
            return 0;
        }
        if (type == null) {
            type = UISizeType.REGULAR;
        }
        int result = 0;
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

    /**
     * A lookup result of 0 means no dimen was found, so 0 is returned without any pixel
     * conversion.
     */
    public static int getDimenSize(String key, UISizeType type) {
        int dimen = lookupDimens(key, type);
        return dimen == 0 ? 0 : DensityUtils.getDimensionPixelSize(dimen);
    }
}
