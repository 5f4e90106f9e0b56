/*
 * Carries a style code, a start time, a duration and a highlight colour string, and serialises
 * them either as JCE tagged fields 0 to 3 or into an Android Parcel. readFrom and writeTo share
 * the tag numbers. writeToParcel and the Parcel constructor share the field order int, int, int,
 * string. Changing one side without the other misreads the data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusLightInteractionStyleItem extends JceStruct implements Parcelable {
    public static final Creator<AdFocusLightInteractionStyleItem> CREATOR;
    public static int cache_style;
    private static final long serialVersionUID = 0;
    @Nullable
    public String highlightColor = "";
    public int style = 0;
    public int startTime = 0;
    public int duration = 0;

    public AdFocusLightInteractionStyleItem() {
    }

    public void readFrom(JceInputStream _ois) {
        // The current value is passed as the default, so a missing optional tag leaves the field
        // at its initial 0.
        this.style = _ois.read(this.style, 0, false);
        this.startTime = _ois.read(this.startTime, 1, false);
        this.duration = _ois.read(this.duration, 2, false);
        this.highlightColor = _ois.readString(3, false);
    }

    public void writeTo(JceOutputStream _oos) {
        _oos.write(this.style, 0);
        _oos.write(this.startTime, 1);
        _oos.write(this.duration, 2);
        // Tag 3 is skipped when the colour is null; the three ints are always written.
        if (this.highlightColor != null) {
            _oos.write(this.highlightColor, 3);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.style);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.duration);
        // Parcel.writeString accepts null, so a null colour survives the round trip through the
        // Parcel constructor.
        parcel.writeString(this.highlightColor);
    }

    public AdFocusLightInteractionStyleItem(int style, int startTime, int duration, String highlightColor) {
        this.style = style;
        this.startTime = startTime;
        this.duration = duration;
        this.highlightColor = highlightColor;
    }

    public AdFocusLightInteractionStyleItem(Parcel parcel) {
        this.style = parcel.readInt();
        this.startTime = parcel.readInt();
        this.duration = parcel.readInt();
        this.highlightColor = parcel.readString();
    }

    static {
        CREATOR = new Creator<AdFocusLightInteractionStyleItem>() {
            public AdFocusLightInteractionStyleItem createFromParcel(Parcel mParcel) {
                return new AdFocusLightInteractionStyleItem(mParcel);
            }

            public AdFocusLightInteractionStyleItem[] newArray(int size) {
                return new AdFocusLightInteractionStyleItem[size];
            }
        };
    }
}
