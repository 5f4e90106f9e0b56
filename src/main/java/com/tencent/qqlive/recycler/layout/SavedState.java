/*
 * Holds a layout scroll anchor: an adapter position with an offset, a flag saying the anchor must
 * be recomputed, and an anchor point moved by scroll deltas. setNewAnchor records a new anchor,
 * raises the flag and zeroes the point. resetState clears the flag and sets the point, and scroll
 * adds deltas to it. The state is written to a Parcel as five ints in a fixed order, and the
 * Parcel constructor reads them back in that same order.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class SavedState implements Parcelable
{
    //Parcelable支持序列化/反序列化
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>()
    {
        public SavedState createFromParcel(Parcel in)
        {
            return new SavedState(in);
        }

        public SavedState[] newArray(int size)
        {
            return new SavedState[size];
        }
    };
    /**
     * anchor的索引
     */
    private int mAnchorPosition = -1;
    /**
     * anchor的偏移量
     */
    private int mAnchorOffset = 0;
    /**
     * 是否需要重新计算anchor
     */
    private boolean mNeedCalculateAnchor = false;
    /**
     * 锚点坐标
     */
    private final Point mAnchorPoint;

    public SavedState()
    {
        mAnchorPoint = new Point();
    }

    /**
     * Reads must follow writeToParcel's order exactly: position, offset, flag as an int (any
     * nonzero is true), then x and y.
     */
    public SavedState(Parcel in)
    {
        mAnchorPosition = in.readInt();
        mAnchorOffset = in.readInt();
        mNeedCalculateAnchor = in.readInt() != 0;
        int x = in.readInt();
        int y = in.readInt();
        mAnchorPoint = new Point(x, y);
    }

    public int getAnchorOffset()
    {
        return mAnchorOffset;
    }

    public Point getAnchorPoint()
    {
        return mAnchorPoint;
    }

    public int getAnchorPosition()
    {
        return mAnchorPosition;
    }

    public boolean needFindAnchor()
    {
        return mNeedCalculateAnchor;
    }

    /**
     * The arguments replace the point rather than add to it: resetState(0, 120) leaves (0,120)
     * whatever scroll had accumulated.
     */
    public void resetState(int scrollByX, int scrollByY)
    {
        mNeedCalculateAnchor = false;
        mAnchorPoint.x = scrollByX;
        mAnchorPoint.y = scrollByY;
    }

    /**
     * 按偏移量移动锚点坐标
     *
     * @param offsetX
     * @param offsetY
     */
    public void scroll(int offsetX, int offsetY)
    {
        // Deltas accumulate: a point of (0,120) after scroll(0,-30) becomes (0,90).
        mAnchorPoint.offset(offsetX, offsetY);
    }

    public void setNewAnchor(int pos, int offset)
    {
        mAnchorPosition = pos;
        mAnchorOffset = offset;
        mNeedCalculateAnchor = true;
        // Zeroed so that later scroll deltas accumulate from the new anchor.
        mAnchorPoint.set(0, 0);
    }

    @Override
    public String toString()
    {
        return "SavedState{" +
                "mAnchorPosition=" + mAnchorPosition +
                ", mAnchorOffset=" + mAnchorOffset +
                ", mAnchorPoint=" + mAnchorPoint +
                ", mNeedCalculateAnchor=" + mNeedCalculateAnchor +
                '}';
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(mAnchorPosition);
        dest.writeInt(mAnchorOffset);
        // Stored as 1/0 because the Parcel constructor reads it back with readInt() != 0.
        dest.writeInt(mNeedCalculateAnchor ? 1 : 0);
        dest.writeInt(mAnchorPoint.x);
        dest.writeInt(mAnchorPoint.y);
    }

    /**
     * 拷贝构造
     *
     * @param other
     */
    public SavedState(SavedState other)
    {
        mAnchorPosition = other.mAnchorPosition;
        mAnchorOffset = other.mAnchorOffset;
        mNeedCalculateAnchor = other.mNeedCalculateAnchor;
        // A new Point so the copy does not share the mutable anchor point with other.
        mAnchorPoint = new Point(other.mAnchorPoint);
    }
}
