/*
 * Holds share settings, two boolean flags and five strings, as a JCE struct that Android can also
 * parcel. readFrom and writeTo walk tags 0 to 6 in the same order; the flags are always written,
 * the strings only when non-null. Parceling reuses the JCE form: writeToParcel stores toByteArray
 * output as one byte array and CREATOR reads it back through readFrom with the same UTF-8 setting,
 * so a new field only has to be added to readFrom and writeTo to survive parceling.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: shareEnable 0, shareFromH5 1, shareImgUrl 2, sharePage 3, shareSubtitle 4, shareTitle 5, shareUrl 6. Every tag is optional on read; null objects are not written.
 */
public final class AdShareItem extends JceStruct implements Cloneable, Parcelable {
    public boolean shareEnable = false;
    public boolean shareFromH5 = false;
    public String shareImgUrl = "";
    public String sharePage = "";
    public String shareSubtitle = "";
    public String shareTitle = "";
    public String shareUrl = "";

    public AdShareItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each boolean passes its current value, false on a new instance, as the default for a
        // missing tag.
        this.shareEnable = jceInputStream.read(this.shareEnable, 0, false);
        this.shareFromH5 = jceInputStream.read(this.shareFromH5, 1, false);
        this.shareImgUrl = jceInputStream.readString(2, false);
        this.sharePage = jceInputStream.readString(3, false);
        this.shareSubtitle = jceInputStream.readString(4, false);
        this.shareTitle = jceInputStream.readString(5, false);
        this.shareUrl = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The flags go out even when false, so tags 0 and 1 are present in every encoding.
        jceOutputStream.write(this.shareEnable, 0);
        jceOutputStream.write(this.shareFromH5, 1);
        if (this.shareImgUrl != null) {
            jceOutputStream.write(this.shareImgUrl, 2);
        }
        if (this.sharePage != null) {
            jceOutputStream.write(this.sharePage, 3);
        }
        if (this.shareSubtitle != null) {
            jceOutputStream.write(this.shareSubtitle, 4);
        }
        if (this.shareTitle != null) {
            jceOutputStream.write(this.shareTitle, 5);
        }
        if (this.shareUrl != null) {
            jceOutputStream.write(this.shareUrl, 6);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; the whole struct travels as one byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdShareItem> CREATOR = new Parcelable.Creator<AdShareItem>() {
        @Override
        public AdShareItem createFromParcel(Parcel in) {
            AdShareItem item = new AdShareItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Set before readFrom to match the UTF-8 used by writeToParcel.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdShareItem[] newArray(int size) {
            // The array has the requested size with every slot null, as Parcelable.Creator
            // expects.
            return new AdShareItem[size];
        }
    };
}
