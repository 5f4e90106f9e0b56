/*
 * Result flags that attribute setters return, combined with bitwise OR, plus helpers to test them;
 * the zero constants mean no effect.
 */
package com.tencent.vectorlayout.core.widget.setter;

public class VLAttributeSetterConstant {
    // nothing
    public final static int VL_ATTRIBUTE_SETTER_RESULT_FLAG_NOTHIND = 0;

    // layout
    public final static int VL_ATTRIBUTE_SETTER_RESULT_FLAG_NOT_NEED_LAYOUT = 0x00;
    public final static int VL_ATTRIBUTE_SETTER_RESULT_FLAG_NEED_LAYOUT = 0x02;
    public final static int VL_ATTRIBUTE_SETTER_RESULT_FLAG_LAYOUT_MASK = 0x01;

    // invalidate
    public final static int VN_ATTRIBUTE_SETTER_RESULT_FLAG_NOT_INVALIDATE_LAYOUT = 0x00;
    public final static int VL_ATTRIBUTE_SETTER_RESULT_FLAG_NEED_INVALIDATE = 0x08;
    public final static int VN_ATTRIBUTE_SETTER_RESULT_FLAG_INVALIDATE_MASK = 0x04;

    /**
     * True when bit 0x04 or bit 0x08 is set. For example, NEED_INVALIDATE (0x08) gives true and 0
     * gives false.
     */
    public static boolean isInvalid(int result) {
        return isHit(result, VN_ATTRIBUTE_SETTER_RESULT_FLAG_INVALIDATE_MASK)
                || isHit(result, VL_ATTRIBUTE_SETTER_RESULT_FLAG_NEED_INVALIDATE);
    }

    /**
     * True when bit 0x01 or bit 0x02 is set, so NEED_LAYOUT (0x02) gives true while
     * NEED_INVALIDATE (0x08) alone gives false.
     */
    public static boolean isNeedLayout(int result) {
        return isHit(result, VL_ATTRIBUTE_SETTER_RESULT_FLAG_LAYOUT_MASK) ||
                isHit(result, VL_ATTRIBUTE_SETTER_RESULT_FLAG_NEED_LAYOUT);
    }

    /**
     * All bits of mask must be set; for these single-bit masks, that is the one bit.
     */
    private static boolean isHit(int result, int mask) {
        return (result & mask) == mask;
    }
}
