/*
 * Base view for the small entity cards of the three-card immersive ad, with shared show and
 * dismiss animation handling. The constructor builds alpha pop and dismiss animators; subclasses
 * supply mMainCardViewPopAnimator and the real data binding through setData(model, entity).
 * Starting an animator through showWithAnimation or dismissWithAnimation attaches one shared
 * listener, which reports the animation's end, together with this card, to the
 * AnimationEndListener. The action-button update methods here only log, and the reset flag is only
 * stored, for callers and subclasses to use.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

import android.animation.Animator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.AdFloatCardEntity;
import com.tencent.qqlive.protocol.pb.AdFloatCardEntityType;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdActionButtonView;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.feed.uiparams.QAdFeedBaseUiParams;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.AlphaCardViewDismissAnimator;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.views.animation.AlphaCardViewPopAnimator;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 实体小卡片基类,通过扩展animator定制不同动效，通过扩展reset重置字段
 */
public abstract class AbstractQAdImmersiveEntityPopView extends QAdFeedBaseUI<QAdImmersiveItem,QAdFeedBaseUiParams>
        implements IQAdImmersiveThreeCardEntityPopView {
    private static final String TAG = "AbstractQAdImmersiveEntityPopView";

    /**
     * The alpha pop and dismiss animators are created in initAlphaAnimation; the main pop animator
     * is not assigned here, so it stays null until a subclass sets it.
     */
    public CardEntityPopViewAnimator mAlphaCardViewPopAnimator;
    public CardEntityPopViewAnimator mAlphaCardViewDismissAnimator;
    public CardEntityPopViewAnimator mMainCardViewPopAnimator;

    private QAdActionButtonView mActionButtonView;

    private AnimationEndListener mAnimationEndListener;


    /**
     * Only stored and read back through hasReset and setHasReset; nothing in this class changes
     * it.
     */
    public boolean mHasReset = false;


    public AdFloatCardEntityType getType() {
        return mType;
    }

    public AdFloatCardEntityType mType;


    public void setType(AdFloatCardEntityType type) {
        mType = type;
    }

    public interface AnimationEndListener {
        void onCardAnimationEnd(View cardView, Animator animator);
    }

    /**
     * Looked up on first use and cached, with the second id as a fallback. If neither id is found,
     * the field stays null and the lookup runs again on the next call.
     */
    public QAdActionButtonView getActionButton() {
        if (mActionButtonView != null) {
            return mActionButtonView;
        }

        mActionButtonView = (QAdActionButtonView) findViewById(R.id.immersive_float_card_action_btn);
        if (mActionButtonView == null) {
            mActionButtonView = (QAdActionButtonView) findViewById(R.id.ad_action_btn);
        }
        return mActionButtonView;
    }

    /**
     * Shared listener; only onAnimationEnd acts, forwarding to mAnimationEndListener when one is
     * set. The other callbacks do nothing.
     */
    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if(mAnimationEndListener != null){
                mAnimationEndListener.onCardAnimationEnd(AbstractQAdImmersiveEntityPopView.this,animation);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    };

    public AbstractQAdImmersiveEntityPopView(Context context) {
        super(context);
        // Runs before any subclass constructor body or field initializer, so an override of
        // initViews must not rely on subclass fields.
        initViews(context);
    }

    public void setOnAnimationEndListener(AnimationEndListener animationEndListener) {
        mAnimationEndListener = animationEndListener;
    }

    public void initViews(Context context) {
        initAlphaAnimation();
    }

    public void initAlphaAnimation() {
        mAlphaCardViewPopAnimator = new AlphaCardViewPopAnimator(this);
        mAlphaCardViewDismissAnimator = new AlphaCardViewDismissAnimator(this);
    }

    /**
     * showWithAnimation and dismissWithAnimation accept null animators, so getShowAnimationMain
     * may return null.
     */
    public CardEntityPopViewAnimator<?> getDismissAnimationWhenBigCardShow() {
        return mAlphaCardViewDismissAnimator;
    }

    public CardEntityPopViewAnimator<?> getShowAnimationWhenBigCardHide() {
        return mAlphaCardViewPopAnimator;
    }

    public CardEntityPopViewAnimator<?> getShowAnimationMain() {
        return mMainCardViewPopAnimator;
    }

    @Override
    public void showWithAnimation(CardEntityPopViewAnimator<?> animator) {
        // The listener is removed before it is added, so repeated calls on the same animator leave
        // exactly one copy attached.
        if (animator != null && animator.getAnimator() != null) {
            animator.getAnimator().start();
            animator.getAnimator().removeListener(mAnimatorListener);
            animator.getAnimator().addListener(mAnimatorListener);
        }
    }

    @Override
    public void dismissWithAnimation(CardEntityPopViewAnimator<?> animator) {
        // Same steps as showWithAnimation; the animator passed in decides whether the card shows
        // or hides.
        if (animator != null && animator.getAnimator() != null) {
            animator.getAnimator().start();
            animator.getAnimator().removeListener(mAnimatorListener);
            animator.getAnimator().addListener(mAnimatorListener);
        }
    }

    public boolean hasReset() {
        return mHasReset;
    }

    public void setHasReset(boolean hasReset) {
        mHasReset = hasReset;
    }

    /**
     * Empty here; subclasses override it to bind the ad item and the float card entity, and either
     * may be null.
     */
    public void setData(@Nullable QAdImmersiveItem model, @Nullable AdFloatCardEntity entity) {

    }

    @Override
    @Deprecated
    public final void setData(QAdImmersiveItem model){

    }

    public void updateAnimation(AdFloatCardEntity entity) {
        if(entity == null){
            return;
        }
        // Only the main pop animator is tuned: it runs at the default duration when
        // card_do_show_animation is true, and at ANIMATION_DURATION_NONE otherwise. A null entity
        // leaves the duration as it was.
        if(mMainCardViewPopAnimator != null && mMainCardViewPopAnimator.mAnimator != null){
            if(QAdPBParseUtils.toBoolean(entity.card_do_show_animation)){
                mMainCardViewPopAnimator.mAnimator.setDuration(CardEntityPopViewAnimator.ANIMATION_DURATION_DEFAULT);
            }else{
                mMainCardViewPopAnimator.mAnimator.setDuration(CardEntityPopViewAnimator.ANIMATION_DURATION_NONE);
            }
        }
    }

    @Override
    public void onPopReset() {

    }

    @Override
    public void updateActBtnText(String actBtnText) {
        // The update methods in this class only log; subclasses override them to change the
        // button.
        QAdLog.i(TAG, "updateActBtnText,updateActBtnText:" + actBtnText);
    }

    @Override
    public void updateActBtnIcon(String url, int defaultIconRes) {
        QAdLog.i(TAG, "updateActBtnIcon,imageUrl:" + url + ",defaultIcon:" + defaultIconRes);
    }

    @Override
    public void updateActBtnText(AdFloatCardEntityType cardEntityType, String actBtnText) {
        QAdLog.i(TAG, "updateActBtnText,cardEntityType:" + cardEntityType + ",actionText:" + actBtnText);
    }

    @Override
    public void updateActBtnIcon(AdFloatCardEntityType cardEntityType, String imageUrl, int defaultIcon) {
        QAdLog.i(TAG, "updateActBtnIcon,cardEntityType:" + cardEntityType + ",imageUrl:" + imageUrl + ",defaultIcon:" + defaultIcon);
    }

    public void setString2View(String str, TextView textView) {
        if(textView == null){
            return;
        }
        // Null or empty text hides the view with GONE, so it takes no space; otherwise the text is
        // set and the view is shown.
        if (TextUtils.isEmpty(str)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(str);
            textView.setVisibility(View.VISIBLE);
        }
    }
}
