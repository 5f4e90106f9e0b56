/*
 * Holds two optional strings, responseCookie and adxResponse, that can travel either as a JCE
 * struct under tags 0 and 1 or through an Android Parcel. readFrom and writeTo are matched by tag
 * number. writeToParcel and the Parcel constructor are matched by write order. Each pair must
 * change together.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdSdkResponseInfo extends JceStruct implements Parcelable {
    public static final Parcelable.Creator<AdSdkResponseInfo> CREATOR = new Parcelable.Creator<AdSdkResponseInfo>() {
        @Override
        public AdSdkResponseInfo createFromParcel(Parcel parcel) {
            return new AdSdkResponseInfo(parcel);
        }

        @Override
        public AdSdkResponseInfo[] newArray(int i) {
            return new AdSdkResponseInfo[i];
        }
    };

    private static final long serialVersionUID = 0;
    /**
     * Starts as an empty string, but the Parcel constructor and the two-argument constructor can
     * leave it null.
     */
    @Nullable
    public String responseCookie = "";

    @Nullable
    public String adxResponse = "";

    public AdSdkResponseInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.responseCookie = jceInputStream.readString(0, false);
        this.adxResponse = jceInputStream.readString(1, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out of the stream rather than written. readFrom reads both tags as
        // optional, so the missing tag raises no error.
        if (this.responseCookie != null) {
            jceOutputStream.write(this.responseCookie, 0);
        }
        if (this.adxResponse != null) {
            jceOutputStream.write(this.adxResponse, 1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(responseCookie);
        parcel.writeString(adxResponse);
    }

    public AdSdkResponseInfo(String responseCookie, String adxResponse) {
        this.responseCookie = responseCookie;
        this.adxResponse = adxResponse;
    }

    /**
     * Reads in the same order writeToParcel wrote, cookie first. Swapping the order on either side
     * would mix up the two values.
     */
    public AdSdkResponseInfo(Parcel parcel) {
        responseCookie = parcel.readString();
        adxResponse = parcel.readString();
    }
}
