/*
 * Wire struct for an item with a required title string at tag 0 and five optional fields at tags 1
 * to 5: subTitle, imgUrl, an Action and two report strings. writeTo follows the same tag order as
 * readFrom, always writing title and dropping any optional field that is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DokiMileStoneItem extends JceStruct {
    /**
     * Template that tells the decoder to build an Action for tag 3. It is shared by all instances.
     */
    public static Action cache_action = new Action();
    public String title = "";
    public String subTitle = "";
    public String imgUrl = "";
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    public DokiMileStoneItem() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // title is the one required tag, so a stream without tag 0 fails to decode.
        this.title = jceInputStream.readString(0, true);
        this.subTitle = jceInputStream.readString(1, false);
        this.imgUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // title is written without a null check, so it must not be null before encoding. The
        // empty-string default satisfies this.
        jceOutputStream.write(this.title, 0);
        // From here on, each field is copied to a local and written only when it is not null,
        // which matches its optional read.
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 1);
        }
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
    }

    public DokiMileStoneItem(String title, String subTitle, String imgUrl, Action action, String reportKey, String reportParams) {
        this.title = title;
        this.subTitle = subTitle;
        this.imgUrl = imgUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
