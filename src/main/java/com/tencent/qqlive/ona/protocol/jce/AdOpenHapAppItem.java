/*
 * Carries an app name, hapAppUrl, a package name and a failure action code under JCE tags 0 to 3.
 * The same JCE encoding backs its Parcelable support: writeToParcel stores the toByteArray output,
 * and CREATOR rebuilds a new item by feeding those bytes to readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: appName 0, hapAppUrl 1, openFailedAction 2, packageName 3. Every tag is optional on read; null objects are not written.
 */
public final class AdOpenHapAppItem extends JceStruct implements Cloneable, Parcelable {
    public String appName = "";
    public String hapAppUrl = "";
    public int openFailedAction = 0;
    public String packageName = "";

    public AdOpenHapAppItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.appName = jceInputStream.readString(0, false);
        this.hapAppUrl = jceInputStream.readString(1, false);
        // openFailedAction uses its current value as the fallback, so an absent tag 2 yields 0 on
        // a new instance; writeTo always writes it back and never skips it.
        this.openFailedAction = jceInputStream.read(this.openFailedAction, 2, false);
        this.packageName = jceInputStream.readString(3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 0);
        }
        if (this.hapAppUrl != null) {
            jceOutputStream.write(this.hapAppUrl, 1);
        }
        jceOutputStream.write(this.openFailedAction, 2);
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 3);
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

    public static final Parcelable.Creator<AdOpenHapAppItem> CREATOR = new Parcelable.Creator<AdOpenHapAppItem>() {
        @Override
        public AdOpenHapAppItem createFromParcel(Parcel in) {
            AdOpenHapAppItem item = new AdOpenHapAppItem();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // The charset must match the UTF-8 passed to toByteArray in writeToParcel; a different
            // charset here would garble non-ASCII strings in appName, hapAppUrl or packageName.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdOpenHapAppItem[] newArray(int size) {
            return new AdOpenHapAppItem[size];
        }
    };
}
