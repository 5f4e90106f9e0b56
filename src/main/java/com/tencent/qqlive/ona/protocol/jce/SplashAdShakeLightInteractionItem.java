/*
 * Holds the settings of a splash ad shake interaction and converts them to and from two encodings.
 * readFrom and writeTo map each field to a fixed Jce tag, 0 to 10. The Parcel constructor and
 * writeToParcel copy the same fields in the same order when the object is passed between Android
 * components. Nested structs are read through the static cache_ instances, which serve as type
 * templates shared by every instance. All three constructors start from the same defaults, notably
 * iconShake true and iconZoomFactor 100, before any supplied or parcelled value replaces them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 *开屏广告摇一摇闪屏
 */
public final class SplashAdShakeLightInteractionItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    @Nullable
    public SplashLightInteractionCommonItem commonItem;
    /**
     * Static template passed to readFrom for tag 0 so the Jce reader knows which struct type to
     * build; one object is shared by all instances.
     */
    public static SplashLightInteractionCommonItem cache_commonItem = new SplashLightInteractionCommonItem();
    @Nullable
    public String iconBackgroundColor;
    // 摇动加速度
    public int shakeAcceleration;
    // 摇动次数
    public int shakeTimes;
    // 常驻背景
    public boolean alwaysShowIconBackground;
    // 互动形式掩码，可组合
    public int interactTypeMask;
    // icon的url
    @Nullable
    public String iconUrl;
    // 摇动
    public boolean iconShake;
    // 缩放比，基于原比例
    public int iconZoomFactor;
    // icon 动效类型
    public int iconAnimationType;
    // 摇动加速系数
    @Nullable
    public AdShakeAccelerateFactor adShakeAccelerateFactor;
    public static int cache_interactTypeMask = 0;
    public static int cache_iconAnimationType = 0;
    /**
     * Static template for tag 10, used the same way as cache_commonItem.
     */
    public static AdShakeAccelerateFactor cache_adShakeAccelerateFactor = new AdShakeAccelerateFactor();

    /**
     * These defaults matter beyond construction, because readFrom passes each primitive's current
     * value as its fallback. For example, a stream without tag 8 leaves iconZoomFactor at 100, and
     * one without tag 7 leaves iconShake true.
     */
    public SplashAdShakeLightInteractionItem() {
        this.commonItem = null;
        this.iconBackgroundColor = "";
        this.shakeAcceleration = 0;
        this.shakeTimes = 0;
        this.alwaysShowIconBackground = false;
        this.interactTypeMask = 0;
        this.iconUrl = "";
        this.iconShake = true;
        this.iconZoomFactor = 100;
        this.iconAnimationType = 0;
        this.adShakeAccelerateFactor = null;
    }

    /**
     * The defaults are assigned first and then every field is overwritten, so a null argument is
     * stored as null rather than replaced by "" or another default.
     */
    public SplashAdShakeLightInteractionItem(SplashLightInteractionCommonItem commonItem, String iconBackgroundColor, int shakeAcceleration, int shakeTimes, boolean alwaysShowIconBackground, int interactTypeMask, String iconUrl, boolean iconShake, int iconZoomFactor, int iconAnimationType, AdShakeAccelerateFactor adShakeAccelerateFactor) {
        this.commonItem = null;
        this.iconBackgroundColor = "";
        this.shakeAcceleration = 0;
        this.shakeTimes = 0;
        this.alwaysShowIconBackground = false;
        this.interactTypeMask = 0;
        this.iconUrl = "";
        this.iconShake = true;
        this.iconZoomFactor = 100;
        this.iconAnimationType = 0;
        this.adShakeAccelerateFactor = null;
        this.commonItem = commonItem;
        this.iconBackgroundColor = iconBackgroundColor;
        this.shakeAcceleration = shakeAcceleration;
        this.shakeTimes = shakeTimes;
        this.alwaysShowIconBackground = alwaysShowIconBackground;
        this.interactTypeMask = interactTypeMask;
        this.iconUrl = iconUrl;
        this.iconShake = iconShake;
        this.iconZoomFactor = iconZoomFactor;
        this.iconAnimationType = iconAnimationType;
        this.adShakeAccelerateFactor = adShakeAccelerateFactor;
    }

    @Override
    public void readFrom(JceInputStream _ix) {
        // Every read passes false, so every tag is optional; tag numbers must match those in
        // writeTo and in whatever peer produced the stream.
        this.commonItem = (SplashLightInteractionCommonItem) _ix.read(cache_commonItem, 0, false);
        // Unlike the primitive reads, string and struct reads take no current-value fallback, so
        // the result comes from the reader alone.
        this.iconBackgroundColor = _ix.readString(1, false);
        // Each primitive read passes the field's current value as the fallback, so a missing tag
        // keeps whatever the field held before readFrom was called.
        this.shakeAcceleration = _ix.read(this.shakeAcceleration, 2, false);
        this.shakeTimes = _ix.read(this.shakeTimes, 3, false);
        this.alwaysShowIconBackground = _ix.read(this.alwaysShowIconBackground, 4, false);
        this.interactTypeMask = _ix.read(this.interactTypeMask, 5, false);
        this.iconUrl = _ix.readString(6, false);
        this.iconShake = _ix.read(this.iconShake, 7, false);
        this.iconZoomFactor = _ix.read(this.iconZoomFactor, 8, false);
        this.iconAnimationType = _ix.read(this.iconAnimationType, 9, false);
        this.adShakeAccelerateFactor = (AdShakeAccelerateFactor) _ix.read(cache_adShakeAccelerateFactor, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null struct or string is written only when non-null, so its tag is left out of the
        // output; primitives are always written, even when they hold 0 or false.
        SplashLightInteractionCommonItem commonItem = this.commonItem;
        if (commonItem != null) {
            _os.write(commonItem, 0);
        }
        String iconBackgroundColor = this.iconBackgroundColor;
        if (iconBackgroundColor != null) {
            _os.write(iconBackgroundColor, 1);
        }
        _os.write(this.shakeAcceleration, 2);
        _os.write(this.shakeTimes, 3);
        _os.write(this.alwaysShowIconBackground, 4);
        _os.write(this.interactTypeMask, 5);
        String iconUrl = this.iconUrl;
        if (iconUrl != null) {
            _os.write(iconUrl, 6);
        }
        _os.write(this.iconShake, 7);
        _os.write(this.iconZoomFactor, 8);
        _os.write(this.iconAnimationType, 9);
        AdShakeAccelerateFactor adShakeAccelerateFactor = this.adShakeAccelerateFactor;
        if (adShakeAccelerateFactor != null) {
            _os.write(adShakeAccelerateFactor, 10);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving, adding or removing a field on only
     * one side shifts every later read onto the wrong bytes. The defaults above are all
     * overwritten here.
     */
    public SplashAdShakeLightInteractionItem(Parcel in) {
        this.commonItem = null;
        this.iconBackgroundColor = "";
        this.shakeAcceleration = 0;
        this.shakeTimes = 0;
        this.alwaysShowIconBackground = false;
        this.interactTypeMask = 0;
        this.iconUrl = "";
        this.iconShake = true;
        this.iconZoomFactor = 100;
        this.iconAnimationType = 0;
        this.adShakeAccelerateFactor = null;
        // Passes the nested class's own loader so the Parcel can find its CREATOR; a null written
        // by writeParcelable is read back as null.
        this.commonItem = (SplashLightInteractionCommonItem) in.readParcelable(SplashLightInteractionCommonItem.class.getClassLoader());
        this.iconBackgroundColor = in.readString();
        this.shakeAcceleration = in.readInt();
        this.shakeTimes = in.readInt();
        // A boolean travels as one byte, and any non-zero byte reads as true, matching the 1 or 0
        // that writeToParcel writes.
        this.alwaysShowIconBackground = in.readByte() != 0;
        this.interactTypeMask = in.readInt();
        this.iconUrl = in.readString();
        this.iconShake = in.readByte() != 0;
        this.iconZoomFactor = in.readInt();
        this.iconAnimationType = in.readInt();
        this.adShakeAccelerateFactor = (AdShakeAccelerateFactor) in.readParcelable(AdShakeAccelerateFactor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; the two lists of steps must
        // change together.
        dest.writeParcelable(this.commonItem, flags);
        dest.writeString(this.iconBackgroundColor);
        dest.writeInt(this.shakeAcceleration);
        dest.writeInt(this.shakeTimes);
        dest.writeByte(this.alwaysShowIconBackground ? (byte) 1 : (byte) 0);
        dest.writeInt(this.interactTypeMask);
        dest.writeString(this.iconUrl);
        dest.writeByte(this.iconShake ? (byte) 1 : (byte) 0);
        dest.writeInt(this.iconZoomFactor);
        dest.writeInt(this.iconAnimationType);
        dest.writeParcelable(this.adShakeAccelerateFactor, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried in the parcel.
        return 0;
    }

    /**
     * Parcel calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray only allocates an array of null slots of the given size.
     */
    public static final Creator<SplashAdShakeLightInteractionItem> CREATOR = new Creator<SplashAdShakeLightInteractionItem>() {
        @Override
        public SplashAdShakeLightInteractionItem createFromParcel(Parcel in) {
            return new SplashAdShakeLightInteractionItem(in);
        }

        @Override
        public SplashAdShakeLightInteractionItem[] newArray(int size) {
            return new SplashAdShakeLightInteractionItem[size];
        }
    };
}
