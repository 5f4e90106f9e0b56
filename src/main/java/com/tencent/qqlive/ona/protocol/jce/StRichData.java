/*
 * Describes one rich-data entry as JCE tags 0 to 9, mixing string fields with int flags and types.
 * Only strRichId under tag 0 is required on read, and every other tag is optional. writeTo writes
 * the int tags unconditionally and skips null strings. StGetRichDataResponse decodes the elements
 * of its required tag 2 list into this type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StRichData extends JceStruct {
    public String strRichId = "";
    public int iRichType = 0;
    public String strRichName = "";
    public String strUrlIcon = "";
    public String strUrlBg = "";
    public int iPayType = 0;
    public int iIsGlobal = 0;
    public String strUrlHead = "";
    public String strColor = "";
    public int iIsDefault = 0;

    public StRichData() {
    }

    public StRichData(String strRichId, int iRichType, String strRichName, String strUrlIcon, String strUrlBg, int iPayType, int iIsGlobal, String strUrlHead, String strColor, int iIsDefault) {
        this.strRichId = strRichId;
        this.iRichType = iRichType;
        this.strRichName = strRichName;
        this.strUrlIcon = strUrlIcon;
        this.strUrlBg = strUrlBg;
        this.iPayType = iPayType;
        this.iIsGlobal = iIsGlobal;
        this.strUrlHead = strUrlHead;
        this.strColor = strColor;
        this.iIsDefault = iIsDefault;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strRichId = jceInputStream.readString(0, true);
        // Passing the current field as the fallback means a missing optional int keeps its value:
        // 0 on a fresh object, or whatever a reused object last held.
        this.iRichType = jceInputStream.read(this.iRichType, 1, false);
        this.strRichName = jceInputStream.readString(2, false);
        this.strUrlIcon = jceInputStream.readString(3, false);
        this.strUrlBg = jceInputStream.readString(4, false);
        this.iPayType = jceInputStream.read(this.iPayType, 5, false);
        this.iIsGlobal = jceInputStream.read(this.iIsGlobal, 6, false);
        this.strUrlHead = jceInputStream.readString(7, false);
        this.strColor = jceInputStream.readString(8, false);
        this.iIsDefault = jceInputStream.read(this.iIsDefault, 9, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strRichId, 0);
        jceOutputStream.write(this.iRichType, 1);
        if (this.strRichName != null) {
            jceOutputStream.write(this.strRichName, 2);
        }
        if (this.strUrlIcon != null) {
            jceOutputStream.write(this.strUrlIcon, 3);
        }
        if (this.strUrlBg != null) {
            jceOutputStream.write(this.strUrlBg, 4);
        }
        // The int tags 5, 6 and 9 have no null state, so they are always written. A decoder
        // therefore always finds them, even though readFrom treats them as optional.
        jceOutputStream.write(this.iPayType, 5);
        jceOutputStream.write(this.iIsGlobal, 6);
        if (this.strUrlHead != null) {
            jceOutputStream.write(this.strUrlHead, 7);
        }
        if (this.strColor != null) {
            jceOutputStream.write(this.strColor, 8);
        }
        jceOutputStream.write(this.iIsDefault, 9);
    }
}
