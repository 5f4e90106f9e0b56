/*
 * Groups three optional lists of splash ad resources: videos, pictures and rich media entries. The
 * lists are serialized under Jce tags 0 to 2, or as typed lists in a Parcel. The static cache
 * lists are filled once in the static block and are handed to the Jce reader as templates. The
 * instance lists start as null and stay null unless a constructor or a read supplies them.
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
 *资源列表 包含图片、H5、视频 多套资源
 */
public final class SplashAdSubResourceInfo extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<SplashAdVideoInfo> videoList;
    /**
     * Static and shared by all instances; readFrom passes it as the template for tag 0.
     */
    public static ArrayList<SplashAdVideoInfo> cache_videoList = new ArrayList<>();
    @Nullable
    public ArrayList<SplashAdPictureInfo> imageList;
    public static ArrayList<SplashAdPictureInfo> cache_imageList = new ArrayList<>();
    @Nullable
    public ArrayList<SplashAdMraidRichMediaInfo> h5List;
    public static ArrayList<SplashAdMraidRichMediaInfo> cache_h5List = new ArrayList<>();

    // Each cache list holds one sample element so the Jce reader knows the element type
    static {
        cache_videoList.add(new SplashAdVideoInfo());
        cache_imageList.add(new SplashAdPictureInfo());
        cache_h5List.add(new SplashAdMraidRichMediaInfo());
    }

    /**
     * All three lists start as null rather than empty, so callers must tell "absent" apart from
     * "no entries".
     */
    public SplashAdSubResourceInfo() {
        this.videoList = null;
        this.imageList = null;
        this.h5List = null;
    }

    public SplashAdSubResourceInfo(ArrayList<SplashAdVideoInfo> videoList, ArrayList<SplashAdPictureInfo> imageList, ArrayList<SplashAdMraidRichMediaInfo> h5List) {
        this.videoList = null;
        this.imageList = null;
        this.h5List = null;
        this.videoList = videoList;
        this.imageList = imageList;
        this.h5List = h5List;
    }

    @Override
    public void readFrom(JceInputStream _ix) {
        // The raw ArrayList casts are unchecked. The element types come from the single sample
        // element in each cache list.
        this.videoList = (ArrayList) _ix.read(cache_videoList, 0, false);
        this.imageList = (ArrayList) _ix.read(cache_imageList, 1, false);
        this.h5List = (ArrayList) _ix.read(cache_h5List, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null list is skipped, leaving its tag absent. An empty list is not null, so it is
        // still written.
        ArrayList<SplashAdVideoInfo> videoList = this.videoList;
        if (videoList != null) {
            _os.write(videoList, 0);
        }
        ArrayList<SplashAdPictureInfo> imageList = this.imageList;
        if (imageList != null) {
            _os.write(imageList, 1);
        }
        ArrayList<SplashAdMraidRichMediaInfo> h5List = this.h5List;
        if (h5List != null) {
            _os.write(h5List, 2);
        }
    }

    /**
     * The three lists must be read in the order writeToParcel writes them: video, then image, then
     * h5.
     */
    public SplashAdSubResourceInfo(Parcel in) {
        this.videoList = null;
        this.imageList = null;
        this.h5List = null;
        // createTypedArrayList returns null when writeTypedList was given null, so a missing list
        // stays null after the round trip.
        this.videoList = in.createTypedArrayList(SplashAdVideoInfo.CREATOR);
        this.imageList = in.createTypedArrayList(SplashAdPictureInfo.CREATOR);
        this.h5List = in.createTypedArrayList(SplashAdMraidRichMediaInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the size, or -1 for null, and then each element through its own
        // writeToParcel.
        dest.writeTypedList(this.videoList);
        dest.writeTypedList(this.imageList);
        dest.writeTypedList(this.h5List);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel calls createFromParcel to rebuild an instance through the Parcel constructor;
     * newArray only allocates.
     */
    public static final Creator<SplashAdSubResourceInfo> CREATOR = new Creator<SplashAdSubResourceInfo>() {
        @Override
        public SplashAdSubResourceInfo createFromParcel(Parcel in) {
            return new SplashAdSubResourceInfo(in);
        }

        @Override
        public SplashAdSubResourceInfo[] newArray(int size) {
            return new SplashAdSubResourceInfo[size];
        }
    };
}
