/*
 * Groups the resources a splash screen can show (picture, video, MRAID rich media and sub-resource
 * parts, each possibly null) with one int priority. It serializes the group both as JCE tags 0 to
 * 4 and as an Android Parcel. JCE decoding of each nested struct goes through a static cache
 * instance that names its type. Parcel decoding goes through readParcelable with the nested
 * class's own loader. Null parts are skipped on JCE write and written as null markers in the
 * Parcel.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashUIInfo extends JceStruct implements Parcelable {
    @Nullable
    public SplashAdPictureInfo pictureInfo;

    @Nullable
    public SplashAdVideoInfo videoInfo;

    @Nullable
    public SplashAdMraidRichMediaInfo richmediaInfo;

    @Nullable
    public SplashAdSubResourceInfo subResourceInfo;

    public int orderResourcePriority;

    /**
     * All four parts start null. Nothing in this class creates them, so they come only from a
     * decode or from constructor arguments.
     */
    public SplashUIInfo() {
        this.pictureInfo = null;
        this.videoInfo = null;
        this.richmediaInfo = null;
        this.subResourceInfo = null;
        this.orderResourcePriority = 0;
    }

    public void readFrom(JceInputStream stream) {
        // Each cache instance is passed as a type template telling the reader which struct type
        // tags 0 to 3 hold; the cast matches that template's type.
        this.pictureInfo = (SplashAdPictureInfo) stream.read(cache_pictureInfo, 0, false);
        this.videoInfo = (SplashAdVideoInfo) stream.read(cache_videoInfo, 1, false);
        this.richmediaInfo = (SplashAdMraidRichMediaInfo) stream.read(cache_richmediaInfo, 2, false);
        this.subResourceInfo = (SplashAdSubResourceInfo) stream.read(cache_subResourceInfo, 3, false);
        // Keeps its current value when tag 4 is absent. writeTo writes it unconditionally.
        this.orderResourcePriority = stream.read(this.orderResourcePriority, 4, false);
    }

    public void writeTo(JceOutputStream stream) {
        if (this.pictureInfo != null) {
            stream.write(this.pictureInfo, 0);
        }
        if (this.videoInfo != null) {
            stream.write(this.videoInfo, 1);
        }
        if (this.richmediaInfo != null) {
            stream.write(this.richmediaInfo, 2);
        }
        if (this.subResourceInfo != null) {
            stream.write(this.subResourceInfo, 3);
        }
        stream.write(this.orderResourcePriority, 4);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each part is written with its class name so readParcelable can find its CREATOR. A null
        // part is written as a null marker and reads back as null.
        dest.writeParcelable(this.pictureInfo, flags);
        dest.writeParcelable(this.videoInfo, flags);
        dest.writeParcelable(this.richmediaInfo, flags);
        dest.writeParcelable(this.subResourceInfo, flags);
        dest.writeInt(this.orderResourcePriority);
    }

    public SplashUIInfo(SplashAdPictureInfo pictureInfo, SplashAdVideoInfo videoInfo, SplashAdMraidRichMediaInfo richmediaInfo, SplashAdSubResourceInfo subResourceInfo, int orderResourcePriority) {
        this.pictureInfo = null;
        this.videoInfo = null;
        this.richmediaInfo = null;
        this.subResourceInfo = null;
        this.orderResourcePriority = 0;
        this.pictureInfo = pictureInfo;
        this.videoInfo = videoInfo;
        this.richmediaInfo = richmediaInfo;
        this.subResourceInfo = subResourceInfo;
        this.orderResourcePriority = orderResourcePriority;
    }

    public SplashUIInfo(Parcel in) {
        this.pictureInfo = null;
        this.videoInfo = null;
        this.richmediaInfo = null;
        this.subResourceInfo = null;
        this.orderResourcePriority = 0;
        // Read order must match writeToParcel. Each nested class's loader is used to resolve the
        // class name written for that part.
        this.pictureInfo = in.readParcelable(SplashAdPictureInfo.class.getClassLoader());
        this.videoInfo = in.readParcelable(SplashAdVideoInfo.class.getClassLoader());
        this.richmediaInfo = in.readParcelable(SplashAdMraidRichMediaInfo.class.getClassLoader());
        this.subResourceInfo = in.readParcelable(SplashAdSubResourceInfo.class.getClassLoader());
        this.orderResourcePriority = in.readInt();
    }

    public static final Creator<SplashUIInfo> CREATOR = new Creator<SplashUIInfo>() {
        @Override
        public SplashUIInfo createFromParcel(Parcel source) {
            return new SplashUIInfo(source);
        }

        @Override
        public SplashUIInfo[] newArray(int size) {
            return new SplashUIInfo[size];
        }
    };

    /**
     * Static templates shared by every instance, used by readFrom to tell the JCE reader which
     * struct type each tag holds.
     */
    public static SplashAdPictureInfo cache_pictureInfo = new SplashAdPictureInfo();

    public static SplashAdVideoInfo cache_videoInfo = new SplashAdVideoInfo();

    public static SplashAdMraidRichMediaInfo cache_richmediaInfo = new SplashAdMraidRichMediaInfo();

    public static SplashAdSubResourceInfo cache_subResourceInfo = new SplashAdSubResourceInfo();

    private static final long serialVersionUID = 0;
}
