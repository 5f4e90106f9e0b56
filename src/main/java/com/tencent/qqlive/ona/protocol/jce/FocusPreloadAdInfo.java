/*
 * Holds two optional strings, vid and aid, that can travel either as a JCE struct on tags 0 and 1
 * or through an Android Parcel. The Parcel path writes and reads them in the same order, vid then
 * aid, and both sides must keep that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FocusPreloadAdInfo extends JceStruct implements Parcelable
{

    public FocusPreloadAdInfo()
    {
        vid = "";
        aid = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        vid = jceinputstream.readString(0, false);
        aid = jceinputstream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (vid != null)
            jceoutputstream.write(vid, 0);
        if (aid != null)
            jceoutputstream.write(aid, 1);
    }

    /**
     * Returns 0 because the parcel carries only strings and no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeString(vid);
        parcel.writeString(aid);
    }

    private static final long serialVersionUID = 0L;
    /**
     * Android uses CREATOR to rebuild instances through the Parcel constructor and to allocate
     * typed arrays.
     */
    public static final Parcelable.Creator<FocusPreloadAdInfo> CREATOR = new Parcelable.Creator<FocusPreloadAdInfo>() {

        public FocusPreloadAdInfo createFromParcel(Parcel parcel)
        {
            return new FocusPreloadAdInfo(parcel);
        }

        public FocusPreloadAdInfo[] newArray(int i)
        {
            return new FocusPreloadAdInfo[i];
        }

    }
;
    @Nullable
    public String vid;
    @Nullable
    public String aid;

    public FocusPreloadAdInfo(String vid, String aid)
    {
        this.vid = "";
        this.aid = "";
        this.vid = vid;
        this.aid = aid;
    }

    public FocusPreloadAdInfo(Parcel parcel)
    {
        vid = "";
        aid = "";
        vid = parcel.readString();
        aid = parcel.readString();
    }
}
