/*
 * Describes one ad follow-up action as nine optional payload structs of different item types, plus
 * an int parseType. readFrom and writeTo map each field to a fixed JCE tag from 0 to 9.
 * writeToParcel and the Parcel constructor move the same fields in one fixed order. The static
 * cache_ objects at the end tell readFrom which struct type to build for each tag. A new field
 * needs its own tag, its own cache object if it is a struct, and a matching slot in both Parcel
 * methods.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdSecondActionItem extends JceStruct implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel. newArray only allocates an empty array
     * of the requested size.
     */
    public static final Creator<AdSecondActionItem> CREATOR = new Creator<AdSecondActionItem>() {
        @Override
        public AdSecondActionItem createFromParcel(Parcel parcel) {
            return new AdSecondActionItem(parcel);
        }

        @Override
        public AdSecondActionItem[] newArray(int i) {
            return new AdSecondActionItem[i];
        }
    };

    private static final long serialVersionUID = 0;
    /**
     * Every struct field starts null and stays null unless its tag is read or a value is passed
     * in. writeTo skips null fields.
     */
    @Nullable
    public AdUrlItem adUrl = null;

    @Nullable
    public AdDownloadItem adDownload = null;

    @Nullable
    public AdOpenAppItem adOpenApp = null;

    @Nullable
    public AdOpenMiniProgramItem adOpenMiniProgram = null;

    @Nullable
    public AdOpenCanvasItem adOpenCanvasItem = null;

    /**
     * A primitive with default 0, so unlike the struct fields it is always written, both to tag 5
     * and to the Parcel.
     */
    public int parseType = 0;

    @Nullable
    public AdH5UrlItem adH5UrlItem = null;

    @Nullable
    public AdOpenMiniProgramItem adOpenMiniGame = null;

    @Nullable
    public AdOpenWXNativePageItem adOpenWXNativePage = null;

    @Nullable
    public AdOpenHapAppItem adOpenHapApp = null;

    public AdSecondActionItem() {

    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes a cache_ object so the stream knows which struct class to create for
        // that tag. With isRequire false, a missing tag raises no exception.
        this.adUrl = (AdUrlItem) jceInputStream.read(cache_adUrl, 0, false);
        this.adDownload = (AdDownloadItem) jceInputStream.read(cache_adDownload, 1, false);
        this.adOpenApp = (AdOpenAppItem) jceInputStream.read(cache_adOpenApp, 2, false);
        this.adOpenMiniProgram = (AdOpenMiniProgramItem) jceInputStream.read(cache_adOpenMiniProgram, 3, false);
        this.adOpenCanvasItem = (AdOpenCanvasItem) jceInputStream.read(cache_adOpenCanvasItem, 4, false);
        // Passing the current parseType as the default keeps 0 when tag 5 is absent.
        this.parseType = jceInputStream.read(this.parseType, 5, false);
        this.adH5UrlItem = (AdH5UrlItem) jceInputStream.read(cache_adH5UrlItem, 6, false);
        // Tag 7 has the same type as tag 3 but uses its own cache object, so the two fields are
        // decoded separately.
        this.adOpenMiniGame = (AdOpenMiniProgramItem) jceInputStream.read(cache_adOpenMiniGame, 7, false);
        this.adOpenWXNativePage = (AdOpenWXNativePageItem) jceInputStream.read(cache_adOpenWXNativePage, 8, false);
        this.adOpenHapApp = (AdOpenHapAppItem) jceInputStream.read(cache_adOpenHapApp, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Skipping null structs leaves their tags out of the output. readFrom treats every tag as
        // optional, so the round trip still works.
        if (this.adUrl != null) {
            jceOutputStream.write(this.adUrl, 0);
        }
        if (this.adDownload != null) {
            jceOutputStream.write(this.adDownload, 1);
        }
        if (this.adOpenApp != null) {
            jceOutputStream.write(this.adOpenApp, 2);
        }
        if (this.adOpenMiniProgram != null) {
            jceOutputStream.write(this.adOpenMiniProgram, 3);
        }
        if (this.adOpenCanvasItem != null) {
            jceOutputStream.write(this.adOpenCanvasItem, 4);
        }
        // Written without a null check because an int cannot be null.
        jceOutputStream.write(this.parseType, 5);
        if (this.adH5UrlItem != null) {
            jceOutputStream.write(this.adH5UrlItem, 6);
        }
        if (this.adOpenMiniGame != null) {
            jceOutputStream.write(this.adOpenMiniGame, 7);
        }
        if (this.adOpenWXNativePage != null) {
            jceOutputStream.write(this.adOpenWXNativePage, 8);
        }
        if (this.adOpenHapApp != null) {
            jceOutputStream.write(this.adOpenHapApp, 9);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeParcelable also records each value's class, which is why the Parcel constructor
        // supplies a class loader for each read. Null fields are written as null and come back as
        // null.
        parcel.writeParcelable(adUrl, i);
        parcel.writeParcelable(adDownload, i);
        parcel.writeParcelable(adOpenApp, i);
        parcel.writeParcelable(adOpenMiniProgram, i);
        parcel.writeParcelable(adOpenCanvasItem, i);
        // parseType sits between the fifth and sixth struct in the Parcel, and the constructor
        // must read it at exactly this point.
        parcel.writeInt(parseType);
        parcel.writeParcelable(adH5UrlItem, i);
        parcel.writeParcelable(adOpenMiniGame, i);
        parcel.writeParcelable(adOpenWXNativePage, i);
        parcel.writeParcelable(adOpenHapApp, i);
    }

    public AdSecondActionItem(AdUrlItem adUrl, AdDownloadItem adDownload, AdOpenAppItem adOpenApp, AdOpenMiniProgramItem adOpenMiniProgram, AdOpenCanvasItem adOpenCanvasItem, int parseType, AdH5UrlItem adH5UrlItem, AdOpenMiniProgramItem adOpenMiniGame, AdOpenWXNativePageItem adOpenWXNativePage, AdOpenHapAppItem adOpenHapApp) {
        this.adUrl = adUrl;
        this.adDownload = adDownload;
        this.adOpenApp = adOpenApp;
        this.adOpenMiniProgram = adOpenMiniProgram;
        this.adOpenCanvasItem = adOpenCanvasItem;
        this.parseType = parseType;
        this.adH5UrlItem = adH5UrlItem;
        this.adOpenMiniGame = adOpenMiniGame;
        this.adOpenWXNativePage = adOpenWXNativePage;
        this.adOpenHapApp = adOpenHapApp;
    }

    /**
     * Must read in exactly the order writeToParcel wrote. adOpenMiniGame uses the
     * AdOpenMiniProgramItem loader because it has that same type.
     */
    public AdSecondActionItem(Parcel parcel) {
        adUrl = parcel.readParcelable(AdUrlItem.class.getClassLoader());
        adDownload = parcel.readParcelable(AdDownloadItem.class.getClassLoader());
        adOpenApp = parcel.readParcelable(AdOpenAppItem.class.getClassLoader());
        adOpenMiniProgram = parcel.readParcelable(AdOpenMiniProgramItem.class.getClassLoader());
        adOpenCanvasItem = parcel.readParcelable(AdOpenCanvasItem.class.getClassLoader());
        parseType = parcel.readInt();
        adH5UrlItem = parcel.readParcelable(AdH5UrlItem.class.getClassLoader());
        adOpenMiniGame = parcel.readParcelable(AdOpenMiniProgramItem.class.getClassLoader());
        adOpenWXNativePage = parcel.readParcelable(AdOpenWXNativePageItem.class.getClassLoader());
        adOpenHapApp = parcel.readParcelable(AdOpenHapAppItem.class.getClassLoader());
    }

    /**
     * Templates that readFrom passes to the stream to choose the struct type for each tag. They
     * are declared after use, but static initializers run when the class loads, before any
     * readFrom call.
     */
    public static AdUrlItem cache_adUrl = new AdUrlItem();
    public static AdDownloadItem cache_adDownload = new AdDownloadItem();
    public static AdOpenAppItem cache_adOpenApp = new AdOpenAppItem();
    public static AdOpenMiniProgramItem cache_adOpenMiniProgram = new AdOpenMiniProgramItem();
    public static AdOpenCanvasItem cache_adOpenCanvasItem = new AdOpenCanvasItem();
    public static AdH5UrlItem cache_adH5UrlItem = new AdH5UrlItem();
    public static AdOpenMiniProgramItem cache_adOpenMiniGame = new AdOpenMiniProgramItem();
    public static AdOpenWXNativePageItem cache_adOpenWXNativePage = new AdOpenWXNativePageItem();
    public static AdOpenHapAppItem cache_adOpenHapApp = new AdOpenHapAppItem();
}
