/*
 * Carries a string list and a string as a JCE struct, and also lets Android pass it between
 * components as a Parcelable. Parceling goes through JCE: writeToParcel stores the output of
 * toByteArray as one byte array, and CREATOR reads that array back through readFrom with the same
 * UTF-8 setting. The parcel therefore uses the same format as the wire, so a new field needs
 * changes only in readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * Tags: installInfoList 0, ipServerUrl 1. Every tag is optional on read; null objects are not written.
 */
public final class AdResponseCommonInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static list prototype with one empty String, used only to give read the element type for tag
     * 0.
     */
    public static ArrayList<String> cache_installInfoList = new ArrayList<>();
    public ArrayList<String> installInfoList = null;
    public String ipServerUrl = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_installInfoList.add("");
    }

    public AdResponseCommonInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.installInfoList = (ArrayList) jceInputStream.read(cache_installInfoList, 0, false);
        this.ipServerUrl = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.installInfoList != null) {
            jceOutputStream.write(this.installInfoList, 0);
        }
        if (this.ipServerUrl != null) {
            jceOutputStream.write(this.ipServerUrl, 1);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used; the whole struct becomes a single byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors, so 0 is returned.
        return 0;
    }

    public static final Parcelable.Creator<AdResponseCommonInfo> CREATOR = new Parcelable.Creator<AdResponseCommonInfo>() {
        @Override
        public AdResponseCommonInfo createFromParcel(Parcel in) {
            AdResponseCommonInfo item = new AdResponseCommonInfo();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Set before readFrom so strings decode with the same charset writeToParcel used.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdResponseCommonInfo[] newArray(int size) {
            return new AdResponseCommonInfo[size];
        }
    };
}
