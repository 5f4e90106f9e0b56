/*
 * Holds the settings for a mask shown when a focus ad finishes playing: a display type, an
 * optional custom button, an image address and a display duration. It converts these between a JCE
 * tagged stream, with tags 0 to 3, and an Android Parcel, where fields are written and read in the
 * same fixed order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusPlayFinishMaskInfo extends JceStruct implements Parcelable {

    /**
     * 展示类型
     */
    public int showType = 0;

    /**
     * 自定义跳转按钮
     */
    @Nullable
    public AdCustomActionButtonInfo buttonInfo = null;

    /**
     * 图片地址
     */
    @Nullable
    public String imageUrl = "";

    /**
     * 展示时间
     */
    public int showDuration = 0;

    public AdFocusPlayFinishMaskInfo() {
    }

    public AdFocusPlayFinishMaskInfo(int showType, AdCustomActionButtonInfo buttonInfo, String imageUrl, int showDuration) {
        this.showType = showType;
        this.buttonInfo = buttonInfo;
        this.imageUrl = imageUrl;
        this.showDuration = showDuration;
    }

    private static final long serialVersionUID = 0L;

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads each tag as optional, with the current value as fallback. A fresh object with no
        // tag 0 keeps showType at 0.
        this.showType = jceInputStream.read(this.showType, 0, false);

        this.buttonInfo = (AdCustomActionButtonInfo) jceInputStream.read(cache_buttonInfo, 1, false);

        this.imageUrl = jceInputStream.readString(2, false);

        this.showDuration = jceInputStream.read(this.showDuration, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // showType and showDuration are always written. buttonInfo and imageUrl are written only
        // when non-null.
        jceOutputStream.write(this.showType, 0);

        if (this.buttonInfo != null) {
            jceOutputStream.write(this.buttonInfo, 1);
        }

        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 2);
        }

        jceOutputStream.write(this.showDuration, 3);
    }

    /**
     * Shared sample instance that tells readFrom which struct type to build for tag 1. It is never
     * filled with decoded data.
     */
    public static AdCustomActionButtonInfo cache_buttonInfo = new AdCustomActionButtonInfo();

    /**
     * The read order must mirror writeToParcel: showType, buttonInfo, imageUrl, showDuration.
     */
    public AdFocusPlayFinishMaskInfo(Parcel in) {
        this.showType = in.readInt();
        this.buttonInfo = in.readParcelable(AdCustomActionButtonInfo.class.getClassLoader());
        this.imageUrl = in.readString();
        this.showDuration = in.readInt();
    }

    public static final Creator<AdFocusPlayFinishMaskInfo> CREATOR = new Creator<AdFocusPlayFinishMaskInfo>() {
        @Override
        public AdFocusPlayFinishMaskInfo createFromParcel(Parcel source) {
            return new AdFocusPlayFinishMaskInfo(source);
        }

        @Override
        public AdFocusPlayFinishMaskInfo[] newArray(int size) {
            return new AdFocusPlayFinishMaskInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.showType);
        dest.writeParcelable(this.buttonInfo, flags);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.showDuration);
    }
}
