/*
 * Holds one gesture config: when the overlay turns on and off in seconds, the stroke color, the
 * success distance and the target path as a JSON string. Builder fills it from either a jce or a
 * protobuf AdGestureInfo and returns null when that source is null, which makes
 * QAdDrawGestureManager skip creating the overlay. Fields default to zero or empty strings, so a
 * partly filled config still reads as "start at once, never disable, default color".
 */
package com.tencent.qqlive.qadcommon.gesture;

import com.tencent.qqlive.ona.protocol.jce.AdGestureInfo;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 画手势配置类
 *
 */
public class QAdGestureInfo {
    // ***************start and end***************
    /**
     * 滑动区域内画笔开始显示时间点（秒），无此配置项或配置为0，则展示画笔与广告等同步出现
     * */
    private int mStartTime = 0;
    /**
     * 滑动区域内画笔结束显示时间点（秒），无此配置项或配置为0，则展示画笔直到广告结束
     * 若endTime小于或等于startTime，则展示画笔直到广告结束
     * */
    private int mEndTime = 0;

    // ***************paint***************
    /**
     * 画笔颜色，无此配置项，则用默认画笔颜色
     * */
    private String mColor = "";

    // ***************trail***************
    /**
     * 滑动成功判定距离
     */
    private float mDistance = 0.0f;

    /**
     * 滑动轨迹， json String
     * */
    private String mPoints = "";

    /**
     * The manager schedules a disable at this many seconds only when the value is positive and
     * greater than the start time.
     */
    public int getEndTime() {
        return mEndTime;
    }

    public QAdGestureInfo setEndTime(int endTime) {
        this.mEndTime = endTime;
        return this;
    }

    public int getStartTime() {
        return mStartTime;
    }

    /**
     * Private, so the start time is only set through Builder, which as a nested class can call it.
     */
    private QAdGestureInfo setStartTime(int startTime) {
        this.mStartTime = startTime;
        return this;
    }

    public String getColor() {
        return mColor;
    }

    public QAdGestureInfo setColor(String color) {
        this.mColor = color;
        return this;
    }

    public float getDistance() {
        return mDistance;
    }

    public QAdGestureInfo setDistance(float distance) {
        this.mDistance = distance;
        return this;
    }

    public String getPoints() {
        return mPoints;
    }

    public QAdGestureInfo setPoints(String points) {
        this.mPoints = points;
        return this;
    }

    /**
     * Each call builds a new instance and chains the setters, which return the same object.
     */
    public static class Builder {
        public QAdGestureInfo createQAdGestureInfo(AdGestureInfo gestureInfo) {
            if (gestureInfo == null) {
                return null;
            }

            QAdGestureInfo qAdGestureInfo = new QAdGestureInfo();
            qAdGestureInfo.setStartTime(gestureInfo.startTime)
                    .setEndTime(gestureInfo.endTime)
                    .setColor(gestureInfo.color)
                    .setDistance(gestureInfo.distance)
                    .setPoints(gestureInfo.points);

            return qAdGestureInfo;
        }

        public QAdGestureInfo createQAdGestureInfo(com.tencent.qqlive.protocol.pb.AdGestureInfo gestureInfo) {
            if (gestureInfo == null) {
                return null;
            }

            QAdGestureInfo qAdGestureInfo = new QAdGestureInfo();
            // Protobuf fields are converted with QAdPBParseUtils before being stored, while the
            // jce fields above are copied as they are.
            qAdGestureInfo.setStartTime(QAdPBParseUtils.toInt(gestureInfo.startTime))
                    .setEndTime(QAdPBParseUtils.toInt(gestureInfo.endTime))
                    .setColor(gestureInfo.color)
                    .setDistance(QAdPBParseUtils.toFloat(gestureInfo.distance))
                    .setPoints(gestureInfo.points);

            return qAdGestureInfo;
        }
    }
}
