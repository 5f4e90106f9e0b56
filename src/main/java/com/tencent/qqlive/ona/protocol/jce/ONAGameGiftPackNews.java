/*
 * Wraps gift-pack news text, a state number, an icon URL and an optional action as JCE tags 0 to
 * 3. Content and state are required on read and always written, while the icon and action are
 * optional and omitted when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAGameGiftPackNews extends JceStruct {
    public static Action cache_action = new Action();

    public String content = "";

    public int state = 0;

    public String iconUrl = "";

    public Action action = null;

    public ONAGameGiftPackNews() {
    }

    public ONAGameGiftPackNews(String content, int state, String iconUrl, Action action) {
        this.content = content;
        this.state = state;
        this.iconUrl = iconUrl;
        this.action = action;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Decoding fails when tag 0 is missing, so content must also be non-null before writeTo.
        this.content = jceInputStream.readString(0, true);
        // The current state is passed as the default, but because the field is required, a missing
        // tag fails instead of falling back to it.
        this.state = jceInputStream.read(this.state, 1, true);
        this.iconUrl = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.content, 0);
        jceOutputStream.write(this.state, 1);
        // An empty iconUrl is still written; only null drops tag 2.
        if (this.iconUrl != null) {
            jceOutputStream.write(this.iconUrl, 2);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 3);
        }
    }
}
