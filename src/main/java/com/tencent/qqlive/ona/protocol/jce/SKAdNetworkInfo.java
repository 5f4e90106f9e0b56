package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: . Every tag is optional on read; null objects are not written.
 */
public final class SKAdNetworkInfo extends JceStruct implements Cloneable, Parcelable {

    public SKAdNetworkInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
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

    public static final Parcelable.Creator<SKAdNetworkInfo> CREATOR = new Parcelable.Creator<SKAdNetworkInfo>() {
        @Override
        public SKAdNetworkInfo createFromParcel(Parcel in) {
            SKAdNetworkInfo item = new SKAdNetworkInfo();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public SKAdNetworkInfo[] newArray(int size) {
            return new SKAdNetworkInfo[size];
        }
    };
}
