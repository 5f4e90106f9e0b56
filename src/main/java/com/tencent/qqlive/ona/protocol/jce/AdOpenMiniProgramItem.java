/*
 * Bundles trace data, an app name, a token, wxaAppId, a dialog flag and a nested AdUrlItem under
 * JCE tags 0 to 5, and passes the same JCE bytes through Android Parcels. readFrom and writeTo
 * share the tag numbering. The Parcelable methods reuse those two methods rather than writing
 * fields one by one, so the parcel layout follows the JCE layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adTraceData 0, appName 1, disableDialog 2, token 3, urlItem 4, wxaAppId 5. Every tag is optional on read; null objects are not written.
 */
public final class AdOpenMiniProgramItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Template instance shared by all objects and handed to the stream in readFrom for tag 4;
     * urlItem receives the decoded struct, while this field stays as the type sample.
     */
    public static AdUrlItem cache_urlItem = new AdUrlItem();
    public String adTraceData = "";
    public String appName = "";
    public boolean disableDialog = false;
    public String token = "";
    public AdUrlItem urlItem = null;
    public String wxaAppId = "";

    public AdOpenMiniProgramItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.adTraceData = jceInputStream.readString(0, false);
        this.appName = jceInputStream.readString(1, false);
        // disableDialog falls back to its current value, so it reads as false on a fresh item when
        // tag 2 is absent; writeTo always writes it.
        this.disableDialog = jceInputStream.read(this.disableDialog, 2, false);
        this.token = jceInputStream.readString(3, false);
        this.urlItem = (AdUrlItem) jceInputStream.read(cache_urlItem, 4, false);
        this.wxaAppId = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.adTraceData != null) {
            jceOutputStream.write(this.adTraceData, 0);
        }
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 1);
        }
        jceOutputStream.write(this.disableDialog, 2);
        if (this.token != null) {
            jceOutputStream.write(this.token, 3);
        }
        if (this.urlItem != null) {
            jceOutputStream.write(this.urlItem, 4);
        }
        if (this.wxaAppId != null) {
            jceOutputStream.write(this.wxaAppId, 5);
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

    public static final Parcelable.Creator<AdOpenMiniProgramItem> CREATOR = new Parcelable.Creator<AdOpenMiniProgramItem>() {
        @Override
        public AdOpenMiniProgramItem createFromParcel(Parcel in) {
            AdOpenMiniProgramItem item = new AdOpenMiniProgramItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Set before readFrom so the string fields, including token and wxaAppId, decode with
            // the same UTF-8 charset that writeToParcel used.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdOpenMiniProgramItem[] newArray(int size) {
            return new AdOpenMiniProgramItem[size];
        }
    };
}
