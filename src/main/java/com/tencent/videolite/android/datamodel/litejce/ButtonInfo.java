/*
 * Describes a button through four JCE tags: its text as a TextInfo, an Action, an image URL and an
 * Impression. Text and action sit at tags 0 and 1; they are always written and required on read.
 * The URL and impression at tags 2 and 3 are skipped when null and read as optional. A message
 * without tag 0 or 1 will therefore not decode.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ButtonInfo extends JceStruct {

    public TextInfo button = null;
    public Action action = null;
    public String imgUrl = "";
    public Impression impression = null;

    public ButtonInfo() {

    }

    public ButtonInfo(TextInfo button, Action action, String imgUrl, Impression impression) {
        this.button = button;
        this.action = action;
        this.imgUrl = imgUrl;
        this.impression = impression;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(button, 0);
        jceOutputStream.write(action, 1);
        if (null != imgUrl) {
            jceOutputStream.write(imgUrl, 2);
        }

        if (null != impression) {
            jceOutputStream.write(impression, 3);
        }

    }

    /**
     * Static samples that tell the stream which struct types to decode for tags 0, 1 and 3. Each
     * tag has its own sample.
     */
    static TextInfo cacheButton = new TextInfo();
    static Action cacheAction = new Action();
    static Impression cacheImpression = new Impression();

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        button = (TextInfo) jceInputStream.read(cacheButton, 0, true);
        action = (Action) jceInputStream.read(cacheAction, 1, true);
        imgUrl = jceInputStream.readString(2, false);
        impression = (Impression) jceInputStream.read(cacheImpression, 3, false);
    }
}
