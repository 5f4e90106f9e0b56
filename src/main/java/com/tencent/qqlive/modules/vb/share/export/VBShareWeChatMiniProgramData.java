/*
 * Holds a share aimed at a WeChat mini program: user name, path, image and web page URLs,
 * description, an integer program type, a thumbnail and a flag, plus the inherited extraInfo. It
 * exposes them through getters. The parcel carries extraInfo, five strings and programType in a
 * fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

public class VBShareWeChatMiniProgramData extends ShareBaseData implements Parcelable {
    public String description;
    public String imageUrl;
    public String webpageUrl;
    public String userName;
    public String path;
    public Bitmap thumbnail;
    public int flag;
    /**
     * Travels through the parcel as a plain int and is 0 when it was never set.
     */
    public int programType;

    public VBShareWeChatMiniProgramData() {}

    public String getUserName() {
        return userName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public int getProgramType() {
        return programType;
    }

    public String getPath() {
        return path;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getFlag() {
        return flag;
    }

    public static final Creator<VBShareWeChatMiniProgramData> CREATOR = new Creator<VBShareWeChatMiniProgramData>() {
        @Override
        public VBShareWeChatMiniProgramData createFromParcel(Parcel in) {
            return new VBShareWeChatMiniProgramData(in);
        }

        @Override
        public VBShareWeChatMiniProgramData[] newArray(int size) {
            return new VBShareWeChatMiniProgramData[size];
        }
    };

    /**
     * Must match writeToParcel exactly: extraInfo, description, userName, path, imageUrl,
     * webpageUrl, then programType. All six strings come before the int.
     */
    public VBShareWeChatMiniProgramData(final Parcel in) {
        extraInfo = in.readString();
        description = in.readString();
        userName = in.readString();
        path = in.readString();
        imageUrl = in.readString();
        webpageUrl = in.readString();
        programType = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(extraInfo);
        out.writeString(description);
        out.writeString(userName);
        out.writeString(path);
        out.writeString(imageUrl);
        out.writeString(webpageUrl);
        out.writeInt(programType);
    }
}
