/*
 * Mutable data holder for one focus ad: display type, layout point, sound and download settings,
 * order data, titles, hints, cover URL and mark labels. All of these are public fields that are
 * read and written directly. uiType is compared against the three constants declared below, and
 * isSpaOrPosterContent groups two of them.
 */
package com.tencent.qqlive.qadfocus.player;

import android.graphics.Point;

import androidx.annotation.IntDef;

import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdFocusPoster;
import com.tencent.qqlive.ona.protocol.jce.MarkLabel;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

public class FocusAdInfo {
    /**
     * Compared against SPA_AD, GP_AD and POSTER_CONTENT. It defaults to SPA_AD, and nothing here
     * restricts it to those values.
     */
    public int uiType = SPA_AD;
    public Point layoutPointFir;
    public boolean soundOn;
    public int carouselViewsCount;
    public int insertIndex;
    /**
     * Starts muted, and the volume rate starts at 100.
     */
    public boolean isMute = true;
    public String adVideoSize = "0";
    public int soundRate = 100;
    public boolean isLocalVideo;
    public int downloadType;
    public AdFocusOrderInfo adFocusOrderInfo;
    public String tadOid;
    public String tadDspName;// 广告的dspname
    public String tadMiniProgramUsername;
    public String adTitle;
    public String adSubTitle;
    public String notWifiHint;
    public int hideNotWifiHintDelay;
    public String coverImageUrl = "";
    public boolean mShowAdTag;
    public boolean mShowActionButton;
    public int focusStyle;
    public AdFocusPoster spaOrder;
    public ArrayList<MarkLabel> markLabelList;
    public boolean mIsUniversalAd;

    public static final int SPA_AD = 0;
    public static final int GP_AD = 1;
    public static final int POSTER_CONTENT = 2;

    /**
     * 焦点广告类型
     */
    @IntDef({SPA_AD, GP_AD, POSTER_CONTENT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UIType {
    }

    /**
     * 是否为焦点广告或焦点封面图
     * @return true 是焦点广告或焦点封面图
     */
    public boolean isSpaOrPosterContent() {
        // True for SPA_AD (0) or POSTER_CONTENT (2). For example, GP_AD (1) or any value outside
        // the three returns false.
        return uiType == SPA_AD || uiType == POSTER_CONTENT;
    }
}
