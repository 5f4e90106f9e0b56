/*
 * Describes a multi-video player block: a required nested ONAVideoListPlayer at tag 0, plus an
 * optional background image, layout ratios, an Action and two colours at tags 1 to 6. readFrom
 * decodes the two nested structs against the static templates cache_videoListPlayer and
 * cache_action, built in the static block. writeTo writes the player and both ratios
 * unconditionally and skips the Action and strings when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeMultiPlayer extends JceStruct
{

    public ONAThemeMultiPlayer()
    {
        videoListPlayer = null;
        bgImageUrl = "";
        topMarginRatio = 0;
        heightToWidthRatio = 100;
        action = null;
        bgColor = "";
        titleColor = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        // Only tag 0 is required here, unlike ONAThemeAdPoster, where the background URL at tag 1
        // is required too.
        videoListPlayer = (ONAVideoListPlayer)jceinputstream.read(cache_videoListPlayer, 0, true);
        bgImageUrl = jceinputstream.readString(1, false);
        topMarginRatio = jceinputstream.read(topMarginRatio, 2, false);
        // The current values serve as fallbacks. With tags 2 and 3 absent, a new instance keeps
        // topMarginRatio at 0 and heightToWidthRatio at 100.
        heightToWidthRatio = jceinputstream.read(heightToWidthRatio, 3, false);
        action = (Action)jceinputstream.read(cache_action, 4, false);
        bgColor = jceinputstream.readString(5, false);
        titleColor = jceinputstream.readString(6, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(videoListPlayer, 0);
        if (bgImageUrl != null)
        {
            jceoutputstream.write(bgImageUrl, 1);
        }
        jceoutputstream.write(topMarginRatio, 2);
        jceoutputstream.write(heightToWidthRatio, 3);
        // action defaults to null, so a default instance does not write tag 4 at all.
        if (action != null)
        {
            jceoutputstream.write(action, 4);
        }
        if (bgColor != null)
        {
            jceoutputstream.write(bgColor, 5);
        }
        if (titleColor != null)
        {
            jceoutputstream.write(titleColor, 6);
        }
    }

    public static ONAVideoListPlayer cache_videoListPlayer;
    public static Action cache_action;
    public ONAVideoListPlayer videoListPlayer;
    public String bgImageUrl;
    public int topMarginRatio;
    public int heightToWidthRatio;
    public Action action;
    public String bgColor;
    public String titleColor;

    static 
    {
        cache_videoListPlayer = new ONAVideoListPlayer();
        cache_action = new Action();
    }

    /**
     * The arguments overwrite all defaults, so a null action or null string passed here is omitted
     * on the next writeTo.
     */
    public ONAThemeMultiPlayer(ONAVideoListPlayer videoListPlayer, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, Action action, String bgColor, 
            String titleColor)
    {
        this.videoListPlayer = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.action = null;
        this.bgColor = "";
        this.titleColor = "";
        this.videoListPlayer = videoListPlayer;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.action = action;
        this.bgColor = bgColor;
        this.titleColor = titleColor;
    }
}
