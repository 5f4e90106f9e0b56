/*
 * Carries a file share as raw bytes plus a name, a thumbnail and an integer flag, and parcels
 * those four fields in a fixed order. The Parcel constructor reads them back in the same order
 * that writeToParcel writes them.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

public class VBShareFileData extends ShareBaseData implements Parcelable {

    public byte[] fileBytes; // 文件的数据
    public String fileName;
    public int flag;
    public Bitmap thumbnail; // 缩略图数据

    public VBShareFileData() {}

    public byte[] getFileBytes() {
        return fileBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getFlag() {
        return flag;
    }

    public static final Creator<VBShareFileData> CREATOR = new Creator<VBShareFileData>() {
        @Override
        public VBShareFileData createFromParcel(Parcel in) {
            return new VBShareFileData(in);
        }

        @Override
        public VBShareFileData[] newArray(int size) {
            return new VBShareFileData[size];
        }
    };

    public VBShareFileData(final Parcel in) {
        // createByteArray reads the length-prefixed array that writeByteArray produced, and gives
        // null when null was written.
        fileBytes = in.createByteArray();
        fileName = in.readString();
        // The thumbnail travels in Bitmap's own Parcelable form, so a large bitmap adds to the
        // parcel size on top of fileBytes.
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        flag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeByteArray(fileBytes);
        out.writeString(fileName);
        out.writeParcelable(thumbnail, flags);
        out.writeInt(flag);
    }
}
