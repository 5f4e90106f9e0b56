/*
 * Holds a custom action button's look and text (colours, icon, titles, a show flag) and turns it
 * into JCE bytes and back under fixed tags 0 to 6. readFrom and writeTo walk the same tags in
 * rising order, so a field's tag must change in both places or not at all. The same bytes carry
 * the object across Android parcels: writeToParcel stores toByteArray output, and CREATOR feeds
 * that array back through readFrom. Any change to the JCE fields therefore changes the parcel form
 * too.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: bgColor 0, bgColorPress 1, hightlightBgColor 2, iconUrl 3, shouldShow 4, title 5, uninstallTitle 6. Every tag is optional on read; null objects are not written.
 */
public final class AdCustomActionButtonInfo extends JceStruct implements Cloneable, Parcelable {
    public String bgColor = "";
    public String bgColorPress = "";
    public String hightlightBgColor = "";
    public String iconUrl = "";
    public boolean shouldShow = false;
    public String title = "";
    public String uninstallTitle = "";

    public AdCustomActionButtonInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.bgColor = jceInputStream.readString(0, false);
        this.bgColorPress = jceInputStream.readString(1, false);
        this.hightlightBgColor = jceInputStream.readString(2, false);
        this.iconUrl = jceInputStream.readString(3, false);
        // The current value is passed as the fallback, so a new object read from bytes without tag
        // 4 keeps shouldShow at false.
        this.shouldShow = jceInputStream.read(this.shouldShow, 4, false);
        this.title = jceInputStream.readString(5, false);
        this.uninstallTitle = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 0);
        }
        if (this.bgColorPress != null) {
            jceOutputStream.write(this.bgColorPress, 1);
        }
        if (this.hightlightBgColor != null) {
            jceOutputStream.write(this.hightlightBgColor, 2);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 3);
        }
        // A boolean has no null state, so tag 4 is written every time, even when false; only the
        // String tags can be left out.
        jceOutputStream.write(this.shouldShow, 4);
        if (this.title != null) {
            jceOutputStream.write(this.title, 5);
        }
        if (this.uninstallTitle != null) {
            jceOutputStream.write(this.uninstallTitle, 6);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is not used; UTF-8 here must match the charset createFromParcel sets, or non-ASCII
        // titles would not round-trip.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<AdCustomActionButtonInfo> CREATOR = new Parcelable.Creator<AdCustomActionButtonInfo>() {
        @Override
        public AdCustomActionButtonInfo createFromParcel(Parcel in) {
            AdCustomActionButtonInfo item = new AdCustomActionButtonInfo();
            // Takes back exactly the one array that writeToParcel wrote for this item.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Set before readFrom so strings decode with the same charset used by
            // toByteArray("UTF-8") on the writing side.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdCustomActionButtonInfo[] newArray(int size) {
            return new AdCustomActionButtonInfo[size];
        }
    };
}
