/*
 * Holds four float fields and supports two encodings. One is JCE tags 0 to 3 through readFrom and
 * writeTo. The other is an Android Parcel through writeToParcel and the Parcel constructor that
 * CREATOR calls. Each encoding depends on a fixed field order that must match between its write
 * side and its read side.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdCornerClickHotArea extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    /**
     * Android uses this creator to rebuild instances from a Parcel by delegating to the Parcel
     * constructor below; newArray only allocates the typed array.
     */
    public static final Parcelable.Creator<AdCornerClickHotArea> CREATOR = new Parcelable.Creator<AdCornerClickHotArea>() {
        @Override // android.os.Parcelable.Creator
        public AdCornerClickHotArea createFromParcel(Parcel parcel) {
            return new AdCornerClickHotArea(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AdCornerClickHotArea[] newArray(int size) {
            return new AdCornerClickHotArea[size];
        }
    };
    public float heightRate = 0.0f;
    public float marginBottomRate = 0.0f;
    public float marginLeftRate = 0.0f;
    public float marginRightRate = 0.0f;

    public AdCornerClickHotArea() {
    }

    public AdCornerClickHotArea(float heightRate, float marginBottomRate, float marginLeftRate, float marginRightRate) {
        this.heightRate = heightRate;
        this.marginBottomRate = marginBottomRate;
        this.marginLeftRate = marginLeftRate;
        this.marginRightRate = marginRightRate;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // All four tags are optional; each absent tag keeps the field's current value, which is
        // 0.0 on a new instance.
        this.heightRate = jceInputStream.read(this.heightRate, 0, false);
        this.marginBottomRate = jceInputStream.read(this.marginBottomRate, 1, false);
        this.marginLeftRate = jceInputStream.read(this.marginLeftRate, 2, false);
        this.marginRightRate = jceInputStream.read(this.marginRightRate, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.heightRate, 0);
        jceOutputStream.write(this.marginBottomRate, 1);
        jceOutputStream.write(this.marginLeftRate, 2);
        jceOutputStream.write(this.marginRightRate, 3);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // A Parcel has no tags, so values are matched purely by position. Writing 0.3, 0.1, 0.05,
        // 0.2 is read back in that same order, and swapping any two reads would silently swap
        // those fields because all four are floats.
        parcel.writeFloat(this.heightRate);
        parcel.writeFloat(this.marginBottomRate);
        parcel.writeFloat(this.marginLeftRate);
        parcel.writeFloat(this.marginRightRate);
    }

    public AdCornerClickHotArea(Parcel parcel) {
        this.heightRate = parcel.readFloat();
        this.marginBottomRate = parcel.readFloat();
        this.marginLeftRate = parcel.readFloat();
        this.marginRightRate = parcel.readFloat();
    }
}
