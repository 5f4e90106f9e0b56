/*
 * Holds a Poster plus report key and params for Jce transfer. The poster is required at tag 0 and
 * the strings are optional at tags 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 吧-推荐明星单独分组；功能入口
 */
public final class ONAFantuanRecommendStarsEntrance extends JceStruct {
    public static Poster cache_poster = new Poster();
    /**
     * 跳转点击
     */
    public Poster poster = null;
    /**
     * 上报Key
     */
    public String reportKey = "";
    /**
     * 上报Params
     */
    public String reportParams = "";

    public ONAFantuanRecommendStarsEntrance() {
    }

    public ONAFantuanRecommendStarsEntrance(Poster poster, String reportKey, String reportParams) {
        this.poster = poster;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Tag 0 is required, so decoding fails without a poster. The static cache_poster only
        // tells the reader which struct type to build.
        this.poster = (Poster)stream.read(cache_poster, 0, true);
        this.reportKey = stream.readString(1, false);
        this.reportParams = stream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        // The poster is written without a null check because the reader requires it. The report
        // strings are skipped when null.
        stream.write(this.poster, 0);
        if(this.reportKey != null) {
            stream.write(this.reportKey, 1);
        }

        if(this.reportParams != null) {
            stream.write(this.reportParams, 2);
        }

    }
}
