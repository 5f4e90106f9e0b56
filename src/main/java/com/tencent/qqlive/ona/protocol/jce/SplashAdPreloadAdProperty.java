/*
 * Describes one preloaded splash ad: a nested SplashAdUID, several server-supplied strings, the
 * int fields oid and cid alongside the strings newOid and newCid, and ready and cache-status
 * values. readFrom and writeTo carry the fifteen fields on JCE tags 0 to 14, and the nested
 * splashUID is decoded using the shared static cache_splashUID. writeToParcel and the Parcel
 * constructor, reached through CREATOR, copy the fields in the same order and nest splashUID as a
 * Parcelable. SplashAdPreloadIndex holds instances of this type both singly and in lists.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
* 预加载的开机广告信息
*/
public final class SplashAdPreloadAdProperty extends JceStruct implements Parcelable {
    /**
     * Starts null rather than as an empty object, so a freshly built instance writes no tag 0 and
     * parcels splashUID as a null Parcelable.
     */
    @Nullable
    public SplashAdUID splashUID = null;

    @Nullable public String effectiveTime = "";

    @Nullable public String serverData = "";

    /**
     * Despite the is prefix, isIntraAd and isSuperPreview are ints and are written as ints by both
     * encoders, unlike the boolean isResReady.
     */
    public int isIntraAd = 0;

    @Nullable public String serverDataEx = "";

    public int oid = 0;

    public int cid = 0;

    @Nullable public String rot = "";

    /**
     * 是否是超级预览
     */
    public int isSuperPreview = 0;

    @Nullable public String newOid = "";

    @Nullable public String newCid = "";

    /**
     * 开机广告是否准备就绪
     */
    public boolean isResReady = false;

    /**
     * 预下载图片的状态
     */
    public int imageCachedStatus = 0;

    /**
     * 预下载视频的状态
     */
    public int videoCachedStatus = 0;

    @Nullable public String adContext = "";

    public SplashAdPreloadAdProperty() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is decoded as a nested struct shaped by cache_splashUID and cast back to
        // SplashAdUID. Tags 1 to 14 are optional strings or scalars, and the int and boolean reads
        // fall back to the current field values.
        this.splashUID = (SplashAdUID) jceInputStream.read(cache_splashUID, 0, false);
        this.effectiveTime = jceInputStream.readString(1, false);
        this.serverData = jceInputStream.readString(2, false);
        this.isIntraAd = jceInputStream.read(this.isIntraAd, 3, false);
        this.serverDataEx = jceInputStream.readString(4, false);
        this.oid = jceInputStream.read(this.oid, 5, false);
        this.cid = jceInputStream.read(this.cid, 6, false);
        this.rot = jceInputStream.readString(7, false);
        this.isSuperPreview = jceInputStream.read(this.isSuperPreview, 8, false);
        this.newOid = jceInputStream.readString(9, false);
        this.newCid = jceInputStream.readString(10, false);
        this.isResReady = jceInputStream.read(this.isResReady, 11, false);
        this.imageCachedStatus = jceInputStream.read(this.imageCachedStatus, 12, false);
        this.videoCachedStatus = jceInputStream.read(this.videoCachedStatus, 13, false);
        this.adContext = jceInputStream.readString(14, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Object and string fields are written only when non-null, so their tags may be missing
        // from the output; every int and the boolean isResReady are always written.
        if (this.splashUID != null) {
            jceOutputStream.write(this.splashUID, 0);
        }
        if (this.effectiveTime != null) {
            jceOutputStream.write(this.effectiveTime, 1);
        }
        if (this.serverData != null) {
            jceOutputStream.write(this.serverData, 2);
        }
        jceOutputStream.write(this.isIntraAd, 3);
        if (this.serverDataEx != null) {
            jceOutputStream.write(this.serverDataEx, 4);
        }
        jceOutputStream.write(this.oid, 5);
        jceOutputStream.write(this.cid, 6);
        if (this.rot != null) {
            jceOutputStream.write(this.rot, 7);
        }
        jceOutputStream.write(this.isSuperPreview, 8);
        if (this.newOid != null) {
            jceOutputStream.write(this.newOid, 9);
        }
        if (this.newCid != null) {
            jceOutputStream.write(this.newCid, 10);
        }
        jceOutputStream.write(this.isResReady, 11);
        jceOutputStream.write(this.imageCachedStatus, 12);
        jceOutputStream.write(this.videoCachedStatus, 13);
        if (this.adContext != null) {
            jceOutputStream.write(this.adContext, 14);
        }
    }

