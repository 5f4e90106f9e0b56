/*
 * Carries one key-change notice between processes as a Parcelable: the file and key that changed,
 * the value tag, an object class name, the sending process and the send time. It is flattened by
 * writeToParcel and rebuilt through CREATOR, which calls the Parcel constructor, so both must
 * write and read the same six fields in the same order.
 */
package com.tencent.qqlive.modules.vb.kv.adapter;

import android.os.Parcel;
import android.os.Parcelable;

class KVBroadCastData implements Parcelable {

    public String mFileName;
    public String mKey;
    // VBValueType
    public String mValueType;
    public String mValueObjectClassName;
    public String mCallerProcessName;
    public long mSendBroadcastTimestamp;

    public KVBroadCastData(String fileName,
                           String key,
                           String valueType,
                           String valueObjectClassName,
                           String callerProcessName,
                           long sendBroadcastTimestamp) {
        this.mFileName = fileName;
        this.mKey = key;
        this.mValueType = valueType;
        this.mValueObjectClassName = valueObjectClassName;
        this.mCallerProcessName = callerProcessName;
        this.mSendBroadcastTimestamp = sendBroadcastTimestamp;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the wire format; the Parcel constructor reads in exactly this order,
        // so adding or reordering a field means changing both together.
        dest.writeString(mFileName);
        dest.writeString(mKey);
        dest.writeString(mValueType);
        dest.writeString(mValueObjectClassName);
        dest.writeString(mCallerProcessName);
        dest.writeLong(mSendBroadcastTimestamp);
    }

    public KVBroadCastData(Parcel in) {
        mFileName = in.readString();
        mKey = in.readString();
        mValueType = in.readString();
        mValueObjectClassName = in.readString();
        mCallerProcessName = in.readString();
        mSendBroadcastTimestamp = in.readLong();
    }

    public static final Creator<KVBroadCastData> CREATOR = new Creator<KVBroadCastData>() {
        @Override
        public KVBroadCastData createFromParcel(Parcel in) {
            return new KVBroadCastData(in);
        }

        @Override
        public KVBroadCastData[] newArray(int size) {
            return new KVBroadCastData[size];
        }
    };
}
