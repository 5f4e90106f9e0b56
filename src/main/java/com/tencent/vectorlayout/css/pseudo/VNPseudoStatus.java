/*
 * Tracks which of three pseudo-class states (active, focus, disabled) are on, as bits in one int,
 * and maps the lowercase pseudo-class names to those bits. Callers change state through either
 * setStatus overload, and both report whether anything changed. getStatus returns the raw bits,
 * which selectors AND against a pseudo key.
 */
package com.tencent.vectorlayout.css.pseudo;

import java.util.HashMap;
import java.util.Map;

public class VNPseudoStatus {

    public static final int VN_PSEUDO_CLASS_ACTIVE   =  1;
    public static final int VN_PSEUDO_CLASS_FOCUS    =  2;
    public static final int VN_PSEUDO_CLASS_DISABLED =  4;

    /**
     * All three state bits, 1 | 2 | 4 = 7.
     */
    public static final int VN_PSEUDO_CLASS_INDEX_MASK = VN_PSEUDO_CLASS_ACTIVE |
                                                         VN_PSEUDO_CLASS_FOCUS |
                                                         VN_PSEUDO_CLASS_DISABLED;

    private static final Map<String, Integer> VN_PSEUDO_CLASS_TO_INDEX_MAP = new HashMap<String, Integer>() {{
        put("active", VN_PSEUDO_CLASS_ACTIVE);
        put("focus", VN_PSEUDO_CLASS_FOCUS);
        put("disabled", VN_PSEUDO_CLASS_DISABLED);
    }};

    /**
     * Reverse of the name map, built by copying the forward map; it must be declared after that
     * map so the map is already filled when static initialization reaches this line.
     */
    private static final Map<Integer, String> VN_PSEUDO_INDEX_TO_CLASS_MAP = new HashMap<Integer, String>() {{
        for (Map.Entry<String, Integer> entry : VN_PSEUDO_CLASS_TO_INDEX_MAP.entrySet()) {
            put(entry.getValue(), entry.getKey());
        }
    }};

    private int mStatus = 0;

    /**
     * An unknown name gives 0, and 0 ANDed with any status is 0, so that key matches no state.
     */
    public static int getPseudoKey(String key) {
        Integer result = VN_PSEUDO_CLASS_TO_INDEX_MAP.get(key);

        return result == null ? 0 : result;
    }

    public int getStatus() {
        return mStatus;
    }

    public boolean setStatus(int mask, boolean enable) {

        // Returns false when there is nothing to do; any set bit of the mask counts as already on.
        if ((mStatus & mask) > 0 == enable) {
            return false;
        }

        if (enable) {
            mStatus |= mask;
        } else {
            // Clears the mask bits within the three state bits, e.g. status 3 and mask 2 gives 3 &
            // (7 ^ 2) = 3 & 5 = 1.
            mStatus &= VN_PSEUDO_CLASS_INDEX_MASK ^ mask;
        }

        return true;
    }

    /**
     * Names are looked up exactly as given, so an unknown name changes nothing and returns false.
     */
    public boolean setStatus(String pseudoName, boolean enable) {
        Integer mask = VN_PSEUDO_CLASS_TO_INDEX_MAP.get(pseudoName);

        if (mask != null) {
            return setStatus(mask, enable);
        }

        return false;
    }

}
