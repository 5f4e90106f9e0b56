/*
 * Encodes a looping card as JCE tags 0 to 3: an optional title poster and button, a required list
 * of TemplateItem entries, and an int stayTime. Tags in writeTo and readFrom must match, and the
 * static list holds one element before any decode runs.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.Collection;

public final class ONAVideoCardLoopList extends com.qq.taf.jce.JceStruct  {
    static DecorPoster cache_titlePoster = new DecorPoster();
    static ButtonInfo cache_fullButton = new ButtonInfo();
    /**
     * The decoder reads the element type from this list's first entry, so the static block seeds
     * it with one TemplateItem.
     */
    static ArrayList<TemplateItem> cache_data = new ArrayList<>();

    public DecorPoster titlePoster = null;
    public ButtonInfo fullButton = null;
    public ArrayList<TemplateItem> data = null;
    public int stayTime = 0;

    public ONAVideoCardLoopList() {
    }

    public ONAVideoCardLoopList(DecorPoster decorPoster, ButtonInfo buttonInfo, ArrayList<TemplateItem> dataList, int stayTimeValue) {
        this.titlePoster = decorPoster;
        this.fullButton = buttonInfo;
        this.data = dataList;
        this.stayTime = stayTimeValue;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.titlePoster != null) {
            jceOutputStream.write((JceStruct) this.titlePoster, 0);
        }
        if (this.fullButton != null) {
            jceOutputStream.write((JceStruct) this.fullButton, 1);
        }
        // The list is written even when null, while readFrom requires tag 2, so data must be set
        // before encoding.
        jceOutputStream.write((Collection) this.data, 2);
        jceOutputStream.write(this.stayTime, 3);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.titlePoster = (DecorPoster)jceInputStream.read(cache_titlePoster, 0, false);
        this.fullButton = (ButtonInfo)jceInputStream.read(cache_fullButton, 1, false);
        this.data = (ArrayList)jceInputStream.read(cache_data, 2, true);
        // If tag 3 is absent, the current stayTime is returned unchanged, so a fresh instance
        // keeps 0.
        this.stayTime = jceInputStream.read(this.stayTime, 3, false);
    }

    static {
        cache_data.add(new TemplateItem());
    }
}
