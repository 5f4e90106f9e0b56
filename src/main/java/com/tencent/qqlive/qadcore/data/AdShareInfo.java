/*
 * Holds the share data for a short video (thumbnail, short title, long title and share link) as a
 * value that can be passed between Android components as a Parcel or Java-serialized. Fields are
 * set only by the public constructor or, through CREATOR, by the private Parcel constructor, and
 * there are no setters. writeToParcel and the Parcel constructor must agree on field order.
 */
package com.tencent.qqlive.qadcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 短视频的扩展分享数据
 */
public class AdShareInfo implements Parcelable, Serializable {
    private String logo;    // 缩略图
    private String title;   // 短标题
    private String subtitle;    // 长标题
    private String url; // 分享链接

    @Override
    public String toString() {
        return "title: " + title + ", subTitle: " + subtitle + ", logo: " + logo + ", url: " + url;
    }

    public String getLogo() {
        return logo;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public AdShareInfo(String logo, String title, String subtitle, String url) {
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
    }

    /**
     * Reads in the same order writeToParcel writes (title, subtitle, logo, url), which differs
     * from the public constructor's argument order; changing one side alone would shuffle the
     * values between fields.
     */
    private AdShareInfo(Parcel parcel) {
        title = parcel.readString();
        subtitle = parcel.readString();
        logo = parcel.readString();
        url = parcel.readString();
    }

    /**
     * Android uses this on the receiving side to rebuild instances; it only delegates to the
     * private Parcel constructor or allocates an empty array.
     */
    public static final Creator<AdShareInfo> CREATOR = new Creator<AdShareInfo>() {
        @Override
        public AdShareInfo createFromParcel(Parcel parcel) {
            return new AdShareInfo(parcel);
        }

        @Override
        public AdShareInfo[] newArray(int i) {
            return new AdShareInfo[i];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This sequence is the parcel layout; any field added here must be read at the same
        // position in the Parcel constructor.
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(logo);
        parcel.writeString(url);
    }
}
