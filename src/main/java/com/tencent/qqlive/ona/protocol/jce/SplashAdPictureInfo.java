/*
 * Holds one splash picture's addresses, checksum, display time, picture type and a resource flag.
 * It converts them to and from JCE tags 0 to 6 through readFrom and writeTo, and to and from
 * Android Parcels through writeToParcel and the Parcel constructor behind CREATOR. Both pairs walk
 * the seven fields in the same order, and in each pair the read side must mirror the write side
 * exactly.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
* 开机广告图片信息
*/
public final class SplashAdPictureInfo extends JceStruct implements Parcelable {

    /**
     * Defaults to an empty string, yet null is possible after readFrom, the Parcel constructor or
     * the seven-argument constructor, since each assigns without substituting a default.
     */
    @Nullable
    public String picUrl = "";

    @Nullable
    public String md5 = "";

    /**
     * 显示时长
     */
    public int time = 0;

    @Nullable
    public String linkPicUrl = "";

    public int picType = 0;

    @Nullable
    public String horizPicUrl = "";

    public boolean isRequireResource = false;


    public SplashAdPictureInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All seven tags are optional. The reads for time, picType and isRequireResource receive
        // the current values to use when the tag is missing, while the three string reads receive
        // none.
        this.picUrl = jceInputStream.readString(0, false);
        this.md5 = jceInputStream.readString(1, false);
        this.time = jceInputStream.read(this.time, 2, false);
        this.linkPicUrl = jceInputStream.readString(3, false);
        this.picType = jceInputStream.read(this.picType, 4, false);
        this.horizPicUrl = jceInputStream.readString(5, false);
        this.isRequireResource = jceInputStream.read(this.isRequireResource, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each of the four string fields is written only when non-null, so a null leaves a gap in
        // the tag sequence; time, picType and isRequireResource are written unconditionally.
        if (this.picUrl != null) {
            jceOutputStream.write(this.picUrl, 0);
        }
        if (this.md5 != null) {
            jceOutputStream.write(this.md5, 1);
        }
        jceOutputStream.write(this.time, 2);
        if (this.linkPicUrl != null) {
            jceOutputStream.write(this.linkPicUrl, 3);
        }
        jceOutputStream.write(this.picType, 4);
        if (this.horizPicUrl != null) {
            jceOutputStream.write(this.horizPicUrl, 5);
        }
        jceOutputStream.write(this.isRequireResource, 6);
    }

    // BELOW IS Parcelable
    public static final Creator<SplashAdPictureInfo> CREATOR = new Creator<SplashAdPictureInfo>() {
        @Override
        public SplashAdPictureInfo createFromParcel(Parcel source) {
            return new SplashAdPictureInfo(source);
        }

        @Override
        public SplashAdPictureInfo[] newArray(int size) {
            return new SplashAdPictureInfo[size];
        }
    };

    private static final long serialVersionUID = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings and ints interleave here in field order, and the Parcel constructor reads the
        // same types in the same positions, so inserting a field means changing both places
        // together.
        dest.writeString(this.picUrl);
        dest.writeString(this.md5);
        dest.writeInt(this.time);
        dest.writeString(this.linkPicUrl);
        dest.writeInt(this.picType);
        dest.writeString(this.horizPicUrl);
        dest.writeByte(this.isRequireResource ? (byte) 1 : (byte) 0);
    }

    public SplashAdPictureInfo(
        String picUrl,
        String md5,
        int time,
        String linkPicUrl,
        int picType,
        String horizPicUrl,
        boolean isRequireResource
    ) {
        this.picUrl = picUrl;
        this.md5 = md5;
        this.time = time;
        this.linkPicUrl = linkPicUrl;
        this.picType = picType;
        this.horizPicUrl = horizPicUrl;
        this.isRequireResource = isRequireResource;
    }

    /**
     * isRequireResource is the last value written by writeToParcel, so it is read last, as a byte,
     * and treated as true when nonzero.
     */
    public SplashAdPictureInfo(Parcel parcel) {
        this.picUrl = parcel.readString();
        this.md5 = parcel.readString();
        this.time = parcel.readInt();
        this.linkPicUrl = parcel.readString();
        this.picType = parcel.readInt();
        this.horizPicUrl = parcel.readString();
        this.isRequireResource = parcel.readByte() != 0;
    }
    // ABOVE IS Parcelable
}
