/*
 * Bundles one share request as a Parcelable so it can be passed between components. A static
 * factory sets both the type and the matching payload field, and the other payload fields stay
 * null unless a caller assigns the public fields directly. writeToParcel and the Parcel
 * constructor must agree on field order. Each nested payload is read back at its own position with
 * its own class loader, and the type is restored by enum name after the payloads.
 */
package com.tencent.qqlive.modules.vb.share.export;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享内容类，包含了网页，文本，文件，图片等基本结构
 */
public class VBShareContent implements Parcelable {

    public VBShareWebData webData;
    public VBShareTextData textData;
    public VBShareFileData fileData;
    public VBShareImageData imageData;
    public VBShareQQMiniProgramData qqMiniProgramData;
    public VBShareWeChatMiniProgramData weChatMiniProgramData;
    /**
     * Tells readers which payload field holds the content. Nothing ties it to the payload fields,
     * so it can name a field that is null.
     */
    public VBShareContentDateType type;
    public VBShareTopStoriesData topStoriesData;


    public VBShareContent() { }

    /**
     * Sets type to Web and stores the given payload. A null webData still yields type Web, and the
     * same holds for fromText and fromImage.
     */
    public static VBShareContent fromWeb(VBShareWebData webData) {
        VBShareContent vbShareContent = new VBShareContent();
        vbShareContent.type = VBShareContentDateType.Web;
        vbShareContent.webData = webData;
        return vbShareContent;
    }

    public static VBShareContent fromText(VBShareTextData textData) {
        VBShareContent vbShareContent = new VBShareContent();
        vbShareContent.type = VBShareContentDateType.Text;
        vbShareContent.textData = textData;
        return vbShareContent;
    }

    public static VBShareContent fromImage(VBShareImageData imageData) {
        VBShareContent vbShareContent = new VBShareContent();
        vbShareContent.type = VBShareContentDateType.Image;
        vbShareContent.imageData = imageData;
        return vbShareContent;
    }

    public VBShareFileData getFileData() {
        return fileData;
    }

    public VBShareImageData getImageData() {
        return imageData;
    }

    public VBShareQQMiniProgramData getQQMiniProgramData() {
        return qqMiniProgramData;
    }

    public VBShareTextData getTextData() {
        return textData;
    }

    public VBShareTopStoriesData getTopStoriesData() {
        return topStoriesData;
    }

    public VBShareWeChatMiniProgramData getWeChatMiniProgramData() {
        return weChatMiniProgramData;
    }

    public VBShareWebData getWebData() {
        return webData;
    }

    public VBShareContentDateType getType() {
        return type;
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an array of nulls
     * of the requested size.
     */
    public static final Creator<VBShareContent> CREATOR = new Creator<VBShareContent>() {
        @Override
        public VBShareContent createFromParcel(Parcel in) {
            return new VBShareContent(in);
        }

        @Override
        public VBShareContent[] newArray(int size) {
            return new VBShareContent[size];
        }
    };

    /**
     * Reads the seven payloads in the order writeToParcel wrote them, and readParcelable returns
     * null where a null marker was written. Changing the order on one side only would hand the
     * bytes to the wrong creator.
     */
    public VBShareContent(final Parcel in) {
        webData = in.readParcelable(VBShareWebData.class.getClassLoader());
        textData = in.readParcelable(VBShareTextData.class.getClassLoader());
        fileData = in.readParcelable(VBShareFileData.class.getClassLoader());
        imageData = in.readParcelable(VBShareImageData.class.getClassLoader());
        qqMiniProgramData = in.readParcelable(VBShareQQMiniProgramData.class.getClassLoader());
        weChatMiniProgramData = in.readParcelable(VBShareWeChatMiniProgramData.class.getClassLoader());
        topStoriesData = in.readParcelable(VBShareTopStoriesData.class.getClassLoader());
        // A null string means no type was set. Otherwise valueOf maps the written name back, e.g.
        // "Image" to VBShareContentDateType.Image, and throws IllegalArgumentException for a name
        // that is not a constant of the enum.
        String typeName = in.readString();
        type = typeName == null ? null : VBShareContentDateType.valueOf(typeName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, int flags) {
        // Seven payloads are written in a fixed order matching the Parcel constructor. A null
        // payload is written as a null marker, not skipped, so the positions stay aligned. The type
        // name follows the payloads.
        out.writeParcelable(webData, flags);
        out.writeParcelable(textData, flags);
        out.writeParcelable(fileData, flags);
        out.writeParcelable(imageData, flags);
        out.writeParcelable(qqMiniProgramData, flags);
        out.writeParcelable(weChatMiniProgramData, flags);
        out.writeParcelable(topStoriesData, flags);
        // Writing name() rather than the ordinal keeps stored values valid if constants are
        // reordered, but a renamed constant can no longer be read back.
        out.writeString(type == null ? null : type.name());
    }
}
