/*
 * Carries an ad poster with its background image, layout ratios and colours, encoded in JCE tagged
 * form. Tags 0 (the nested gallery poster) and 1 (the background image URL) are required on read
 * and written without null checks. Tags 2 to 5 are optional. The static cache_gallerAdPoster,
 * built once in the static block, is the shared template passed to the stream for decoding the
 * nested struct.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAThemeAdPoster extends JceStruct
{

    public ONAThemeAdPoster()
    {
        gallerAdPoster = null;
        bgImageUrl = "";
        topMarginRatio = 0;
        heightToWidthRatio = 100;
        textColor = "";
        bgColor = "";
    }

    public void readFrom(JceInputStream jceinputstream)
    {
        gallerAdPoster = (ONAGalleryAdPoster)jceinputstream.read(cache_gallerAdPoster, 0, true);
        bgImageUrl = jceinputstream.readString(1, true);
        topMarginRatio = jceinputstream.read(topMarginRatio, 2, false);
        // heightToWidthRatio starts at 100, not 0, and is passed as the fallback. Input without
        // tag 3 therefore leaves it at 100.
        heightToWidthRatio = jceinputstream.read(heightToWidthRatio, 3, false);
        textColor = jceinputstream.readString(4, false);
        bgColor = jceinputstream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(gallerAdPoster, 0);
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
    }

    public static ONAGalleryAdPoster cache_gallerAdPoster;
    public ONAGalleryAdPoster gallerAdPoster;
    public String bgImageUrl;
    public int topMarginRatio;
    public int heightToWidthRatio;
    public String textColor;
    public String bgColor;

    public ONAThemeAdPoster(ONAGalleryAdPoster gallerAdPoster, String bgImageUrl, int topMarginRatio, int heightToWidthRatio, String textColor, String bgColor)
    {
        this.gallerAdPoster = null;
        this.bgImageUrl = "";
        this.topMarginRatio = 0;
        this.heightToWidthRatio = 100;
        this.textColor = "";
        this.bgColor = "";
        // The arguments replace every default, including the 100 ratio, so callers must pass the
        // ratio they want.
        this.gallerAdPoster = gallerAdPoster;
        this.bgImageUrl = bgImageUrl;
        this.topMarginRatio = topMarginRatio;
        this.heightToWidthRatio = heightToWidthRatio;
        this.textColor = textColor;
        this.bgColor = bgColor;
    }

    static 
    {
        cache_gallerAdPoster = new ONAGalleryAdPoster();
    }
}
