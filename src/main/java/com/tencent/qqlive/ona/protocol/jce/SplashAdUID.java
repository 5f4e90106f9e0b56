/*
 * Pairs an order source type with a uoid string. The pair is encoded under Jce tags 0 and 1 or, in
 * the same order, through a Parcel.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *开屏广告的uid信息
 */
public final class SplashAdUID extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    public int orderSourceType;
    @Nullable
    public String uoid;

    /**
     * Defaults are 0 and an empty string. The two-argument constructor overwrites both, so a null
     * uoid is kept as null.
     */
    public SplashAdUID() {
        this.orderSourceType = 0;
        this.uoid = "";
    }

    public SplashAdUID(int orderSourceType, String uoid) {
        this.orderSourceType = 0;
        this.uoid = "";
        this.orderSourceType = orderSourceType;
        this.uoid = uoid;
    }

    @Override
    public void readFrom(JceInputStream _ix) {
        // A stream missing tag 0 leaves orderSourceType at its current value, because that value
        // is passed as the fallback.
        this.orderSourceType = _ix.read(this.orderSourceType, 0, false);
        this.uoid = _ix.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // orderSourceType is always written, even when it is 0. A null uoid is skipped, so tag 1
        // is then absent.
        _os.write(this.orderSourceType, 0);
        String uoid = this.uoid;
        if (uoid != null) {
            _os.write(uoid, 1);
        }
    }

    /**
     * Reads the int and then the string, the same order writeToParcel uses.
     */
    public SplashAdUID(Parcel in) {
        this.orderSourceType = 0;
        this.uoid = "";
        this.orderSourceType = in.readInt();
        this.uoid = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderSourceType);
        dest.writeString(this.uoid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray only sizes an array.
     */
    public static final Creator<SplashAdUID> CREATOR = new Creator<SplashAdUID>() {
        @Override
        public SplashAdUID createFromParcel(Parcel in) {
            return new SplashAdUID(in);
        }

        @Override
        public SplashAdUID[] newArray(int size) {
            return new SplashAdUID[size];
        }
    };
}
