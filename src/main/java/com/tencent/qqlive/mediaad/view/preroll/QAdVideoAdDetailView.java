/*
 * Preroll ad detail button that inflates its own layout, binds the image, text and container views
 * kept in the base class, and supplies the drawables for the detail, download, mini-game and gold
 * icons. Items whose bannerType is 4, which the code calls the timeline type, change several
 * steps. Their title comes from the action button info, their light background comes from the
 * banner color, and their icon can be loaded from a URL. When shown, they skip the pending auto
 * slide and get the light background at once. Every other item follows the base class behaviour.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdTimeLineBannerInfo;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * 普通视频广告详情页
 */
public class QAdVideoAdDetailView extends QAdBaseVideoAdDetailView {

    private static final String TAG = "QAdVideoAdDetailView";

    public QAdVideoAdDetailView(Context context) {
        super(context);
    }

    public QAdVideoAdDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        // Inflates the layout into this view and fills the base-class view fields before handing
        // over to super.init.
        LinearLayout.inflate(context, R.layout.preroll_detail_view, this);
        mDetailImg = (ImageView)findViewById(R.id.img_detail);
        mDetailText = (TextView)findViewById(R.id.txt_detail);
        mCommonDetailLayout = (ViewGroup)findViewById(R.id.common_detail_layout);
        super.init(context);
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
    public int getMinigameIcon() {
        return R.drawable.ad_img_preroll_detail_icon_miniprograme;
    }

    @Override
    public int getGoldIcon() {
        return R.drawable.ad_detail_tips_gold;
    }

    @Override
    public ImageView getVipRecommendImg() {
        // Inflates the stub only on first use and caches the image. If the stub cannot be found,
        // for example because it was already inflated, the method returns null.
        if (mVipRecommendImg == null) {
            ViewStub viewStub = (ViewStub)findViewById(R.id.img_vip_recommend_wrap);
            if (viewStub == null) {
                return null;
            }
            View inflate = viewStub.inflate();
            mVipRecommendImg = inflate.findViewById(R.id.img_vip_recommend);
        }
        return mVipRecommendImg;
    }

    @Override
    public int getDetailBgLightColor() {
        // Starts from the default light color and replaces it only when the banner color string
        // parses. A value such as "#FF8800" becomes an opaque color. A null or unrecognised string
        // makes Color.parseColor throw, so the default is kept.
        int titleColor = ACTION_BUTTON_LIGHT_COLOR;
        if (mAdItem != null && mAdItem.linkInfo != null && mAdItem.linkInfo.timeLineBannerInfo != null) {
            String bgColorValue = mAdItem.linkInfo.timeLineBannerInfo.bannerColor;
            try {
                titleColor = Color.parseColor(bgColorValue);
            } catch (Exception e) {
                QAdLog.e(TAG, "");
            }
        }
        return titleColor;
    }

    /**
     * 重载此方法，处理时间线广告样式
     */
    @Override
    public void updateTitleData() {
        // Timeline items take their own title path; all others keep the base title logic.
        if (timeLineType()) {
            updateTimeLineTitle();
        } else {
            super.updateTitleData();
        }
    }

    private void updateTimeLineTitle() {
        // The check on timeLineType also covers a null mAdItem. Full and short titles both become
        // the action button title, so this style never shows a shortened form. An empty or missing
        // title falls back to the base logic.
        if (timeLineType() && mAdItem.linkInfo != null
                && mAdItem.linkInfo.actionButtonInfo != null
                && !TextUtils.isEmpty(mAdItem.linkInfo.actionButtonInfo.title)) {
            mFullTitle = mAdItem.linkInfo.actionButtonInfo.title;
            mShortTitle = mFullTitle;
            return;
        }
        super.updateTitleData();
    }

    private boolean timeLineType() {
        // True only for a non-null item with banner type 4. Callers therefore may read mAdItem
        // once this returns true.
        return mAdItem != null && mAdItem.bannerType == 4;
    }

    @Override
    public void onSlideOutEnd() {
        super.onSlideOutEnd();
        // After the slide-out finishes, the background switches to the light color, which is the
        // banner color for timeline items.
        setDetailBgColor(getDetailBgLightColor());
    }

    @Override
    public void resetDetailTextWidth() {
        super.resetDetailTextWidth();
        // Resetting the text width also returns the background to the normal color.
        setDetailBgColor(ACTION_BUTTON_NORMAL_COLOR);
    }

    @Override
    public void show() {
        super.show();
        // Timeline items cancel the auto-slide callback on the text view, take the light
        // background immediately and drop any running text animation.
        if (timeLineType()) {
            mDetailText.removeCallbacks(autoSlideRunnable);
            setDetailBgLightColor();
            mDetailText.clearAnimation();
        }
    }


    /*****************START ICON***************************/
    //自定义时间线形式需要支持自定义icon
    private String getActionIconUrl() {
        // Returns null for non-timeline items, "" for timeline items without an icon URL, and the
        // URL otherwise. Both null and "" make updateIcon use the base path.
        if (timeLineType()) {
            AdCustomActionButtonInfo actionButtonInfo = null;
            if (mAdItem.linkInfo != null) {
                actionButtonInfo = mAdItem.linkInfo.actionButtonInfo;
            }
            if (actionButtonInfo != null) {
                if (!TextUtils.isEmpty(actionButtonInfo.iconUrl)) {
                    return actionButtonInfo.iconUrl;
                }
            }
            return "";
        }
        return null;
    }

    @Override
    public void updateIcon(int iconId) {
        String actionIconUrl = getActionIconUrl();
        // The URL is loaded only when the image view is a TXImageView, scaled with FIT_XY and with
        // iconId passed along. Otherwise the local resource icon is used.
        if (!TextUtils.isEmpty(actionIconUrl)
                && mDetailImg instanceof TXImageView) {
            ((TXImageView)mDetailImg).updateImageView(actionIconUrl, ScalingUtils.ScaleType.FIT_XY, iconId);
            return;
        }
        super.updateIcon(iconId);
    }

    /*****************END ICON***************************/

}
