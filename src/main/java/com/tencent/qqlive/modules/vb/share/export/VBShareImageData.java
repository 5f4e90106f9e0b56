/*
 * Describes an image share through a single path, a list of image strings, a description and a
 * thumbnail, plus the inherited extraInfo. The Parcel constructor reads the five values in exactly
 * the order writeToParcel writes them, starting with extraInfo.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

import java.util.ArrayList;

/**
 * 用于标识图片类型的分享内容
 */
public class VBShareImageData extends ShareBaseData implements Parcelable {

    public String description;

    public String path;

    /**
     * A null list written to the parcel comes back as null, so code that reads imageList must
     * handle null as well as an empty list.
     */
    public ArrayList<String> imageList;

    public Bitmap thumbnail;

    public VBShareImageData() {}

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getPath() {
        return path;
    }

    public ArrayList<String> getImageList() {
        return imageList;
    }

    public static final Creator<VBShareImageData> CREATOR = new Creator<VBShareImageData>() {
        @Override
        public VBShareImageData createFromParcel(Parcel in) {
            return new VBShareImageData(in);
        }

        @Override
        public VBShareImageData[] newArray(int size) {
            return new VBShareImageData[size];
        }
    };

    public VBShareImageData(final Parcel in) {
        extraInfo = in.readString();
        description = in.readString();
        path = in.readString();
        // The bitmap sits between path and the list in the parcel. Moving either line on one side
        // only would misread every later value.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        imageList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(extraInfo);
        out.writeString(description);
        out.writeString(path);
        out.writeParcelable(thumbnail, flags);
        out.writeStringList(imageList);
    }
}
