/*
 * Holds an advertiser's name, description, icon URL and action name as four JCE string tags, and
 * passes them between Android components by wrapping the JCE bytes in a Parcel.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: advertiserActionName 0, advertiserDescription 1, advertiserIconUrl 2, advertiserName 3. Every tag is optional on read; null objects are not written.
 */
public final class AdAdvertiserInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Each string starts as "", which writeTo sends as a present tag; only a null field is left
     * out of the stream.
     */
    public String advertiserActionName = "";
    public String advertiserDescription = "";
    public String advertiserIconUrl = "";
    public String advertiserName = "";

    public AdAdvertiserInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // readString with required false returns null for an absent tag, so a decoded struct can
        // hold null where a new one holds "".
        this.advertiserActionName = jceInputStream.readString(0, false);
        this.advertiserDescription = jceInputStream.readString(1, false);
        this.advertiserIconUrl = jceInputStream.readString(2, false);
        this.advertiserName = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.advertiserActionName != null) {
            jceOutputStream.write(this.advertiserActionName, 0);
        }
        if (this.advertiserDescription != null) {
            jceOutputStream.write(this.advertiserDescription, 1);
        }
        if (this.advertiserIconUrl != null) {
            jceOutputStream.write(this.advertiserIconUrl, 2);
        }
        if (this.advertiserName != null) {
            jceOutputStream.write(this.advertiserName, 3);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // UTF-8 here must stay paired with the setServerEncoding call in CREATOR, or non-ASCII
        // names and descriptions decode wrongly.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdAdvertiserInfo> CREATOR = new Parcelable.Creator<AdAdvertiserInfo>() {
        @Override
        public AdAdvertiserInfo createFromParcel(Parcel in) {
            AdAdvertiserInfo item = new AdAdvertiserInfo();
            // Decoding runs on a fresh instance, so fields absent from the bytes end up null
            // rather than keeping "".
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdAdvertiserInfo[] newArray(int size) {
            return new AdAdvertiserInfo[size];
        }
    };
}
