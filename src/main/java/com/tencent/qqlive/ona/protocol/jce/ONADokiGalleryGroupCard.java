/*
 * Describes a gallery group card and maps it to and from JCE tags 0 to 7: a title, a subtitle, a
 * click action, an image list, a UI type and three reporting strings. Every field is optional on
 * read. writeTo emits each non-null field under the tag readFrom expects, and it always writes the
 * int uiType.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiGalleryGroupCard extends JceStruct {
    /**
     * Template that tells the decoder to build an Action for tag 2.
     */
    public static Action cache_cardAction = new Action();
    /**
     * Template list whose one element, added in the static block, lets the decoder build
     * CircleMsgImageUrl items for tag 3.
     */
    public static ArrayList<CircleMsgImageUrl> cache_imageList = new ArrayList<>();
    public Action cardAction = null;
    public ArrayList<CircleMsgImageUrl> imageList = null;
    public String reportEventId = "";
    public String reportKey = "";
    public String reportParams = "";
    public String subTitle = "";
    public String title = "";
    public int uiType = 0;

    static {
        cache_imageList.add(new CircleMsgImageUrl());
    }

    public ONADokiGalleryGroupCard() {
    }

    public ONADokiGalleryGroupCard(String title, String subTitle, Action cardAction, ArrayList<CircleMsgImageUrl> imageList, int uiType, String reportKey, String reportParams, String reportEventId) {
        this.title = title;
        this.subTitle = subTitle;
        this.cardAction = cardAction;
        this.imageList = imageList;
        this.uiType = uiType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.cardAction = (Action) jceInputStream.read(cache_cardAction, 2, false);
        this.imageList = (ArrayList) jceInputStream.read(cache_imageList, 3, false);
        // A missing tag 4 leaves uiType at its current value, because that value is passed in as
        // the default.
        this.uiType = jceInputStream.read(this.uiType, 4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.reportEventId = jceInputStream.readString(7, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null strings are skipped, so on a round trip they become absent tags and read back as
        // null.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.cardAction != null) {
            jceOutputStream.write(this.cardAction, 2);
        }
        if (this.imageList != null) {
            jceOutputStream.write(this.imageList, 3);
        }
        // A primitive has no null state, so uiType is always written, even when it is 0.
        jceOutputStream.write(this.uiType, 4);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.reportEventId != null) {
            jceOutputStream.write(this.reportEventId, 7);
        }
    }
}
