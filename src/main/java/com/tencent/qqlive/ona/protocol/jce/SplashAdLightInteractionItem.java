/*
 * Wraps one light-interaction type code together with up to six optional sub-configurations
 * (gyroscope, shake, long click, slide, rain of items, scroll), serialised through JCE tags 0 to 6
 * and through an Android Parcel. Both formats use the constructor's order: type, gyroscope, shake,
 * long click, slide, rain of items, scroll. That order differs from the field declaration order,
 * so a new field must be appended in the same position in all four serialisation methods. The type
 * code and the sub-items are stored independently, and nothing here checks that the populated
 * sub-item matches lightInteractionType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLightInteractionItem extends JceStruct implements Parcelable {
    /**
     * These static cache_* instances are type templates handed to the JCE decoder so it knows
     * which struct class to build for each tag. They are shared by every instance and are not the
     * decoded values.
     */
    public static SplashAdGyroscopeLightInteractionItem cache_gyroscopeItem = new SplashAdGyroscopeLightInteractionItem();
    public static SplashAdLongClickLightInteractionItem cache_longClickItem = new SplashAdLongClickLightInteractionItem();
    public static SplashAdRainOfItemsInteractionItem cache_rainOfItemsItem = new SplashAdRainOfItemsInteractionItem();
    public static SplashAdScrollInteractionItem cache_scrollItem = new SplashAdScrollInteractionItem();
    public static SplashAdShakeLightInteractionItem cache_shakeItem = new SplashAdShakeLightInteractionItem();
    public static SplashAdSlideLightInteractionItem cache_slideItem = new SplashAdSlideLightInteractionItem();
    public static final Creator<SplashAdLightInteractionItem> CREATOR = new Creator<SplashAdLightInteractionItem>() {
        public SplashAdLightInteractionItem createFromParcel(Parcel source) {
            return new SplashAdLightInteractionItem(source);
        }

        public SplashAdLightInteractionItem[] newArray(int size) {
            return new SplashAdLightInteractionItem[size];
        }
    };
    private static final long serialVersionUID = 0;
    @Nullable
    public SplashAdGyroscopeLightInteractionItem gyroscopeItem = null;
    /**
     * Only stored and copied here; no value of this code is interpreted in this class.
     */
    public int lightInteractionType = 0;
    @Nullable
    public SplashAdLongClickLightInteractionItem longClickItem = null;
    @Nullable
    public SplashAdRainOfItemsInteractionItem rainOfItemsItem = null;
    @Nullable
    public SplashAdScrollInteractionItem scrollItem = null;
    @Nullable
    public SplashAdShakeLightInteractionItem shakeItem = null;
    @Nullable
    public SplashAdSlideLightInteractionItem slideItem = null;

    public SplashAdLightInteractionItem() {}

    public SplashAdLightInteractionItem(int lightInteractionType, SplashAdGyroscopeLightInteractionItem gyroscopeItem, SplashAdShakeLightInteractionItem shakeItem, SplashAdLongClickLightInteractionItem longClickItem, SplashAdSlideLightInteractionItem slideItem, SplashAdRainOfItemsInteractionItem rainOfItemsItem, SplashAdScrollInteractionItem scrollItem) {
        this.lightInteractionType = lightInteractionType;
        this.gyroscopeItem = gyroscopeItem;
        this.shakeItem = shakeItem;
        this.longClickItem = longClickItem;
        this.slideItem = slideItem;
        this.rainOfItemsItem = rainOfItemsItem;
        this.scrollItem = scrollItem;
    }

    /**
     * Tag 0 falls back to the current type value when absent. Each sub-item at tags 1 to 6 is read
     * as optional, so a message carrying only one interaction decodes without error.
     */
    public void readFrom(JceInputStream _os) {
        this.lightInteractionType = _os.read(this.lightInteractionType, 0, false);
        this.gyroscopeItem = (SplashAdGyroscopeLightInteractionItem) _os.read(cache_gyroscopeItem, 1, false);
        this.shakeItem = (SplashAdShakeLightInteractionItem) _os.read(cache_shakeItem, 2, false);
        this.longClickItem = (SplashAdLongClickLightInteractionItem) _os.read(cache_longClickItem, 3, false);
        this.slideItem = (SplashAdSlideLightInteractionItem) _os.read(cache_slideItem, 4, false);
        this.rainOfItemsItem = (SplashAdRainOfItemsInteractionItem) _os.read(cache_rainOfItemsItem, 5, false);
        this.scrollItem = (SplashAdScrollInteractionItem) _os.read(cache_scrollItem, 6, false);
    }

    /**
     * Only the type is written unconditionally. Null sub-items are skipped, so their tags are
     * simply absent on the wire, which the optional reads accept.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.lightInteractionType, 0);
        if (this.gyroscopeItem != null) {
            _os.write(this.gyroscopeItem, 1);
        }
        if (this.shakeItem != null) {
            _os.write(this.shakeItem, 2);
        }
        if (this.longClickItem != null) {
            _os.write(this.longClickItem, 3);
        }
        if (this.slideItem != null) {
            _os.write(this.slideItem, 4);
        }
        if (this.rainOfItemsItem != null) {
            _os.write(this.rainOfItemsItem, 5);
        }
        if (this.scrollItem != null) {
            _os.write(this.scrollItem, 6);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. readParcelable gets each item class's
     * loader so the nested Parcelable can be resolved, and items written as null by
     * writeParcelable come back as null.
     */
    public SplashAdLightInteractionItem(Parcel source) {
        this.lightInteractionType = source.readInt();
        this.gyroscopeItem = (SplashAdGyroscopeLightInteractionItem) source.readParcelable(SplashAdGyroscopeLightInteractionItem.class.getClassLoader());
        this.shakeItem = (SplashAdShakeLightInteractionItem) source.readParcelable(SplashAdShakeLightInteractionItem.class.getClassLoader());
        this.longClickItem = (SplashAdLongClickLightInteractionItem) source.readParcelable(SplashAdLongClickLightInteractionItem.class.getClassLoader());
        this.slideItem = (SplashAdSlideLightInteractionItem) source.readParcelable(SplashAdSlideLightInteractionItem.class.getClassLoader());
        this.rainOfItemsItem = (SplashAdRainOfItemsInteractionItem) source.readParcelable(SplashAdRainOfItemsInteractionItem.class.getClassLoader());
        this.scrollItem = (SplashAdScrollInteractionItem) source.readParcelable(SplashAdScrollInteractionItem.class.getClassLoader());
    }

    /**
     * Passes flags through to each nested item, and writeParcelable also accepts null items.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lightInteractionType);
        dest.writeParcelable(this.gyroscopeItem, flags);
        dest.writeParcelable(this.shakeItem, flags);
        dest.writeParcelable(this.longClickItem, flags);
        dest.writeParcelable(this.slideItem, flags);
        dest.writeParcelable(this.rainOfItemsItem, flags);
        dest.writeParcelable(this.scrollItem, flags);
    }

    /**
     * No file descriptors are carried, so no content flags are reported.
     */
    public int describeContents() {
        return 0;
    }
}
