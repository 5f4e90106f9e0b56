/*
 * Serializes a tab entry in the JCE tagged binary format: writeTo emits each field under a fixed
 * numeric tag from 0 to 8, and readFrom decodes the same tags back into the public fields. Tags 0
 * through 6 are required when reading. userImageUrl (7) and action (8) are optional and are left
 * out of the stream when null. The static cache_action is shared by every instance and only tells
 * the reader which struct type to decode at tag 8.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class DiscoveryTabItem extends JceStruct {
    /**
     * Shared type template for tag 8, created once in the static block; readFrom passes it to the
     * reader but never assigns it to an instance field.
     */
    public static Action cache_action;
    public int itemType;
    public String bgImageUrl;
    public String title;
    public String titleColor;
    public String titleBgColor;
    public String subTitleColor;
    public String subTitle;
    public String userImageUrl;
    public Action action;

    public DiscoveryTabItem() {
        this.itemType = 0;
        this.bgImageUrl = "";
        this.title = "";
        this.titleColor = "";
        this.titleBgColor = "";
        this.subTitleColor = "";
        this.subTitle = "";
        this.userImageUrl = "";
        this.action = null;
    }

    public DiscoveryTabItem(final int itemType, final String bgImageUrl, final String title, final String titleColor,
            final String titleBgColor, final String subTitleColor, final String subTitle, final String userImageUrl,
            final Action action) {
        this.itemType = itemType;
        this.bgImageUrl = bgImageUrl;
        this.title = title;
        this.titleColor = titleColor;
        this.titleBgColor = titleBgColor;
        this.subTitleColor = subTitleColor;
        this.subTitle = subTitle;
        this.userImageUrl = userImageUrl;
        this.action = action;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Passing the current itemType as a fallback only matters for optional reads; this tag is
        // required, so a stream without tag 0 is rejected rather than keeping 0.
        this.itemType = jceInputStream.read(this.itemType, 0, true);
        this.bgImageUrl = jceInputStream.readString(1, true);
        this.title = jceInputStream.readString(2, true);
        this.titleColor = jceInputStream.readString(3, true);
        this.titleBgColor = jceInputStream.readString(4, true);
        this.subTitleColor = jceInputStream.readString(5, true);
        this.subTitle = jceInputStream.readString(6, true);
        // First optional tag. readString gets no fallback value, so unlike the int reads it cannot
        // keep the field's current value when the tag is missing.
        this.userImageUrl = jceInputStream.readString(7, false);
        this.action = (Action) jceInputStream.read(DiscoveryTabItem.cache_action, 8, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.itemType, 0);
        jceOutputStream.write(this.bgImageUrl, 1);
        jceOutputStream.write(this.title, 2);
        jceOutputStream.write(this.titleColor, 3);
        jceOutputStream.write(this.titleBgColor, 4);
        jceOutputStream.write(this.subTitleColor, 5);
        jceOutputStream.write(this.subTitle, 6);
        // The null checks on tags 7 and 8 match the optional reads, so a null field produces an
        // absent tag instead of an entry.
        if (this.userImageUrl != null) {
            jceOutputStream.write(this.userImageUrl, 7);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 8);
        }
    }

    static {
        DiscoveryTabItem.cache_action = new Action();
    }
}
