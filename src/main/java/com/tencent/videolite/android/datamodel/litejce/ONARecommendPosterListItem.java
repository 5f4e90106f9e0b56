/*
 * Wraps a list of TemplateItem records, plus an optional change button and impression, in JCE tags
 * 0 to 2. The list at tag 0 is required on read and written without a null check. The button and
 * impression are skipped when null and read as optional.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONARecommendPosterListItem extends JceStruct {

    /**
     * Its single TemplateItem tells the reader the element type for the list at tag 0; an empty
     * template would give the reader no element type.
     */
    static ArrayList<TemplateItem> cache_data = new ArrayList<>();
    static ButtonInfo cache_changeBtn = new ButtonInfo();
    static Impression cache_impression = new Impression();

    static {
        TemplateItem item = new TemplateItem();
        cache_data.add(item);
    }

    public ArrayList<TemplateItem> data = null;
    public ButtonInfo changeBtn = null;
    public Impression impression = null;

    public ONARecommendPosterListItem() {
    }

    public ONARecommendPosterListItem(ArrayList<TemplateItem> data, ButtonInfo changeBtn, Impression impression) {
        this.data = data;
        this.changeBtn = changeBtn;
        this.impression = impression;
    }

    public void writeTo(JceOutputStream stream) {
        stream.write(this.data, 0);
        ButtonInfo changeBtn = this.changeBtn;
        if (changeBtn != null) {
            stream.write(changeBtn, 1);
        }
        Impression impression = this.impression;
        if (impression != null) {
            stream.write(impression, 2);
        }
    }

    public void readFrom(JceInputStream stream) {
        this.data = (ArrayList) stream.read(cache_data, 0, true);
        this.changeBtn = (ButtonInfo) stream.read(cache_changeBtn, 1, false);
        this.impression = (Impression) stream.read(cache_impression, 2, false);
    }
}
