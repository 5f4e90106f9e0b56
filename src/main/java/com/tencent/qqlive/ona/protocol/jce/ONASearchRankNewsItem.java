/*
 * Wire model for one news entry in a search ranking: a required Poster at tag 0, then a head
 * image, head name, second title, head Action and ElementReportData at tags 1 to 5, all optional.
 * No static block is needed, because every prototype here is a plain struct built in its
 * initializer.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchRankNewsItem extends JceStruct {
    /**
     * Type prototypes passed to the stream when reading tags 0, 4 and 5.
     */
    public static Poster cache_poster = new Poster();
    public static Action cache_headAction = new Action();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public Poster poster = null;
    public String headImg = "";
    public String headName = "";
    public String secendTitle = "";
    public Action headAction = null;
    public ElementReportData elementReportData = null;

    public ONASearchRankNewsItem() {}

    public ONASearchRankNewsItem(Poster poster, String headImg, String headName, String secendTitle, Action headAction,
            ElementReportData elementReportData) {
        this.poster = poster;
        this.headImg = headImg;
        this.headName = headName;
        this.secendTitle = secendTitle;
        this.headAction = headAction;
        this.elementReportData = elementReportData;
    }

    @Override
    public void readFrom(JceInputStream stream) {
        // Only tag 0 is required; the later tags are read in the same ascending order that writeTo
        // uses.
        this.poster = (Poster) stream.read(cache_poster, 0, true);
        this.headImg = stream.readString(1, false);
        this.headName = stream.readString(2, false);
        this.secendTitle = stream.readString(3, false);
        this.headAction = (Action) stream.read(cache_headAction, 4, false);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.write(this.poster, 0);
        // Each optional field is skipped when null; because of the "" defaults, the three strings
        // are written unless they have been set to null.
        if (this.headImg != null) {
            stream.write(this.headImg, 1);
        }
        if (this.headName != null) {
            stream.write(this.headName, 2);
        }
        if (this.secendTitle != null) {
            stream.write(this.secendTitle, 3);
        }
        if (this.headAction != null) {
            stream.write(this.headAction, 4);
        }
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 5);
        }
    }
}
