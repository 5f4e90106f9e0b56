package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

/**
 * Parcel helpers of the binder call hook.
 */
public class BcUtils {
    /**
     * Writes a reply value. Null is written as the int 0, which a generated binder proxy reads as
     * a null object, false or 0.
     */
    public static void writeToParcel(Parcel parcel, Object value) {
        if (parcel == null) {
            return;
        }
        if (value == null) {
            parcel.writeInt(0);
        } else if (value instanceof Integer) {
            parcel.writeInt((Integer) value);
        } else if (value instanceof Boolean) {
            parcel.writeInt((Boolean) value ? 1 : 0);
        } else {
            parcel.writeValue(value);
        }
    }
}
