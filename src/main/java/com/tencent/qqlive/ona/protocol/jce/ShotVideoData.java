/*
 * Holds a video's identifiers, addresses, texts, time, split gif data and split type, and passes
 * them between Android components as a Parcelable rather than a JCE struct. writeToParcel writes
 * the fields in one fixed order. CREATOR reads them back in that same order and passes them
 * straight into the full constructor, whose parameters follow the same order. Getters and setters
 * only read and write the private fields, with no checks.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

public class ShotVideoData implements Parcelable {
    public static final int IMAGE_TYPE_GIF = 1;
    public static final int IMAGE_TYPE_JPG = 0;
    public static final int SHOT_GIF_PIC = 2;
    public static final int SHOT_MINI_VIDO = 0;
    private String description;
    private String h5Url;
    private String imageUrl;
    private long time;
    private String playUrl;
    private String title;
    private String subtitle;
    /**
     * Carried through the parcel with writeSerializable, so VideoSplitGif must stay Serializable
     * for this class to compile.
     */
    private VideoSplitGif videoSplitGif;

    private int splitType;

    private String vid;

    /**
     * Each read here must match writeToParcel in order and type: three strings, a long, four
     * strings, a serializable, then an int. Reordering either side silently moves values into the
     * wrong fields.
     */
    public static final Parcelable.Creator<ShotVideoData> CREATOR = new Parcelable.Creator<ShotVideoData>() {
        public ShotVideoData createFromParcel(Parcel in) {
            return new ShotVideoData(in.readString(), in.readString(), in.readString(), in.readLong(), in.readString(), in.readString(), in.readString(), in.readString(), (VideoSplitGif) in.readSerializable(), in.readInt());
        }

        public ShotVideoData[] newArray(int size) {
            return new ShotVideoData[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    public String getDescription() {
        return this.description;
    }

    public String getH5Url() {
        return this.h5Url;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPlayUrl() {
        return this.playUrl;
    }

    public int getSplitType() {
        return this.splitType;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public long getTime() {
        return this.time;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVid() {
        return this.vid;
    }

    public VideoSplitGif getVideoSplitGif() {
        return this.videoSplitGif;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setSplitType(int splitType) {
        this.splitType = splitType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoSplitGif(VideoSplitGif videoSplitGif) {
        this.videoSplitGif = videoSplitGif;
    }

    /**
     * This order is the contract with CREATOR. A new field must be appended here, read at the same
     * position in CREATOR and added to the constructor in the same place.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.vid);
        parcel.writeString(this.h5Url);
        parcel.writeString(this.imageUrl);
        parcel.writeLong(this.time);
        parcel.writeString(this.playUrl);
        parcel.writeString(this.description);
        parcel.writeString(this.title);
        parcel.writeString(this.subtitle);
        parcel.writeSerializable(this.videoSplitGif);
        parcel.writeInt(this.splitType);
    }

    /**
     * Parameter order matches the parcel order, which is why CREATOR can pass its reads straight
     * through.
     */
    public ShotVideoData(String vid, String h5Url, String imageUrl, long time, String playUrl, String description, String title, String subtitle, VideoSplitGif videoSplitGif, int splitType) {
        this.vid = vid;
        this.h5Url = h5Url;
        this.imageUrl = imageUrl;
        this.time = time;
        this.playUrl = playUrl;
        this.description = description;
        this.title = title;
        this.subtitle = subtitle;
        this.videoSplitGif = videoSplitGif;
        this.splitType = splitType;
    }

    /**
     * Leaves every field at its Java default (null, 0 or 0L) so the setters can fill it.
     */
    public ShotVideoData() {
    }
}
