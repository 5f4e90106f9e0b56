/*
 * Holds the fields of a share aimed at a QQ mini program: title, description, image URL list,
 * path, user name, app id and an integer program type, plus the inherited extraInfo. It is a plain
 * data holder with getters. writeToParcel and the Parcel constructor carry all eight values in the
 * same fixed order, strings and the list first and the int last.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

import java.util.ArrayList;

/**
 * 分享到QQ小程序的数据
 */
public class VBShareQQMiniProgramData extends ShareBaseData implements Parcelable {
    public String title;
    public String description;
    public ArrayList<String> imageUrls;
    public String userName;
    public String appId;
    public String path;
    /**
     * No range is checked here. The value is parcelled as is and is 0 when it was never set.
     */
    public int programType;


    public VBShareQQMiniProgramData() { }

    public String getTitle() {
        return title;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppId() {
        return appId;
    }

    public int getProgramType() {
        return programType;
    }

    public String getDescription() {
        return description;
    }

    public String getPath() {
        return path;
    }

    public static final Parcelable.Creator<VBShareQQMiniProgramData> CREATOR = new Parcelable.Creator<VBShareQQMiniProgramData>() {
        @Override
        public VBShareQQMiniProgramData createFromParcel(Parcel in) {
            return new VBShareQQMiniProgramData(in);
        }

        @Override
        public VBShareQQMiniProgramData[] newArray(int size) {
            return new VBShareQQMiniProgramData[size];
        }
    };

    /**
     * Must match writeToParcel step for step: extraInfo, title, description, imageUrls, path,
     * userName, appId, then programType. Path is read before userName and appId, which is not the
     * order the fields are declared in.
     */
    public VBShareQQMiniProgramData(final Parcel in) {
        extraInfo = in.readString();
        title = in.readString();
        description = in.readString();
        // Null and empty lists stay distinct across the round trip: null comes back as null, and
        // an empty list comes back as a new empty ArrayList.
        imageUrls = in.createStringArrayList();
        path = in.readString();
        userName = in.readString();
        appId = in.readString();
        programType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(extraInfo);
        out.writeString(title);
        out.writeString(description);
        out.writeStringList(imageUrls);
        out.writeString(path);
        out.writeString(userName);
        out.writeString(appId);
        out.writeInt(programType);
    }
}
