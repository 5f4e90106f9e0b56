/*
 * Shows an immersive ad's floating card as a rounded poster image with an optional ad icon and a
 * close button, restyled by the item's optimization-theme flag. init inflates the layout and
 * caches the child views, so it must run before initFeedClickListener, setCloseListener or
 * setData, which all use those fields. The poster and ad icon share the feed click listener and
 * its report binding, while the close button gets its own listener. setData reads
 * shouldUseOptimizationThemeStyle for each choice: icon visibility, the card and close
 * backgrounds, and one corner radius applied to both poster and card.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundRelativeLayout;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ColorUtils;

/**
 * 先只考虑海报的显示
 */
public class QAdInteractiveImmersivePosterCardView extends QAdInteractiveImmersiveBaseFloatCardView {

    // 控件变量
    private TXImageView mInteractiveImmersivePoster;
    private ImageView mInteractiveImmersiveAdIcon;
    private ImageView mInteractiveImmersiveClose;
    private View mInteractiveImmersiveCloseBg;
    private RoundRelativeLayout mFloatCard;

    public QAdInteractiveImmersivePosterCardView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        // Inflates into this view itself, so the ids below are found among this card's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.qad_interactive_immersive_poster_card, this);

        mInteractiveImmersivePoster = (TXImageView) findViewById(R.id.immersive_float_card_poster);
        mInteractiveImmersivePoster.setImageShape(TXImageView.TXImageShape.ROUND_CORNER);
        // A transparent background means that, outside the poster's rounded corners, whatever lies
        // behind the poster shows through.
        mInteractiveImmersivePoster.setBackgroundColor(ColorUtils.getColor(R.color.transparent));

        mInteractiveImmersiveClose = (ImageView)findViewById(R.id.immersion_float_card_close);
        mInteractiveImmersiveCloseBg = findViewById(R.id.immersion_float_card_close_bg);
        mInteractiveImmersiveAdIcon = (ImageView)findViewById(R.id.immersive_ad_icon);

        mFloatCard = (RoundRelativeLayout) findViewById(R.id.float_card);
    }

    @Override
    public void initFeedClickListener(final OnFeedClickListener feedClickListener) {
        super.initFeedClickListener(feedClickListener);
        // Only the poster and ad icon route clicks to the feed listener; the close button is wired
        // separately through setCloseListener.
        setViewOnClickListener(mInteractiveImmersivePoster);
        setViewOnClickListener(mInteractiveImmersiveAdIcon);

        // With a null listener only report binding is skipped; the click wiring above still runs.
        if (feedClickListener != null) {
            feedClickListener.onBindReport(mInteractiveImmersivePoster);
            feedClickListener.onBindReport(mInteractiveImmersiveAdIcon);
        }
    }

    @Override
    public void setCloseListener(OnClickListener listener) {
        mInteractiveImmersiveClose.setOnClickListener(listener);
    }

    @Override
    public void setData(QAdImmersiveItem feedItem) {
        if (feedItem == null) {
            // A null item leaves the previous poster and style in place.
            return;
        }

        // 1.海报
        mInteractiveImmersivePoster.updateImageView(feedItem.getFloatCardPosterUrl(), ScalingUtils.ScaleType.FIT_XY,
                0);

        // With the optimization style on, the ad icon shows; off, it is GONE and takes no layout
        // space.
        mInteractiveImmersiveAdIcon.setVisibility(feedItem.shouldUseOptimizationThemeStyle()? View.VISIBLE : View.GONE);

        mFloatCard.setBackgroundResource(feedItem.shouldUseOptimizationThemeStyle() ?
                R.drawable.qad_interactive_immersive_optimize_float_card_bg :
                R.drawable.qad_interactive_immersive_post_card_bg);

        // Poster and card get the same radius, 5 dp or ICON_RADIUS, so the image corners follow
        // the card's corners.
        mInteractiveImmersivePoster.setCornersRadius(feedItem.shouldUseOptimizationThemeStyle() ?
                AppUIUtils.dip2px(5) : ICON_RADIUS);

        mFloatCard.setRadius(feedItem.shouldUseOptimizationThemeStyle() ?
                AppUIUtils.dip2px(5) : ICON_RADIUS);

        mInteractiveImmersiveCloseBg.setBackgroundResource(feedItem.shouldUseOptimizationThemeStyle() ?
                R.drawable.qad_interactive_immersive_post_card_optimize_close_bg : R.drawable.qad_interactive_immersive_post_card_close_bg);
    }

    public QAdInteractiveImmersivePosterCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdInteractiveImmersivePosterCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
