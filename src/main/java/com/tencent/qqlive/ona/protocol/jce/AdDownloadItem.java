/*
 * Describes an app download tied to an ad (names, icon, package, version, flags, links) plus three
 * nested structs, and moves it to and from JCE bytes under tags 0 to 13. The static cache_ structs
 * serve readFrom as templates for the nested types; writeTo emits the real fields in the same
 * rising tag order. Android parcels reuse this encoding: writeToParcel stores toByteArray("UTF-8")
 * and CREATOR rebuilds the item through readFrom with the same charset. Tag numbers are shared
 * with the bytes on the other side, so renumbering one breaks reading of both stored and received
 * data.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: androidMarketInfo 0, appIconUrl 1, appName 2, autoDownload 3, autoInstall 4, channelId 5, company_name 6, downloadType 7, packageName 8, permission_list_url 9, privacy_policy_url 10, remindInstallItem 11, urlItem 12, versionCode 13. Every tag is optional on read; null objects are not written.
 */
public final class AdDownloadItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static templates used only by readFrom to tell the stream which struct type sits at tags 0,
     * 11 and 12; one instance of each serves every read of this class.
     */
    public static AdAndroidMarketInfo cache_androidMarketInfo = new AdAndroidMarketInfo();
    public static RemindInstallItem cache_remindInstallItem = new RemindInstallItem();
    public static AdUrlItem cache_urlItem = new AdUrlItem();
    /**
     * Starts null, so writeTo leaves tag 0 out until a value is set or read.
     */
    public AdAndroidMarketInfo androidMarketInfo = null;
    public String appIconUrl = "";
    public String appName = "";
    public boolean autoDownload = false;
    public boolean autoInstall = false;
    public String channelId = "";
    public String company_name = "";
    public int downloadType = 0;
    public String packageName = "";
    public String permission_list_url = "";
    public String privacy_policy_url = "";
    public RemindInstallItem remindInstallItem = null;
    public AdUrlItem urlItem = null;
    public int versionCode = 0;

    public AdDownloadItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The cast is valid because the template passed is an AdAndroidMarketInfo; the other
        // struct reads at tags 11 and 12 follow the same pattern.
        this.androidMarketInfo = (AdAndroidMarketInfo) jceInputStream.read(cache_androidMarketInfo, 0, false);
        this.appIconUrl = jceInputStream.readString(1, false);
        this.appName = jceInputStream.readString(2, false);
        // Primitive reads pass the field's current value as the fallback, so on a fresh object a
        // missing tag 3 or 4 leaves false and a missing tag 7 or 13 leaves 0.
        this.autoDownload = jceInputStream.read(this.autoDownload, 3, false);
        this.autoInstall = jceInputStream.read(this.autoInstall, 4, false);
        this.channelId = jceInputStream.readString(5, false);
        this.company_name = jceInputStream.readString(6, false);
        this.downloadType = jceInputStream.read(this.downloadType, 7, false);
        this.packageName = jceInputStream.readString(8, false);
        this.permission_list_url = jceInputStream.readString(9, false);
        this.privacy_policy_url = jceInputStream.readString(10, false);
        this.remindInstallItem = (RemindInstallItem) jceInputStream.read(cache_remindInstallItem, 11, false);
        this.urlItem = (AdUrlItem) jceInputStream.read(cache_urlItem, 12, false);
        this.versionCode = jceInputStream.read(this.versionCode, 13, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Nested structs are written only when present; the three null checks for tags 0, 11 and
        // 12 keep writeTo from handing a null struct to the stream.
        if (this.androidMarketInfo != null) {
            jceOutputStream.write(this.androidMarketInfo, 0);
        }
        if (this.appIconUrl != null) {
            jceOutputStream.write(this.appIconUrl, 1);
        }
        if (this.appName != null) {
            jceOutputStream.write(this.appName, 2);
        }
        // Both booleans are always written, so a decoder always finds tags 3 and 4 in bytes
        // produced here.
        jceOutputStream.write(this.autoDownload, 3);
        jceOutputStream.write(this.autoInstall, 4);
        if (this.channelId != null) {
            jceOutputStream.write(this.channelId, 5);
        }
        if (this.company_name != null) {
            jceOutputStream.write(this.company_name, 6);
        }
        // Ints are always written too; downloadType 0 still goes out as tag 7, which is not the
        // same as the tag being absent.
        jceOutputStream.write(this.downloadType, 7);
        if (this.packageName != null) {
            jceOutputStream.write(this.packageName, 8);
        }
        if (this.permission_list_url != null) {
            jceOutputStream.write(this.permission_list_url, 9);
        }
        if (this.privacy_policy_url != null) {
            jceOutputStream.write(this.privacy_policy_url, 10);
        }
        if (this.remindInstallItem != null) {
            jceOutputStream.write(this.remindInstallItem, 11);
        }
        if (this.urlItem != null) {
            jceOutputStream.write(this.urlItem, 12);
        }
        // The last and highest tag; a new field would take tag 14 in both readFrom and writeTo.
        jceOutputStream.write(this.versionCode, 13);
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; the whole struct, nested parts included, travels as one byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdDownloadItem> CREATOR = new Parcelable.Creator<AdDownloadItem>() {
        @Override
        public AdDownloadItem createFromParcel(Parcel in) {
            AdDownloadItem item = new AdDownloadItem();
            // Reads back the single array stored by writeToParcel.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Must match the UTF-8 given to toByteArray, or package and app names would be decoded
            // with a different charset.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdDownloadItem[] newArray(int size) {
            return new AdDownloadItem[size];
        }
    };
}
