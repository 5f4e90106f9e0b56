package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: vrReportMap 0. Every tag is optional on read; null objects are not written.
 */
public final class AdVRReportItem extends JceStruct implements Cloneable, Parcelable {
    public static Map<String,String> cache_vrReportMap = new HashMap<>();
    public Map<String,String> vrReportMap = null;

    // One sample entry each, so the stream knows the element types.
    static {
        cache_vrReportMap.put("", "");
    }

    public AdVRReportItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.vrReportMap = (Map) jceInputStream.read(cache_vrReportMap, 0, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.vrReportMap != null) {
            jceOutputStream.write(this.vrReportMap, 0);
        }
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

    public static final Parcelable.Creator<AdVRReportItem> CREATOR = new Parcelable.Creator<AdVRReportItem>() {
        @Override
        public AdVRReportItem createFromParcel(Parcel in) {
            AdVRReportItem item = new AdVRReportItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdVRReportItem[] newArray(int size) {
            return new AdVRReportItem[size];
        }
    };
}
