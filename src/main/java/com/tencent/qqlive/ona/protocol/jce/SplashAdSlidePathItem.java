/*
 * Describes how a slide path area is drawn: whether it is shown, its color string and an accuracy
 * integer. The fields are encoded under Jce tags 0 to 2 and, in the same order, through a Parcel.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdSlidePathItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    // /是否展示路径区域
    public boolean showSlidePath;
    // /路径区域颜色
    @Nullable
    public String slidePathColor;
    // /路径区域精度
    public int slidePathAccuracy;

    /**
     * Defaults are hidden, an empty color and accuracy 0. readFrom keeps the two primitive
     * defaults when their tags are missing.
     */
    public SplashAdSlidePathItem() {
        this.showSlidePath = false;
        this.slidePathColor = "";
        this.slidePathAccuracy = 0;
    }

    public SplashAdSlidePathItem(boolean showSlidePath, String slidePathColor, int slidePathAccuracy) {
        this.showSlidePath = false;
        this.slidePathColor = "";
        this.slidePathAccuracy = 0;
        this.showSlidePath = showSlidePath;
        this.slidePathColor = slidePathColor;
        this.slidePathAccuracy = slidePathAccuracy;
    }

    @Override
    public void readFrom(JceInputStream _ix) {
        // Each primitive read falls back to the field's current value, so a stream lacking tag 0
        // leaves showSlidePath false on a new instance.
        this.showSlidePath = _ix.read(this.showSlidePath, 0, false);
        this.slidePathColor = _ix.readString(1, false);
        this.slidePathAccuracy = _ix.read(this.slidePathAccuracy, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // Both primitives are always written. The color is skipped when null, which leaves tag 1
        // absent from the output.
        _os.write(this.showSlidePath, 0);
        String slidePathColor = this.slidePathColor;
        if (slidePathColor != null) {
            _os.write(slidePathColor, 1);
        }
        _os.write(this.slidePathAccuracy, 2);
    }

    /**
     * Field order here must stay identical to writeToParcel: the byte, then the string, then the
     * int.
     */
    public SplashAdSlidePathItem(Parcel in) {
        this.showSlidePath = false;
        this.slidePathColor = "";
        this.slidePathAccuracy = 0;
        // Any non-zero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.showSlidePath = in.readByte() != 0;
        this.slidePathColor = in.readString();
        this.slidePathAccuracy = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.showSlidePath ? (byte) 1 : (byte) 0);
        dest.writeString(this.slidePathColor);
        dest.writeInt(this.slidePathAccuracy);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray only sizes an array.
     */
    public static final Creator<SplashAdSlidePathItem> CREATOR = new Creator<SplashAdSlidePathItem>() {
        @Override
        public SplashAdSlidePathItem createFromParcel(Parcel in) {
            return new SplashAdSlidePathItem(in);
        }

        @Override
        public SplashAdSlidePathItem[] newArray(int size) {
            return new SplashAdSlidePathItem[size];
        }
    };
}
