/*
 * A feed entry with a title, a list of icon image URLs, an action and report strings, encoded as
 * JCE tags 0 to 4. Only the title is required when reading. writeTo writes the title
 * unconditionally and every other field only when non-null, so a null list or action is left out
 * of the output.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONASimpleFeed extends JceStruct {
    /**
     * One-element prototype: its empty string marks the element type of tag 1 as String for
     * decoding.
     */
    public static ArrayList<String> cache_iconImgUrls = new ArrayList<>();
    /**
     * Template telling the stream to decode tag 2 as an Action.
     */
    public static Action cache_action = new Action();
    public String title = "";
    public ArrayList<String> iconImgUrls = null;
    public Action action = null;
    public String reportKey = "";
    public String reportParams = "";

    static {
        cache_iconImgUrls.add("");
    }

    public ONASimpleFeed() {
    }

    public ONASimpleFeed(String title, ArrayList<String> iconImgUrls, Action action, String reportKey, String reportParams) {
        this.title = title;
        this.iconImgUrls = iconImgUrls;
        this.action = action;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is required: a message without a title is rejected by the stream.
        this.title = jceInputStream.readString(0, true);
        this.iconImgUrls = (ArrayList) jceInputStream.read(cache_iconImgUrls, 1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // No null guard here because the title is paired with a required read.
        jceOutputStream.write(this.title, 0);
        if (this.iconImgUrls != null) {
            jceOutputStream.write(this.iconImgUrls, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
    }
}