    // BELOW IS Parcelable
    public static final Creator<SplashAdPreloadAdProperty> CREATOR = new Creator<SplashAdPreloadAdProperty>() {
        @Override
        public SplashAdPreloadAdProperty createFromParcel(Parcel source) {
            return new SplashAdPreloadAdProperty(source);
        }

        @Override
        public SplashAdPreloadAdProperty[] newArray(int size) {
            return new SplashAdPreloadAdProperty[size];
        }
    };

    private static final long serialVersionUID = 0;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passing flags through gives splashUID the same write flags as this object. The Parcel
        // constructor reads it back first, with SplashAdUID's class loader, and then reads the
        // remaining fields in this same order.
        dest.writeParcelable(this.splashUID, flags);
        dest.writeString(this.effectiveTime);
        dest.writeString(this.serverData);
        dest.writeInt(this.isIntraAd);
        dest.writeString(this.serverDataEx);
        dest.writeInt(this.oid);
        dest.writeInt(this.cid);
        dest.writeString(this.rot);
        dest.writeInt(this.isSuperPreview);
        dest.writeString(this.newOid);
        dest.writeString(this.newCid);
        // isResReady is the only boolean and travels as a single byte between the name field
        // before it and the two cache-status ints after it, so the constructor must read a byte at
        // exactly this position.
        dest.writeByte(this.isResReady ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imageCachedStatus);
        dest.writeInt(this.videoCachedStatus);
        dest.writeString(this.adContext);
    }

    /**
     * Assigns all fifteen fields as given: splashUID is stored by reference, not copied, and null
     * strings are not replaced with empty ones.
     */
    public SplashAdPreloadAdProperty(
        SplashAdUID splashUID,
        String effectiveTime,
        String serverData,
        int isIntraAd,
        String serverDataEx,
        int oid,
        int cid,
        String rot,
        int isSuperPreview,
        String newOid,
        String newCid,
        boolean isResReady,
        int imageCachedStatus,
        int videoCachedStatus,
        String adContext
    ) {
        this.splashUID = splashUID;
        this.effectiveTime = effectiveTime;
        this.serverData = serverData;
        this.isIntraAd = isIntraAd;
        this.serverDataEx = serverDataEx;
        this.oid = oid;
        this.cid = cid;
        this.rot = rot;
        this.isSuperPreview = isSuperPreview;
        this.newOid = newOid;
        this.newCid = newCid;
        this.isResReady = isResReady;
        this.imageCachedStatus = imageCachedStatus;
        this.videoCachedStatus = videoCachedStatus;
        this.adContext = adContext;
    }

    public SplashAdPreloadAdProperty(Parcel parcel) {
        // SplashAdUID's class loader is supplied so the Parcel can resolve the class recorded by
        // writeParcelable; a null written there comes back as null.
        this.splashUID = (SplashAdUID) parcel.readParcelable(SplashAdUID.class.getClassLoader());
        this.effectiveTime = parcel.readString();
        this.serverData = parcel.readString();
        this.isIntraAd = parcel.readInt();
        this.serverDataEx = parcel.readString();
        this.oid = parcel.readInt();
        this.cid = parcel.readInt();
        this.rot = parcel.readString();
        this.isSuperPreview = parcel.readInt();
        this.newOid = parcel.readString();
        this.newCid = parcel.readString();
        this.isResReady = parcel.readByte() != 0;
        this.imageCachedStatus = parcel.readInt();
        this.videoCachedStatus = parcel.readInt();
        this.adContext = parcel.readString();
    }
    // ABOVE IS Parcelable

    // Jce反序列化时使用的类型模板
    public static SplashAdUID cache_splashUID = new SplashAdUID();

}
