/*
 * Holds the values for one animation step: a duration, a target point, scale, rotation, alpha and
 * an optional pair of Bezier control points. It can be encoded two ways. As a JCE struct it goes
 * through writeTo and readFrom with tags 0 to 7. As an Android Parcel it goes through
 * writeToParcel and the Parcel constructor, reached via CREATOR. Each pair must process the fields
 * in the same order and with the same types. The Parcel path depends on field order rather than
 * tags, so a new field must be added at the same position on both sides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdAnimationInfo extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0;
    public int duration = 0;
    @Nullable
    public AdPoint point = null;
    public float scale = 0.0f;
    public float rotate = 0.0f;
    public float alpha = 0.0f;
    public boolean needBezier = false;
    @Nullable
    public AdPoint bezierC1 = null;
    @Nullable
    public AdPoint bezierC2 = null;

    public AdAnimationInfo() {
    }

    public AdAnimationInfo(int duration, AdPoint point, float scale, float rotate, float alpha, boolean needBezier, AdPoint bezierC1, AdPoint bezierC2) {
        this.duration = 0;
        this.point = null;
        this.scale = 0.0f;
        this.rotate = 0.0f;
        this.alpha = 0.0f;
        this.needBezier = false;
        this.bezierC1 = null;
        this.bezierC2 = null;
        this.duration = duration;
        this.point = point;
        this.scale = scale;
        this.rotate = rotate;
        this.alpha = alpha;
        this.needBezier = needBezier;
        this.bezierC1 = bezierC1;
        this.bezierC2 = bezierC2;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        jceoutputstream.write(this.duration, 0);
        // Null points are left out of the JCE output, so readFrom may find tags 1, 6 or 7 missing.
        if (this.point != null) {
            jceoutputstream.write((JceStruct) this.point, 1);
        }
        jceoutputstream.write(this.scale, 2);
        jceoutputstream.write(this.rotate, 3);
        jceoutputstream.write(this.alpha, 4);
        jceoutputstream.write(this.needBezier, 5);
        if (this.bezierC1 != null) {
            jceoutputstream.write((JceStruct) this.bezierC1, 6);
        }
        if (this.bezierC2 != null) {
            jceoutputstream.write((JceStruct) this.bezierC2, 7);
        }
    }

    /**
     * Static AdPoint prototypes, one each for the nested struct tags 1, 6 and 7, passed to
     * readFrom as type templates and shared by every AdAnimationInfo.
     */
    public static AdPoint cache_point = new AdPoint();
    public static AdPoint cache_bezierC1 = new AdPoint();
    public static AdPoint cache_bezierC2 = new AdPoint();

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.duration = jceinputstream.read(this.duration, 0, false);
        this.point = (AdPoint) jceinputstream.read(cache_point, 1, false);
        this.scale = jceinputstream.read(this.scale, 2, false);
        this.rotate = jceinputstream.read(this.rotate, 3, false);
        this.alpha = jceinputstream.read(this.alpha, 4, false);
        this.needBezier = jceinputstream.read(this.needBezier, 5, false);
        this.bezierC1 = (AdPoint) jceinputstream.read(cache_bezierC1, 6, false);
        this.bezierC2 = (AdPoint) jceinputstream.read(cache_bezierC2, 7, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.duration);
        // writeParcelable accepts null, so a missing point or control point round-trips as null
        // through readParcelable in the Parcel constructor.
        parcel.writeParcelable(this.point, flags);
        parcel.writeFloat(this.scale);
        parcel.writeFloat(this.rotate);
        parcel.writeFloat(this.alpha);
        // The flag is stored as one byte, 1 for true and 0 for false; the Parcel constructor
        // treats any non-zero byte as true.
        parcel.writeByte(this.needBezier ? (byte) 1 : (byte) 0);
        parcel.writeParcelable(this.bezierC1, flags);
        parcel.writeParcelable(this.bezierC2, flags);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel, for example when AdAnimationItem
     * reads its list with createTypedArrayList.
     */
    public static final Parcelable.Creator<AdAnimationInfo> CREATOR = new Parcelable.Creator<AdAnimationInfo>() {

        @Override
        public AdAnimationInfo createFromParcel(Parcel in) {
            return new AdAnimationInfo(in);
        }

        @Override
        public AdAnimationInfo[] newArray(int size) {
            return new AdAnimationInfo[size];
        }

    };

    public AdAnimationInfo(Parcel parcel) {
        this.duration = 0;
        this.point = null;
        this.scale = 0.0f;
        this.rotate = 0.0f;
        this.alpha = 0.0f;
        this.needBezier = false;
        this.bezierC1 = null;
        this.bezierC2 = null;
        this.duration = parcel.readInt();
        // The AdPoint class loader is passed so that the nested Parcelable's class can be found
        // while unmarshalling.
        this.point = parcel.readParcelable(AdPoint.class.getClassLoader());
        this.scale = parcel.readFloat();
        this.rotate = parcel.readFloat();
        this.alpha = parcel.readFloat();
        this.needBezier = parcel.readByte() != 0;
        this.bezierC1 = parcel.readParcelable(AdPoint.class.getClassLoader());
        this.bezierC2 = parcel.readParcelable(AdPoint.class.getClassLoader());
    }
}
