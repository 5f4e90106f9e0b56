/*
 * Holds absPosition and position ints plus adSpace and channelId strings under JCE tags 0 to 3,
 * and carries the same JCE bytes through Android Parcels. writeToParcel and CREATOR delegate to
 * writeTo and readFrom, so the parcel format is exactly the UTF-8 JCE encoding.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: absPosition 0, adSpace 1, channelId 2, position 3. Every tag is optional on read; null objects are not written.
 */
public final class AdPositionItem extends JceStruct implements Cloneable, Parcelable {
    public int absPosition = 0;
    public String adSpace = "";
    public String channelId = "";
    public int position = 0;

    public AdPositionItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.absPosition = jceInputStream.read(this.absPosition, 0, false);
        this.adSpace = jceInputStream.readString(1, false);
        this.channelId = jceInputStream.readString(2, false);
        this.position = jceInputStream.read(this.position, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // absPosition and position are written unconditionally, even at 0, while a null adSpace or
        // channelId drops tag 1 or 2 from the output.
        jceOutputStream.write(this.absPosition, 0);
        if (this.adSpace != null) {
            jceOutputStream.write(this.adSpace, 1);
        }
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 2);
        }
        jceOutputStream.write(this.position, 3);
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

    public static final Parcelable.Creator<AdPositionItem> CREATOR = new Parcelable.Creator<AdPositionItem>() {
        @Override
        public AdPositionItem createFromParcel(Parcel in) {
            // Each call builds a new AdPositionItem, so absent int tags in the decoded item read
            // as 0 from the field defaults, never as values from an earlier item.
            AdPositionItem item = new AdPositionItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdPositionItem[] newArray(int size) {
            return new AdPositionItem[size];
        }
    };
}
