/*
 * JCE struct of five optional strings describing a pop-up item: shown text, left text, right text,
 * an activity id and an image URL, at tags 0 to 4. Each field is optional on read and skipped on
 * write when null. A struct with every field null therefore writes nothing.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ActPopItemData extends JceStruct {
    public String strShowTxt = "";
    public String strLeftTxt = "";
    public String strRightTxt = "";
    public String strActivityId = "";
    public String strImageUrl = "";

    public ActPopItemData() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Every read is optional, so a stream missing any of tags 0 to 4 still decodes.
        this.strShowTxt = jceInputStream.readString(0, false);
        this.strLeftTxt = jceInputStream.readString(1, false);
        this.strRightTxt = jceInputStream.readString(2, false);
        this.strActivityId = jceInputStream.readString(3, false);
        this.strImageUrl = jceInputStream.readString(4, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // A null field is left out rather than written as an empty string. On read, a null field
        // and a missing tag look the same.
        String strShowTxt = this.strShowTxt;
        if (strShowTxt != null) {
            jceOutputStream.write(strShowTxt, 0);
        }
        String strLeftTxt = this.strLeftTxt;
        if (strLeftTxt != null) {
            jceOutputStream.write(strLeftTxt, 1);
        }
        String strRightTxt = this.strRightTxt;
        if (strRightTxt != null) {
            jceOutputStream.write(strRightTxt, 2);
        }
        String strActivityId = this.strActivityId;
        if (strActivityId != null) {
            jceOutputStream.write(strActivityId, 3);
        }
        String strImageUrl = this.strImageUrl;
        if (strImageUrl != null) {
            jceOutputStream.write(strImageUrl, 4);
        }
    }

    /**
     * Arguments are stored as given. A null here replaces the empty-string default, and writeTo
     * then omits that tag.
     */
    public ActPopItemData(String strShowTxt, String strLeftTxt, String strRightTxt, String strActivityId, String strImageUrl) {
        this.strShowTxt = strShowTxt;
        this.strLeftTxt = strLeftTxt;
        this.strRightTxt = strRightTxt;
        this.strActivityId = strActivityId;
        this.strImageUrl = strImageUrl;
    }
}
