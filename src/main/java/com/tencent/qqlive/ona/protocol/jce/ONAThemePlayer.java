/*
 * Holds a theme player block encoded as JCE tags 0 to 14. It carries a required VideoItemData and
 * background image URL, layout ratios, colours, a style number, and three button image URLs each
 * paired with an Action. It also holds a background-image Action and an optional list of
 * VideoItemData for looping. readFrom and writeTo walk the same tags in the same order. Tags 0 and
 * 1 are required on read and written unconditionally, as are the three ints. Nested structs and
 * the list are decoded against static templates built once in the static block.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAThemePlayer extends JceStruct
{

    public ONAThemePlayer()
    {
        videoItemData = null;
        bgImageUrl = "";
        topMarginRatio = 0;
        heightToWidthRatio = 100;
        textColor = "";
        bgColor = "";
        styleID = 0;
        vipBtnImageUrl = "";
        vipAction = null;
        priorityBtnImageUrl = "";
        priorityAction = null;
        isvipBtnImageUrl = "";
        isvipAction = null;
        bgImageAction = null;
        loopVideoItemDataList = null;
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Tags 0 and 1 are required. Among the optional tags, the three ints fall back to their
        // current value, so styleID stays 0 and heightToWidthRatio stays 100 on a new object. The
        // Actions and the list are decoded against the static templates rather than the current
        // fields.
        videoItemData = (VideoItemData)jceinputstream.read(cache_videoItemData, 0, true);
        bgImageUrl = jceinputstream.readString(1, true);
        topMarginRatio = jceinputstream.read(topMarginRatio, 2, false);
        heightToWidthRatio = jceinputstream.read(heightToWidthRatio, 3, false);
        textColor = jceinputstream.readString(4, false);
        bgColor = jceinputstream.readString(5, false);
        styleID = jceinputstream.read(styleID, 6, false);
        vipBtnImageUrl = jceinputstream.readString(7, false);
        vipAction = (Action)jceinputstream.read(cache_vipAction, 8, false);
        priorityBtnImageUrl = jceinputstream.readString(9, false);
        priorityAction = (Action)jceinputstream.read(cache_priorityAction, 10, false);
        isvipBtnImageUrl = jceinputstream.readString(11, false);
        isvipAction = (Action)jceinputstream.read(cache_isvipAction, 12, false);
        bgImageAction = (Action)jceinputstream.read(cache_bgImageAction, 13, false);
        loopVideoItemDataList = (ArrayList)jceinputstream.read(cache_loopVideoItemDataList, 14, false);
    }

    /**
     * Writes tags 0 to 3 and 6 every time. The ten other fields (five strings, four Actions and
     * the list) are written only when non-null. On a default instance the strings are empty rather
     * than null, so tags 4, 5, 7, 9 and 11 are written while 8, 10, 12, 13 and 14 are not.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(videoItemData, 0);
        jceoutputstream.write(bgImageUrl, 1);
        jceoutputstream.write(topMarginRatio, 2);
        jceoutputstream.write(heightToWidthRatio, 3);
        if (textColor != null)
        {
            jceoutputstream.write(textColor, 4);
        }
        if (bgColor != null)
        {
            jceoutputstream.write(bgColor, 5);
        }
        jceoutputstream.write(styleID, 6);
        if (vipBtnImageUrl != null)
        {
            jceoutputstream.write(vipBtnImageUrl, 7);
        }
        if (vipAction != null)
        {
            jceoutputstream.write(vipAction, 8);
        }
        if (priorityBtnImageUrl != null)
        {
            jceoutputstream.write(priorityBtnImageUrl, 9);
        }
        if (priorityAction != null)
        {
            jceoutputstream.write(priorityAction, 10);
        }
        if (isvipBtnImageUrl != null)
        {
            jceoutputstream.write(isvipBtnImageUrl, 11);
        }
        if (isvipAction != null)
        {
            jceoutputstream.write(isvipAction, 12);
        }
        if (bgImageAction != null)
        {
            jceoutputstream.write(bgImageAction, 13);
        }
        if (loopVideoItemDataList != null)
        {
            jceoutputstream.write(loopVideoItemDataList, 14);
        }
    }

    /**
     * Static templates shared by all instances, one per nested struct or list tag, filled in the
     * static block below.
     */
    public static VideoItemData cache_videoItemData;
    public static Action cache_vipAction;
    public static Action cache_priorityAction;
    public static Action cache_isvipAction;
    public static Action cache_bgImageAction;
    public static ArrayList<VideoItemData> cache_loopVideoItemDataList;
    public VideoItemData videoItemData;
    public String bgImageUrl;
    public int topMarginRatio;
    public int heightToWidthRatio;
    public String textColor;
    public String bgColor;
    /**
     * Read and written at tag 6 as a plain int with default 0; no range is checked anywhere in
     * this class.
     */
    public int styleID;
    public String vipBtnImageUrl;
    public Action vipAction;
    public String priorityBtnImageUrl;
    public Action priorityAction;
    public String isvipBtnImageUrl;
    public Action isvipAction;
    public Action bgImageAction;
    public ArrayList<VideoItemData> loopVideoItemDataList;

    static 
    {
        cache_videoItemData = new VideoItemData();
        cache_vipAction = new Action();
        cache_priorityAction = new Action();
        cache_isvipAction = new Action();
        cache_bgImageAction = new Action();
        // The loop list template gets one sample VideoItemData so the stream knows the element
        // type for tag 14.
        cache_loopVideoItemDataList = new ArrayList<>();
        VideoItemData videoitemdata = new VideoItemData();
        cache_loopVideoItemDataList.add(videoitemdata);
    }

    /**
     * The fifteen arguments overwrite every default assigned first, so the 100 ratio and the empty
     * strings apply only to the no-argument constructor.
     */
    public ONAThemePlayer(VideoItemData videoItemData, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, String textColor, String bgColor, int styleID, String vipBtnImageUrl, Action vipAction, 
            String priorityBtnImageUrl, Action priorityAction, String isvipBtnImageUrl, Action isvipAction, Action bgImageAction, ArrayList<VideoItemData> loopVideoItemDataList)
    {
        this.videoItemData = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
        this.styleID = 0;
        this.vipBtnImageUrl = "";
        this.vipAction = null;
        this.priorityBtnImageUrl = "";
        this.priorityAction = null;
        this.isvipBtnImageUrl = "";
        this.isvipAction = null;
        this.bgImageAction = null;
        this.loopVideoItemDataList = null;
        this.videoItemData = videoItemData;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.styleID = styleID;
        this.vipBtnImageUrl = vipBtnImageUrl;
        this.vipAction = vipAction;
        this.priorityBtnImageUrl = priorityBtnImageUrl;
        this.priorityAction = priorityAction;
        this.isvipBtnImageUrl = isvipBtnImageUrl;
        this.isvipAction = isvipAction;
        this.bgImageAction = bgImageAction;
        this.loopVideoItemDataList = loopVideoItemDataList;
    }
}
