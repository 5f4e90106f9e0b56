/*
 * Describes one storage volume: its path, whether it is removable, its per-kind ordinal, total
 * size and write permission. It is filled in through setters by the storage manager. It computes a
 * display label and a low-space check, and queries the filesystem live for available space. It is
 * Parcelable so that it can be passed through Android Parcels. The Parcel constructor reads fields
 * in exactly the order writeToParcel writes them.
 */
package com.tencent.submarine.basic.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.submarine.basic.basicapi.utils.StorageUtils;

// 存储设备信息
public class StorageDevice implements Parcelable {
    public static final String SP_FILE = "sp_submarine";

    private String mGuid;
    private boolean mIsRemovable;
    /**
     * One-based position among devices of the same removability. It is used only to suffix the
     * display label.
     */
    private int mKindCount;
    private String mStorageDevicePath;
    private String mVideoPath;
    private boolean mHasWritePermission;
    private long mTotalSize;

    public static final Parcelable.Creator<StorageDevice> CREATOR = new Creator<StorageDevice>() {
        public StorageDevice createFromParcel(Parcel source) {
            return new StorageDevice(source);
        }

        public StorageDevice[] newArray(int size) {
            return new StorageDevice[size];
        }
    };
    // 不可移除存储的最低可用空间
    public static final long LOW_SPACE_THRESHOLD = 1024 * 1024 * 256;
    // 可移除存储(SD卡)的最低可用空间
    public static final long LOW_SPACE_THRESHOLD_FOR_EXTERNAL = 1024 * 1024 * 50;

    /**
     * Not cached. Every call, including the one made from toString, asks StorageUtils about the
     * current path.
     */
    public long getAvailableStorageSize() {
        return StorageUtils.getAvailableStorageSize(mStorageDevicePath);
    }

    public String getGuid() {
        return mGuid;
    }

    /**
     * A count of 1 adds no suffix, so the first SD card is "SD卡" and the second is "SD卡2". The
     * same rule applies to internal storage.
     */
    public String getKind() {
        return (mIsRemovable ? "SD卡" : "手机存储") + (mKindCount == 1 ? "" : String.valueOf(mKindCount));
    }

    public boolean getRemovable() {
        return mIsRemovable;
    }

    public String getStorageDevicePath() {
        return mStorageDevicePath;
    }

    public long getTotalSize() {
        return mTotalSize;
    }

    public String getVideoPath() {
        return mVideoPath;
    }

    /**
     * 判断当前存储是否还有足够的空间
     *
     * @return true 为空间足够
     */
    public boolean hasAvailableSpace() {
        // A strict comparison against 50 MiB (52,428,800 bytes) for removable storage or 256 MiB
        // (268,435,456 bytes) otherwise. A removable card with exactly 50 MiB free reports false.
        return getAvailableStorageSize() > (getRemovable() ? LOW_SPACE_THRESHOLD_FOR_EXTERNAL
                : LOW_SPACE_THRESHOLD);
    }

    public boolean hasWritePermission() {
        return mHasWritePermission;
    }

    public void setGuid(String guid) {
        mGuid = guid;
    }

    public void setKindCount(int kindCount) {
        mKindCount = kindCount;
    }

    public void setRemovable(boolean isRemovable) {
        mIsRemovable = isRemovable;
    }

    public void setStorageDevicePath(String path) {
        mStorageDevicePath = path;
    }

    public void setTotalSize(long size) {
        mTotalSize = size;
    }

    public void setVideoPath(String videoPath) {
        mVideoPath = videoPath;
    }

    public void setWritePermission(boolean hasWritePermission) {
        mHasWritePermission = hasWritePermission;
    }

    @Override
    public String toString() {
        String str = "guid = " + mGuid;
        str += " & removable = " + mIsRemovable;
        str += " & kind = " + getKind();
        str += " & path = " + mStorageDevicePath;
        str += " & totalSize = " + mTotalSize;
        str += " & videoPath = " + mVideoPath;
        str += " & availableStorageSize = " + getAvailableStorageSize();
        str += " & hasWritePermission = " + mHasWritePermission;

        return str;
    }

    public StorageDevice() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mGuid);
        // Booleans are written as boxed values, so the reader must cast readValue back to Boolean
        // in the same position.
        dest.writeValue(mIsRemovable);
        dest.writeInt(mKindCount);
        dest.writeString(mStorageDevicePath);
        dest.writeLong(mTotalSize);
        dest.writeString(mVideoPath);
        dest.writeValue(mHasWritePermission);
    }

    /**
     * Keep this read order identical to writeToParcel. Swapping any two reads would misassign
     * fields or fail on the Boolean casts.
     */
    public StorageDevice(Parcel in) {
        mGuid = in.readString();
        mIsRemovable = (Boolean) in.readValue(null);
        mKindCount = in.readInt();
        mStorageDevicePath = in.readString();
        mTotalSize = in.readLong();
        mVideoPath = in.readString();
        mHasWritePermission = (Boolean) in.readValue(null);
    }
}
