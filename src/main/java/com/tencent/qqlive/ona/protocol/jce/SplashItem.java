/*
 * Holds the display strings of one splash entry (title, subtitle, image address, vid and button
 * text) under JCE tags 0 to 4. All are optional on read, and each is skipped on write when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class SplashItem extends JceStruct {
    public String title;

    public String subTitle;

    public String imageUrl;

    public String vid;

    public String buttonText;

    /**
     * Empty-string defaults. One such empty instance serves as the list template in
     * SplashInfoResponse.
     */
    public SplashItem() {
        this.title = "";
        this.subTitle = "";
        this.imageUrl = "";
        this.vid = "";
        this.buttonText = "";
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.imageUrl = jceInputStream.readString(2, false);
        this.vid = jceInputStream.readString(3, false);
        this.buttonText = jceInputStream.readString(4, false);
    }

    /**
     * Each write uses the same tag as the matching read in readFrom. Changing one tag alone would
     * shift the value into a different field for any reader.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 1);
        }
        if (this.imageUrl != null) {
            jceOutputStream.write(this.imageUrl, 2);
        }
        if (this.vid != null) {
            jceOutputStream.write(this.vid, 3);
        }
        if (this.buttonText != null) {
            jceOutputStream.write(this.buttonText, 4);
        }
    }

    /**
     * Arguments replace the defaults as given, so passing null yields a field that writeTo omits.
     */
    public SplashItem(String title, String subTitle, String imageUrl, String vid, String buttonText) {
        this.title = "";
        this.subTitle = "";
        this.imageUrl = "";
        this.vid = "";
        this.buttonText = "";
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.vid = vid;
        this.buttonText = buttonText;
    }
}
