/*
 * Builds the idle-state ad card from separate views: a row of label TextViews, an "@"-prefixed
 * user name, a subtitle view, an ad icon and an action area. initViews inflates and looks up these
 * views, starts the card transparent and creates the pop animator. initFeedClickListener then
 * wires clicks and report binding onto them, and adds the action area only when the
 * blank-area-click config is on. setData fills the labels from the immersive item and the texts
 * from the card entity; onPopReset makes the card opaque at the bottom of its parent.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.qadconfig.adinfo.QAdFeedAdConfig;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.SpanSequenceTextView;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.IdleCardViewPopAnimator;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdImmersiveElementClickChecker;

import java.util.List;

/**
 * 原始实体卡片空闲态所展示的view实现
 */

public class OptimizationIdleCardView extends AbstractQAdImmersiveEntityPopView {
    /**
     * Upper bound on the summed length, in Java chars, of all labels shown together.
     */
    private static final int MAX_SUPPORT_LABEL_COUNT = 16;
    public LinearLayout mLabelLayout;
    public TextView mTVUserName;
    public SpanSequenceTextView mTitleView;
    public ImageView mImmersiveADIcon;
    public View mLayoutActionNormal;

    public OptimizationIdleCardView(Context context) {
        super(context);
    }

    @Override
    public void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_optimization_idle_card_view, this);
        mLabelLayout = findViewById(R.id.immersive_label_layout);
        mTVUserName = findViewById(R.id.immersive_user_name);
        mTitleView = findViewById(R.id.immersive_title_view);
        mLayoutActionNormal = findViewById(R.id.mLayoutActionNormal);
        mImmersiveADIcon = findViewById(R.id.immersive_ad_icon);
        //渐隐动效在Reset里面设置，此处过渡，不显示卡片view
        setAlpha(0);
        mMainCardViewPopAnimator = new IdleCardViewPopAnimator(this);
        initAlphaAnimation();
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {
        super.initFeedClickListener(listener);
        // The same four views get a click listener, report binding and the click checker's
        // disallow pass, in that order.
        setViewOnClickListener(mTitleView, mLabelLayout, mTVUserName, mImmersiveADIcon);
        if (listener != null) {
            listener.onBindReport(mTitleView);
            listener.onBindReport(mLabelLayout);
            listener.onBindReport(mTVUserName);
            listener.onBindReport(mImmersiveADIcon);
        }
        QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mTitleView, mLabelLayout, mTVUserName, mImmersiveADIcon);
        // The flag is read when the listener is bound, so the action layout becomes clickable only
        // if it is on at that moment.
        if (QAdFeedAdConfig.enableImmersiveThreeCardBlankAreaClick.get()) {
            setViewOnClickListener(mLayoutActionNormal);
            if (listener != null) {
                listener.onBindReport(mLayoutActionNormal);
            }
            QAdImmersiveElementClickChecker.disallowViewClickIfNeed(mLayoutActionNormal);
        }
    }

    @Override
    public void updateActBtnText(String actBtnText) {
        // idle卡片不做处理
    }

    @Override
    public void updateActBtnIcon(String iconUrl, int iconRes) {
        // idle卡片不做处理
    }

    @Override
    public void updateBtnProgress(float progress) {
        // idle卡片不做处理
    }

    @Override
    public void setData(@Nullable QAdImmersiveItem adImmersiveItem, @Nullable AdFloatCardEntity cardEntity) {
        // A null item or entity returns early and leaves the previous labels and texts as they
        // were.
        if (adImmersiveItem == null || cardEntity == null) {
            return;
        }
        setLabel(adImmersiveItem);
        setTVUserName(cardEntity);
        setTitle(cardEntity);
        updateAnimation(cardEntity);
    }

    /**
     * Labels fill the layout's child views in order, one label per child. The loop stops when the
     * children run out or when the running length would pass MAX_SUPPORT_LABEL_COUNT. Example:
     * labels of length 10, 5 and 2 give running totals 10, 15 and 17, so only the first two are
     * shown.
     */
    public void setLabel(QAdImmersiveItem adImmersiveItem) {
        if (mLabelLayout == null) {
            return;
        }
        // Every child is hidden first, so labels from an item bound earlier never stay visible.
        setCommonLabelLayoutChildGone();
        if (adImmersiveItem == null) {
            return;
        }
        List<String> commonLabels = adImmersiveItem.getCommonLabels();
        if (commonLabels == null || commonLabels.size() == 0) {
            return;
        }
        // The layout becomes visible even if every label later turns out to be empty.
        mLabelLayout.setVisibility(VISIBLE);
        int viewCount = mLabelLayout.getChildCount();
        int index = 0;
        int totalTextLength = 0;
        //允许的最大字符数
        for (String label : commonLabels) {
            if (index >= viewCount) {
                break;
            }
            if (TextUtils.isEmpty(label)) {
                // An empty label is skipped without using a child slot or adding to the running
                // length.
                continue;
            }
            totalTextLength += label.length();
            // 标签总字符数不超过16
            if (totalTextLength > MAX_SUPPORT_LABEL_COUNT) {
                break;
            }
            // A child that is not a TextView still uses up a slot, and its label's length still
            // counts.
            View itemView = mLabelLayout.getChildAt(index);
            if (itemView instanceof TextView) {
                itemView.setVisibility(VISIBLE);
                ((TextView) itemView).setText(label);
            }
            index++;
        }
    }

    public void setCommonLabelLayoutChildGone() {
        mLabelLayout.setVisibility(GONE);
        int childCount = mLabelLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mLabelLayout.getChildAt(i);
            if (view != null) {
                view.setVisibility(GONE);
            }
        }
    }

    public void setTVUserName(AdFloatCardEntity cardEntity) {
        if (cardEntity == null || mTVUserName == null || TextUtils.isEmpty(cardEntity.card_title)) {
            return;
        }
        // An empty title returns above and leaves the name text that was set before.
        mTVUserName.setText("@" + cardEntity.card_title);
    }

    public void setTitle(AdFloatCardEntity cardEntity) {
        if (mTitleView == null) {
            return;
        }
        // Unlike the name, the subtitle is passed through without any emptiness check.
        mTitleView.setText(cardEntity.card_subTitle);
    }

    @Override
    public void onPopReset() {
        if (getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        // Only alpha is restored here; visibility is left as it is.
        setAlpha(1);
    }
}
