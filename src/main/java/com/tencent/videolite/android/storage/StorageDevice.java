/*
 * Parcelable value object for one storage volume. It holds the path, the removable flag, a
 * per-kind index and the total size. Its guid, videoPath and hasWritePermission fields are only
 * read by toString and parcelling. Available space is not stored; getAvailableSize asks
 * StorageUtils each time it is called.
 */
package com.tencent.videolite.android.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.videolite.android.basicapi.utils.StorageUtils;

public class StorageDevice implements Parcelable {
    private String guid;
    private boolean removable;
    private int index;
    private String path;
    private long totalSize;
    private String videoPath;
    private boolean hasWritePermission;

    public StorageDevice() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other corrupts every later field. The booleans travel as boxed values through writeValue and
     * readValue and are unboxed by the casts.
     */
    public StorageDevice(Parcel parcel) {
        guid = parcel.readString();
        removable = (Boolean) parcel.readValue(null);
        index = parcel.readInt();
        path = parcel.readString();
        totalSize = parcel.readLong();
        videoPath = parcel.readString();
        hasWritePermission = (Boolean) parcel.readValue(null);
    }

    public String getStorageLabel() {
        // Index 1 adds no suffix; any other index is appended. Removable with index 2 gives
        // "SD卡2", non-removable with index 1 gives "手机存储", and an index never set (0) gives
        // "手机存储0".
        return (this.removable ? "SD卡" : "手机存储") + (this.index == 1 ? "" : String.valueOf(this.index));
    }

    public void setIndex(int index) {
        this.index = index;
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

    public long getAvailableSize() {
        return StorageUtils.getAvailableSize(path);
    }

    @Override
    public String toString() {
        String str = "guid = " + guid;
        str += " & removable = " + removable;
        str += " & kind = " + getStorageLabel();
        str += " & path = " + path;
        str += " & totalSize = " + totalSize;
        str += " & videoPath = " + videoPath;
        // This calls StorageUtils, so toString performs a live disk query rather than reading a
        // stored field.
        str += " & availableStorageSize = " + getAvailableSize();
        str += " & hasWritePermission = " + hasWritePermission;
        return str;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.guid);
        out.writeValue(this.removable);
        out.writeInt(this.index);
        out.writeString(this.path);
        out.writeLong(this.totalSize);
        out.writeString(this.videoPath);
        out.writeValue(this.hasWritePermission);
    }

    public static final Parcelable.Creator<StorageDevice> CREATOR = new Parcelable.Creator<StorageDevice>() {
        public StorageDevice createFromParcel(Parcel parcel) {
            return new StorageDevice(parcel);
        }

        public StorageDevice[] newArray(int size) {
            return new StorageDevice[size];
        }
    };
}
