/*
 * Holds an optional style item and an optional light-interaction item, and moves them through two
 * encodings: JCE tagged fields (readFrom/writeTo, tags 0 and 1) and an Android Parcel
 * (writeToParcel paired with the Parcel constructor through CREATOR). The two sides of each pair
 * must agree on the same tags or the same field order, since neither side checks names.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdFocusLightInteractionItem extends JceStruct implements Parcelable {
    public static final Creator<AdFocusLightInteractionItem> CREATOR;
    /**
     * Shared prototype instances that are passed to the JCE reader to give the type of each nested
     * struct; they hold no per-object data.
     */
    public static AdFocusLightInteractionStyleItem cache_styleItem = new AdFocusLightInteractionStyleItem();
    public static SplashAdLightInteractionItem cache_lightInteractionItem = new SplashAdLightInteractionItem();
    private static final long serialVersionUID = 0;
    @Nullable
    public AdFocusLightInteractionStyleItem styleItem = null;
    @Nullable
    public SplashAdLightInteractionItem lightInteractionItem = null;

    public AdFocusLightInteractionItem() {
    }

    public void readFrom(JceInputStream _ois) {
        // Both reads are optional, so a stream that lacks tag 0 or tag 1 does not throw.
        this.styleItem = (AdFocusLightInteractionStyleItem) _ois.read(cache_styleItem, 0, false);
        this.lightInteractionItem = (SplashAdLightInteractionItem) _ois.read(cache_lightInteractionItem, 1, false);
    }

    public void writeTo(JceOutputStream _oos) {
        // Null fields are left out rather than written, which readFrom accepts because its reads
        // are not required.
        if (this.styleItem != null) {
            _oos.write(this.styleItem, 0);
        }
        if (this.lightInteractionItem != null) {
            _oos.write(this.lightInteractionItem, 1);
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable accepts null, and the Parcel constructor must read the fields back in
        // this same order: the style item first, then the light-interaction item.
        parcel.writeParcelable(this.styleItem, flags);
        parcel.writeParcelable(this.lightInteractionItem, flags);
    }

    public AdFocusLightInteractionItem(AdFocusLightInteractionStyleItem styleItem, SplashAdLightInteractionItem lightInteractionItem) {
        this.styleItem = styleItem;
        this.lightInteractionItem = lightInteractionItem;
    }

    public AdFocusLightInteractionItem(Parcel parcel) {
        // Each nested class's own loader is passed so that readParcelable can find that class's
        // CREATOR.
        this.styleItem = (AdFocusLightInteractionStyleItem) parcel.readParcelable(AdFocusLightInteractionStyleItem.class.getClassLoader());
        this.lightInteractionItem = (SplashAdLightInteractionItem) parcel.readParcelable(SplashAdLightInteractionItem.class.getClassLoader());
    }

    static {
        CREATOR = new Creator<AdFocusLightInteractionItem>() {
            public AdFocusLightInteractionItem createFromParcel(Parcel mParcel) {
                return new AdFocusLightInteractionItem(mParcel);
            }

            public AdFocusLightInteractionItem[] newArray(int size) {
                return new AdFocusLightInteractionItem[size];
            }
        };
    }
}
