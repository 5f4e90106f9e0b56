/*
 * Holds the seven fields of a JCE message and converts them to and from the tagged binary form
 * under tags 0 to 6. readFrom fills the fields from a JceInputStream, and writeTo emits them to a
 * JceOutputStream in the same tag order, so what one side writes the other can read back. Every
 * field is optional on read.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAOneWeekSignUpPosterV2 extends JceStruct {

    /**
     * Shared template for tag 1 that tells the reader to build an ActionBarInfo; the decoded value
     * goes into the instance field, so this one static object serves every read.
     */
    public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    public String backgroundColor = "";
    public ActionBarInfo actionBarInfo = null;
    public String iconUrl = "";
    /**
     * Primitive, so writeTo always sends it, and on read it keeps its current value (false by
     * default) when tag 4 is absent.
     */
    public boolean isSigned = false;
    public String reportKey = "";
    public String reportParams = "";
    public String title = "";

    public ONAOneWeekSignUpPosterV2() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes false for the required flag, so a stream lacking a tag leaves that
        // string or struct field null rather than failing.
        this.title = jceInputStream.readString(0, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 1, false);
        this.backgroundColor = jceInputStream.readString(2, false);
        this.iconUrl = jceInputStream.readString(3, false);
        this.isSigned = jceInputStream.read(this.isSigned, 4, false);
        this.reportKey = jceInputStream.readString(5, false);
        this.reportParams = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null reference fields are left out of the output; the boolean at tag 4 has no null state
        // and is written every time.
        if (this.title != null) {
            jceOutputStream.write(this.title, 0);
        }
        if (this.actionBarInfo != null) {
            jceOutputStream.write(this.actionBarInfo, 1);
        }
        if (this.backgroundColor != null) {
            jceOutputStream.write(this.backgroundColor, 2);
        }
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 3);
        }
        jceOutputStream.write(this.isSigned, 4);
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
    }

    /**
     * Stores the arguments as given, including nulls, which writeTo then omits.
     */
    public ONAOneWeekSignUpPosterV2(String title, ActionBarInfo actionBarInfo, String backgroundColor, String iconUrl, boolean isSigned, String reportKey, String reportParams) {
        this.title = title;
        this.actionBarInfo = actionBarInfo;
        this.backgroundColor = backgroundColor;
        this.iconUrl = iconUrl;
        this.isSigned = isSigned;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }
}
