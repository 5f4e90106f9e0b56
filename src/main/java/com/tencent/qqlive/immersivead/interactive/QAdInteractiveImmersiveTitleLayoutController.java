/*
 * Moves a set of registered views in step with a three-card view's animations, acting as that
 * view's animator listener. When the card view pops its bottom view, its normal action layout
 * slides in from below while the registered views are lifted by a fixed height. When a float card
 * pops they are hidden, and when it closes they are shown again. reset puts them back at their
 * original offset and visible; nothing moves until setTranslationView has supplied a non-empty
 * array.
 */
package com.tencent.qqlive.immersivead.interactive;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.Nullable;

import com.tencent.qqlive.immersivead.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView;
import com.tencent.qqlive.utils.AppUIUtils;

public class QAdInteractiveImmersiveTitleLayoutController extends QAdInteractiveImmersiveBaseController<QAdImmersiveItem, QAdFeedBaseUI> implements QAdInteractiveImmersiveThreeCardView.OnThreeCardViewAnimatorListener {
    /**
     * Milliseconds, shared by the slide-in of the action layout and the lift of the registered
     * views.
     */
    private static final long ANIMATION_DURATION = 500L;
    // 需要进行上移操作的偏移距离，单位：像素
    private static int translationHeight;
    // 三段式卡片视图，监听其动画回调
    private QAdInteractiveImmersiveThreeCardView mThreeCardView;
    /**
     * Views lifted, hidden and restored together; the caller's varargs array is stored as given,
     * and null entries are skipped.
     */
    private View[] translationViews;


    public QAdInteractiveImmersiveTitleLayoutController(QAdFeedBaseUI itemUI,
                                                        QAdInteractiveImmersiveThreeCardView cardView){
        super(itemUI);
        // translationHeight is static, so this reassignment from the same dimension resource is
        // shared by every instance.
        translationHeight = AppUIUtils.getDimen(R.dimen.d56);
        mThreeCardView = cardView;
        if (mThreeCardView != null) {
            // Hooks this controller into the card view's animation callbacks; with a null card
            // view no callbacks arrive and callTranslateAnimation has nothing to slide in.
            mThreeCardView.setOnThreeCardViewAnimatorListener(this);
        }
    }

    @Override
    public void onNotifyEvent(int eventType, Object... args) {

    }

    // 以上移的方式动画展示
    private void callTranslateAnimation() {
        if (isEmpty(translationViews)) {
            return;
        }
        // The slide-in target comes from the card view; when it is null, only the lift runs.
        View bottomShowedActionBtnView = mThreeCardView != null ? mThreeCardView.getLayoutActionNormal() : null;
        viewDisplayAnimationFromBottom(bottomShowedActionBtnView, ANIMATION_DURATION);
        // 需要上移的View向上平移translationHeight
        for (View translationView : translationViews) {
            viewTranslationY(translationView, -translationHeight, ANIMATION_DURATION);
        }
    }

    private boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    // 重置
    private void resetViewsLayoutLocation() {
        if (isEmpty(translationViews)) {
            return;
        }
        for (View translationView : translationViews) {
            viewTranslationY(translationView, 0, 0);
        }
    }

    private void setTranslationViewsVisibility(boolean isVisible) {
        if (isEmpty(translationViews)) {
            return;
        }
        for (View view : translationViews) {
            if (view != null) {
                view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            }
        }
    }

    // desView从下方出现
    private void viewDisplayAnimationFromBottom(@Nullable View desView, long duration) {
        if (desView == null) {
            return;
        }

        // Relative to its own size, the view starts one full height below its laid-out position (y
        // factor 1) and ends at it (0); as a view animation it does not change the view's layout.
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0
        );
        animation.setDuration(duration);
        desView.startAnimation(animation);
    }

    // 纵向平移到dy
    private void viewTranslationY(@Nullable View desView, int dy, long duration) {
        if (desView == null) {
            return;
        }
        // Animates from the current translationY to dy, so repeated calls land at the same
        // absolute offset rather than adding up; reset passes duration 0 to jump back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(desView, "translationY", dy);
        animator.setDuration(duration);
        animator.start();
    }

    /******************  implement OnThreeCardViewAnimatorListener method start  ******************/
    /**
     * 弹出底部常显视图
     */
    @Override
    public void onPopUpBottomView() {
        callTranslateAnimation();
    }

    @Override
    public void onPopUpFloatCard(boolean isExpand) {
        // GONE rather than INVISIBLE, so the hidden views give up their space while a float card
        // is shown; isExpand is not used.
        setTranslationViewsVisibility(false);
    }

    @Override
    public void onCloseFloatCard() {
        setTranslationViewsVisibility(true);
    }
    /******************  implement OnThreeCardViewAnimatorListener method end  ******************/

    /**
     * 复位恢复至初始状态
     */
    public void reset() {
        resetViewsLayoutLocation();
        setTranslationViewsVisibility(true);
    }

    /**
     * 保存需要进行上移的View
     */
    public void setTranslationView(View... views) {
        this.translationViews = views;
    }
}
