/*
 * Holds the shared settings of a light-interaction splash item: title, description, a zip address
 * string, start and end times, and a vibration switch. It converts them to and from JCE streams
 * and Android Parcels. JCE tags run 0 to 5 in field order, and the Parcel constructor reads fields
 * in exactly the order writeToParcel writes them. Strings may be null after either decode, so
 * writeTo checks them before writing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashLightInteractionCommonItem extends JceStruct implements Parcelable {

    @Nullable
    public String title;

    @Nullable
    public String desc;

    @Nullable
    public String zipUrlStr;

    public int startTime;

    public int endTime;

    public boolean forbidVibrate;

    public SplashLightInteractionCommonItem() {
        this.title = "";
        this.desc = "";
        this.zipUrlStr = "";
        this.startTime = 0;
        this.endTime = 0;
        this.forbidVibrate = false;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.desc = jceInputStream.readString(1, false);
        this.zipUrlStr = jceInputStream.readString(2, false);
        // The current value is passed as the fallback, so a missing tag 3, 4 or 5 keeps the
        // constructor default of 0 or false.
        this.startTime = jceInputStream.read(this.startTime, 3, false);
        this.endTime = jceInputStream.read(this.endTime, 4, false);
        this.forbidVibrate = jceInputStream.read(this.forbidVibrate, 5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings are left out of the stream. readFrom treats tags 0 to 2 as optional, so the
        // omission still decodes.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 1);
        }
        if (this.zipUrlStr != null) {
            jceOutputStream.write(this.zipUrlStr, 2);
        }
        jceOutputStream.write(this.startTime, 3);
        jceOutputStream.write(this.endTime, 4);
        jceOutputStream.write(this.forbidVibrate, 5);
    }

    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.title);
        parcel.writeString(this.desc);
        parcel.writeString(this.zipUrlStr);
        parcel.writeInt(this.startTime);
        parcel.writeInt(this.endTime);
        // Stored as one byte, 1 or 0. The Parcel constructor maps any nonzero byte back to true.
        parcel.writeByte((byte) (this.forbidVibrate ? 1 : 0));
    }

    public SplashLightInteractionCommonItem(String title, String desc, String zipUrlStr, int startTime, int endTime, boolean forbidVibrate) {
        this.title = "";
        this.desc = "";
        this.zipUrlStr = "";
        this.startTime = 0;
        this.endTime = 0;
        this.forbidVibrate = false;
        this.title = title;
        this.desc = desc;
        this.zipUrlStr = zipUrlStr;
        this.startTime = startTime;
        this.endTime = endTime;
        this.forbidVibrate = forbidVibrate;
    }

    /**
     * Read order must match writeToParcel: three strings, two ints, one byte. Reading an int where
     * a string was written would misalign every later field.
     */
    public SplashLightInteractionCommonItem(Parcel parcel) {
        this.title = "";
        this.desc = "";
        this.zipUrlStr = "";
        this.startTime = 0;
        this.endTime = 0;
        this.forbidVibrate = false;
        this.title = parcel.readString();
        this.desc = parcel.readString();
        this.zipUrlStr = parcel.readString();
        this.startTime = parcel.readInt();
        this.endTime = parcel.readInt();
        this.forbidVibrate = parcel.readByte() != 0;
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to size typed arrays.
     */
    public static final Creator<SplashLightInteractionCommonItem> CREATOR = new Creator<SplashLightInteractionCommonItem>() {
        @Override
        public SplashLightInteractionCommonItem createFromParcel(Parcel in) {
            return new SplashLightInteractionCommonItem(in);
        }

        @Override
        public SplashLightInteractionCommonItem[] newArray(int size) {
            return new SplashLightInteractionCommonItem[size];
        }
    };
    private static final long serialVersionUID = 0;
    @Override
    public int describeContents() {
        return 0;
    }
}
