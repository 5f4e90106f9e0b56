/*
 * Carries one ad action as a JCE struct: ten optional sub-items plus an int parseType, decoded by
 * readFrom and encoded by writeTo under matching tags. It also travels between Android components
 * as a Parcelable, and its creator decodes with the same readFrom.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: adDownload 0, adH5UrlItem 1, adOpenApp 2, adOpenCanvasItem 3, adOpenHapApp 4, adOpenMiniGame 5, adOpenMiniProgram 6, adOpenNativeMultiPageItem 7, adOpenWXNativePage 8, adUrl 9, parseType 10. Every tag is optional on read; null objects are not written.
 */
public final class AdActionItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * The cache_ objects are type templates: read decodes into a new instance of the template's
     * class, so these shared statics are not the values that get returned.
     */
    public static AdDownloadItem cache_adDownload = new AdDownloadItem();
    public static AdH5UrlItem cache_adH5UrlItem = new AdH5UrlItem();
    public static AdOpenAppItem cache_adOpenApp = new AdOpenAppItem();
    public static AdOpenCanvasItem cache_adOpenCanvasItem = new AdOpenCanvasItem();
    public static AdOpenHapAppItem cache_adOpenHapApp = new AdOpenHapAppItem();
    /**
     * adOpenMiniGame and adOpenMiniProgram share the AdOpenMiniProgramItem type but have their own
     * templates and tags, 5 and 6, so neither overwrites the other.
     */
    public static AdOpenMiniProgramItem cache_adOpenMiniGame = new AdOpenMiniProgramItem();
    public static AdOpenMiniProgramItem cache_adOpenMiniProgram = new AdOpenMiniProgramItem();
    public static AdOpenNativeMultiPageItem cache_adOpenNativeMultiPageItem = new AdOpenNativeMultiPageItem();
    public static AdOpenWXNativePageItem cache_adOpenWXNativePage = new AdOpenWXNativePageItem();
    public static AdUrlItem cache_adUrl = new AdUrlItem();
    public AdDownloadItem adDownload = null;
    public AdH5UrlItem adH5UrlItem = null;
    public AdOpenAppItem adOpenApp = null;
    public AdOpenCanvasItem adOpenCanvasItem = null;
    public AdOpenHapAppItem adOpenHapApp = null;
    public AdOpenMiniProgramItem adOpenMiniGame = null;
    public AdOpenMiniProgramItem adOpenMiniProgram = null;
    public AdOpenNativeMultiPageItem adOpenNativeMultiPageItem = null;
    public AdOpenWXNativePageItem adOpenWXNativePage = null;
    public AdUrlItem adUrl = null;
    public int parseType = 0;

    public AdActionItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A tag missing from the stream gives null here, so reading into an instance that was
        // already used clears any sub-item the new bytes lack.
        this.adDownload = (AdDownloadItem) jceInputStream.read(cache_adDownload, 0, false);
        this.adH5UrlItem = (AdH5UrlItem) jceInputStream.read(cache_adH5UrlItem, 1, false);
        this.adOpenApp = (AdOpenAppItem) jceInputStream.read(cache_adOpenApp, 2, false);
        this.adOpenCanvasItem = (AdOpenCanvasItem) jceInputStream.read(cache_adOpenCanvasItem, 3, false);
        this.adOpenHapApp = (AdOpenHapAppItem) jceInputStream.read(cache_adOpenHapApp, 4, false);
        this.adOpenMiniGame = (AdOpenMiniProgramItem) jceInputStream.read(cache_adOpenMiniGame, 5, false);
        this.adOpenMiniProgram = (AdOpenMiniProgramItem) jceInputStream.read(cache_adOpenMiniProgram, 6, false);
        this.adOpenNativeMultiPageItem = (AdOpenNativeMultiPageItem) jceInputStream.read(cache_adOpenNativeMultiPageItem, 7, false);
        this.adOpenWXNativePage = (AdOpenWXNativePageItem) jceInputStream.read(cache_adOpenWXNativePage, 8, false);
        this.adUrl = (AdUrlItem) jceInputStream.read(cache_adUrl, 9, false);
        // The current parseType is passed as the default, so when tag 10 is absent it keeps its
        // value, which is 0 on a new struct.
        this.parseType = jceInputStream.read(this.parseType, 10, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Because null sub-items are skipped, a reader sees those tags as absent and gets null
        // back, so null survives a round trip.
        if (this.adDownload != null) {
            jceOutputStream.write(this.adDownload, 0);
        }
        if (this.adH5UrlItem != null) {
            jceOutputStream.write(this.adH5UrlItem, 1);
        }
        if (this.adOpenApp != null) {
            jceOutputStream.write(this.adOpenApp, 2);
        }
        if (this.adOpenCanvasItem != null) {
            jceOutputStream.write(this.adOpenCanvasItem, 3);
        }
        if (this.adOpenHapApp != null) {
            jceOutputStream.write(this.adOpenHapApp, 4);
        }
        if (this.adOpenMiniGame != null) {
            jceOutputStream.write(this.adOpenMiniGame, 5);
        }
        if (this.adOpenMiniProgram != null) {
            jceOutputStream.write(this.adOpenMiniProgram, 6);
        }
        if (this.adOpenNativeMultiPageItem != null) {
            jceOutputStream.write(this.adOpenNativeMultiPageItem, 7);
        }
        if (this.adOpenWXNativePage != null) {
            jceOutputStream.write(this.adOpenWXNativePage, 8);
        }
        if (this.adUrl != null) {
            jceOutputStream.write(this.adUrl, 9);
        }
        // parseType is written every time, even when it is 0, since an int has no null to skip.
        jceOutputStream.write(this.parseType, 10);
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Strings are encoded as UTF-8 to match the setServerEncoding call in CREATOR; changing
        // only one side would garble text fields.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    public static final Parcelable.Creator<AdActionItem> CREATOR = new Parcelable.Creator<AdActionItem>() {
        @Override
        public AdActionItem createFromParcel(Parcel in) {
            AdActionItem item = new AdActionItem();
            // createByteArray reads back the array that writeToParcel wrote, which is the only
            // value this creator takes from the parcel.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdActionItem[] newArray(int size) {
            return new AdActionItem[size];
        }
    };
}
