/*
 * Groups IconTagText tags with text and background colour strings, report strings, a maximum line
 * count and a title, as a JCE struct. The tag list under tag 0 is required on read and written
 * without a null check. Tags 1 to 6 are optional, and writeTo skips null strings but always writes
 * maxLineNum.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATagDataGroup extends JceStruct {
    public static ArrayList<IconTagText> cache_tagList;
    public String textColor = "";
    public String backgroundColor = "";
    public String reportKey = "";
    public String reportParams = "";
    public int maxLineNum = 0;
    public String title = "";
    public ArrayList<IconTagText> tagList = null;

    public ONATagDataGroup() {
    }

    /**
     * The list is the first parameter here, but tag 0 is what fixes its place in the stream, not
     * the order of parameters or fields.
     */
    public ONATagDataGroup(ArrayList<IconTagText> tagList, String textColor, String backgroundColor, String reportKey, String reportParams, int maxLineNum, String title) {
        this.tagList = tagList;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.maxLineNum = maxLineNum;
        this.title = title;
    }

    static {
        cache_tagList = new ArrayList<>();
        // The single IconTagText gives the reader the element type of tagList.
        cache_tagList.add(new IconTagText());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Required tag: a stream without the tag list fails to decode instead of leaving tagList
        // null.
        this.tagList = (ArrayList) jceInputStream.read(cache_tagList, 0, true);
        this.textColor = jceInputStream.readString(1, false);
        this.backgroundColor = jceInputStream.readString(2, false);
        this.reportKey = jceInputStream.readString(3, false);
        this.reportParams = jceInputStream.readString(4, false);
        // maxLineNum keeps its current value when tag 5 is absent, because that value is passed as
        // the default.
        this.maxLineNum = jceInputStream.read(this.maxLineNum, 5, false);
        this.title = jceInputStream.readString(6, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tagList, 0);
        if (this.textColor != null) {
            jceOutputStream.write(this.textColor, 1);
        }
        if (this.backgroundColor != null) {
            jceOutputStream.write(this.backgroundColor, 2);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 3);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 4);
        }
        jceOutputStream.write(this.maxLineNum, 5);
        if (this.title != null) {
            jceOutputStream.write(this.title, 6);
        }
    }
}
