/*
 * Groups the preloaded splash ads under one dateKey: a general list, a first play order, a
 * hot-launch first play order, a hot-launch list, and a list of FocusPreloadAdInfo. readFrom
 * decodes tags 0 to 5 using the static cache_ templates at the end of the class, and writeTo emits
 * each field only when it is non-null. The Parcel form writes lists with writeTypedList and single
 * objects with writeParcelable. The Parcel constructor must read them back in that order, using
 * the matching CREATOR or class loader.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
* 预加载的开机广告索引
*/
public final class SplashAdPreloadIndex extends JceStruct implements Parcelable {
    @Nullable public String dateKey = "";

    /**
     * All five object fields start null, so an index made by the no-argument constructor writes
     * only dateKey to JCE and parcels each list as null.
     */
    @Nullable
    public ArrayList<SplashAdPreloadAdProperty> splashProperties = null;

    @Nullable
    public SplashAdPreloadAdProperty firstPlayOrder = null;

    @Nullable
    public SplashAdPreloadAdProperty hotLaunchFirstPlayOrder = null;

    @Nullable
    public ArrayList<SplashAdPreloadAdProperty> hotLaunchOrders = null;

    @Nullable
    public ArrayList<FocusPreloadAdInfo> focusPreloadAds = null;


    public SplashAdPreloadIndex() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.dateKey = jceInputStream.readString(0, false);
        // The casts rely on the stream returning lists with the same element type as the
        // templates. Each list template holds one element so that the reader has an element to
        // take the type from.
        this.splashProperties = (ArrayList<SplashAdPreloadAdProperty>) jceInputStream.read(cache_splashProperties, 1, false);
        this.firstPlayOrder = (SplashAdPreloadAdProperty) jceInputStream.read(cache_firstPlayOrder, 2, false);
        this.hotLaunchFirstPlayOrder = (SplashAdPreloadAdProperty) jceInputStream.read(cache_hotLaunchFirstPlayOrder, 3, false);
        this.hotLaunchOrders = (ArrayList<SplashAdPreloadAdProperty>) jceInputStream.read(cache_hotLaunchOrders, 4, false);
        this.focusPreloadAds = (ArrayList<FocusPreloadAdInfo>) jceInputStream.read(cache_focusPreloadAds, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dateKey != null) {
            jceOutputStream.write(this.dateKey, 0);
        }
        // An empty but non-null list is still written; only null leaves tag 1 out.
        if (this.splashProperties != null) {
            jceOutputStream.write(this.splashProperties, 1);
        }
        if (this.firstPlayOrder != null) {
            jceOutputStream.write(this.firstPlayOrder, 2);
        }
        if (this.hotLaunchFirstPlayOrder != null) {
            jceOutputStream.write(this.hotLaunchFirstPlayOrder, 3);
        }
        if (this.hotLaunchOrders != null) {
            jceOutputStream.write(this.hotLaunchOrders, 4);
        }
        if (this.focusPreloadAds != null) {
            jceOutputStream.write(this.focusPreloadAds, 5);
        }
    }

    // BELOW IS Parcelable
    public static final Creator<SplashAdPreloadIndex> CREATOR = new Creator<SplashAdPreloadIndex>() {
        @Override
        public SplashAdPreloadIndex createFromParcel(Parcel source) {
            return new SplashAdPreloadIndex(source);
        }

        @Override
        public SplashAdPreloadIndex[] newArray(int size) {
            return new SplashAdPreloadIndex[size];
        }
    };

    private static final long serialVersionUID = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dateKey);
        // writeTypedList records a null list so that createTypedArrayList returns null, which
        // keeps null lists null across the Parcel; element order within each list is kept.
        dest.writeTypedList(this.splashProperties);
        // Single objects use writeParcelable, which records the class name, whereas the lists use
        // writeTypedList, which does not. The constructor must therefore use readParcelable for
        // these two and createTypedArrayList with a CREATOR for the lists.
        dest.writeParcelable(this.firstPlayOrder, flags);
        dest.writeParcelable(this.hotLaunchFirstPlayOrder, flags);
        dest.writeTypedList(this.hotLaunchOrders);
        dest.writeTypedList(this.focusPreloadAds);
    }

    /**
     * Stores the given lists and objects by reference, so later changes to a passed list show up
     * in this index.
     */
    public SplashAdPreloadIndex(
        String dateKey,
        ArrayList<SplashAdPreloadAdProperty> splashProperties,
        SplashAdPreloadAdProperty firstPlayOrder,
        SplashAdPreloadAdProperty hotLaunchFirstPlayOrder,
        ArrayList<SplashAdPreloadAdProperty> hotLaunchOrders,
        ArrayList<FocusPreloadAdInfo> focusPreloadAds
    ) {
        this.dateKey = dateKey;
        this.splashProperties = splashProperties;
        this.firstPlayOrder = firstPlayOrder;
        this.hotLaunchFirstPlayOrder = hotLaunchFirstPlayOrder;
        this.hotLaunchOrders = hotLaunchOrders;
        this.focusPreloadAds = focusPreloadAds;
    }

    public SplashAdPreloadIndex(Parcel parcel) {
        this.dateKey = parcel.readString();
        this.splashProperties = parcel.createTypedArrayList(SplashAdPreloadAdProperty.CREATOR);
        this.firstPlayOrder = (SplashAdPreloadAdProperty) parcel.readParcelable(SplashAdPreloadAdProperty.class.getClassLoader());
        this.hotLaunchFirstPlayOrder = (SplashAdPreloadAdProperty) parcel.readParcelable(SplashAdPreloadAdProperty.class.getClassLoader());
        this.hotLaunchOrders = parcel.createTypedArrayList(SplashAdPreloadAdProperty.CREATOR);
        this.focusPreloadAds = parcel.createTypedArrayList(FocusPreloadAdInfo.CREATOR);
    }
    // ABOVE IS Parcelable

    // Jce反序列化时使用的类型模板
    public static ArrayList<SplashAdPreloadAdProperty> cache_splashProperties = new ArrayList<>();
    static {
        // The single placeholder element gives the JCE reader the element type of
        // splashProperties; cache_hotLaunchOrders and cache_focusPreloadAds are primed the same
        // way below.
        cache_splashProperties.add(new SplashAdPreloadAdProperty());
    }

    public static SplashAdPreloadAdProperty cache_firstPlayOrder = new SplashAdPreloadAdProperty();

    public static SplashAdPreloadAdProperty cache_hotLaunchFirstPlayOrder = new SplashAdPreloadAdProperty();

    public static ArrayList<SplashAdPreloadAdProperty> cache_hotLaunchOrders = new ArrayList<>();
    static {
        cache_hotLaunchOrders.add(new SplashAdPreloadAdProperty());
    }

    public static ArrayList<FocusPreloadAdInfo> cache_focusPreloadAds = new ArrayList<>();
    static {
        cache_focusPreloadAds.add(new FocusPreloadAdInfo());
    }

}
