/*
 * Bundles an icon, title, description, click action, image UI type and mark labels, all as
 * optional JCE tags 0 to 5. readFrom decodes the action and the label list through the static
 * cache_ prototypes. writeTo emits each object field only when it is non-null and always emits the
 * imageUiType int.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LiveH5RichInfo extends JceStruct {
    public static Action cache_action = new Action();
    public static ArrayList<MarkLabel> cache_markLable = new ArrayList<>();
    public Action action = null;
    public String desc = "";
    public String icon = "";
    public int imageUiType = 0;
    public ArrayList<MarkLabel> markLable = null;
    public String title = "";

    static {
        // One sample MarkLabel gives the element type for the list read at tag 5.
        cache_markLable.add(new MarkLabel());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.icon = jceInputStream.readString(0, false);
        this.title = jceInputStream.readString(1, false);
        this.desc = jceInputStream.readString(2, false);
        this.action = (Action) jceInputStream.read(cache_action, 3, false);
        // An absent tag 4 leaves imageUiType at its current value, which is 0 on a fresh object.
        this.imageUiType = jceInputStream.read(this.imageUiType, 4, false);
        this.markLable = (ArrayList) jceInputStream.read(cache_markLable, 5, false);
    }

    public LiveH5RichInfo() {
    }

    public LiveH5RichInfo(String icon, String title, String desc, Action action, int imageUiType, ArrayList<MarkLabel> markLable) {
        this.icon = icon;
        this.title = title;
        this.desc = desc;
        this.action = action;
        this.imageUiType = imageUiType;
        this.markLable = markLable;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Every field is optional on read, so each null object field is simply left out of the
        // output.
        String icon = this.icon;
        if (icon != null) {
            jceOutputStream.write(icon, 0);
        }
        String title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 1);
        }
        String desc = this.desc;
        if (desc != null) {
            jceOutputStream.write(desc, 2);
        }
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 3);
        }
        // imageUiType is a primitive and is written even when it is 0.
        jceOutputStream.write(this.imageUiType, 4);
        ArrayList<MarkLabel> markLable = this.markLable;
        if (markLable != null) {
            jceOutputStream.write(markLable, 5);
        }
    }
}
