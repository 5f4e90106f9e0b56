/*
 * Pairs a link id with a joint-sort string and carries them through JCE tags 0 and 1 and through
 * an Android Parcel. The constructor takes linkId first, matching the order of both encodings even
 * though jointSort is declared first. Both strings are optional on the wire, and writeTo skips a
 * null string.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashAdLinkInfo extends JceStruct implements Parcelable {
    public static final Creator<SplashAdLinkInfo> CREATOR = new Creator<SplashAdLinkInfo>() {
        public SplashAdLinkInfo createFromParcel(Parcel source) {
            return new SplashAdLinkInfo(source);
        }

        public SplashAdLinkInfo[] newArray(int size) {
            return new SplashAdLinkInfo[size];
        }
    };
    private static final long serialVersionUID = 0;
    @Nullable
    public String jointSort = "";
    @Nullable
    public String linkId = "";

    public SplashAdLinkInfo() {}

    public SplashAdLinkInfo(String linkId, String jointSort) {
        this.linkId = linkId;
        this.jointSort = jointSort;
    }

    /**
     * Both tags are read as optional, so a message without them still decodes.
     */
    public void readFrom(JceInputStream _os) {
        this.linkId = _os.readString(0, false);
        this.jointSort = _os.readString(1, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (this.linkId != null) {
            _os.write(this.linkId, 0);
        }
        if (this.jointSort != null) {
            _os.write(this.jointSort, 1);
        }
    }

    /**
     * Reads linkId then jointSort, mirroring writeToParcel. Parcel.writeString accepts null, so a
     * null value round-trips.
     */
    public SplashAdLinkInfo(Parcel source) {
        this.linkId = source.readString();
        this.jointSort = source.readString();
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.linkId);
        dest.writeString(this.jointSort);
    }

    public int describeContents() {
        return 0;
    }
}
