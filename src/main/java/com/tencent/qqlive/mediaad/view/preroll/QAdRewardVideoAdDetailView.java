/*
 * A reward-video version of the ad detail view that supplies its own layout and icon drawables and
 * fills the base class's view fields before the base init runs. show resets the text state, fades
 * the view in and keeps it hidden while a floating banner is showing.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;

public class QAdRewardVideoAdDetailView extends QAdBaseVideoAdDetailView {

    public QAdRewardVideoAdDetailView(Context context) {
        super(context);
    }

    public QAdRewardVideoAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // The view fields are assigned before super.init so the base setup can use them.
        inflate(context, R.layout.preroll_ad_reward_detail_view, this);
        mDetailImg = findViewById(R.id.img_detail);
        mDetailText = findViewById(R.id.txt_detail);
        mCommonDetailLayout = findViewById(R.id.common_detail_layout);
        super.init(context);
    }

    @Override
    public void onSlideOutEnd() {
        //空实现
    }

    @Override
    public void show() {
        if (mDetailText != null) {
            resetFullscreen();
            setDetailPressed(false);
        }
        startFadeInAnimation();
        resetViewVisibility(1);
        notifyLinkageAd();
        // Stays hidden while a floating banner is showing.
        setVisibility(isFloatBannerShowing() ? GONE : VISIBLE);
    }

    @Override
    public void resetDetailTextWidth() {
        //空实现
    }

    @Override
    public ImageView getVipRecommendImg() {
        if (mVipRecommendImg == null) {
            // The image is inflated from its ViewStub on first use and then cached; the method
            // returns null when the stub is absent.
            ViewStub viewStub = findViewById(R.id.img_vip_recommend_wrap);
            if (viewStub == null) {
                return null;
            }
            mVipRecommendImg = viewStub.inflate().findViewById(R.id.img_vip_recommend);
        }
        return mVipRecommendImg;
    }


    /**
     * These drawable resource ids are returned to the base class for each detail type.
     */
    @Override
    public int getDetailIcon() {
        return R.drawable.ad_img_preroll_detail_icon_go;
    }

    @Override
    public int getGoldIcon() {
        return R.drawable.ad_detail_tips_gold;
    }

    @Override
    public int getDownloadIcon() {
        return R.drawable.ad_img_preroll_detail_icon_download;
    }

    @Override
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }
}
