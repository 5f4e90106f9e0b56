package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import res.ColorIds;
import res.IconIds;
import res.LayoutIds;
import res.ResourceIds;

/**
 * In this view the recommend image is part of the inflated layout, not a ViewStub.
 */
public class QAdSubmarineDetailView extends QAdBaseVideoAdDetailView {
    public QAdSubmarineDetailView(Context context) {
        super(context);
    }

    public QAdSubmarineDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        inflate(context, LayoutIds.submarine_detail_view, this);
        iconView = findViewById(ResourceIds.detail_icon);
        vipRecommendImg = findViewById(ResourceIds.vip_recommend_img);
        detailTextView = findViewById(ResourceIds.detail_text);
        detailLayout = findViewById(ResourceIds.detail_layout);
        super.initView(context);
    }

    @Override
    public int getDetailIcon() {
        return IconIds.ic_detail;
    }

    @Override
    public int getDownloadIcon() {
        return IconIds.ic_download;
    }

    @Override
    public int getGoldIcon() {
        return IconIds.ic_gold;
    }

    @Override
    public int getMinigameIcon() {
        return IconIds.ic_minigame;
    }

    @Override
    public ImageView getVipRecommendImg() {
        // Looks the image up again if it was not bound at init; the result can still be null.
        if (vipRecommendImg == null) {
            vipRecommendImg = findViewById(ResourceIds.vip_recommend_img);
        }
        return vipRecommendImg;
    }

    @Override
    public void applyDefaultBackground() {
        // The base background is applied first, so this detail colour overrides whatever the base
        // sets.
        super.applyDefaultBackground();
        setDetailBgColor(getResources().getColor(ColorIds.detail_bg_default));
    }

    @Override
    public void applyAltBackground() {
        // Same order as the default background: the base runs first, then the alternate colour is
        // applied on top.
        super.applyAltBackground();
        setDetailBgColor(getResources().getColor(ColorIds.detail_bg_alt));
    }
}
