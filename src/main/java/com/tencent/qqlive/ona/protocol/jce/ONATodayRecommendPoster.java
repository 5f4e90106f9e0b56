/*
 * Bundles a poster title, a list of Posters, a list of large image URLs and two share report
 * strings as a JCE struct. Unlike the other structs here, every tag from 0 to 4 is optional:
 * readFrom marks none as required, and writeTo skips each field that is null. The nested title and
 * both lists are decoded against static templates from the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONATodayRecommendPoster extends JceStruct
{

    public ONATodayRecommendPoster()
    {
        title = null;
        posterList = null;
        bigPosterImageList = null;
        shareReportKey = "";
        shareReportParams = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        title = (ONAPosterTitle)jceinputstream.read(cache_title, 0, false);
        posterList = (ArrayList)jceinputstream.read(cache_posterList, 1, false);
        bigPosterImageList = (ArrayList)jceinputstream.read(cache_bigPosterImageList, 2, false);
        shareReportKey = jceinputstream.readString(3, false);
        shareReportParams = jceinputstream.readString(4, false);
    }

    /**
     * A default instance has a null title and null lists but empty share strings, so it writes
     * only tags 3 and 4.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        if (title != null)
        {
            jceoutputstream.write(title, 0);
        }
        if (posterList != null)
        {
            jceoutputstream.write(posterList, 1);
        }
        if (bigPosterImageList != null)
        {
            jceoutputstream.write(bigPosterImageList, 2);
        }
        if (shareReportKey != null)
        {
            jceoutputstream.write(shareReportKey, 3);
        }
        if (shareReportParams != null)
        {
            jceoutputstream.write(shareReportParams, 4);
        }
    }

    public static ONAPosterTitle cache_title;
    public static ArrayList<Poster> cache_posterList;
    public static ArrayList<String> cache_bigPosterImageList;
    public ONAPosterTitle title;
    public ArrayList<Poster> posterList;
    public ArrayList<String> bigPosterImageList;
    public String shareReportKey;
    public String shareReportParams;

    static 
    {
        cache_title = new ONAPosterTitle();
        cache_posterList = new ArrayList<>();
        Poster poster = new Poster();
        cache_posterList.add(poster);
        // Both list templates hold one sample element, a blank Poster and an empty string, which
        // give the stream the element types for tags 1 and 2.
        cache_bigPosterImageList = new ArrayList<>();
        cache_bigPosterImageList.add("");
    }

    /**
     * Lists are stored as passed. A null list stays null and is skipped on write.
     */
    public ONATodayRecommendPoster(ONAPosterTitle title, ArrayList<Poster> posterList, ArrayList<String> bigPosterImageList, String shareReportKey, String shareReportParams)
    {
        this.title = null;
        this.posterList = null;
        this.bigPosterImageList = null;
        this.shareReportKey = "";
        this.shareReportParams = "";
        this.title = title;
        this.posterList = posterList;
        this.bigPosterImageList = bigPosterImageList;
        this.shareReportKey = shareReportKey;
        this.shareReportParams = shareReportParams;
    }
}
