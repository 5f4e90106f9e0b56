/*
 * Wraps a single ad URL string that travels either as a Jce struct under tag 0 or inside an
 * Android Parcel, where CREATOR rebuilds it through the Parcel constructor.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdUrlItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0L;

    @Nullable
    public String url = "";

    public AdUrlItem() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.url = jceInputStream.readString(0, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null url writes nothing here, so the struct is encoded with no fields.
        if (this.url != null) {
            jceOutputStream.write(this.url, 0);
        }

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    public AdUrlItem(String url) {
        this.url = url;
    }

    /**
     * Reads back the one string that writeToParcel wrote; a null url survives the Parcel round
     * trip because Parcel strings may be null.
     */
    public AdUrlItem(Parcel dest) {
        super();
        this.url = dest.readString();
    }

    public static final Creator<AdUrlItem> CREATOR = new Creator<AdUrlItem>() {
        @Override
        public AdUrlItem createFromParcel(Parcel source) {
            return new AdUrlItem(source);
        }

        @Override
        public AdUrlItem[] newArray(int size) {
            return new AdUrlItem[size];
        }
    };
}
