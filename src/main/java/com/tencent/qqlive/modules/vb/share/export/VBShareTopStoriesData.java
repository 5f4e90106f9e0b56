/*
 * Share content of the top stories kind, carried between components as a Parcelable that holds the
 * extra info, title and image URL inherited from ShareBaseData.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

/**
 * 用于标识看一看类型的分享内容
 */
public class VBShareTopStoriesData extends ShareBaseData implements Parcelable {

    public VBShareTopStoriesData() {}

    /**
     * Parcelable requires this creator to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<VBShareTopStoriesData> CREATOR = new Creator<VBShareTopStoriesData>() {
        @Override
        public VBShareTopStoriesData createFromParcel(Parcel in) {
            return new VBShareTopStoriesData(in);
        }

        @Override
        public VBShareTopStoriesData[] newArray(int size) {
            return new VBShareTopStoriesData[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes (extraInfo, title, imageUrl); changing one
     * order without the other would swap the values.
     */
    public VBShareTopStoriesData(final Parcel in) {
        extraInfo = in.readString();
        title = in.readString();
        imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(extraInfo);
        out.writeString(title);
        out.writeString(imageUrl);
    }
}
