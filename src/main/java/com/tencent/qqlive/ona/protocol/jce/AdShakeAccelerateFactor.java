/*
 * Holds three float factors as a JCE struct that can also travel as an Android Parcelable.
 * writeToParcel packs the struct's JCE bytes into the parcel and CREATOR decodes them with
 * readFrom, so parceling adds no format of its own. Floats are primitives, so all three tags are
 * written every time, even at 0.0f.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: factoryX 0, factoryY 1, factoryZ 2. Every tag is optional on read; null objects are not written.
 */
public final class AdShakeAccelerateFactor extends JceStruct implements Cloneable, Parcelable {
    public float factoryX = 0.0f;
    public float factoryY = 0.0f;
    public float factoryZ = 0.0f;

    public AdShakeAccelerateFactor() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The current value, 0.0f on a new instance, is the default used when a tag is absent.
        this.factoryX = jceInputStream.read(this.factoryX, 0, false);
        this.factoryY = jceInputStream.read(this.factoryY, 1, false);
        this.factoryZ = jceInputStream.read(this.factoryZ, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.factoryX, 0);
        jceOutputStream.write(this.factoryY, 1);
        jceOutputStream.write(this.factoryZ, 2);
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; the struct becomes one byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdShakeAccelerateFactor> CREATOR = new Parcelable.Creator<AdShakeAccelerateFactor>() {
        @Override
        public AdShakeAccelerateFactor createFromParcel(Parcel in) {
            AdShakeAccelerateFactor item = new AdShakeAccelerateFactor();
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Matches the UTF-8 used when writing; it has to be set before readFrom.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdShakeAccelerateFactor[] newArray(int size) {
            return new AdShakeAccelerateFactor[size];
        }
    };
}
