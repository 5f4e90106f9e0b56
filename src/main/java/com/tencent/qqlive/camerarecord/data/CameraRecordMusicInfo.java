/*
 * Describes music attached to a recording: id, name, URL, two float track values, a start/end time
 * window and a state code, carried between components as a Parcelable. writeToParcel and CREATOR
 * handle the fields in one fixed order (id, name, URL, sound track, music track, start, end,
 * state), so both sides must change together. mDataKey has a getter and setter but is not part of
 * the parcel.
 */
package com.tencent.qqlive.camerarecord.data;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraRecordMusicInfo implements Parcelable {
    /**
     * The four STATE_ values are the codes listed on mState; nothing here enforces transitions
     * between them, so setState accepts any int.
     */
    public static final int STATE_INIT = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_RETRY = 3;
    public static final Creator<CameraRecordMusicInfo> CREATOR = new Creator<CameraRecordMusicInfo>() {

        @Override
        public CameraRecordMusicInfo createFromParcel(Parcel in) {
            CameraRecordMusicInfo musicInfo = new CameraRecordMusicInfo();
            musicInfo.setMusicId(in.readString());
            musicInfo.setMusicName(in.readString());
            musicInfo.setMusicUrl(in.readString());
            musicInfo.setSoundTrack(in.readFloat());
            musicInfo.setMusicTrack(in.readFloat());
            musicInfo.setStartTime(in.readLong());
            musicInfo.setEndTime(in.readLong());
            // State is restored exactly as sent, so the copy keeps the sender's state, for example
            // STATE_DOWNLOADING (1).
            musicInfo.setState(in.readInt());
            return musicInfo;
        }

        @Override
        public CameraRecordMusicInfo[] newArray(int size) {
            return new CameraRecordMusicInfo[size];
        }
    };

    /**
     * Not written by writeToParcel, so an object rebuilt by CREATOR has mDataKey null; it is also
     * absent from toString.
     */
    private String mDataKey;

    private String mMusicId;

    private String mMusicName;

    private String mMusicUrl;

    /**
     * Both track values start at -1f, so a -1 read from a parcel can come from a field that was
     * never assigned before writing.
     */
    private float mSoundTrack = -1f;

    private float mMusicTrack = -1f;

    private long mStartTime;

    private long mEndTime;

    /**
     * 0-初始化，1-下载中，2-播放中，3-需重新下载或播放
     */
    private int mState = STATE_INIT;

    public String getDataKey() {
        return mDataKey;
    }

    public long getEndTime() {
        return mEndTime;
    }

    public String getMusicId() {
        return mMusicId;
    }

    public String getMusicName() {
        return mMusicName;
    }


    public float getMusicTrack() {
        return mMusicTrack;
    }

    public String getMusicUrl() {
        return mMusicUrl;
    }

    public float getSoundTrack() {
        return mSoundTrack;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public int getState() {
        return mState;
    }

    public void setDataKey(String dataKey) {
        mDataKey = dataKey;
    }

    public void setEndTime(long endTime) {
        mEndTime = endTime;
    }

    public void setMusicId(String musicId) {
        mMusicId = musicId;
    }

    public void setMusicName(String musicName) {
        mMusicName = musicName;
    }

    public void setMusicTrack(float musicTrack) {
        mMusicTrack = musicTrack;
    }

    public void setMusicUrl(String musicUrl) {
        mMusicUrl = musicUrl;
    }

    public void setSoundTrack(float soundTrack) {
        mSoundTrack = soundTrack;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public void setState(int state) {
        mState = state;
    }

    @Override
    public String toString() {
        return "CameraRecordMusicInfo{" +
                "mMusicId='" + mMusicId + '\'' +
                ", mMusicName='" + mMusicName + '\'' +
                ", mMusicUrl='" + mMusicUrl + '\'' +
                ", mSoundTrack=" + mSoundTrack +
                ", mMusicTrack=" + mMusicTrack +
                ", mStartTime=" + mStartTime +
                ", mEndTime=" + mEndTime +
                ", mState=" + mState +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match createFromParcel exactly; floats and longs are read by fixed
        // width, so a swapped pair would load wrong values silently rather than fail.
        dest.writeString(mMusicId);
        dest.writeString(mMusicName);
        dest.writeString(mMusicUrl);
        dest.writeFloat(mSoundTrack);
        dest.writeFloat(mMusicTrack);
        dest.writeLong(mStartTime);
        dest.writeLong(mEndTime);
        dest.writeInt(mState);
    }
}
