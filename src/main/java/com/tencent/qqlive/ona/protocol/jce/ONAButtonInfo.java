/*
 * Carries a button's title, its title and background colours and an optional Action, encoded as
 * JCE tags 0 to 3. readFrom and writeTo use the same tags in the same order, and only the title is
 * read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAButtonInfo extends JceStruct {
    /**
     * Shared decoding template for tag 3: the reader takes the struct type from it, and because it
     * is static every instance decodes through this same object.
     */
    public static Action cache_action = new Action();
    public Action action = null;
    public String bgColor = "";
    public String title = "";
    public String titleColor = "";

    public ONAButtonInfo() {
    }

    public ONAButtonInfo(String title, String titleColor, String bgColor, Action action) {
        this.title = title;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.action = action;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.title = jceInputStream.readString(0, true);
        this.titleColor = jceInputStream.readString(1, false);
        this.bgColor = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.title, 0);
        String titleColor = this.titleColor;
        // A null optional field leaves its tag out of the stream entirely rather than writing an
        // empty value.
        if (titleColor != null) {
            jceOutputStream.write(titleColor, 1);
        }
        String bgColor = this.bgColor;
        if (bgColor != null) {
            jceOutputStream.write(bgColor, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
    }
}
