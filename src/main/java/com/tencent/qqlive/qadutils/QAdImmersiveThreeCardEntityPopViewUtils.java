/*
 * Builds the concrete pop view for one slot of the three-card float ad (big, idle or small) from
 * an AdFloatCardEntity's card_style. Each factory rejects a null entity or null style, compares
 * the style only against the constants for its own slot, and builds the matching view with the
 * given context. It then stamps a fixed view id and the slot type on that view. A style that
 * belongs to another slot, or is not listed, yields null, so callers must handle null from all
 * three methods.
 */
package com.tencent.qqlive.qadutils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.protocol.pb.AdFloatCardStyle;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveEntityPopView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.BigCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.OptimizationTransBgBigCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.OptimizationWhiteBgBigCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.big.PosterBigCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle.IdleCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle.OptimizationIdleCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.idle.OptimizationNoLabelIdleCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.OptimizationSmallCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.SmallCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.StyleASmallCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.StyleBSmallCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.StyleCSmallCardView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.small.StyleDSmallCardView;

/**
 * Stateless holder of static factories; the Context is only passed on to the view constructors.
 */
public class QAdImmersiveThreeCardEntityPopViewUtils {

    /**
     * 创建三卡的大卡
     */
    public static AbstractQAdImmersiveEntityPopView createBigCardView(AdFloatCardEntity cardEntity, Context context) {
        // Returns before building anything, so a partly filled entity cannot produce a view.
        if (cardEntity == null || cardEntity.card_style == null) {
            return null;
        }
        AbstractQAdImmersiveEntityPopView view = null;
        // Styles are compared by reference against constants. Example: an entity with
        // STYLE_SMALL_CARD_A passed here matches no branch and the method returns null.
        if (cardEntity.card_style == AdFloatCardStyle.STYLE_BIG_CARD_DEFAULT) {
            view = new BigCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_BIG_CARD_OPTIMIZATION_TRANS_BG) {
            view = new OptimizationTransBgBigCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_BIG_CARD_OPTIMIZATION_WHITE_BG) {
            view = new OptimizationWhiteBgBigCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_BIG_CARD_POSTER) {
            view = new PosterBigCardView(context);
        }
        if (view != null) {
            // Every big card gets the same id whichever style was built, so code looking up
            // mBigCardView need not know the style.
            view.setId(R.id.mBigCardView);
            // The type records the slot (big), separately from the visual style.
            view.setType(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_BIG);
        }
        // Null unless the style is one of the four big card styles.
        return view;
    }

    /**
     * 创建三卡的闲时卡
     */
    @Nullable
    public static AbstractQAdImmersiveEntityPopView createIdleCardView(AdFloatCardEntity cardEntity, Context context) {
        // Same guard as the big card factory: a null entity or style gives null.
        if (cardEntity == null || cardEntity.card_style == null) {
            return null;
        }
        AbstractQAdImmersiveEntityPopView view = null;
        // Only the three idle styles are accepted; any other style leaves view null.
        if (cardEntity.card_style == AdFloatCardStyle.STYLE_IDLE_CARD_DEFAULT) {
            view = new IdleCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_IDLE_CARD_OPTIMIZATION) {
            view = new OptimizationIdleCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_IDLE_CARD_OPTIMIZATION_NO_LABEL) {
            view = new OptimizationNoLabelIdleCardView(context);
        }
        if (view != null) {
            // A fixed id and the idle slot type are applied whichever of the three idle variants
            // was created.
            view.setId(R.id.mIdleCardView);
            view.setType(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_IDLE);
        }
        // Null for any non-idle style, as the @Nullable annotation states.
        return view;
    }

    /**
     * 创建三卡的小卡
     */
    public static AbstractQAdImmersiveEntityPopView createSmallCardView(AdFloatCardEntity cardEntity, Context context) {
        // Same null guard as the other two factories.
        if (cardEntity == null || cardEntity.card_style == null) {
            return null;
        }
        AbstractQAdImmersiveEntityPopView view = null;
        // Six small styles are recognized: default, optimization, and styles A to D.
        if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_DEFAULT) {
            view = new SmallCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_OPTIMIZATION) {
            view = new OptimizationSmallCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_A) {
            view = new StyleASmallCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_B) {
            view = new StyleBSmallCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_C) {
            view = new StyleCSmallCardView(context);
        } else if (cardEntity.card_style == AdFloatCardStyle.STYLE_SMALL_CARD_D) {
            view = new StyleDSmallCardView(context);
        }
        if (view != null) {
            // All six small variants share the mSmallCardView id and the small slot type.
            view.setId(R.id.mSmallCardView);
            view.setType(AdFloatCardEntityType.AD_FLOAT_CARD_TYPE_SMALL);
        }
        // Can be null just like the other factories, even though this method carries no @Nullable
        // annotation.
        return view;
    }
}
