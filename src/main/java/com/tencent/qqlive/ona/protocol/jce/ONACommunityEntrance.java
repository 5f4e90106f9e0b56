/*
 * Wraps one required list of ActionBarInfo entries as JCE tag 0, read with required true and
 * written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONACommunityEntrance extends JceStruct {
    public static ArrayList<ActionBarInfo> cache_items = new ArrayList<>();
    public ArrayList<ActionBarInfo> items = null;

    static {
        // One sample ActionBarInfo supplies the element type that the reader decodes items into.
        cache_items.add(new ActionBarInfo());
    }

    public ONACommunityEntrance() {
    }

    public ONACommunityEntrance(ArrayList<ActionBarInfo> items) {
        this.items = items;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.items = (ArrayList) jceInputStream.read(cache_items, 0, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.items, 0);
    }
}
