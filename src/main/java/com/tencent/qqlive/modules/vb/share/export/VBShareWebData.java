/*
 * Describes a web page share: target URL, source, summary, image URL, thumbnail, an integer scene
 * and whether a confirmation dialog is shown, plus the inherited extraInfo. Most setters return
 * this so calls can be chained, e.g. new VBShareWebData().setImageUrl(u).setScene(1). setUrl
 * returns void and cannot sit inside such a chain. The parcel holds the strings first, then the
 * thumbnail, the scene and the dialog flag, and the Parcel constructor reads them back in that
 * order.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import sharebase.ShareBaseData;

/**
 * 用于标识网页类型的分享内容
 */
public class VBShareWebData extends ShareBaseData implements Parcelable {

    public String url; // 分享目标跳转的 Url
    public String source;
    public String summary;
    public Bitmap thumbnail; // 分享消息的缩略图内容
    public boolean showDialog; // 分享时，是否弹出确认对话框

    public String imageUrl;
    public int scene;

    public VBShareWebData() {}

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getSummary() {
        return summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public int getScene() {
        return scene;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void setUrl(final String url) {
        this.url = url;
    }

    /**
     * Returns this so the call can be chained with the other fluent setters.
     */
    public VBShareWebData setShowDialog(final boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public VBShareWebData setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public VBShareWebData setThumbnail(final Bitmap thumbnail) {
        this.thumbnail = thumbnail;
        return this;
    }

    public VBShareWebData setScene(final int scene) {
        this.scene = scene;
        return this;
    }

    public static final Creator<VBShareWebData> CREATOR = new Creator<VBShareWebData>() {
        @Override
        public VBShareWebData createFromParcel(Parcel in) {
            return new VBShareWebData(in);
        }

        @Override
        public VBShareWebData[] newArray(int size) {
            return new VBShareWebData[size];
        }
    };

    /**
     * The read order differs from the declared field order, with summary before url. Both methods
     * must keep extraInfo, summary, url, source, imageUrl, thumbnail, scene and showDialog in
     * step.
     */
    public VBShareWebData(final Parcel in) {
        extraInfo = in.readString();
        summary = in.readString();
        url = in.readString();
        source = in.readString();
        imageUrl = in.readString();
        thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
        scene = in.readInt();
        // The boolean travels as one byte, and true is written as 1. Any nonzero byte reads back
        // as true, so 0 is the only byte that reads back as false.
        showDialog = in.readByte() != 0x00;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        out.writeString(extraInfo);
        out.writeString(summary);
        out.writeString(url);
        out.writeString(source);
        out.writeString(imageUrl);
        out.writeParcelable(thumbnail, flags);
        out.writeInt(scene);
        out.writeByte((byte) (showDialog ? 0x01 : 0x00));
    }
}
