/*
 * Builds a full-screen overlay of animated views on an activity window, starts the animations and
 * removes or hides the overlay when the longest one ends or is cancelled. doAnimation checks its
 * input, asks the provider for view and animation pairs, fills a FrameLayout, adds an optional
 * close button and attaches the overlay to the decor view. Only the animation with the longest
 * duration gets this controller as its listener, so the overlay is cleaned up once per run. Events
 * are then passed on to the caller's listener. The start path and the callbacks share
 * mAnimationList, mContainer and mListener.
 */
package com.tencent.qqlive.qadfocus.animation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadfocus.animation.anim.IFocusAdAnimation;
import com.tencent.qqlive.qadfocus.animation.provider.IFocusAdAnimationProvider;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.ArrayList;
import java.util.List;

public class FocusAdAnimationController implements IFocusAdAnimationController,
        IFocusAdAnimation.AnimationListener{

    private static final String TAG = "FocusAdAnimationController";

    /**
     * Holds the animations of the current run. doAnimation clears and refills it, and
     * cancelAnimation empties it; the cancel and duration loops skip null entries.
     */
    private List<IFocusAdAnimation> mAnimationList = new ArrayList<>();

    private IFocusAdAnimationProvider mAnimationProvider;
    private AdOrderItem mOrderItem;

    /**
     * Overlay from the last run that registered a listener; it is removed or hidden when the
     * tracked animation ends or is cancelled.
     */
    private ViewGroup mContainer;

    /**
     * Caller's listener, stored together with mContainer; while it is null, forwarded events are
     * dropped.
     */
    private IFocusAdAnimation.AnimationListener mListener;

    public FocusAdAnimationController(
            IFocusAdAnimationProvider animationProvider, AdOrderItem orderItem) {
        this.mAnimationProvider = animationProvider;
        this.mOrderItem = orderItem;
    }

    /**
     * Reports the removal to ViewHooker before calling removeView on the group;
     * safeRemoveChildView sends its removals through this method.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadfocus_animation_FocusAdAnimationController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup group,
            View view) {
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    /**
     * With no provider it returns false without logging; otherwise it needs a non-null view,
     * activity and decor view, then defers to the provider's isValidate.
     */
    private boolean checkParams(View targetView, Activity activity){
        if(mAnimationProvider == null){
            return false;
        }

        if (targetView == null || activity == null){
            QAdLog.w(TAG, "can not do animation because targetView or mActivity is null!");
            return false;
        }

        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
        if (rootView == null){
            QAdLog.w(TAG, "can not do animation because rootView is null!");
            return false;
        }
        return mAnimationProvider.isValidate();
    }

    @Override
    public boolean doAnimation(View targetView, Activity activity, IFocusAdAnimation.AnimationListener listener) {
        if (!checkParams(targetView, activity)){
            return false;
        }
        // checkParams has already confirmed this decor view is non-null.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        FrameLayout insertContainerView = new FrameLayout(activity);
        ViewGroup.LayoutParams insertParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The target view is given to the provider before createAnimationItems, which itself
        // receives only the activity.
        mAnimationProvider.setTargetView(targetView);
        // Drops animations from any earlier run, so a later cancelAnimation touches only this
        // run's animations.
        mAnimationList.clear();
        List<ViewItem> animViewItemList = mAnimationProvider.createAnimationItems(activity);
        for (ViewItem viewItem : animViewItemList) {
            insertContainerView.addView(viewItem.mView, viewItem.mLayoutParams);
            mAnimationList.add(viewItem.mAnimation);
        }

        // Must run after the list is filled, because the listener goes to the longest animation
        // found in it.
        initListener(insertContainerView, listener);

        // A tap fades the overlay, then cancels every animation with fromUser set to true.
        FocusAdCloseAnimationUtil.attachCloseBtn(insertContainerView, targetView, mOrderItem, new FocusAdCloseAnimationUtil.ICallback() {
            @Override
            public void onClose() {
                cancelAnimation(true);
            }
        });

        // The overlay is attached at full decor-view size only after all children and the close
        // button are inside it.
        rootView.addView(insertContainerView, insertParams);

        // Animations start only once the overlay is on screen.
        for (IFocusAdAnimation anim : mAnimationList) {
            anim.startAnimation();
        }

        QAdLog.i(TAG, "FocusAdAnimationController , start Animation!");

        return true;
    }

    @Override
    public void cancelAnimation(boolean fromUser) {
        for (IFocusAdAnimation anim : mAnimationList) {
            if(anim != null){
                anim.cancelAnimation(fromUser);
            }
        }
        mAnimationList.clear();
    }

    private void initListener(ViewGroup container, IFocusAdAnimation.AnimationListener listener){
        // If no animation has a positive duration, mContainer, mListener and the animation
        // listener stay unset for this run, so the controller gets no callbacks.
        IFocusAdAnimation maxDurationAnimation = findMaxDurationAnimation();
        if(maxDurationAnimation == null){
            return;
        }
        mContainer = container;
        mListener = listener;
        maxDurationAnimation.setFocusAdAnimationListener(this);
    }

    private IFocusAdAnimation findMaxDurationAnimation(){
        // Starting at 0 and comparing with > means only positive durations count and ties keep the
        // earlier entry: durations 300, 500, 500 select the second animation.
        int max = 0;
        IFocusAdAnimation maxDurationAnimation = null;
        for (IFocusAdAnimation anim : mAnimationList) {
            if (anim != null){
                int duration = anim.getDuration();
                if(duration > max){
                    max = duration;
                    maxDurationAnimation = anim;
                }
            }
        }
        return maxDurationAnimation;
    }


    private void wantSafeRemoveChildView(View child) {
        // On devices that isGrayPhone matches, the view is hidden instead of detached; otherwise
        // it is removed from its parent.
        if (hideView(child)){
            return;
        }
        safeRemoveChildView(child);
    }


    private boolean hideView(View view) {
        try {
            if (view != null && FocusAdAnimationUtils.isGrayPhone()){
                view.setTag("focusAd_" + view.hashCode());
                view.setVisibility(View.GONE);
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    private void safeRemoveChildView(View child) {
        if (child == null){
            return;
        }
        // 修复不该暴露的crash
        final ViewParent parent = child.getParent();
        // A view without a ViewGroup parent, such as one already detached, is left alone; any
        // Throwable from the removal is printed and swallowed.
        if (parent instanceof ViewGroup) {
            try {
                INVOKEVIRTUAL_com_tencent_qqlive_qadfocus_animation_FocusAdAnimationController_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView((ViewGroup) parent,
                        child);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    /**
     * Start and repeat events pass straight through without touching the overlay.
     */
    @Override
    public void onAnimationStart(IFocusAdAnimation animation) {
        if(mListener != null){
            mListener.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(IFocusAdAnimation animation) {
        // Unless the config switch turns the delay off, handling is posted through HandlerUtils to
        // run 100 ms later instead of inline.
        if(QAdSplashConfigInstance.disableDelayRemoveOneshot()){
            handleAnimationEnd(animation);
        } else {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleAnimationEnd(animation);
                }
            }, 100L);
        }
    }

    /**
     * The overlay is removed or hidden before the caller is told, so the listener sees it already
     * gone.
     */
    private void handleAnimationEnd(IFocusAdAnimation animation) {
        wantSafeRemoveChildView(mContainer);
        if(mListener != null){
            mListener.onAnimationEnd(animation);
        }
    }

    @Override
    public void onAnimationCancel(IFocusAdAnimation animation) {
        // Same as the end path: handling is delayed 100 ms unless the config switch turns that
        // off.
        if(QAdSplashConfigInstance.disableDelayRemoveOneshot()){
            handleAnimationCancel(animation);
        } else {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleAnimationCancel(animation);
                }
            }, 100L);
        }
    }

    private void handleAnimationCancel(IFocusAdAnimation animation) {
        wantSafeRemoveChildView(mContainer);
        if(mListener != null){
            mListener.onAnimationCancel(animation);
        }
    }

    @Override
    public void onAnimationRepeat(IFocusAdAnimation animation) {
        if(mListener != null){
            mListener.onAnimationRepeat(animation);
        }
    }
}
