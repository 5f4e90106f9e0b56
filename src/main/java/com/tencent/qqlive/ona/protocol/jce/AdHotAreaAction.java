/*
 * Pairs a corner click hot area with an action type and an action item, and serializes them both
 * as JCE tags 0 to 2 and as an Android Parcel. The two nested structs are optional in both
 * formats, while actionType is always written. readFrom uses the static cache instances as type
 * templates for the nested structs. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class AdHotAreaAction extends JceStruct implements Parcelable {
    @Nullable
    public AdCornerClickHotArea hotArea = null;
    public int actionType = 0;

    @Nullable
    public AdActionItem actionItem = null;

    public AdHotAreaAction(){
    }

    public AdHotAreaAction(AdCornerClickHotArea hotArea, int actionType, AdActionItem actionItem){
        this.hotArea = hotArea;
        this.actionType = actionType;
        this.actionItem = actionItem;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.hotArea = (AdCornerClickHotArea) jceInputStream.read(cache_hotArea, 0, false);
        // An absent tag 1 keeps the current actionType, which is 0 for an object built by the
        // no-argument constructor.
        this.actionType = jceInputStream.read(this.actionType, 1, false);
        this.actionItem = (AdActionItem) jceInputStream.read(cache_actionItem, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.hotArea != null) {
            jceOutputStream.write(this.hotArea, 0);
        }
        jceOutputStream.write(this.actionType, 1);
        if (this.actionItem != null) {
            jceOutputStream.write(this.actionItem, 2);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts null and the matching readParcelable then returns null, so a
        // missing hotArea or actionItem survives the round trip.
        dest.writeParcelable(this.hotArea, flags);
        dest.writeInt(this.actionType);
        dest.writeParcelable(this.actionItem, flags);
    }

    public AdHotAreaAction(Parcel in) {
        // Each nested type's own class loader is passed so the Parcel can locate that type's
        // CREATOR.
        this.hotArea = in.readParcelable(AdCornerClickHotArea.class.getClassLoader());
        this.actionType = in.readInt();
        this.actionItem = in.readParcelable(AdActionItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<AdHotAreaAction> CREATOR = new Parcelable.Creator<AdHotAreaAction>() {
        @Override
        public AdHotAreaAction createFromParcel(Parcel source) {return new AdHotAreaAction(source);}

        @Override
        public AdHotAreaAction[] newArray(int size) {return new AdHotAreaAction[size];}
    };

    private static final long serialVersionUID = 0;
    public static AdCornerClickHotArea cache_hotArea = new AdCornerClickHotArea();
    public static int cache_actionType = 0;
    public static AdActionItem cache_actionItem = new AdActionItem();

}
