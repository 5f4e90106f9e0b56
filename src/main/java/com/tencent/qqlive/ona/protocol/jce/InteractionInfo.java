/*
 * Holds one interaction component's strings, an optional nested Action and an integer, and
 * converts them to and from the JCE tagged binary format. readFrom and writeTo use the same tag
 * for each field: tags 0 to 5, then 7 and 8, with no tag 6. The two methods must change together
 * to stay compatible. Every field is optional on the wire: writeTo omits null references, and
 * readFrom leaves a missing string tag as null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

//交互组件
public final class InteractionInfo extends JceStruct {
    /**
     * Shared instance passed to the decoder only as the type for tag 5; it is set once in the
     * static block.
     */
    public static Action cache_action;
    public String desc;
    public Action action;
    public String type;
    public String id;
    public int transValue;
    public String title;
    public String pic;
    public String feedBorderColor;

    public InteractionInfo() {
        this.type = "";
        this.id = "";
        this.title = "";
        this.desc = "";
        this.pic = "";
        this.action = null;
        this.transValue = 0;
        this.feedBorderColor = "";
    }

    /**
     * Fields are first reset to the same defaults as the no-argument constructor and then
     * overwritten, so a null argument leaves that field null and writeTo will skip its tag.
     */
    public InteractionInfo(final String type, final String id, final String title, final String desc, final String pic, final Action action, final int transValue, final String feedBorderColor) {
        this.type = "";
        this.id = "";
        this.title = "";
        this.desc = "";
        this.pic = "";
        this.action = null;
        this.transValue = 0;
        this.feedBorderColor = "";
        this.type = type;
        this.id = id;
        this.title = title;
        this.desc = desc;
        this.pic = pic;
        this.action = action;
        this.transValue = transValue;
        this.feedBorderColor = feedBorderColor;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.type = jceInputStream.readString(0, false);
        this.id = jceInputStream.readString(1, false);
        this.title = jceInputStream.readString(2, false);
        this.desc = jceInputStream.readString(3, false);
        this.pic = jceInputStream.readString(4, false);
        this.action = (Action)jceInputStream.read((JceStruct)InteractionInfo.cache_action, 5, false);
        // The current value is passed as the default, so if tag 7 is absent transValue keeps what
        // it held, which is 0 for a new object.
        this.transValue = jceInputStream.read(this.transValue, 7, false);
        this.feedBorderColor = jceInputStream.readString(8, false);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        if (this.type != null) {
            jceOutputStream.write(this.type, 0);
        }
        if (this.id != null) {
            jceOutputStream.write(this.id, 1);
        }
        if (this.title != null) {
            jceOutputStream.write(this.title, 2);
        }
        if (this.desc != null) {
            jceOutputStream.write(this.desc, 3);
        }
        if (this.pic != null) {
            jceOutputStream.write(this.pic, 4);
        }
        if (this.action != null) {
            jceOutputStream.write((JceStruct)this.action, 5);
        }
        jceOutputStream.write(this.transValue, 7);
        if (this.feedBorderColor != null) {
            jceOutputStream.write(this.feedBorderColor, 8);
        }
    }

    static {
        InteractionInfo.cache_action = new Action();
    }
}
