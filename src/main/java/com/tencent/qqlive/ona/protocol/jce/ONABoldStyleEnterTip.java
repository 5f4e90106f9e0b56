/*
 * Stores a bold-style entry tip with title, subtitle, image URL, action and report strings, mapped
 * to JCE tags 0 to 5. Every tag is optional on read. On write, each field is emitted only when
 * non-null, using the static action template to decode tag 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONABoldStyleEnterTip extends JceStruct {
    public static Action cache_action;
    public Action action;
    public String imageUrl;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String title;

    /**
     * All strings start empty and action starts null, so a default tip encodes tags 0, 1, 2, 4 and
     * 5 but not tag 3.
     */
    public ONABoldStyleEnterTip() {
        this.title = "";
        this.subTitle = "";
        this.imageUrl = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
    }

    /**
     * Reads tags 0 to 5 in ascending order, with the required flag off on all of them. The action
     * struct is decoded through cache_action and cast back to Action.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, false);
        this.subTitle = jceInputStream.readString(1, false);
        this.imageUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read((JceStruct) cache_action, 3, false);
        this.reportKey = jceInputStream.readString(4, false);
        this.reportParams = jceInputStream.readString(5, false);
    }

    /**
     * Writes the same tag numbers as readFrom. Every field here is an object, so each one passes a
     * null check first, and a null field is simply absent from the output.
     */
    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 0);
        }
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 1);
        }
        String imageUrl = this.imageUrl;
        if (imageUrl != null) {
            jceOutputStream.write(imageUrl, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write((JceStruct) action, 3);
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

    static {
        // The template for tag 3 is created once when the class loads and is shared by all
        // instances.
        cache_action = new Action();
    }

    /**
     * Resets all six fields to the default-constructor values, then assigns the arguments as
     * passed, including any nulls.
     */
    public ONABoldStyleEnterTip(String title, String subTitle, String imageUrl, Action action, String reportKey, String reportParams) {
        this.title = "";
        this.subTitle = "";
        this.imageUrl = "";
        this.action = null;
        this.reportKey = "";
        this.reportParams = "";
        this.title = title;
        this.subTitle = subTitle;
        this.imageUrl = imageUrl;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
