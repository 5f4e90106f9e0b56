/*
 * Parcelable record carried inside a broadcast intent, so that another process can rebuild the
 * change. writeToParcel and the private Parcel constructor must handle the six fields in the same
 * order, five strings and then a long. If the orders differ, a receiver gets values shifted into
 * the wrong fields. Every field is final and is set once, in either constructor. CREATOR is the
 * static field that Android looks up by name to unparcel the record.
 */
package com.tencent.qqlive.modules.vb.kv.store;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One key change, sent to the app's other processes: the store's file name, the key, the value
 * type, the object class name for object values, the writing process and the write time.
 */
class ChangeRecord implements Parcelable {
    public final String fileName;
    public final String key;
    public final String valueType;
    public final String valueObjectClassName;
    public final String callerProcessName;
    public final long timestamp;

    ChangeRecord(String fileName, String key, String valueType, String valueObjectClassName,
                 String callerProcessName, long timestamp) {
        this.fileName = fileName;
        this.key = key;
        this.valueType = valueType;
        this.valueObjectClassName = valueObjectClassName;
        this.callerProcessName = callerProcessName;
        this.timestamp = timestamp;
    }

    private ChangeRecord(Parcel in) {
        fileName = in.readString();
        key = in.readString();
        valueType = in.readString();
        // A null written with writeString reads back as null, so a missing class name stays null
        // after the trip.
        valueObjectClassName = in.readString();
        callerProcessName = in.readString();
        timestamp = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileName);
        dest.writeString(key);
        dest.writeString(valueType);
        dest.writeString(valueObjectClassName);
        dest.writeString(callerProcessName);
        dest.writeLong(timestamp);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    public static final Creator<ChangeRecord> CREATOR = new Creator<ChangeRecord>() {
        @Override
        public ChangeRecord createFromParcel(Parcel in) {
            return new ChangeRecord(in);
        }

        @Override
        public ChangeRecord[] newArray(int size) {
            return new ChangeRecord[size];
        }
    };
}
