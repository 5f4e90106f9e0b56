/*
 * Carries the resource address, checksum, display time, file size and two flags for one rich-media
 * splash item, and moves them between two encodings. readFrom and writeTo map the six fields to
 * JCE tags 0 to 5 in declaration order. writeToParcel and the Parcel constructor, reached through
 * CREATOR, copy the same fields in the same order through an Android Parcel. The two encodings are
 * kept apart, so a field added to one pair of methods must also be added to the other.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Mraid富媒体广告信息
 */
public final class SplashAdMraidRichMediaInfo extends JceStruct implements Parcelable {

    /**
     * Starts empty rather than null, but readFrom and the all-fields constructor can still store
     * null, which is why writeTo checks it.
     */
    @Nullable
    public String resUrl = "";

    @Nullable
    public String md5 = "";

    /**
     * 显示时长
     */
    public int time = 0;

    /**
     * 文件资源大小
     */
    public int fileSize = 0;

    public boolean enableCellularNetworkLoad = false;

    public boolean isRequireResource = false;


    public SplashAdMraidRichMediaInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every tag is read as optional. The int and boolean reads pass the current field value to
        // serve when the tag is missing, while the string reads are given no such default.
        this.resUrl = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.fileSize = jceInputStream.read(this.fileSize, 3, false);
        this.enableCellularNetworkLoad = jceInputStream.read(this.enableCellularNetworkLoad, 4, false);
        this.isRequireResource = jceInputStream.read(this.isRequireResource, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null string is left out instead of written, so the reader sees tag 0 as absent; the
        // numeric and flag tags below are always written.
        if (this.resUrl != null) {
            jceOutputStream.write(this.resUrl, 0);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 1);
        }
        jceOutputStream.write(this.time, 2);
        jceOutputStream.write(this.fileSize, 3);
        jceOutputStream.write(this.enableCellularNetworkLoad, 4);
        jceOutputStream.write(this.isRequireResource, 5);
    }

    // BELOW IS Parcelable
    public static final Creator<SplashAdMraidRichMediaInfo> CREATOR = new Creator<SplashAdMraidRichMediaInfo>() {
        @Override
        public SplashAdMraidRichMediaInfo createFromParcel(Parcel source) {
            return new SplashAdMraidRichMediaInfo(source);
        }

        @Override
        public SplashAdMraidRichMediaInfo[] newArray(int size) {
            return new SplashAdMraidRichMediaInfo[size];
        }
    };

    private static final long serialVersionUID = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel contract: the Parcel constructor reads in exactly this
        // sequence, and swapping two writes would shift every later value.
        dest.writeString(this.resUrl);
        dest.writeString(this.md5);
        dest.writeInt(this.time);
        dest.writeInt(this.fileSize);
        // Booleans go out as one byte, 1 for true and 0 for false, and come back as true for any
        // nonzero byte.
        dest.writeByte(this.enableCellularNetworkLoad ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRequireResource ? (byte) 1 : (byte) 0);
    }

    public SplashAdMraidRichMediaInfo(
        String resUrl,
        String md5,
        int time,
        int fileSize,
        boolean enableCellularNetworkLoad,
        boolean isRequireResource
    ) {
        this.resUrl = resUrl;
        this.md5 = md5;
        this.time = time;
        this.fileSize = fileSize;
        this.enableCellularNetworkLoad = enableCellularNetworkLoad;
        this.isRequireResource = isRequireResource;
    }

    public SplashAdMraidRichMediaInfo(Parcel parcel) {
        this.resUrl = parcel.readString();
        this.md5 = parcel.readString();
        this.time = parcel.readInt();
        this.fileSize = parcel.readInt();
        this.enableCellularNetworkLoad = parcel.readByte() != 0;
        this.isRequireResource = parcel.readByte() != 0;
    }
    // ABOVE IS Parcelable
}
