/*
 * Describes one situation entry as a type code, six string fields and a list of head icon strings,
 * encoded as JCE tags 0 to 7 in field order. Every tag is optional on read, and writeTo omits any
 * reference field that is null. The icon list is decoded using the static one-element
 * cache_headIconList as its type template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import java.util.ArrayList;

public final class NBASituationInfo extends com.qq.taf.jce.JceStruct
{

    public NBASituationInfo()
    {
        situationType = 0;
        situationId = "";
        relativeSectionId = "";
        stageTime = "";
        title = "";
        extDesc = "";
        score = "";
        headIconList = null;
    }

    public void readFrom(com.qq.taf.jce.JceInputStream jceinputstream)
    {
        // No tag is required here. situationType passes its current value, 0 after construction,
        // as the value to use when tag 0 is missing.
        situationType = jceinputstream.read(situationType, 0, false);
        situationId = jceinputstream.readString(1, false);
        relativeSectionId = jceinputstream.readString(2, false);
        stageTime = jceinputstream.readString(3, false);
        title = jceinputstream.readString(4, false);
        extDesc = jceinputstream.readString(5, false);
        score = jceinputstream.readString(6, false);
        headIconList = (ArrayList)jceinputstream.read(cache_headIconList, 7, false);
    }

    public void writeTo(com.qq.taf.jce.JceOutputStream jceoutputstream)
    {
        // situationType is written unconditionally; every other field is written only when it is
        // non-null.
        jceoutputstream.write(situationType, 0);
        if(situationId != null)
            jceoutputstream.write(situationId, 1);
        if(relativeSectionId != null)
            jceoutputstream.write(relativeSectionId, 2);
        if(stageTime != null)
            jceoutputstream.write(stageTime, 3);
        if(title != null)
            jceoutputstream.write(title, 4);
        if(extDesc != null)
            jceoutputstream.write(extDesc, 5);
        if(score != null)
            jceoutputstream.write(score, 6);
        if(headIconList != null)
            jceoutputstream.write(headIconList, 7);
    }

    /**
     * Fields are first set to the no-argument defaults and then replaced by the arguments. A null
     * argument therefore leaves that field null, and writeTo will skip its tag.
     */
    public NBASituationInfo(int situationType, String situationId, String relativeSectionId, String stageTime, String title, String extDesc, String score, ArrayList<String> headIconList)
    {
        this.situationType = 0;
        this.situationId = "";
        this.relativeSectionId = "";
        this.stageTime = "";
        this.title = "";
        this.extDesc = "";
        this.score = "";
        this.headIconList = null;
        this.situationType = situationType;
        this.situationId = situationId;
        this.relativeSectionId = relativeSectionId;
        this.stageTime = stageTime;
        this.title = title;
        this.extDesc = extDesc;
        this.score = score;
        this.headIconList = headIconList;
    }

    static 
    {
        // The single empty string only tells the decoder that tag 7 holds a list of strings.
        cache_headIconList = new ArrayList();
        NBASituationInfo.cache_headIconList.add("");
    }

    public int situationType;
    public String situationId;
    public String relativeSectionId;
    public String stageTime;
    public String title;
    public String extDesc;
    public String score;
    public ArrayList<String> headIconList;
    public static ArrayList<String> cache_headIconList;
}
