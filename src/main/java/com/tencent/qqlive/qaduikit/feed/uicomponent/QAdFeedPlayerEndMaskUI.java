/*
 * End-of-playback mask for a feed video: a half-transparent overlay with an icon, title, action
 * button, replay control and tags, driven through IQAdPlayEndMaskUI. The constructor inflates the
 * layout returned by getLayoutResourceId, which a subclass can override, and then caches the child
 * views. initLayoutType keeps the params and applies round corners, icon shape and tag visibility.
 * onDataSet pushes the title, icon and action colors from the item, and the update methods let
 * callers change single parts later. Most setters check their view for null, so a layout that
 * lacks a view just skips that part.
 */
package com.tencent.qqlive.qaduikit.feed.uicomponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.RoundCornerImageView;
import com.tencent.qqlive.qaduikit.feed.model.QAdMaskEndItem;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdMaskEndUiParams;
import com.tencent.qqlive.qaduikit.feed.view.FeedViewSkinType;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdRoundLayoutUtil;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * feed流播放终态页的蒙层区域
 */
public class QAdFeedPlayerEndMaskUI extends QAdFeedBaseUI<QAdMaskEndItem, QAdMaskEndUiParams>
        implements IQAdPlayEndMaskUI {
    /**
     * Values for setReplayLayoutPosition: POSITION_LEFT anchors the replay control on the left,
     * and any other value, not only POSITION_RIGHT, anchors it on the right.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHT = 1;

    public TXImageView mMaskIcon;          //icon
    public TextView mMaskTitle;            //名称
    public TextView mActionText;           //行动按钮文案
    public TextView mReplayTv;

    private RoundCornerImageView mRoundCornerImageView;
    public View mFocusAdTagView; //焦点广告角标
    private View mInsTagView; // 好看角标

    /**
     * Holds the last params passed to initLayoutType, including null.
     */
    public QAdMaskEndUiParams mMaskEndUiParams;
    // 设置一个flag防止重复inflate
    private boolean mRoundCornerImageInflated = false;

    public QAdFeedPlayerEndMaskUI(Context context) {
        this(context, null);
    }

    public QAdFeedPlayerEndMaskUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedPlayerEndMaskUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before initViews, because every findViewById there searches this
        // freshly inflated layout.
        inflate(context, getLayoutResourceId(), this);
        initViews(context);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // Icon, title, action button, replay control, ins tag and the mask root all become click
        // targets; the focus tag is not included.
        setViewOnClickListener(mActionText, mReplayTv, mMaskTitle, mMaskIcon, mInsTagView, this);
    }

    @Override
    public void initOnTouchListener(View.OnTouchListener touchListener) {
        super.initOnTouchListener(touchListener);
        // Only the mask root gets the touch listener, not its children.
        setViewOnTouchListener(this);
    }

    public View getFocusAdTagView() {
        return mFocusAdTagView;
    }

    public int getLayoutResourceId() {
        return R.layout.qad_mask_end_view;
    }

    public void initViews(Context context) {
        setId(R.id.mask_root);
        mReplayTv = findViewById(R.id.mask_replay_layout);
        mActionText = findViewById(R.id.mask_action_btn);
        mMaskTitle = findViewById(R.id.mask_name);
        mMaskIcon = findViewById(R.id.mask_icon);
        mInsTagView = findViewById(R.id.ad_poster_ins_tag);
        mFocusAdTagView = findViewById(R.id.focus_ad_end_mask_tag);
        // The half-transparent background is set from code and replaces any background the layout
        // gave the root.
        setBackgroundColor(getResources().getColor(R.color.half_transparent));
    }

    @Override
    public void initLayoutType(QAdMaskEndUiParams adMaskEndUiParams) {
        this.mMaskEndUiParams = adMaskEndUiParams;
        if (adMaskEndUiParams == null) {
            return;
        }
        // Round corners go to two places: the corner image layer gets the four radii, and the root
        // view also gets them through QAdRoundLayoutUtil.
        if(adMaskEndUiParams.isHasRoundCorner()){
            initRoundCornerView(adMaskEndUiParams.getUpperLeftRadius(), adMaskEndUiParams.getUpperRightRadius(),
                    adMaskEndUiParams.getBottomLeftRadius(),adMaskEndUiParams.getBottomRightRadius());
             // 设置圆角
            QAdRoundLayoutUtil.setRadius(adMaskEndUiParams, this);
        }
        if (mMaskIcon != null) {
            mMaskIcon.setImageShape(adMaskEndUiParams.getIconStyle());
        }
        setInsTagView(adMaskEndUiParams);
    }

    // 根据参数设置好看角标是否展示
    private void setInsTagView(QAdMaskEndUiParams adMaskEndUiParams) {
        if (mInsTagView == null) {
            return;
        }
        if (adMaskEndUiParams.isHasInsTag()) {
            mInsTagView.setVisibility(View.VISIBLE);
        } else {
            mInsTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setReplayLayoutPosition(int position) {
        if (mReplayTv == null) {
            return;
        }
        // The cast requires the replay control to sit in a RelativeLayout. The rules are swapped
        // rather than reset, and each side writes only its own margins: LEFT gives 12dp left and
        // 10dp bottom, RIGHT gives 16dp right and 14dp bottom. Moving from left to right leaves
        // the earlier 12dp leftMargin in place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mReplayTv.getLayoutParams();
        if (position == POSITION_LEFT) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.leftMargin = UIUtils.dip2px(12);
            layoutParams.bottomMargin = UIUtils.dip2px(10);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.rightMargin = UIUtils.dip2px(16);
            layoutParams.bottomMargin = UIUtils.dip2px(14);
        }
    }

    /**
     * Same once-only stub inflation as the other feed views: the first corner view found wins, and
     * later radii are ignored.
     */
    private void initRoundCornerView(int upperLeftRadius, int upperRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        if (mRoundCornerImageView != null) {
            return;
        }
        if (!mRoundCornerImageInflated) {
            ViewStub roundCornerStub = findViewById(R.id.img_round_corner);
            if (roundCornerStub != null) {
                roundCornerStub.inflate();
                mRoundCornerImageInflated = true;
            }
        }
        mRoundCornerImageView = findViewById(R.id.round_corner_img);
        if (mRoundCornerImageView != null) {
            mRoundCornerImageView.setRadius(upperLeftRadius, upperRightRadius, bottomLeftRadius, bottomRightRadius);
        }
    }

    @Override
    public void onDataSet(QAdMaskEndItem data) {
        if (data == null) {
            return;
        }
        if (mMaskIcon != null) {
            // Loads the icon with the item's default picture; updateMaskIcon just below loads the
            // same URL again with no default and hides the icon when the URL is empty.
            mMaskIcon.updateImageView(data.getActionIcon(), data.getDefaultIcon());
        }
        updateMaskAdTitle(data.getActionTitle());
        updateMaskIcon(data.getActionIcon());
        // Colors are applied only when non-empty, so an item without them keeps the button's
        // previous colors.
        setActionTextColor(data.getActionTextColor());
        setActionTextBgColor(data.getActionBgColor());
    }

    @Override
    public void setMaskVisibility(int visibility) {
        setVisibility(visibility);
    }

    @Override
    public void setReplayLayoutVisibility(int visibility) {
        if (mReplayTv != null) {
            mReplayTv.setVisibility(visibility);
        }
    }

    /**
     * @param replayText       重播文字内容
     * @param preserveDrawable true保留图标，false清除图标
     */
    public void updateReplayText(String replayText, boolean preserveDrawable) {
        if (mReplayTv == null) {
            return;
        }
        mReplayTv.setText(replayText);
        if (!preserveDrawable) {
            // Passing 0 for all four slots removes the left, top, right and bottom drawables.
            mReplayTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void setActionText(String text) {
        if (mActionText != null) {
            // Empty or null text hides the button with GONE, so it takes no space.
            if (!TextUtils.isEmpty(text)) {
                mActionText.setVisibility(View.VISIBLE);
                mActionText.setText(text);
            } else {
                mActionText.setVisibility(View.GONE);
            }
        }
    }

    public void setActionTextColor(String textColor) {
        if (!TextUtils.isEmpty(textColor) && mActionText != null) {
            int defaultColor = ColorUtils.getColor(R.color.qad_mask_end_action_btn_text_color);
            // parseColor is given the resource default to fall back on.
            int textCorlor = ColorUtils.parseColor(textColor, defaultColor);
            mActionText.setTextColor(textCorlor);
        }
    }

    public void setActionTextBgColor(String bgColor) {
        if (!TextUtils.isEmpty(bgColor) && mActionText != null) {
            // mutate() gives this button its own drawable state, so recoloring does not tint other
            // users of the same drawable resource; if the drawable is not a GradientDrawable, the
            // color is ignored.
            Drawable b = getContext().getDrawable(R.drawable.qad_mask_end_action_btn_normal_bg);
            if (b instanceof GradientDrawable) {
                int defaultColor = ColorUtils.getColor(R.color.qad_mask_end_action_btn_normal_bg_color);
                int mBgColor = ColorUtils.parseColor(bgColor, defaultColor);
                GradientDrawable myGrad = (GradientDrawable) b.mutate();
                myGrad.setColor(mBgColor);
                mActionText.setBackground(myGrad);
            }
        }
    }

    @Override
    public void updateActionText(String actionText) {
        setActionText(actionText);
    }

    public void updateActionIcon(String url, @DrawableRes int defaultPicId) {
    }

    @Override
    public void updateActionTextColor(String actionTextColor) {
        setActionTextColor(actionTextColor);
    }

    @Override
    public void updateActionBgColor(String actionBgColor) {
        setActionTextBgColor(actionBgColor);
    }

    @Override
    public void updateMaskAdTitle(String maskAdTitle) {
        if (mMaskTitle != null) {
            if (!TextUtils.isEmpty(maskAdTitle)) {
                mMaskTitle.setVisibility(View.VISIBLE);
                // The title is parsed as HTML, so markup in it renders as styled text.
                mMaskTitle.setText(Html.fromHtml(maskAdTitle));
            } else {
                mMaskTitle.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void updateMaskIcon(String maskIcon) {
        if (mMaskIcon != null) {
            // An empty icon URL hides the icon with GONE.
            if (!TextUtils.isEmpty(maskIcon)) {
                mMaskIcon.setVisibility(View.VISIBLE);
                mMaskIcon.updateImageView(maskIcon, 0);
            } else {
                mMaskIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setSkinType(FeedViewSkinType skinType) {
        super.setSkinType(skinType);
        // 换肤需要重新update imgview
        if (null != mRoundCornerImageView) {
            mRoundCornerImageView.updateSkin();
        }
    }

}
