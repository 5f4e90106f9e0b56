/*
 * Describes one linked ad order: an int order type plus an optional focus-order payload and an
 * optional one-shot-plus payload. It is encodable through JCE tags 0 to 2 and through an Android
 * Parcel. The JCE pair and the Parcel pair both follow the sequence order type, focus info,
 * one-shot info. SplashAdLinkAdResponse decodes a list of these, so the tag numbers here are part
 * of that response's wire layout.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkAdOrderInfo extends JceStruct implements Parcelable {
    /**
     * Templates that tell the JCE decoder which struct types to build for tags 1 and 2; they are
     * shared across all instances.
     */
    public static AdFocusOrderInfo cache_linkFocusInfo = new AdFocusOrderInfo();
    public static OneShotPlusInfo cache_oneShotPlusInfo = new OneShotPlusInfo();
    public static final Creator<SplashAdLinkAdOrderInfo> CREATOR = new Creator<SplashAdLinkAdOrderInfo>() {
        public SplashAdLinkAdOrderInfo createFromParcel(Parcel source) {
            return new SplashAdLinkAdOrderInfo(source);
        }

        public SplashAdLinkAdOrderInfo[] newArray(int size) {
            return new SplashAdLinkAdOrderInfo[size];
        }
    };
    private static final long serialVersionUID = 0;
    public int orderType = 0;
    @Nullable
    public AdFocusOrderInfo linkFocusInfo = null;
    @Nullable
    public OneShotPlusInfo oneShotPlusInfo = null;

    public SplashAdLinkAdOrderInfo() {}

    public SplashAdLinkAdOrderInfo(int orderType, AdFocusOrderInfo linkFocusInfo, OneShotPlusInfo oneShotPlusInfo) {
        this.orderType = orderType;
        this.linkFocusInfo = linkFocusInfo;
        this.oneShotPlusInfo = oneShotPlusInfo;
    }

    /**
     * The order type keeps its current value if tag 0 is absent, and both payloads are read as
     * optional.
     */
    public void readFrom(JceInputStream _os) {
        this.orderType = _os.read(this.orderType, 0, false);
        this.linkFocusInfo = (AdFocusOrderInfo) _os.read(cache_linkFocusInfo, 1, false);
        this.oneShotPlusInfo = (OneShotPlusInfo) _os.read(cache_oneShotPlusInfo, 2, false);
    }

    /**
     * Null payloads are left out of the output rather than written as empty structs.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.orderType, 0);
        if (this.linkFocusInfo != null) {
            _os.write(this.linkFocusInfo, 1);
        }
        if (this.oneShotPlusInfo != null) {
            _os.write(this.oneShotPlusInfo, 2);
        }
    }

    /**
     * Must mirror writeToParcel's order, and each nested item is resolved with its own class
     * loader.
     */
    public SplashAdLinkAdOrderInfo(Parcel source) {
        this.orderType = source.readInt();
        this.linkFocusInfo = (AdFocusOrderInfo) source.readParcelable(AdFocusOrderInfo.class.getClassLoader());
        this.oneShotPlusInfo = (OneShotPlusInfo) source.readParcelable(OneShotPlusInfo.class.getClassLoader());
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.orderType);
        dest.writeParcelable(this.linkFocusInfo, flags);
        dest.writeParcelable(this.oneShotPlusInfo, flags);
    }

    public int describeContents() {
        return 0;
    }
}
