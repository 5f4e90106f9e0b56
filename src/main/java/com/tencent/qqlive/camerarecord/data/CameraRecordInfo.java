/*
 * Holds one recorded item's data (video type, cover image path, clip list, optional music and
 * optional location) and moves it between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order: type, cover path, clip list,
 * music info, then a GPS presence flag followed by three GPS strings only when the flag is set. A
 * new field must go in at the same position on both sides.
 */
package com.tencent.qqlive.camerarecord.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.ona.protocol.jce.GpsAddressInfo;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

public class CameraRecordInfo implements Parcelable {

    public static final Creator<CameraRecordInfo> CREATOR = new Creator<CameraRecordInfo>() {

        @Override
        public CameraRecordInfo createFromParcel(Parcel in) {
            // This class loader lets readArrayList and readParcelable resolve the Parcelable
            // element classes for the clip and music entries written by writeList and
            // writeParcelable.
            ClassLoader loader = CameraRecordInfo.class.getClassLoader();
            CameraRecordInfo recordInfo = new CameraRecordInfo();
            recordInfo.setVideoType(in.readInt());
            recordInfo.setCoverImagePath(in.readString());
            recordInfo.setVideoList(in.readArrayList(loader));
            recordInfo.setRecordMusicInfo(in.readParcelable(loader));
            // Flag written by writeToParcel, 1 when GPS strings follow and 0 otherwise; without it
            // the reader could not tell whether the next three strings belong to GPS.
            int hasGps = in.readInt();
            if (hasGps > 0) {
                // Only dataKey, addressName and addressDescribe cross the parcel, so the rebuilt
                // GpsAddressInfo carries just these three fields.
                GpsAddressInfo gpsAddressInfo = new GpsAddressInfo();
                gpsAddressInfo.dataKey = in.readString();
                gpsAddressInfo.addressName = in.readString();
                gpsAddressInfo.addressDescribe = in.readString();
                recordInfo.setGpsAddressInfo(gpsAddressInfo);
            }
            return recordInfo;
        }

        @Override
        public CameraRecordInfo[] newArray(int size) {
            return new CameraRecordInfo[size];
        }
    };

    private String mCoverImagePath;

    private int mVideoType;

    private ArrayList<CameraRecordPlayInfo> mVideoList;

    private GpsAddressInfo mGpsAddressInfo;

    private CameraRecordMusicInfo mRecordMusicInfo;

    public String getCoverImagePath() {
        return mCoverImagePath;
    }

    public GpsAddressInfo getGpsAddressInfo() {
        return mGpsAddressInfo;
    }

    public CameraRecordMusicInfo getRecordMusicInfo() {
        return mRecordMusicInfo;
    }

    public ArrayList<CameraRecordPlayInfo> getVideoList() {
        return mVideoList;
    }

    public int getVideoType() {
        return mVideoType;
    }

    public void setCoverImagePath(String coverImagePath) {
        mCoverImagePath = coverImagePath;
    }

    public void setGpsAddressInfo(GpsAddressInfo gpsAddressInfo) {
        mGpsAddressInfo = gpsAddressInfo;
    }

    public void setRecordMusicInfo(CameraRecordMusicInfo recordMusicInfo) {
        mRecordMusicInfo = recordMusicInfo;
    }

    /**
     * Stores a fresh list owned by this object, so later changes to the caller's list do not reach
     * it; items are copied only when Utils.isEmpty reports videoList non-empty, otherwise
     * mVideoList stays an empty list.
     */
    public void setVideoList(ArrayList<CameraRecordPlayInfo> videoList) {
        mVideoList = new ArrayList<>();
        if (!Utils.isEmpty(videoList)) {
            mVideoList.addAll(videoList);
        }
    }

    public void setVideoType(int videoType) {
        mVideoType = videoType;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mVideoType [");
        builder.append(mVideoType);
        builder.append("]");

        builder.append(", mCoverImagePath [");
        builder.append(mCoverImagePath);
        builder.append("]");

        builder.append(", mVideoList [");
        // Logs only the clip count via Utils.size, not the clips themselves; GPS data is left out
        // of this string.
        builder.append(Utils.size(mVideoList));
        builder.append("]");

        builder.append(", mRecordMusicInfo [");
        builder.append(mRecordMusicInfo);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mVideoType);
        dest.writeString(mCoverImagePath);
        dest.writeList(mVideoList);
        // A null music info is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(mRecordMusicInfo, 0);
        if (mGpsAddressInfo == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeString(mGpsAddressInfo.dataKey);
            dest.writeString(mGpsAddressInfo.addressName);
            dest.writeString(mGpsAddressInfo.addressDescribe);
        }
    }
}
