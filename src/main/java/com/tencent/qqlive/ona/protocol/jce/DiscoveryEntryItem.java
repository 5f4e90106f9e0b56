/*
 * Describes one entry with an image URL, a title, an optional nested Action and an int item type,
 * encoded in the JCE tagged format at tags 0 to 3. The two strings are required on read and always
 * written. The Action is written only when non-null and is decoded using the static cache_action
 * instance as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiscoveryEntryItem extends JceStruct {
    public static Action cache_action = new Action();
    public String imageUrl;
    public int itemType;
    public String title;
    public Action action;

    public void readFrom(JceInputStream jceInputStream) {
        this.imageUrl = jceInputStream.readString(0, true);
        this.title = jceInputStream.readString(1, true);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        // Optional on read, so it keeps its current value when absent, but it is always written
        // because an int cannot be null.
        this.itemType = jceInputStream.read(this.itemType, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.imageUrl, 0);
        jceOutputStream.write(this.title, 1);
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        jceOutputStream.write(this.itemType, 3);
    }

    public DiscoveryEntryItem() {
        this.imageUrl = "";
        this.title = "";
        // action starts null, so a default instance writes only tags 0, 1 and 3.
        this.action = null;
        this.itemType = 0;
    }

    public DiscoveryEntryItem(String imageUrl, String title, Action action, int itemType) {
        this.imageUrl = "";
        this.title = "";
        this.action = null;
        this.itemType = 0;
        this.imageUrl = imageUrl;
        this.title = title;
        this.action = action;
        this.itemType = itemType;
    }
}
