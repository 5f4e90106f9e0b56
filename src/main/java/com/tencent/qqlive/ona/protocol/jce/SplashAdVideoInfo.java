/*
 * Holds the video settings of a splash ad and converts them between two encodings: JCE tagged
 * streams through readFrom and writeTo, and Android Parcels through writeToParcel, the Parcel
 * constructor and CREATOR. Each field owns a fixed JCE tag from 0 to 14. Each encoding uses the
 * same field order on both sides, so a reader and a writer agree only while tags and order stay in
 * step. The no-argument constructor sets the defaults that a decode falls back on: muted starts
 * true and every other flag starts false.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdVideoInfo extends JceStruct implements Parcelable {
    @Nullable
    public String md5;
    public boolean muted;
    public boolean showVolumeBtn;
    @Nullable
    public String vid;
    public int fileSize;

    public int volumn;

    @Nullable
    public String videoUrl;

    @Nullable
    public String sdtfrom;

    public int videoType;

    public int alphaRatioType;

    public int time;

    public int brokenStartTimeByMS;

    public int videoEncodeType;

    public boolean enableCellularNetworkLoad;

    public boolean isRequireResource;

    /**
     * These are the defaults readFrom relies on. Numeric and boolean reads pass the current value
     * as their fallback, so a tag absent from the stream leaves these values in place; for
     * example, muted stays true when tag 7 is missing.
     */
    public SplashAdVideoInfo() {
        this.vid = "";
        this.videoUrl = "";
        this.time = 0;
        this.volumn = 0;
        this.md5 = "";
        this.fileSize = 0;
        this.showVolumeBtn = false;
        this.muted = true;
        this.sdtfrom = "";
        this.videoType = 0;
        this.alphaRatioType = 0;
        this.brokenStartTimeByMS = 0;
        this.videoEncodeType = 0;
        this.enableCellularNetworkLoad = false;
        this.isRequireResource = false;
    }

    public void readFrom(JceInputStream stream) {
        // Every tag here is read as optional, so a stream that lacks any of them still decodes.
        // Strings are read without a fallback value, unlike the numeric and boolean fields below.
        this.vid = stream.readString(0, false);
        this.videoUrl = stream.readString(1, false);
        this.time = stream.read(this.time, 2, false);
        this.volumn = stream.read(this.volumn, 3, false);
        this.md5 = stream.readString(4, false);
        this.fileSize = stream.read(this.fileSize, 5, false);
        this.showVolumeBtn = stream.read(this.showVolumeBtn, 6, false);
        this.muted = stream.read(this.muted, 7, false);
        this.sdtfrom = stream.readString(8, false);
        this.videoType = stream.read(this.videoType, 9, false);
        this.alphaRatioType = stream.read(this.alphaRatioType, 10, false);
        this.brokenStartTimeByMS = stream.read(this.brokenStartTimeByMS, 11, false);
        this.videoEncodeType = stream.read(this.videoEncodeType, 12, false);
        this.enableCellularNetworkLoad = stream.read(this.enableCellularNetworkLoad, 13, false);
        this.isRequireResource = stream.read(this.isRequireResource, 14, false);
    }

    public void writeTo(JceOutputStream stream) {
        // A null string is left out of the stream rather than written. Only the four String fields
        // get this check because primitives cannot be null.
        if (this.vid != null) {
            stream.write(this.vid, 0);
        }
        if (this.videoUrl != null) {
            stream.write(this.videoUrl, 1);
        }
        // Tags must match readFrom exactly. Writing time under any tag other than 2 would make
        // readFrom put it into another field or drop it.
        stream.write(this.time, 2);
        stream.write(this.volumn, 3);
        if (this.md5 != null) {
            stream.write(this.md5, 4);
        }
        stream.write(this.fileSize, 5);
        stream.write(this.showVolumeBtn, 6);
        stream.write(this.muted, 7);
        if (this.sdtfrom != null) {
            stream.write(this.sdtfrom, 8);
        }
        stream.write(this.videoType, 9);
        stream.write(this.alphaRatioType, 10);
        stream.write(this.brokenStartTimeByMS, 11);
        stream.write(this.videoEncodeType, 12);
        stream.write(this.enableCellularNetworkLoad, 13);
        stream.write(this.isRequireResource, 14);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the Parcel constructor field for field, because Parcel values
        // carry no names. Swapping two int writes would silently swap time and volumn on the
        // reading side.
        dest.writeString(this.vid);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.time);
        dest.writeInt(this.volumn);
        dest.writeString(this.md5);
        dest.writeInt(this.fileSize);
        // Booleans travel as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte((byte) (this.showVolumeBtn ? 1 : 0));
        dest.writeByte((byte) (this.muted ? 1 : 0));
        dest.writeString(this.sdtfrom);
        dest.writeInt(this.videoType);
        dest.writeInt(this.alphaRatioType);
        dest.writeInt(this.brokenStartTimeByMS);
        dest.writeInt(this.videoEncodeType);
        dest.writeByte((byte) (this.enableCellularNetworkLoad ? 1 : 0));
        dest.writeByte((byte) (this.isRequireResource ? 1 : 0));
    }

    /**
     * Fields are first set to defaults and then overwritten by every argument, so the result holds
     * exactly the values passed, including null strings.
     */
    public SplashAdVideoInfo(String vid, String videoUrl, int time, int volumn, String md5, int fileSize, boolean showVolumeBtn, boolean muted, String sdtfrom, int videoType, int alphaRatioType, int brokenStartTimeByMS, int videoEncodeType, boolean enableCellularNetworkLoad, boolean isRequireResource) {
        this.vid = "";
        this.videoUrl = "";
        this.time = 0;
        this.volumn = 0;
        this.md5 = "";
        this.fileSize = 0;
        this.showVolumeBtn = false;
        this.muted = true;
        this.sdtfrom = "";
        this.videoType = 0;
        this.alphaRatioType = 0;
        this.brokenStartTimeByMS = 0;
        this.videoEncodeType = 0;
        this.enableCellularNetworkLoad = false;
        this.isRequireResource = false;
        this.vid = vid;
        this.videoUrl = videoUrl;
        this.time = time;
        this.volumn = volumn;
        this.md5 = md5;
        this.fileSize = fileSize;
        this.showVolumeBtn = showVolumeBtn;
        this.muted = muted;
        this.sdtfrom = sdtfrom;
        this.videoType = videoType;
        this.alphaRatioType = alphaRatioType;
        this.brokenStartTimeByMS = brokenStartTimeByMS;
        this.videoEncodeType = videoEncodeType;
        this.enableCellularNetworkLoad = enableCellularNetworkLoad;
        this.isRequireResource = isRequireResource;
    }

    public SplashAdVideoInfo(Parcel in) {
        // These defaults are all overwritten below. Each read must follow writeToParcel order:
        // string, string, int, int, string, int, byte, byte, string, four ints, two bytes.
        this.vid = "";
        this.videoUrl = "";
        this.time = 0;
        this.volumn = 0;
        this.md5 = "";
        this.fileSize = 0;
        this.showVolumeBtn = false;
        this.muted = true;
        this.sdtfrom = "";
        this.videoType = 0;
        this.alphaRatioType = 0;
        this.brokenStartTimeByMS = 0;
        this.videoEncodeType = 0;
        this.enableCellularNetworkLoad = false;
        this.isRequireResource = false;
        this.vid = in.readString();
        this.videoUrl = in.readString();
        this.time = in.readInt();
        this.volumn = in.readInt();
        this.md5 = in.readString();
        this.fileSize = in.readInt();
        this.showVolumeBtn = in.readByte() != 0;
        this.muted = in.readByte() != 0;
        this.sdtfrom = in.readString();
        this.videoType = in.readInt();
        this.alphaRatioType = in.readInt();
        this.brokenStartTimeByMS = in.readInt();
        this.videoEncodeType = in.readInt();
        this.enableCellularNetworkLoad = in.readByte() != 0;
        this.isRequireResource = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel, for example when a SplashUIInfo holding one is
     * read back through readParcelable.
     */
    public static final Creator<SplashAdVideoInfo> CREATOR = new Creator<SplashAdVideoInfo>() {
        @Override
        public SplashAdVideoInfo createFromParcel(Parcel source) {
            return new SplashAdVideoInfo(source);
        }

        @Override
        public SplashAdVideoInfo[] newArray(int size) {
            return new SplashAdVideoInfo[size];
        }
    };

    public static int cache_videoType;

    public static int cache_alphaRatioType;

    public static int cache_videoEncodeType;

    private static final long serialVersionUID = 0L;
}
