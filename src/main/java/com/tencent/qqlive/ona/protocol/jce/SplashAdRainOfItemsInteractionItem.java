/*
 * Groups the settings of a splash-ad interaction: an animation type, a banner flag, icon URLs, a
 * list of SplashAdRainItem entries, physics settings and a common item. It converts to JCE tagged
 * binary form through readFrom and writeTo, which use tags 0 to 5. It also converts to an Android
 * Parcel through writeToParcel and the Parcel constructor, which must keep their fields in the
 * same order. The rain items travel through SplashAdRainItem's own CREATOR, so a change to that
 * class's Parcel layout affects this class too. The static templates built at class load tell the
 * JCE reader which types to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdRainOfItemsInteractionItem extends JceStruct implements Parcelable {
    public static int cache_animationType;
    /**
     * Templates shared by every instance and passed to the JCE reader in readFrom as type hints;
     * changing one changes how every later read decodes that tag.
     */
    public static ArrayList<String> cache_iconUrls;
    public static ArrayList<SplashAdRainItem> cache_rainItems;
    public static AdPhysicalAnimationInfo cache_physicsInfo;
    public static SplashLightInteractionCommonItem cache_commonItem;

	private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<String> iconUrls;
    @Nullable
    public ArrayList<SplashAdRainItem> rainItems;
    @Nullable
    public AdPhysicalAnimationInfo physicsInfo;
    @Nullable
    public SplashLightInteractionCommonItem commonItem;
    public int animationType = 0;
    public boolean showActionBanner = false;

    public SplashAdRainOfItemsInteractionItem() {
        this.iconUrls = null;
        this.rainItems = null;
        this.physicsInfo = null;
        this.commonItem = null;
    }

    /**
     * Parameter order differs from field declaration order. The four reference fields are cleared
     * first, then each check skips only assignments that would change nothing, so every field ends
     * up equal to its argument and objects are kept by reference.
     */
    public SplashAdRainOfItemsInteractionItem(int animationType, boolean showActionBanner, ArrayList<String> iconUrls, ArrayList<SplashAdRainItem> rainItems, AdPhysicalAnimationInfo physicsInfo, SplashLightInteractionCommonItem commonItem) {
        this.iconUrls = null;
        this.rainItems = null;
        this.physicsInfo = null;
        this.commonItem = null;
        if (this.animationType != animationType) {
            this.animationType = animationType;
        }
        if (this.showActionBanner != showActionBanner) {
            this.showActionBanner = showActionBanner;
        }
        if (this.iconUrls != iconUrls) {
            this.iconUrls = iconUrls;
        }
        if (this.rainItems != rainItems) {
            this.rainItems = rainItems;
        }
        if (this.physicsInfo != physicsInfo) {
            this.physicsInfo = physicsInfo;
        }
        if (this.commonItem != commonItem) {
            this.commonItem = commonItem;
        }
    }

    public void readFrom(JceInputStream input) {
        // Tag numbers follow the constructor's parameter order. A primitive missing from the
        // stream keeps its current value, because that value is passed as the default.
        this.animationType = input.read(this.animationType, 0, false);
        this.showActionBanner = input.read(this.showActionBanner, 1, false);
        this.iconUrls = (ArrayList) input.read(cache_iconUrls, 2, false);
        this.rainItems = (ArrayList) input.read(cache_rainItems, 3, false);
        this.physicsInfo = (AdPhysicalAnimationInfo) input.read(cache_physicsInfo, 4, false);
        this.commonItem = (SplashLightInteractionCommonItem) input.read(cache_commonItem, 5, false);
    }

    public void writeTo(JceOutputStream output) {
        output.write(this.animationType, 0);
        output.write(this.showActionBanner, 1);
        // Each reference field is written only when non-null, so a reader sees its tag as absent;
        // tags 0 and 1 are always sent.
        if (this.iconUrls != null) {
            output.write(this.iconUrls, 2);
        }
        if (this.rainItems != null) {
            output.write(this.rainItems, 3);
        }
        if (this.physicsInfo != null) {
            output.write(this.physicsInfo, 4);
        }
        if (this.commonItem != null) {
            output.write(this.commonItem, 5);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the Parcel layout and must match the Parcel constructor read for read.
        dest.writeInt(this.animationType);
        dest.writeByte(this.showActionBanner ? (byte) 1 : (byte) 0);
        // writeStringList and createStringArrayList keep a null list as null, and a null
        // physicsInfo or commonItem written by writeParcelable reads back as null.
        dest.writeStringList(this.iconUrls);
        dest.writeTypedList(this.rainItems);
        dest.writeParcelable(this.physicsInfo, flags);
        dest.writeParcelable(this.commonItem, flags);
    }

    public static final Parcelable.Creator<SplashAdRainOfItemsInteractionItem> CREATOR = new Parcelable.Creator<SplashAdRainOfItemsInteractionItem>() {

        @Override // android.os.Parcelable.Creator
        public SplashAdRainOfItemsInteractionItem createFromParcel(Parcel in) {
            return new SplashAdRainOfItemsInteractionItem(in);
        }

        @Override // android.os.Parcelable.Creator
        public SplashAdRainOfItemsInteractionItem[] newArray(int size) {
            return new SplashAdRainOfItemsInteractionItem[size];
        }
    };

    public SplashAdRainOfItemsInteractionItem(Parcel in) {
        this.iconUrls = null;
        this.rainItems = null;
        this.physicsInfo = null;
        this.commonItem = null;
        this.animationType = in.readInt();
        this.showActionBanner = in.readByte() != 0;
        this.iconUrls = in.createStringArrayList();
        // Each rain item is rebuilt through SplashAdRainItem.CREATOR, so this read depends on that
        // class reading its fields in the order it writes them.
        this.rainItems = in.createTypedArrayList(SplashAdRainItem.CREATOR);
        // Each nested object is read with its own class's loader so its CREATOR can be found.
        this.physicsInfo = (AdPhysicalAnimationInfo) in.readParcelable(AdPhysicalAnimationInfo.class.getClassLoader());
        this.commonItem = (SplashLightInteractionCommonItem) in.readParcelable(SplashLightInteractionCommonItem.class.getClassLoader());
    }

    static {
        cache_iconUrls = new ArrayList<>();
        // The placeholder string and the placeholder item give the JCE reader the element types
        // for iconUrls and rainItems.
        cache_iconUrls.add("");
        cache_rainItems = new ArrayList<>();
        cache_rainItems.add(new SplashAdRainItem());
        cache_physicsInfo = new AdPhysicalAnimationInfo();
        cache_commonItem = new SplashLightInteractionCommonItem();
    }
}
