/*
 * A Parcelable pair of a dialog id and a dialog type, where the type is kept as the int code from
 * RouteDialogType. The parcel is written and read in the same order, id then type, and the two
 * must stay aligned.
 */
package com.tencent.submarine.basic.route;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 路由跳转时使用的弹窗配置.
 */
public class RouteDialogConfig implements Parcelable {
    public int id;
    /**
     * Holds 1 or 2 when built from a RouteDialogType, and 0 after the no-argument constructor.
     */
    public int type;

    public RouteDialogConfig() {
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.type);
    }

    public RouteDialogConfig(int id, RouteDialogType type) {
        this.id = id;
        this.type = type.getValue();
    }

    /**
     * The reads must match the write order in writeToParcel.
     */
    public RouteDialogConfig(Parcel in) {
        this.id = in.readInt();
        this.type = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RouteDialogConfig> CREATOR = new Parcelable.Creator<RouteDialogConfig>() {
        @Override
        public RouteDialogConfig createFromParcel(Parcel source) {
            return new RouteDialogConfig(source);
        }

        @Override
        public RouteDialogConfig[] newArray(int size) {
            return new RouteDialogConfig[size];
        }
    };
}
