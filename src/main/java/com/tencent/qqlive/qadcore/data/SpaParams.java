/*
 * Carries the parameters of an SPA ad (its type, creative ID, ad position ID and the effect URL
 * used by external-link ads) as public mutable fields that can be parcelled or Java-serialized.
 * Callers fill the fields after the no-argument constructor. The Parcel constructor, reached
 * through CREATOR, restores them in the order writeToParcel wrote them.
 */
package com.tencent.qqlive.qadcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 *  SPA广告相关的参数
 */
public class SpaParams implements Parcelable, Serializable {

    /** 非SPA类型 */
    public static final int TYPE_NOT_SPA = 0;
    /** 跳转外部链接类的SPA广告 */
    public static final int TYPE_SPA_EXTERNAL_LINK = 1;
    /** 应用下载类的SPA广告 */
    public static final int TYPE_SPA_DOWNLOAD = 2;
    /** 应用打开类的SPA广告 */
    public static final int TYPE_SPA_OPEN_APP = 3;

    /**
     * SPA广告类型，{@link #TYPE_NOT_SPA}、{@link #TYPE_SPA_EXTERNAL_LINK}、{@link #TYPE_SPA_DOWNLOAD}、
     * {@link #TYPE_SPA_OPEN_APP}
     */
    public int spaType;
    /**
     * SPA广告(素材)创意ID
     */
    public String spaAid;
    /**
     * 广告位ID
     */
    public String spaPosId;
    /**
     * 跳转外部链接动效链接
     */
    public String spaEffectUrl;

    @Override
    public String toString() {
        return "spaType: " + spaType
                + ", spaAid: " + spaAid
                + ", spaPosId: " + spaPosId
                + ", spaEffectUrl: " + spaEffectUrl;
    }

    /**
     * A default instance has spaType 0, which is TYPE_NOT_SPA, and all strings null.
     */
    public SpaParams() {
    }

    /**
     * The read order is the int type, then effect URL, aid and position ID, not the declaration
     * order; it must mirror writeToParcel exactly or the strings land in the wrong fields.
     */
    public SpaParams(Parcel parcel) {
        spaType = parcel.readInt();
        spaEffectUrl = parcel.readString();
        spaAid = parcel.readString();
        spaPosId = parcel.readString();
    }

    public static final Creator<SpaParams> CREATOR = new Creator<SpaParams>() {
        @Override
        public SpaParams createFromParcel(Parcel parcel) {
            return new SpaParams(parcel);
        }

        @Override
        public SpaParams[] newArray(int i) {
            return new SpaParams[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Null strings survive the round trip, because Parcel.writeString records null and
        // readString returns it.
        parcel.writeInt(spaType);
        parcel.writeString(spaEffectUrl);
        parcel.writeString(spaAid);
        parcel.writeString(spaPosId);
    }
}
