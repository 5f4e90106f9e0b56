/*
 * Holds a horizontal and a vertical URL under JCE tags 0 and 1. It makes them Parcelable by
 * writing the struct's JCE bytes into the parcel and decoding those bytes again in CREATOR.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: horizontalUrl 0, verticalUrl 1. Every tag is optional on read; null objects are not written.
 */
public final class AdOpenCanvasItem extends JceStruct implements Cloneable, Parcelable {
    public String horizontalUrl = "";
    public String verticalUrl = "";

    public AdOpenCanvasItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag leaves the field with readString's result for an absent optional tag
        // instead of "", so neither URL can be assumed to match its declared default after a read.
        this.horizontalUrl = jceInputStream.readString(0, false);
        this.verticalUrl = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.horizontalUrl != null) {
            jceOutputStream.write(this.horizontalUrl, 0);
        }
        if (this.verticalUrl != null) {
            jceOutputStream.write(this.verticalUrl, 1);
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

    public static final Parcelable.Creator<AdOpenCanvasItem> CREATOR = new Parcelable.Creator<AdOpenCanvasItem>() {
        @Override
        public AdOpenCanvasItem createFromParcel(Parcel in) {
            AdOpenCanvasItem item = new AdOpenCanvasItem();
            // createByteArray pairs with the single writeByteArray in writeToParcel; reading
            // anything else from the parcel first would misalign the bytes handed to readFrom.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdOpenCanvasItem[] newArray(int size) {
            return new AdOpenCanvasItem[size];
        }
    };
}
