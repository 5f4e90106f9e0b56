/*
 * Carries a poster's duration, image URL and mark-label list between JCE byte streams and Android
 * parcels. readFrom and writeTo bind each field to the same tag, and the parcel path builds on
 * them: writeToParcel stores the struct's own JCE bytes and CREATOR decodes those bytes through
 * readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: duration 0, imageUrl 1, markLabelList 2. Every tag is optional on read; null objects are not written.
 */
public final class AdcPoster extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static and shared by every instance; readFrom passes it to the stream as the pattern for tag
     * 2, so it must keep its sample element.
     */
    public static ArrayList<AdMarkLableInfo> cache_markLabelList = new ArrayList<>();
    public int duration = 0;
    public String imageUrl = "";
    public ArrayList<AdMarkLableInfo> markLabelList = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_markLabelList.add(new AdMarkLableInfo());
    }

    public AdcPoster() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the fallback, so an absent tag 0 leaves a fresh instance
        // at 0.
        this.duration = jceInputStream.read(this.duration, 0, false);
        this.imageUrl = jceInputStream.readString(1, false);
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.duration, 0);
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 1);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 2);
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

    public static final Parcelable.Creator<AdcPoster> CREATOR = new Parcelable.Creator<AdcPoster>() {
        @Override
        public AdcPoster createFromParcel(Parcel in) {
            AdcPoster item = new AdcPoster();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Must name the same charset as toByteArray in writeToParcel, or strings would decode
            // differently from how they were encoded.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdcPoster[] newArray(int size) {
            return new AdcPoster[size];
        }
    };
}
