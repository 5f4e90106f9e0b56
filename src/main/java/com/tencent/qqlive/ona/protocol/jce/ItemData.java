/*
 * Carries an item's image, title and subtitle strings and serializes them as optional JCE tags 0,
 * 1 and 2 in that order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ItemData extends JceStruct {
    public String itemSubtitle;
    public String itemTitle;
    public String itemImage;

    public ItemData() {
        this.itemImage = "";
        this.itemTitle = "";
        this.itemSubtitle = "";
    }

    public ItemData(final String itemImage, final String itemTitle, final String itemSubtitle) {
        this.itemImage = "";
        this.itemTitle = "";
        this.itemSubtitle = "";
        this.itemImage = itemImage;
        this.itemTitle = itemTitle;
        this.itemSubtitle = itemSubtitle;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each tag is optional, so a message without, for example, tag 2 sets itemSubtitle to null
        // rather than the empty default.
        this.itemImage = jceInputStream.readString(0, false);
        this.itemTitle = jceInputStream.readString(1, false);
        this.itemSubtitle = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Null fields are left out, so decoding the result yields null again for them instead of
        // an empty string.
        if (this.itemImage != null) {
            jceOutputStream.write(this.itemImage, 0);
        }
        if (this.itemTitle != null) {
            jceOutputStream.write(this.itemTitle, 1);
        }
        if (this.itemSubtitle != null) {
            jceOutputStream.write(this.itemSubtitle, 2);
        }
    }
}
