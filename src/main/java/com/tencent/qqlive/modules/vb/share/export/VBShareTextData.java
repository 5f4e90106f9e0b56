/*
 * Wraps a single text string for a text share, with a getter and a setter, and parcels only that
 * string.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

/**
 * 用于标识文本类型的分享内容
 */
public class VBShareTextData extends ShareBaseData implements Parcelable {

    public String text;

    public VBShareTextData() {}

    public String getText() {
        return text;
    }

    public void setText(final String text) {
        this.text = text;
    }

    public static final Creator<VBShareTextData> CREATOR = new Creator<VBShareTextData>() {
        @Override
        public VBShareTextData createFromParcel(Parcel in) {
            return new VBShareTextData(in);
        }

        @Override
        public VBShareTextData[] newArray(int size) {
            return new VBShareTextData[size];
        }
    };

    /**
     * Reads back the one string that writeToParcel writes, and a null text comes back as null. A
     * field added to one of the two methods must be added to the other at the same position.
     */
    public VBShareTextData(final Parcel in) {
        text = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(text);
    }
}
