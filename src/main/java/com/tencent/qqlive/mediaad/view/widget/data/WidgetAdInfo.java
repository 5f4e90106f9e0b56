package com.tencent.qqlive.mediaad.view.widget.data;

import android.graphics.drawable.Drawable;

/**
 * What a widget ad view shows: the ad text and the ad image. Both stay null when no valid ad is
 * found.
 */
public class WidgetAdInfo {
    private String adText;
    private Drawable adImage;

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public Drawable getAdImage() {
        return adImage;
    }

    public void setAdImage(Drawable adImage) {
        this.adImage = adImage;
    }
}
