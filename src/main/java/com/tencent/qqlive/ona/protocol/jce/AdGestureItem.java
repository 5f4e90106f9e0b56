/*
 * Holds an ad's gesture switch with optional gesture and easter-egg details, and converts it both
 * to JCE tagged binary and to an Android Parcel. The JCE path uses tags 0 to 2 in the same order
 * for read and write, and the static cache objects tell the reader which struct type to build for
 * each tag. The Parcel path has no tags, so writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdGestureItem extends JceStruct implements Parcelable {
    public boolean enableGesture = false;

    @Nullable
    public AdGestureInfo gestureInfo = null;

    @Nullable
    public AdEasterEggInfo easterEggInfo = null;

    public AdGestureItem(){
    }

    public AdGestureItem(boolean enableGesture, AdGestureInfo gestureInfo, AdEasterEggInfo easterEggInfo) {
        this.enableGesture = enableGesture;
        this.gestureInfo = gestureInfo;
        this.easterEggInfo = easterEggInfo;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value is passed as the fallback for an optional tag, so a missing tag 0
        // leaves enableGesture at its existing value, false for a fresh object.
        this.enableGesture = jceInputStream.read(this.enableGesture, 0, false);
        this.gestureInfo = (AdGestureInfo) jceInputStream.read(cache_gestureInfo, 1, false);
        this.easterEggInfo = (AdEasterEggInfo) jceInputStream.read(cache_easterEggInfo, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.enableGesture, 0);
        // Null structs are skipped rather than written, so the reading side finds those tags
        // absent.
        if (this.gestureInfo != null) {
            jceOutputStream.write(this.gestureInfo, 1);
        }
        if (this.easterEggInfo != null) {
            jceOutputStream.write(this.easterEggInfo, 2);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as byte 1 or 0, and the constructor below treats any nonzero byte as
        // true.
        dest.writeByte(this.enableGesture ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.gestureInfo, flags);
        dest.writeParcelable(this.easterEggInfo, flags);
    }

    public AdGestureItem(Parcel in) {
        this.enableGesture = in.readByte() != 0;
        this.gestureInfo = in.readParcelable(AdGestureInfo.class.getClassLoader());
        this.easterEggInfo = in.readParcelable(AdEasterEggInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdGestureItem> CREATOR = new Parcelable.Creator<AdGestureItem>() {
        @Override
        public AdGestureItem createFromParcel(Parcel source) {return new AdGestureItem(source);}

        @Override
        public AdGestureItem[] newArray(int size) {return new AdGestureItem[size];}
    };

    private static final long serialVersionUID = 0;
    public static AdGestureInfo cache_gestureInfo = new AdGestureInfo();
    public static AdEasterEggInfo cache_easterEggInfo = new AdEasterEggInfo();
}
