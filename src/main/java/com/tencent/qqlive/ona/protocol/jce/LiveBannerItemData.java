/*
 * Describes one item in a live banner list: a show type byte, a title and subtitle, a list of
 * ActorInfo guests, a text colour and a background image URL. Only showType at tag 0 is required.
 * Tags 1 to 5 are optional, and writeTo omits any that are null. The static one-element guest list
 * is the decoder's template for reading tag 3 as a list of ActorInfo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

// 直播中的banner的列表项结构
public final class LiveBannerItemData extends JceStruct {
    /**
     * The single ActorInfo added in the static block gives the decoder the element type for tag 3.
     */
    public static ArrayList<ActorInfo> cache_guestList;
    public String title;
    public String subTitle;
    public String bgImgUrl;
    public String textColor;
    public byte showType;
    public ArrayList<ActorInfo> guestList;

    public LiveBannerItemData() {
        this.showType = 0;
        this.title = "";
        this.subTitle = "";
        this.guestList = null;
        this.textColor = "";
        this.bgImgUrl = "";
    }

    public LiveBannerItemData(final byte showType, final String title, final String subTitle, final ArrayList<ActorInfo> guestList, final String textColor, final String bgImgUrl) {
        this.showType = 0;
        this.title = "";
        this.subTitle = "";
        this.guestList = null;
        this.textColor = "";
        this.bgImgUrl = "";
        this.showType = showType;
        this.title = title;
        this.subTitle = subTitle;
        this.guestList = guestList;
        this.textColor = textColor;
        this.bgImgUrl = bgImgUrl;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // showType is a required byte, so a message without tag 0 fails decoding; any other
        // missing tag becomes null.
        this.showType = jceInputStream.read(this.showType, 0, true);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        // An absent tag 3 leaves guestList null, not empty, so callers should check for null
        // before iterating.
        this.guestList = (ArrayList<ActorInfo>)jceInputStream.read(LiveBannerItemData.cache_guestList, 3, false);
        this.textColor = jceInputStream.readString(4, false);
        this.bgImgUrl = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.showType, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.guestList != null) {
            jceOutputStream.write(this.guestList, 3);
        }
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 4);
        }
        if (this.bgImgUrl != null) {
            jceOutputStream.write(this.bgImgUrl, 5);
        }
    }

    static {
        // Runs once when the class loads, so the template list already holds its element before
        // any readFrom call.
        LiveBannerItemData.cache_guestList = new ArrayList<ActorInfo>();
        final ActorInfo actorInfo = new ActorInfo();
        LiveBannerItemData.cache_guestList.add(actorInfo);
    }
}
