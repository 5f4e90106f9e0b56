/*
 * Describes how to open an app: a name, a package name, a nested download item, a package action
 * and a failure action code. It moves this data two ways, through JCE tags 0 to 4 in readFrom and
 * writeTo, and through Android Parcels by wrapping those same JCE bytes. writeToParcel serializes
 * the whole struct to one byte array, and CREATOR reads that array back through readFrom, so any
 * tag change in writeTo and readFrom carries over to parcels.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: appName 0, downloadItem 1, openFailedAction 2, packageAction 3, packageName 4. Every tag is optional on read; null objects are not written.
 */
public final class AdOpenAppItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static templates, shared by all instances, that readFrom passes to the stream for tags 1 and
     * 3; decoded values are stored in downloadItem and packageAction, not here.
     */
    public static AdDownloadItem cache_downloadItem = new AdDownloadItem();
    public static PackageAction cache_packageAction = new PackageAction();
    public String appName = "";
    public AdDownloadItem downloadItem = null;
    public int openFailedAction = 0;
    public PackageAction packageAction = null;
    public String packageName = "";

    public AdOpenAppItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.appName = jceInputStream.readString(0, false);
        this.downloadItem = (AdDownloadItem) jceInputStream.read(cache_downloadItem, 1, false);
        this.openFailedAction = jceInputStream.read(this.openFailedAction, 2, false);
        this.packageAction = (PackageAction) jceInputStream.read(cache_packageAction, 3, false);
        this.packageName = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 0);
        }
        if (this.downloadItem != null) {
            jceOutputStream.write(this.downloadItem, 1);
        }
        jceOutputStream.write(this.openFailedAction, 2);
        if (this.packageAction != null) {
            jceOutputStream.write(this.packageAction, 3);
        }
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 4);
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

    public static final Parcelable.Creator<AdOpenAppItem> CREATOR = new Parcelable.Creator<AdOpenAppItem>() {
        @Override
        public AdOpenAppItem createFromParcel(Parcel in) {
            AdOpenAppItem item = new AdOpenAppItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // The encoding set here must match the "UTF-8" used in writeToParcel, or string fields
            // would be decoded with a different charset from the one they were encoded with.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdOpenAppItem[] newArray(int size) {
            return new AdOpenAppItem[size];
        }
    };
}
