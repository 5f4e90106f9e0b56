/*
 * Configures a long-press light interaction: a common item, an icon background colour string, an
 * interaction time and an area multiplier. These are carried through JCE tags 0 to 3 and through
 * an Android Parcel in that same order. SplashAdLightInteractionItem holds one of these at tag 3.
 * The object and string fields are optional and skipped when null, while the two ints are written
 * without condition.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLongClickLightInteractionItem extends JceStruct implements Parcelable {
    /**
     * Type template so the JCE decoder builds a SplashLightInteractionCommonItem for tag 0; it is
     * shared by all instances.
     */
    public static SplashLightInteractionCommonItem cache_commonItem = new SplashLightInteractionCommonItem();
    public static final Creator<SplashAdLongClickLightInteractionItem> CREATOR = new Creator<SplashAdLongClickLightInteractionItem>() {
        public SplashAdLongClickLightInteractionItem createFromParcel(Parcel source) {
            return new SplashAdLongClickLightInteractionItem(source);
        }

        public SplashAdLongClickLightInteractionItem[] newArray(int size) {
            return new SplashAdLongClickLightInteractionItem[size];
        }
    };
    private static final long serialVersionUID = 0;
    @Nullable
    public SplashLightInteractionCommonItem commonItem = null;
    /**
     * The colour text is kept as given, and nothing here parses or validates it.
     */
    @Nullable
    public String iconBackgroundColor = "";
    public int interactionAreaMultiply = 0;
    public int interactionTime = 0;

    public SplashAdLongClickLightInteractionItem() {}

    public SplashAdLongClickLightInteractionItem(SplashLightInteractionCommonItem commonItem, String iconBackgroundColor, int interactionTime, int interactionAreaMultiply) {
        this.commonItem = commonItem;
        this.iconBackgroundColor = iconBackgroundColor;
        this.interactionTime = interactionTime;
        this.interactionAreaMultiply = interactionAreaMultiply;
    }

    /**
     * The int fields fall back to their current values when their tags are absent, so a fresh
     * instance reads 0 for a missing time or multiplier.
     */
    public void readFrom(JceInputStream _os) {
        this.commonItem = (SplashLightInteractionCommonItem) _os.read(cache_commonItem, 0, false);
        this.iconBackgroundColor = _os.readString(1, false);
        this.interactionTime = _os.read(this.interactionTime, 2, false);
        this.interactionAreaMultiply = _os.read(this.interactionAreaMultiply, 3, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.commonItem != null) {
            _os.write(this.commonItem, 0);
        }
        if (this.iconBackgroundColor != null) {
            _os.write(this.iconBackgroundColor, 1);
        }
        _os.write(this.interactionTime, 2);
        _os.write(this.interactionAreaMultiply, 3);
    }

    /**
     * The order must match writeToParcel exactly: common item, colour, time, multiplier.
     */
    public SplashAdLongClickLightInteractionItem(Parcel source) {
        this.commonItem = (SplashLightInteractionCommonItem) source.readParcelable(SplashLightInteractionCommonItem.class.getClassLoader());
        this.iconBackgroundColor = source.readString();
        this.interactionTime = source.readInt();
        this.interactionAreaMultiply = source.readInt();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.commonItem, flags);
        dest.writeString(this.iconBackgroundColor);
        dest.writeInt(this.interactionTime);
        dest.writeInt(this.interactionAreaMultiply);
    }

    /**
     * No file descriptors are carried inside, so this returns 0.
     */
    public int describeContents() {
        return 0;
    }
}
