/*
 * Adds no state to AdCoreItem; its only constructor rebuilds the item from a Parcel.
 */
package com.tencent.qqlive.mediaad.data;

import android.os.Parcel;

import com.tencent.qqlive.qadcore.data.AdCoreItem;

public class AdItem extends AdCoreItem{

    public AdItem(Parcel parcel) {
        super(parcel);
    }
}
