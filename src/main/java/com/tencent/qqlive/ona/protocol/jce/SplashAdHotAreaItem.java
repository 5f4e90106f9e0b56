/*
 * Holds four integer dimensions of a splash-ad hot area and converts them both to the JCE wire
 * format and to an Android Parcel. The JCE tags and the parcel order both run bottom margin, left
 * margin, right margin, height. That is the constructor's parameter order, not the order the
 * fields are declared in. readFrom/writeTo and the Parcel constructor/writeToParcel must each keep
 * that sequence, or values land in the wrong field.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdHotAreaItem extends JceStruct implements Parcelable {
    /**
     * Android uses this creator to rebuild instances from a Parcel through the Parcel constructor
     * below.
     */
    public static final Creator<SplashAdHotAreaItem> CREATOR = new Creator<SplashAdHotAreaItem>() {
        public SplashAdHotAreaItem createFromParcel(Parcel source) {
            return new SplashAdHotAreaItem(source);
        }

        public SplashAdHotAreaItem[] newArray(int size) {
            return new SplashAdHotAreaItem[size];
        }
    };
    private static final long serialVersionUID = 0;
    public int hotAreaHeight = 0;
    public int hotAreaMarginBottom = 0;
    public int hotAreaMarginLeft = 0;
    public int hotAreaMarginRight = 0;

    public SplashAdHotAreaItem() {}

    public SplashAdHotAreaItem(int hotAreaMarginBottom, int hotAreaMarginLeft, int hotAreaMarginRight, int hotAreaHeight) {
        this.hotAreaMarginBottom = hotAreaMarginBottom;
        this.hotAreaMarginLeft = hotAreaMarginLeft;
        this.hotAreaMarginRight = hotAreaMarginRight;
        this.hotAreaHeight = hotAreaHeight;
    }

    /**
     * Each field's current value is passed as the fallback, so an absent tag leaves the field
     * unchanged, which is 0 on a fresh instance.
     */
    public void readFrom(JceInputStream _os) {
        this.hotAreaMarginBottom = _os.read(this.hotAreaMarginBottom, 0, false);
        this.hotAreaMarginLeft = _os.read(this.hotAreaMarginLeft, 1, false);
        this.hotAreaMarginRight = _os.read(this.hotAreaMarginRight, 2, false);
        this.hotAreaHeight = _os.read(this.hotAreaHeight, 3, false);
    }

    /**
     * All four ints are written without condition, so zero values still appear on the wire.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.hotAreaMarginBottom, 0);
        _os.write(this.hotAreaMarginLeft, 1);
        _os.write(this.hotAreaMarginRight, 2);
        _os.write(this.hotAreaHeight, 3);
    }

    public SplashAdHotAreaItem(Parcel source) {
        this.hotAreaMarginBottom = source.readInt();
        this.hotAreaMarginLeft = source.readInt();
        this.hotAreaMarginRight = source.readInt();
        this.hotAreaHeight = source.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hotAreaMarginBottom);
        dest.writeInt(this.hotAreaMarginLeft);
        dest.writeInt(this.hotAreaMarginRight);
        dest.writeInt(this.hotAreaHeight);
    }

    public int describeContents() {
        return 0;
    }
}
