/*
 * Holds an ad tip flag and its text, and serializes them in two independent ways: as a Jce struct
 * through readFrom and writeTo, and as an Android Parcel through writeToParcel and the Parcel
 * constructor that CREATOR calls.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdTipItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;

    public boolean isShowAdTip = true;
    @Nullable
    public String adTipText = "";

    public AdTipItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing the current value as the default means an absent tag 0 keeps the flag as it was,
        // which is true on a fresh instance.
        this.isShowAdTip = jceInputStream.read(this.isShowAdTip, 0, false);
        this.adTipText = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isShowAdTip, 0);
        // A null text is skipped, so the stream then holds only tag 0.
        if (this.adTipText != null) {
            jceOutputStream.write(this.adTipText, 1);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.isShowAdTip ? 1 : 0));
        dest.writeString(this.adTipText);
    }

    public AdTipItem(boolean isShowAdTip, String adTipText) {
        this.isShowAdTip = isShowAdTip;
        this.adTipText = adTipText;
    }

    public AdTipItem(Parcel dest) {
        super();
        // Reads in the same order writeToParcel wrote: first a byte that is nonzero for true, then
        // the string. Changing either side alone breaks the round trip.
        this.isShowAdTip = dest.readByte() != 0;
        this.adTipText = dest.readString();
    }

    public static final Creator<AdTipItem> CREATOR = new Creator<AdTipItem>() {
        @Override
        public AdTipItem createFromParcel(Parcel source) {
            return new AdTipItem(source);
        }

        @Override
        public AdTipItem[] newArray(int size) {
            return new AdTipItem[size];
        }
    };
}
