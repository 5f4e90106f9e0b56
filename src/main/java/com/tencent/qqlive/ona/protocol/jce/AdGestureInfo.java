/*
 * Holds the timing, color, scale and point data for an ad interaction gesture and serializes it
 * both as JCE tags 0 to 4 and as an Android Parcel. Both paths are plain field copies with no
 * validation, so, for example, endTime may be smaller than startTime and points stays a raw
 * string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 广告交互按钮手势信息
 */
public final class AdGestureInfo extends JceStruct implements Parcelable {

    private static final long serialVersionUID = 0L;

    /**
     * 手势出现时间
     */
    public int startTime = 0;
    /**
     * 手势消失时间
     */
    public int endTime = 0;
    /**
     * 手势线条颜色
     */
    @Nullable
    public String color = "";
    /**
     * 单位长度
     */
    public float distance = 0;
    /**
     * 手势轨迹坐标集合
     */
    @Nullable
    public String points = "";

    public AdGestureInfo() {
    }

    public AdGestureInfo(
            int startTime,
            int endTime,
            String color,
            float distance,
            String points) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.color = color;
        this.distance = distance;
        this.points = points;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Creator<AdGestureInfo> CREATOR = new Creator<AdGestureInfo>() {
        @Override
        public AdGestureInfo createFromParcel(Parcel source) {
            return new AdGestureInfo(source);
        }

        @Override
        public AdGestureInfo[] newArray(int size) {
            return new AdGestureInfo[size];
        }
    };

    /**
     * Must read in the same order writeToParcel writes: int, int, string, float, string. Reading
     * distance before color would take string bytes as a float.
     */
    public AdGestureInfo(Parcel in) {
        this.startTime = in.readInt();
        this.endTime = in.readInt();
        this.color = in.readString();
        this.distance = in.readFloat();
        this.points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.startTime);
        dest.writeInt(this.endTime);
        dest.writeString(this.color);
        dest.writeFloat(this.distance);
        dest.writeString(this.points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * All tags are optional; when tag 0, 1 or 3 is absent, the field keeps its current value,
     * which is 0 on a new instance.
     */
    @Override
    public void readFrom(JceInputStream _os) {
        startTime = _os.read(startTime, 0, false);
        endTime = _os.read(endTime, 1, false);
        color = _os.readString(2, false);
        distance = _os.read(distance, 3, false);
        points = _os.readString(4, false);
    }

    /**
     * Strings are skipped when null, while the two times and distance are always written, even
     * when 0.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(startTime, 0);
        _os.write(endTime, 1);
        if (color != null) {
            _os.write(color, 2);
        }
        _os.write(distance, 3);
        if (points != null) {
            _os.write(points, 4);
        }
    }
}
