/*
 * Describes a visual skin as seven strings at tags 0 to 6, where tag 0 is required and the rest
 * are optional. It is nested inside GlobalDMPostRequest at tag 1 and decoded there through a
 * shared prototype instance. writeTo writes tag 0 unconditionally and each later field only when
 * it is non-null, in the same ascending order that readFrom uses.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GlobalDMSkinItem extends JceStruct {
    public String imageUrlInKeyboard;
    public String backgroundImageUrlForShow;
    public String headLottieUrlForShow;
    public String likeImageUrlForShow;
    public String backgroundColorForShow;
    public String dmStyleImageUrlForShare;
    public String skinItemId;

    public GlobalDMSkinItem() {
        this.imageUrlInKeyboard = "";
        this.backgroundImageUrlForShow = "";
        this.headLottieUrlForShow = "";
        this.likeImageUrlForShow = "";
        this.backgroundColorForShow = "";
        this.dmStyleImageUrlForShare = "";
        this.skinItemId = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Only imageUrlInKeyboard is required, so a skin item on the wire must carry tag 0 even
        // when every other field is omitted.
        this.imageUrlInKeyboard = jceInputStream.readString(0, true);
        this.backgroundImageUrlForShow = jceInputStream.readString(1, false);
        this.headLottieUrlForShow = jceInputStream.readString(2, false);
        this.likeImageUrlForShow = jceInputStream.readString(3, false);
        this.backgroundColorForShow = jceInputStream.readString(4, false);
        this.dmStyleImageUrlForShare = jceInputStream.readString(5, false);
        // skinItemId comes last, at tag 6. Any added field needs a tag outside 0 to 6, because
        // both sides match fields purely by tag number.
        this.skinItemId = jceInputStream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // There is no null check here, matching the required tag on read, so imageUrlInKeyboard
        // must be non-null before writeTo.
        jceOutputStream.write(this.imageUrlInKeyboard, 0);
        if (this.backgroundImageUrlForShow != null) {
            jceOutputStream.write(this.backgroundImageUrlForShow, 1);
        }
        if (this.headLottieUrlForShow != null) {
            jceOutputStream.write(this.headLottieUrlForShow, 2);
        }
        if (this.likeImageUrlForShow != null) {
            jceOutputStream.write(this.likeImageUrlForShow, 3);
        }
        if (this.backgroundColorForShow != null) {
            jceOutputStream.write(this.backgroundColorForShow, 4);
        }
        if (this.dmStyleImageUrlForShare != null) {
            jceOutputStream.write(this.dmStyleImageUrlForShare, 5);
        }
        if (this.skinItemId != null) {
            jceOutputStream.write(this.skinItemId, 6);
        }
    }

    /**
     * Arguments are assigned exactly as given, so nulls pass straight through to the fields;
     * writeTo then skips the optional ones.
     */
    public GlobalDMSkinItem(String imageUrlInKeyboard, String backgroundImageUrlForShow, String headLottieUrlForShow, String likeImageUrlForShow, String backgroundColorForShow, String dmStyleImageUrlForShare, String skinItemId) {
        this.imageUrlInKeyboard = "";
        this.backgroundImageUrlForShow = "";
        this.headLottieUrlForShow = "";
        this.likeImageUrlForShow = "";
        this.backgroundColorForShow = "";
        this.dmStyleImageUrlForShare = "";
        this.skinItemId = "";
        this.imageUrlInKeyboard = imageUrlInKeyboard;
        this.backgroundImageUrlForShow = backgroundImageUrlForShow;
        this.headLottieUrlForShow = headLottieUrlForShow;
        this.likeImageUrlForShow = likeImageUrlForShow;
        this.backgroundColorForShow = backgroundColorForShow;
        this.dmStyleImageUrlForShare = dmStyleImageUrlForShare;
        this.skinItemId = skinItemId;
    }
}
