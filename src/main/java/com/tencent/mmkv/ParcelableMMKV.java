/*
 * Carries an ashmem-backed MMKV instance between processes as its mmap id, crypt key and two file
 * descriptors, one for data and one for metadata. writeToParcel sends the descriptors as
 * ParcelFileDescriptors. The CREATOR reads the fields back in the same order and detaches the raw
 * fds. On the receiving side, toMMKV rebuilds an MMKV from these fields.
 */
package com.tencent.mmkv;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import java.io.IOException;

public final class ParcelableMMKV implements Parcelable {
    public static final Parcelable.Creator<ParcelableMMKV> CREATOR = new Parcelable.Creator<ParcelableMMKV>() {
        @Override // android.os.Parcelable.Creator
        public ParcelableMMKV createFromParcel(Parcel parcel) {
            String mmapID = parcel.readString();
            ParcelFileDescriptor fdDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            ParcelFileDescriptor metaFdDescriptor = ParcelFileDescriptor.CREATOR.createFromParcel(parcel);
            String cryptKey = parcel.readString();
            // All four fields are read before this check. If either descriptor is missing, the
            // result is null instead of an object holding unusable fds.
            if (fdDescriptor == null || metaFdDescriptor == null) {
                return null;
            }
            // detachFd hands ownership of each raw fd to the new object, so the
            // ParcelFileDescriptor wrapper will not close it.
            return new ParcelableMMKV(mmapID, fdDescriptor.detachFd(), metaFdDescriptor.detachFd(), cryptKey);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableMMKV[] newArray(int size) {
            return new ParcelableMMKV[size];
        }
    };
    public int ashmemFd;
    public int ashmemMetaFd;
    public String cryptKey;
    public String mmapID;

    public MMKV toMMKV() {
        // A negative fd, such as the -1 left when none was set, means there is nothing to map, so
        // the method returns null.
        if (this.ashmemFd < 0 || this.ashmemMetaFd < 0) {
            return null;
        }
        return MMKV.mmkvWithAshmemFD(this.mmapID, this.ashmemFd, this.ashmemMetaFd, this.cryptKey);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // 1 is CONTENTS_FILE_DESCRIPTOR, which marks that the parcel holds file descriptors.
        return 1;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        try {
            parcel.writeString(this.mmapID);
            ParcelFileDescriptor fdDescriptor = ParcelFileDescriptor.fromFd(this.ashmemFd);
            ParcelFileDescriptor metaFdDescriptor = ParcelFileDescriptor.fromFd(this.ashmemMetaFd);
            // fromFd duplicates each fd. Flag 1, PARCELABLE_WRITE_RETURN_VALUE, has each duplicate
            // closed once written, leaving this object's own fds open.
            fdDescriptor.writeToParcel(parcel, flags | 1);
            metaFdDescriptor.writeToParcel(parcel, flags | 1);
            parcel.writeString(this.cryptKey);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public ParcelableMMKV(MMKV mmkv) {
        this.ashmemFd = -1;
        this.ashmemMetaFd = -1;
        this.cryptKey = null;
        this.mmapID = mmkv.mmapID();
        this.ashmemFd = mmkv.ashmemFD();
        this.ashmemMetaFd = mmkv.ashmemMetaFD();
        this.cryptKey = mmkv.cryptKey();
    }

    public ParcelableMMKV(String mmapID, int ashmemFd, int ashmemMetaFd, String cryptKey) {
        this.ashmemFd = -1;
        this.ashmemMetaFd = -1;
        this.cryptKey = null;
        this.mmapID = mmapID;
        this.ashmemFd = ashmemFd;
        this.ashmemMetaFd = ashmemMetaFd;
        this.cryptKey = cryptKey;
    }
}
