/*
 * Holds a business type, a dialog flag and an extra-info string under JCE tags 0 to 2, and makes
 * them Parcelable by round-tripping the struct's own JCE bytes. writeTo and readFrom define the
 * layout; writeToParcel and CREATOR only wrap them, so they need no change when a tag is added.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: businessType 0, disableDialog 1, extraInfo 2. Every tag is optional on read; null objects are not written.
 */
public final class AdOpenWXNativePageItem extends JceStruct implements Cloneable, Parcelable {
    public String businessType = "";
    public boolean disableDialog = false;
    public String extraInfo = "";

    public AdOpenWXNativePageItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // If tag 0 or 2 is missing, the string field takes readString's result for an absent tag
        // rather than "", so consumers of businessType and extraInfo need to handle that.
        this.businessType = jceInputStream.readString(0, false);
        this.disableDialog = jceInputStream.read(this.disableDialog, 1, false);
        this.extraInfo = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.businessType != null) {
            jceOutputStream.write(this.businessType, 0);
        }
        jceOutputStream.write(this.disableDialog, 1);
        if (this.extraInfo != null) {
            jceOutputStream.write(this.extraInfo, 2);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdOpenWXNativePageItem> CREATOR = new Parcelable.Creator<AdOpenWXNativePageItem>() {
        @Override
        public AdOpenWXNativePageItem createFromParcel(Parcel in) {
            // A new item is built on every call, so the values come only from the parcel's bytes;
            // if tag 1 is absent from them, disableDialog keeps its declared false.
            AdOpenWXNativePageItem item = new AdOpenWXNativePageItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdOpenWXNativePageItem[] newArray(int size) {
            return new AdOpenWXNativePageItem[size];
        }
    };
}
