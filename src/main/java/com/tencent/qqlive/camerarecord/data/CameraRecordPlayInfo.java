/*
 * Describes one clip of a recording: its source kind (camera or local), play path, cover, byte
 * length and start/end times, passed between components as a Parcelable. Both writeToParcel and
 * CREATOR use the order type, play URL, cover URL, length, start, end.
 */
package com.tencent.qqlive.camerarecord.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

public class CameraRecordPlayInfo implements Parcelable {

    /**
     * Values for mPlayDataType; the field itself starts at -1, which matches neither, and start
     * and end times likewise start at -1 until set.
     */
    public final static int PLAY_DATA_TYPE_CAMERA = 0;

    public final static int PLAY_DATA_TYPE_LOCAL = 1;

    public static final Creator<CameraRecordPlayInfo> CREATOR = new Creator<CameraRecordPlayInfo>() {

        @Override
        public CameraRecordPlayInfo createFromParcel(Parcel in) {
            CameraRecordPlayInfo playInfo = new CameraRecordPlayInfo();
            playInfo.setPlayDataType(in.readInt());
            playInfo.setPlayUrl(in.readString());
            playInfo.setCoverUrl(in.readString());
            playInfo.setLength(in.readLong());
            playInfo.setStartTime(in.readLong());
            playInfo.setEndTime(in.readLong());
            return playInfo;
        }

        @Override
        public CameraRecordPlayInfo[] newArray(int size) {
            return new CameraRecordPlayInfo[size];
        }
    };

    /**
     * 0-相机,1-本地
     */
    private int mPlayDataType = -1;

    private String mPlayUrl;

    private String mCoverUrl;

    private long mStartTime = -1;

    private long mEndTime = -1;

    private long mLength;

    public String getCoverUrl() {
        return mCoverUrl;
    }

    public long getEndTime() {
        return mEndTime;
    }

    /**
     * Fills mLength lazily from the file at mPlayUrl whenever the stored value is 0 or negative,
     * and keeps any positive result. File.length returns 0 for a missing file, so the lookup
     * repeats on each call until the file exists, and a null mPlayUrl makes the File constructor
     * throw NullPointerException. Example: with mLength 0 and a 2048-byte file, the call returns
     * 2048 and later calls skip the lookup.
     */
    public long getLength() {
        if (mLength <= 0) {
            mLength = new File(mPlayUrl).length();
        }
        return mLength;
    }

    public int getPlayDataType() {
        return mPlayDataType;
    }

    public String getPlayUrl() {
        return mPlayUrl;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setCoverUrl(String coverUrl) {
        mCoverUrl = coverUrl;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setLength(long length) {
        mLength = length;
    }

    public void setPlayDataType(int playDataType) {
        mPlayDataType = playDataType;
    }

    public void setPlayUrl(String playUrl) {
        mPlayUrl = playUrl;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("mPlayDataType [");
        builder.append(mPlayDataType);
        builder.append("]");

        builder.append(", mPlayUrl [");
        builder.append(mPlayUrl);
        builder.append("]");

        builder.append(", mCoverUrl [");
        builder.append(mCoverUrl);
        builder.append("]");

        builder.append(", mLength [");
        builder.append(mLength);
        builder.append("]");

        builder.append(", mStartTime [");
        builder.append(mStartTime);
        builder.append("]");

        builder.append(", mEndTime [");
        builder.append(mEndTime);
        builder.append("]");

        return builder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mPlayDataType);
        dest.writeString(mPlayUrl);
        dest.writeString(mCoverUrl);
        // Writes the stored field rather than calling getLength, so an unresolved 0 is sent as 0
        // and the receiving copy looks up the file size itself on its first getLength call.
        dest.writeLong(mLength);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
    }
}
