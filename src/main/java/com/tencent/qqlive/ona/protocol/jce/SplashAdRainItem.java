/*
 * Describes one item of a splash-ad rain animation: its index, whether it is clickable, and its
 * list of animation entries. It converts to JCE tagged binary form through readFrom and writeTo,
 * which use tags 0 to 2, and to an Android Parcel. The Parcel path depends on index, clickable and
 * the list being written and read in that order. The static list template gives the JCE reader the
 * entry type for the animation list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class SplashAdRainItem extends JceStruct implements Parcelable {
    public static ArrayList<AdAnimationInfo> cache_animationItemList;

	private static final long serialVersionUID = 0L;
    @Nullable
    public ArrayList<AdAnimationInfo> animationItemList;
    public int index = 0;
    public boolean clickable = false;

    public SplashAdRainItem() {
        this.animationItemList = null;
    }

    /**
     * Only animationItemList starts out null. The checks just skip assignments that would change
     * nothing, so each field ends up equal to its argument and the list is kept by reference.
     */
    public SplashAdRainItem(int index, boolean clickable, ArrayList<AdAnimationInfo> animationItemList) {
        this.animationItemList = null;
        if (this.index != index) {
            this.index = index;
        }
        if (this.clickable != clickable) {
            this.clickable = clickable;
        }
        if (this.animationItemList != animationItemList) {
            this.animationItemList = animationItemList;
        }
    }

    public void readFrom(JceInputStream input) {
        // A missing tag 0 or 1 keeps the current index or clickable value, since that value is
        // passed as the default.
        this.index = input.read(this.index, 0, false);
        this.clickable = input.read(this.clickable, 1, false);
        this.animationItemList = (ArrayList) input.read(cache_animationItemList, 2, false);
    }

    public void writeTo(JceOutputStream output) {
        output.write(this.index, 0);
        output.write(this.clickable, 1);
        // The list is omitted when null, while index and clickable are always sent.
        if (this.animationItemList != null) {
            output.write(this.animationItemList, 2);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        // The boolean is stored as one byte, 1 or 0; the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(this.clickable ? (byte) 1 : (byte) 0);
        // A null list is written as length -1, and createTypedArrayList in the Parcel constructor
        // restores it as null.
        dest.writeTypedList(this.animationItemList);
    }

    public static final Parcelable.Creator<SplashAdRainItem> CREATOR = new Parcelable.Creator<SplashAdRainItem>() {

        @Override // android.os.Parcelable.Creator
        public SplashAdRainItem createFromParcel(Parcel in) {
            return new SplashAdRainItem(in);
        }

        @Override // android.os.Parcelable.Creator
        public SplashAdRainItem[] newArray(int size) {
            return new SplashAdRainItem[size];
        }
    };

    public SplashAdRainItem(Parcel in) {
        this.animationItemList = null;
        this.index = in.readInt();
        this.clickable = in.readByte() != 0;
        this.animationItemList = in.createTypedArrayList(AdAnimationInfo.CREATOR);
    }

    static {
        // One placeholder element gives the JCE reader the entry type for animationItemList.
        cache_animationItemList = new ArrayList<>();
        cache_animationItemList.add(new AdAnimationInfo());
    }
}
