/*
 * Describes one storage volume that can hold offline videos: whether it is removable, its ordinal
 * among volumes of that kind, its root path, total size and write permission. It builds a display
 * label from the kind and ordinal. Available space is queried live from the path on every call
 * instead of being stored. It is Parcelable so it can travel between components, and the field
 * order written in writeToParcel must match the order the Parcel constructor reads.
 */
package com.tencent.videolite.android.offlinevideo.local.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.videolite.android.basicapi.utils.StorageUtils;

/**
 * 功能：离线视频存储空间的信息
 */

public class OfflineStorageInfo implements Parcelable {

    /**
     * guid, videoPath and hasWritePermission have no setters here and are filled only from a
     * Parcel.
     */
    private String guid;
    private boolean removable;
    private int storageIndex;
    private String path;
    private long totalSize;
    private String videoPath;
    private boolean hasWritePermission;

    /**
     * 该类型的存储空间名字，如：SD卡、SD卡2、手机存储
     */
    public String getKindLabel() {
        // The ordinal is omitted for 1: removable with index 1 gives "SD卡", index 2 gives "SD卡2",
        // and non-removable index 1 gives "手机存储".
        return (isRemovable() ? "SD卡" : "手机存储") + (storageIndex == 1 ? "" : String.valueOf(storageIndex));
    }

    public void setStorageIndex(int storageIndex) {
        this.storageIndex = storageIndex;
    }

    public boolean isRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvailableStorageSize() {
        return StorageUtils.getAvailableSize(path);
    }

    @Override
    public String toString() {
        String s = "";
        s += "guid = " + guid;
        s += " & removable = " + removable;
        s += " & kind = " + getKindLabel();
        s += " & path = " + path;
        s += " & totalSize = " + totalSize;
        s += " & videoPath = " + videoPath;
        // This triggers a filesystem query, so logging the object is not free.
        s += " & availableStorageSize = " + getAvailableStorageSize();
        s += " & hasWritePermission = " + hasWritePermission;
        return s;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guid);
        // The booleans are boxed through writeValue, so the constructor must read them with
        // readValue in the same position and unbox them.
        dest.writeValue(this.removable);
        dest.writeInt(this.storageIndex);
        dest.writeString(this.path);
        dest.writeLong(this.totalSize);
        dest.writeString(this.videoPath);
        dest.writeValue(this.hasWritePermission);
    }

    public OfflineStorageInfo() {
    }

    public OfflineStorageInfo(Parcel in) {
        this.guid = in.readString();
        // Unboxing the cast Boolean would throw if a null value had been written, but writeValue
        // here always receives a boxed primitive, never null.
        this.removable = (Boolean) in.readValue(null);
        this.storageIndex = in.readInt();
        this.path = in.readString();
        this.totalSize = in.readLong();
        this.videoPath = in.readString();
        this.hasWritePermission = (Boolean) in.readValue(null);
    }

    public static final Parcelable.Creator<OfflineStorageInfo> CREATOR = new Parcelable.Creator<OfflineStorageInfo>() {
        @Override
        public OfflineStorageInfo createFromParcel(Parcel source) {
            return new OfflineStorageInfo(source);
        }

        @Override
        public OfflineStorageInfo[] newArray(int size) {
            return new OfflineStorageInfo[size];
        }
    };
}
