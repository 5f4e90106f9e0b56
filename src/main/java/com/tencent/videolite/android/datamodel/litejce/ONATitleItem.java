/*
 * Holds a title row's text info, height, background colour, action and impression as JCE tags 0 to
 * 4. Only titleInfo at tag 0 is required. height is always written, and the three reference fields
 * after it are written only when non-null.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONATitleItem extends JceStruct {

    static TextInfo cache_titleInfo = new TextInfo();
    static Action cache_action = new Action();
    static Impression cache_impression = new Impression();

    public TextInfo titleInfo = null;
    public int height = 0;
    public String bgColor = "";
    public Action action = null;
    public Impression impression = null;

    public ONATitleItem() {
    }

    public ONATitleItem(TextInfo titleInfo, int height, String bgColor, Action action, Impression impression) {
        this.titleInfo = titleInfo;
        this.height = height;
        this.bgColor = bgColor;
        this.action = action;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream stream) {
        // titleInfo has no null check and must be set before writeTo.
        stream.write(this.titleInfo, 0);
        stream.write(this.height, 1);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            stream.write(bgColor, 2);
        }
        Action action = this.action;
        if (action != null) {
            stream.write(action, 3);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 4);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.titleInfo = (TextInfo) stream.read(cache_titleInfo, 0, true);
        // Using the current height as the fallback keeps it unchanged when tag 1 is absent.
        this.height = stream.read(this.height, 1, false);
        // bgColor may come back null if tag 2 is missing.
        this.bgColor = stream.readString(2, false);
        this.action = (Action) stream.read(cache_action, 3, false);
        this.impression = (Impression) stream.read(cache_impression, 4, false);
    }
}
