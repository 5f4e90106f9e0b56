/*
 * Carries a splash ad slide interaction: an icon URL, a slope threshold integer and nested structs
 * for common settings, the slide path, the hot area and an egg item. readFrom and writeTo bind
 * these fields to Jce tags 0 to 5. The Parcel constructor and writeToParcel copy the same fields
 * in the same order. Every nested struct starts as null and iconUrl starts as an empty string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *开屏广告滑动轻互动
 */
public final class SplashAdSlideLightInteractionItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    @Nullable
    public SplashLightInteractionCommonItem commonItem;
    /**
     * Static templates, one for each nested struct tag (0, 2, 3 and 5), are handed to readFrom so
     * the reader knows which type to create; each is shared by all instances.
     */
    public static SplashLightInteractionCommonItem cache_commonItem = new SplashLightInteractionCommonItem();
    // 滑动icon的url
    @Nullable
    public String iconUrl;
    // /路径区域
    @Nullable
    public SplashAdSlidePathItem slidePathItem;
    public static SplashAdSlidePathItem cache_slidePathItem = new SplashAdSlidePathItem();
    // 热区
    @Nullable
    public SplashAdHotAreaItem hotAreaItem;
    public static SplashAdHotAreaItem cache_hotAreaItem = new SplashAdHotAreaItem();
    // 斜率旋转阈值
    public int slopeRotationThreshold;
    // /彩蛋
    @Nullable
    public SplashAdEggLightInteractionItem eggItem;
    public static SplashAdEggLightInteractionItem cache_eggItem = new SplashAdEggLightInteractionItem();

    /**
     * slopeRotationThreshold is the only field that readFrom reads with its current value as the
     * fallback, so a stream without tag 4 leaves it at 0.
     */
    public SplashAdSlideLightInteractionItem() {
        this.commonItem = null;
        this.iconUrl = "";
        this.slidePathItem = null;
        this.hotAreaItem = null;
        this.slopeRotationThreshold = 0;
        this.eggItem = null;
    }

    /**
     * Assigns the defaults and then overwrites each field, so null arguments are kept as null.
     */
    public SplashAdSlideLightInteractionItem(SplashLightInteractionCommonItem commonItem, String iconUrl, SplashAdSlidePathItem slidePathItem, SplashAdHotAreaItem hotAreaItem, int slopeRotationThreshold, SplashAdEggLightInteractionItem eggItem) {
        this.commonItem = null;
        this.iconUrl = "";
        this.slidePathItem = null;
        this.hotAreaItem = null;
        this.slopeRotationThreshold = 0;
        this.eggItem = null;
        this.commonItem = commonItem;
        this.iconUrl = iconUrl;
        this.slidePathItem = slidePathItem;
        this.hotAreaItem = hotAreaItem;
        this.slopeRotationThreshold = slopeRotationThreshold;
        this.eggItem = eggItem;
    }

    @Override
    public void readFrom(JceInputStream _ix) {
        // All six tags are optional. The tag numbers and their order mirror writeTo.
        this.commonItem = (SplashLightInteractionCommonItem) _ix.read(cache_commonItem, 0, false);
        this.iconUrl = _ix.readString(1, false);
        this.slidePathItem = (SplashAdSlidePathItem) _ix.read(cache_slidePathItem, 2, false);
        this.hotAreaItem = (SplashAdHotAreaItem) _ix.read(cache_hotAreaItem, 3, false);
        this.slopeRotationThreshold = _ix.read(this.slopeRotationThreshold, 4, false);
        this.eggItem = (SplashAdEggLightInteractionItem) _ix.read(cache_eggItem, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null struct or a null iconUrl is skipped, so its tag is missing from the output; tag 4
        // is always written, even when it holds 0.
        SplashLightInteractionCommonItem commonItem = this.commonItem;
        if (commonItem != null) {
            _os.write(commonItem, 0);
        }
        String iconUrl = this.iconUrl;
        if (iconUrl != null) {
            _os.write(iconUrl, 1);
        }
        SplashAdSlidePathItem slidePathItem = this.slidePathItem;
        if (slidePathItem != null) {
            _os.write(slidePathItem, 2);
        }
        SplashAdHotAreaItem hotAreaItem = this.hotAreaItem;
        if (hotAreaItem != null) {
            _os.write(hotAreaItem, 3);
        }
        _os.write(this.slopeRotationThreshold, 4);
        SplashAdEggLightInteractionItem eggItem = this.eggItem;
        if (eggItem != null) {
            _os.write(eggItem, 5);
        }
    }

    /**
     * Reads in the same order that writeToParcel writes. Inserting a field on only one side would
     * misalign every later read.
     */
    public SplashAdSlideLightInteractionItem(Parcel in) {
        this.commonItem = null;
        this.iconUrl = "";
        this.slidePathItem = null;
        this.hotAreaItem = null;
        this.slopeRotationThreshold = 0;
        this.eggItem = null;
        // readParcelable needs each nested class's own loader to locate its CREATOR; a null
        // written by writeParcelable comes back as null.
        this.commonItem = (SplashLightInteractionCommonItem) in.readParcelable(SplashLightInteractionCommonItem.class.getClassLoader());
        this.iconUrl = in.readString();
        this.slidePathItem = (SplashAdSlidePathItem) in.readParcelable(SplashAdSlidePathItem.class.getClassLoader());
        this.hotAreaItem = (SplashAdHotAreaItem) in.readParcelable(SplashAdHotAreaItem.class.getClassLoader());
        this.slopeRotationThreshold = in.readInt();
        this.eggItem = (SplashAdEggLightInteractionItem) in.readParcelable(SplashAdEggLightInteractionItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records a null marker for null fields, so null structs survive the round
        // trip through the Parcel constructor.
        dest.writeParcelable(this.commonItem, flags);
        dest.writeString(this.iconUrl);
        dest.writeParcelable(this.slidePathItem, flags);
        dest.writeParcelable(this.hotAreaItem, flags);
        dest.writeInt(this.slopeRotationThreshold);
        dest.writeParcelable(this.eggItem, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Parcel to rebuild instances through the Parcel constructor; newArray only allocates
     * an array of empty slots.
     */
    public static final Creator<SplashAdSlideLightInteractionItem> CREATOR = new Creator<SplashAdSlideLightInteractionItem>() {
        @Override
        public SplashAdSlideLightInteractionItem createFromParcel(Parcel in) {
            return new SplashAdSlideLightInteractionItem(in);
        }

        @Override
        public SplashAdSlideLightInteractionItem[] newArray(int size) {
            return new SplashAdSlideLightInteractionItem[size];
        }
    };
}
