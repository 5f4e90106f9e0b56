/*
 * Pairs an IconTagText at tag 0 with a list of TempletLine at tag 1. Both are required in readFrom
 * and both are written without null checks, so neither may be null when serialising.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GroupSwitchItem extends JceStruct {
    public static IconTagText cache_tagInfo = new IconTagText();
    public static ArrayList<TempletLine> cache_uiData = new ArrayList();
    public IconTagText tagInfo;
    public ArrayList<TempletLine> uiData;

    static {
        cache_uiData.add(new TempletLine());
    }

    public GroupSwitchItem() {
        this.tagInfo = null;
        this.uiData = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.tagInfo = (IconTagText) jceInputStream.read(cache_tagInfo, 0, true);
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.tagInfo, 0);
        jceOutputStream.write(this.uiData, 1);
    }

    public GroupSwitchItem(IconTagText tagInfo, ArrayList<TempletLine> uiData) {
        this.tagInfo = null;
        this.uiData = null;
        this.tagInfo = tagInfo;
        this.uiData = uiData;
    }
}
