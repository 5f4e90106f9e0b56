/*
 * AdAction holds the data for an ad's action and converts it to and from the JCE tagged binary
 * format. readFrom and writeTo handle the same tag numbers, and the Parcelable methods reuse them:
 * writeToParcel stores the encoded bytes and createFromParcel decodes those bytes into a fresh
 * instance.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: actionItem 0, actionReport 1, actionType 2, adHalfPageItem 3, autoOpenPageType 4, isAutoOpenPage 5, pageType 6. Every tag is optional on read; null objects are not written.
 */
public final class AdAction extends JceStruct implements Cloneable, Parcelable {
    /**
     * These shared static instances are passed to read only to tell the stream which struct type
     * to decode for each tag; the fields themselves are not meant to keep them.
     */
    public static AdActionItem cache_actionItem = new AdActionItem();
    public static AdActionReport cache_actionReport = new AdActionReport();
    public static AdHalfPageItem cache_adHalfPageItem = new AdHalfPageItem();
    public AdActionItem actionItem = null;
    public AdActionReport actionReport = null;
    public int actionType = 0;
    public AdHalfPageItem adHalfPageItem = null;
    public int autoOpenPageType = 0;
    public boolean isAutoOpenPage = false;
    public int pageType = 0;

    public AdAction() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // When an object tag is missing, read returns null, so the field ends up null instead of
        // an empty struct.
        this.actionItem = (AdActionItem) jceInputStream.read(cache_actionItem, 0, false);
        this.actionReport = (AdActionReport) jceInputStream.read(cache_actionReport, 1, false);
        // For a primitive, the current field value is passed in and returned when the tag is
        // missing, so a reused instance keeps its old value rather than being reset to zero.
        this.actionType = jceInputStream.read(this.actionType, 2, false);
        this.adHalfPageItem = (AdHalfPageItem) jceInputStream.read(cache_adHalfPageItem, 3, false);
        this.autoOpenPageType = jceInputStream.read(this.autoOpenPageType, 4, false);
        this.isAutoOpenPage = jceInputStream.read(this.isAutoOpenPage, 5, false);
        this.pageType = jceInputStream.read(this.pageType, 6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.actionItem != null) {
            jceOutputStream.write(this.actionItem, 0);
        }
        if (this.actionReport != null) {
            jceOutputStream.write(this.actionReport, 1);
        }
        // Primitives are written every time, so tags 2, 4, 5 and 6 are always present in the
        // output, even when they hold 0 or false.
        jceOutputStream.write(this.actionType, 2);
        if (this.adHalfPageItem != null) {
            jceOutputStream.write(this.adHalfPageItem, 3);
        }
        jceOutputStream.write(this.autoOpenPageType, 4);
        jceOutputStream.write(this.isAutoOpenPage, 5);
        jceOutputStream.write(this.pageType, 6);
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

    public static final Parcelable.Creator<AdAction> CREATOR = new Parcelable.Creator<AdAction>() {
        @Override
        public AdAction createFromParcel(Parcel in) {
            AdAction item = new AdAction();
            // createByteArray reads back the single array written by writeByteArray, so the two
            // sides must keep to this one-array layout.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Strings are decoded as UTF-8 here to match the UTF-8 passed to toByteArray when the
            // parcel was written.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdAction[] newArray(int size) {
            return new AdAction[size];
        }
    };
}
