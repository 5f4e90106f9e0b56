/*
 * Carries a list of FanInvolveItem entries for the star group with report key and params through
 * Jce. The list is required at tag 0; the two strings are optional at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 吧-推荐明星单独分组；组件
 */
public final class ONAFantuanRecommendStarsGroup extends JceStruct {
    public static ArrayList<FanInvolveItem> cache_starList = new ArrayList();

    // Template element tells the Jce reader the list's element type
    static {
        cache_starList.add(new FanInvolveItem());
    }

    /**
     * 明星信息
     */
    public ArrayList<FanInvolveItem> starList = null;
    /**
     * 上报Key
     */
    public String reportKey = "";
    /**
     * 上报Params
     */
    public String reportParams = "";

    public ONAFantuanRecommendStarsGroup() {
    }

    public ONAFantuanRecommendStarsGroup(ArrayList<FanInvolveItem> starList, String reportKey, String reportParams) {
        this.starList = starList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // A stream missing tag 0 fails to decode. The unchecked cast relies on the single template
        // element in cache_starList for its element type.
        this.starList = (ArrayList<FanInvolveItem>)stream.read(cache_starList, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // starList is always written, to satisfy the required read on the other side. reportKey
        // and reportParams are written only when non-null.
        stream.write(this.starList, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }

        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }

    }
}
