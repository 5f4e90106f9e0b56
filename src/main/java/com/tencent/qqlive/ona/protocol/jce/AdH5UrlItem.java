/*
 * Describes an ad landing page (jump type, URLs, extra URL parameters, validity and WebView type
 * codes, and one more String) and moves it to and from JCE bytes under tags 0 to 6. A static
 * template map lets readFrom decode the String-to-String map at tag 2. The item also crosses
 * Android parcels in the same JCE form: writeToParcel stores toByteArray("UTF-8") and CREATOR
 * rebuilds it through readFrom. Tag numbers must match in readFrom and writeTo and on the other
 * side of the bytes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * Tags: actionJumpType 0, adxSplashH5Url 1, dstLinkUrlAppendParams 2, h5UrlValid 3, url 4, webviewType 5, xjWechatCanvasInfo 6. Every tag is optional on read; null objects are not written.
 */
public final class AdH5UrlItem extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static template used only by readFrom; shared by every instance, and its one String pair
     * sets the key and value types for tag 2.
     */
    public static Map<String,String> cache_dstLinkUrlAppendParams = new HashMap<>();
    public int actionJumpType = 0;
    public String adxSplashH5Url = "";
    /**
     * Null by default, so tag 2 is left out of writeTo until a map is read or set; an empty map is
     * still written.
     */
    public Map<String,String> dstLinkUrlAppendParams = null;
    public int h5UrlValid = 0;
    public String url = "";
    public int webviewType = 0;
    public String xjWechatCanvasInfo = "";

    // One sample entry each, so the stream knows the element types.
    static {
        cache_dstLinkUrlAppendParams.put("", "");
    }

    public AdH5UrlItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.actionJumpType = jceInputStream.read(this.actionJumpType, 0, false);
        this.adxSplashH5Url = jceInputStream.readString(1, false);
        // The raw Map cast holds because the template fixes both key and value as String.
        this.dstLinkUrlAppendParams = (Map) jceInputStream.read(cache_dstLinkUrlAppendParams, 2, false);
        this.h5UrlValid = jceInputStream.read(this.h5UrlValid, 3, false);
        this.url = jceInputStream.readString(4, false);
        this.webviewType = jceInputStream.read(this.webviewType, 5, false);
        this.xjWechatCanvasInfo = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // The three int tags (0, 3 and 5) are written every time, so each shows up even when 0.
        jceOutputStream.write(this.actionJumpType, 0);
        if (this.adxSplashH5Url != null) {
            jceOutputStream.write(this.adxSplashH5Url, 1);
        }
        if (this.dstLinkUrlAppendParams != null) {
            jceOutputStream.write(this.dstLinkUrlAppendParams, 2);
        }
        jceOutputStream.write(this.h5UrlValid, 3);
        if (this.url != null) {
            jceOutputStream.write(this.url, 4);
        }
        jceOutputStream.write(this.webviewType, 5);
        if (this.xjWechatCanvasInfo != null) {
            jceOutputStream.write(this.xjWechatCanvasInfo, 6);
        }
    }

    /** The parcel carries the struct's own JCE bytes, so every field travels in one encoding. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // flags is ignored; the URLs and the parameter map travel together as one byte array.
        parcel.writeByteArray(toByteArray("UTF-8"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdH5UrlItem> CREATOR = new Parcelable.Creator<AdH5UrlItem>() {
        @Override
        public AdH5UrlItem createFromParcel(Parcel in) {
            AdH5UrlItem item = new AdH5UrlItem();
            // Reads back the single array written by writeToParcel.
            JceInputStream jceInputStream = new JceInputStream(in.createByteArray());
            // Must match the UTF-8 used by toByteArray so the URLs and map strings decode with the
            // same charset.
            jceInputStream.setServerEncoding("UTF-8");
            item.readFrom(jceInputStream);
            return item;
        }

        @Override
        public AdH5UrlItem[] newArray(int size) {
            return new AdH5UrlItem[size];
        }
    };
}
