/*
 * Pairs a gallery ad poster with background and foreground image URLs and a text colour,
 * serialised with JCE tags 0 to 3. Only the nested poster at tag 0 is required. readFrom decodes
 * it using the static cache_galleryPoster as its type template, and writeTo writes it without a
 * null check. The three strings are optional, and writeTo leaves out any that are null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeGalleryPoster extends JceStruct
{

    public ONAThemeGalleryPoster()
    {
        galleryPoster = null;
        backgroundImgUrl = "";
        foregroundImgUrl = "";
        textColor = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        galleryPoster = (ONAGalleryAdPoster)jceinputstream.read(cache_galleryPoster, 0, true);
        backgroundImgUrl = jceinputstream.readString(1, false);
        foregroundImgUrl = jceinputstream.readString(2, false);
        textColor = jceinputstream.readString(3, false);
    }

    /**
     * Tag numbers match readFrom. Changing a tag here without changing it there breaks
     * round-tripping.
     */
    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(galleryPoster, 0);
        if (backgroundImgUrl != null)
        {
            jceoutputstream.write(backgroundImgUrl, 1);
        }
        if (foregroundImgUrl != null)
        {
            jceoutputstream.write(foregroundImgUrl, 2);
        }
        if (textColor != null)
        {
            jceoutputstream.write(textColor, 3);
        }
    }

    public static ONAGalleryAdPoster cache_galleryPoster;
    public ONAGalleryAdPoster galleryPoster;
    public String backgroundImgUrl;
    public String foregroundImgUrl;
    public String textColor;

    public ONAThemeGalleryPoster(ONAGalleryAdPoster galleryPoster, String backgroundImgUrl, String foregroundImgUrl, String textColor)
    {
        this.galleryPoster = null;
        this.backgroundImgUrl = "";
        this.foregroundImgUrl = "";
        this.textColor = "";
        this.galleryPoster = galleryPoster;
        this.backgroundImgUrl = backgroundImgUrl;
        this.foregroundImgUrl = foregroundImgUrl;
        this.textColor = textColor;
    }

    /**
     * Runs once at class load, before any readFrom can use the template.
     */
    static 
    {
        cache_galleryPoster = new ONAGalleryAdPoster();
    }
}
