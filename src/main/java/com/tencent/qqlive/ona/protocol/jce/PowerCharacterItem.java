/*
 * Describes one character entry as a JCE struct with tags 0 to 9. It holds an image, title lines,
 * rank text and colors, a button, reporting strings and an Action. Only tag 0, imageUrl, is
 * required: readFrom throws when it is missing, while other absent tags leave their fields null.
 * writeTo writes imageUrl unconditionally and every other field only when non-null, keeping both
 * methods in step.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class PowerCharacterItem extends JceStruct {
    /**
     * Two shared templates, one ActionBarInfo and one Action, tell the stream which struct types
     * tags 6 and 9 hold.
     */
    public static ActionBarInfo cache_buttonInfo = new ActionBarInfo();
    public static Action cache_action = new Action();
    public String imageUrl = "";
    public String title = "";
    public String subTitle = "";
    public String rankText = "";
    public String rankTextColor = "";
    public String rankBGColor = "";
    public ActionBarInfo buttonInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public Action action = null;

    public PowerCharacterItem() {
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with required true, so it is the one field a stream must always carry for
        // this struct.
        this.imageUrl = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
        this.rankText = jceInputStream.readString(3, false);
        this.rankTextColor = jceInputStream.readString(4, false);
        this.rankBGColor = jceInputStream.readString(5, false);
        this.buttonInfo = (ActionBarInfo) jceInputStream.read(cache_buttonInfo, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.action = (Action) jceInputStream.read(cache_action, 9, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // No null check here, mirroring the required read; every field after it is optional and
        // guarded.
        jceOutputStream.write(this.imageUrl, 0);
        if (this.title != null) {
            jceOutputStream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
        if (this.rankText != null) {
            jceOutputStream.write(this.rankText, 3);
        }
        if (this.rankTextColor != null) {
            jceOutputStream.write(this.rankTextColor, 4);
        }
        if (this.rankBGColor != null) {
            jceOutputStream.write(this.rankBGColor, 5);
        }
        if (this.buttonInfo != null) {
            jceOutputStream.write(this.buttonInfo, 6);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 8);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 9);
        }
    }

    /**
     * Assigns all ten arguments as given. Null for any field except imageUrl simply drops that tag
     * from writeTo output.
     */
    public PowerCharacterItem(String imageUrl, String title, String subTitle, String rankText, String rankTextColor, String rankBGColor, ActionBarInfo buttonInfo, String reportKey, String reportParams, Action action) {
        this.imageUrl = imageUrl;
        this.title = title;
        this.subTitle = subTitle;
        this.rankText = rankText;
        this.rankTextColor = rankTextColor;
        this.rankBGColor = rankBGColor;
        this.buttonInfo = buttonInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.action = action;
    }
}
