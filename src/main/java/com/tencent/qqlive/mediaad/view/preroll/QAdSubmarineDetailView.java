/*
 * Builds the submarine-style ad detail bar by inflating its own layout and binding the base
 * class's image, text and layout fields to its children. The icon getters hand the base class
 * drawable ids for the detail, download, gold and minigame cases. Both background methods run the
 * base behavior first and then set a detail background color from a default or alt color resource.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdSubmarineDetailView extends QAdBaseVideoAdDetailView {
    public QAdSubmarineDetailView(Context context) {
        super(context);
    }

    public QAdSubmarineDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        // The layout is inflated before these lookups, and all four fields are filled before the
        // base initView is called.
        inflate(context, R.layout.submarine_detail_view, this);
        mDetailImg = findViewById(R.id.detail_icon);
        mVipRecommendImg = findViewById(R.id.vip_recommend_img);
        mDetailText = findViewById(R.id.detail_text);
        mCommonDetailLayout = findViewById(R.id.detail_layout);
        super.initView(context);
    }

    @Override
    public int getDetailIcon() {
        return R.drawable.ad_img_preroll_detail_icon_go;
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_img_preroll_detail_icon_download;
    }

    @Override
    public int getGoldIcon() {
        return R.drawable.ad_detail_tips_gold;
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public ImageView getVipRecommendImg() {
        // Falls back to a fresh lookup while the field is still null; the result stays null only
        // if the layout has no view with that id.
        if (mVipRecommendImg == null) {
            mVipRecommendImg = findViewById(R.id.vip_recommend_img);
        }
        return mVipRecommendImg;
    }

    @Override
    public void applyDefaultBackground() {
        super.applyDefaultBackground();
        // The base background is applied first, then the detail color from the default resource;
        // applyAltBackground does the same with the alt color.
        setDetailBgColor(getResources().getColor(R.color.detail_bg_default));
    }

    @Override
    public void applyAltBackground() {
        super.applyAltBackground();
        setDetailBgColor(getResources().getColor(R.color.detail_bg_alt));
    }
}
