/*
 * Wraps a list of AdAnimationInfo steps, stored under JCE tag 0 and also sent as a Parcelable.
 * writeTo leaves out a null list, and readFrom uses the static single-element cache_infoList as
 * its element template. The Parcel path writes the list with writeTypedList and reads it back
 * through AdAnimationInfo.CREATOR. The element order is kept in both encodings.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class AdAnimationItem extends JceStruct implements Parcelable {
    private static final long serialVersionUID = 0;
    @Nullable
    public ArrayList<AdAnimationInfo> infoList = null;

    public AdAnimationItem() {
    }

    public AdAnimationItem(ArrayList<AdAnimationInfo> infoList) {
        this.infoList = infoList;
    }

    @Override
    public void writeTo(JceOutputStream jceoutputstream) {
        if (this.infoList != null) {
            jceoutputstream.write(this.infoList, 0);
        }
    }

    public static ArrayList<AdAnimationInfo> cache_infoList = new ArrayList<>();

    @Override
    public void readFrom(JceInputStream jceinputstream) {
        this.infoList = (ArrayList<AdAnimationInfo>) jceinputstream.read(cache_infoList, 0, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeTypedList accepts a null list, and createTypedArrayList in the Parcel constructor
        // turns it back into null.
        parcel.writeTypedList(this.infoList);
    }

    public static final Parcelable.Creator<AdAnimationItem> CREATOR = new Parcelable.Creator<AdAnimationItem>() {

        @Override
        public AdAnimationItem createFromParcel(Parcel source) {
            return new AdAnimationItem(source);
        }

        @Override
        public AdAnimationItem[] newArray(int size) {
            return new AdAnimationItem[size];
        }

    };

    public AdAnimationItem(Parcel parcel) {
        this.infoList = parcel.createTypedArrayList(AdAnimationInfo.CREATOR);
    }

    static {
        // The single default element tells the JCE reader that the list holds AdAnimationInfo
        // structs.
        cache_infoList.add(new AdAnimationInfo());
    }
}
