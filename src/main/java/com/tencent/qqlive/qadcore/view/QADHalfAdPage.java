/*
 * Half-screen landing page built on AdCorePage. It slides up from the bottom of its parent and
 * back down, each move taking 200ms. Its title uses a back button on the left and a close button
 * on the right, both tinted with skin colours. Closing, whether from the close button or
 * adRemoveRichAd, animates the page off screen, hides it and then calls doClose. Down and move
 * touches are reported to an optional listener before normal dispatch. With closeWhenFullScreen
 * set, a size change that leaves the screen in landscape, differing from originOrientation, closes
 * the landing view. With isMaxViewPreload set, the page stays invisible instead of popping up, and
 * maxView reports that flag.
 */
package com.tencent.qqlive.qadcore.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.webview.AdWebViewWrapper;
import com.tencent.qqlive.qadreport.advrreport.QAdVrExposedClickUtils;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;

public class QADHalfAdPage extends AdCorePage {
    /**
     * May be null, in which case touch notifications are skipped; the base class reads it through
     * getPageEventListener.
     */
    public QADHalfAdPageEventListener eventListener;
    public boolean closeWhenFullScreen;
    public boolean isMaxViewPreload;
    private ImageButton mCloseBtn;

    public QADHalfAdPage(
            Context context,
            AdCorePageListener listener,
            boolean isPortrait,
            boolean isLandscape,
            AdCoreServiceHandler coreServiceHandler,
            boolean closeWhenFullScreen,
            boolean isMaxViewPreload) {
        super(context,listener, isPortrait, isLandscape, coreServiceHandler);
        this.isMaxViewPreload = isMaxViewPreload;
        this.closeWhenFullScreen = closeWhenFullScreen;
    }

    @Override
    public void adRemoveRichAd() {
        closeWithAnim();
    }

    /**
     * close current view with animation
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void closeWithAnim() {
        // A detached page does not animate. The parent must be a View, because the end position is
        // the parent's height.
        if(isDetached){
            return;
        }
        ViewParent viewParent = getParent();
        if(!(viewParent instanceof View)){
            return;
        }
        View closingView = this;
        // Moves y from its current value to the parent's height; for example, from 0 to 1200 in a
        // 1200px parent, which puts the page just below the visible area.
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(closingView, "y", closingView.getY(),
                ((View) viewParent).getHeight());
        objectAnimator.setDuration(200);
        objectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The page is hidden first and doClose runs after it, once the slide has finished.
                QADHalfAdPage.this.setVisibility(View.GONE);
                QADHalfAdPage.this.doClose();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    @Override
    public void buildPreviousTitleButton() {
        // do nothing
    }

    @Override
    public void buildLeftTitleButtons(RelativeLayout layout) {
        // The back image is a 24dp button centred in the left container, and the container itself
        // gets id 105.
        mImgBtnPrevious = createImageButton(getAdBackImage());
        mImgBtnPrevious.setClickable(false);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                (int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layout.addView(mImgBtnPrevious, layoutParams);
        layout.setId(105);
        mImgBtnPrevious.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                onPreviousButtonClicked();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    @Override
    public void buildRightTitleButtons(LinearLayout layout) {
        mCloseBtn = createImageButton(getAdCloseImage());
        mCloseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                closeWithAnim();
                // The close click starts the slide-out animation first, then reports a "close"
                // click with this page's VR report map.
                QAdVrExposedClickUtils.doClickVrReport(getVrReportMap(), QADHalfAdPage.this, "close", null);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                (int) (24 * AdCoreUtils.sDensity), (int) (24 * AdCoreUtils.sDensity));
        layout.addView(mCloseBtn, lp2);
    }

    public String getAdCloseImage() {
        return "images/adsdk_close.png";
    }


    /**
     * show current view with animation
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void showWithAnim() {
        if(isDetached){
            return;
        }
        // The page starts one parent-height down, just below view, is made visible, then slides to
        // y 0. The parent is cast without a check here.
        setY(((View) getParent()).getHeight());
        setVisibility(View.VISIBLE);
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(QADHalfAdPage.this, "y",
                QADHalfAdPage.this.getY(), 0);
        objectAnimator.setDuration(200);
        objectAnimator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only DOWN and MOVE notify the listener, and UP does not. The notice comes before
        // children see the event, and the event is still passed on unchanged.
        if (ev.getAction() == MotionEvent.ACTION_MOVE
                || ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (eventListener != null) {
                eventListener.onMoveEvent();
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public QADHalfAdPageEventListener getPageEventListener(){
        return eventListener;
    }

    public void setEventListener(QADHalfAdPageEventListener listener) {
        eventListener = listener;
    }

    public interface QADHalfAdPageEventListener {
        void onMoveEvent();

        void onOpenApp(String path, boolean isPackageName);
    }

    @Override
    public void popupFromBottom() {
        // A preloaded max view stays INVISIBLE, keeping its layout space, instead of running the
        // base popup.
        if(isMaxViewPreload){
            setVisibility(INVISIBLE);
        }else {
            super.popupFromBottom();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(closeWhenFullScreen){
            // Posted to the handler so the orientation is read after the size change. Only a
            // switch to landscape that differs from originOrientation closes the page; other
            // changes are ignored.
            HandlerUtils.post(new Runnable() {
                @Override
                public void run() {
                    int orientation = Utils.getScreenOrientation(getContext());
                    if(orientation != originOrientation){
                        if(orientation == Configuration.ORIENTATION_LANDSCAPE){
                            closeLandingView();
                        }
                    }
                }
            });
        }
    }

    public void onPreviousButtonClicked() {
        // Back does nothing until a web view wrapper with a web view exists.
        if ((mWebViewWrapper == null) || (mWebViewWrapper.getWebview() == null)) {
            return;
        }
        // If the error panel is showing, back first dismisses it, restores the last title and
        // shows the web view again, and hides the back button when there is no history; otherwise
        // it navigates the web view back.
        if (mLnrError != null && mLnrError.isShown()) {
            mLnrError.setVisibility(View.GONE);
            if (!mWebViewWrapper.canGoBack()) {
                hidePreviousButton();
            }
            if (mTitleView != null) {
                mTitleView.setText(mLastTitle);
            }
            mWebViewWrapper.getWebview().setVisibility(View.VISIBLE);
        } else {
            mWebViewWrapper.goBack();
        }
    }

    public String getAdBackImage() {
        return "images/adsdk_back.png";
    }

    @Override
    public boolean maxView(){
        return isMaxViewPreload;
    }

    @Override
    public void initTitleBarColor() {
        if (mToolbarLayout != null) {
            mToolbarLayout.setBackgroundColor(ColorUtils.getColor(R.color.skin_cbg));
        }
        // The instanceof check also covers null.
        if (mImgBtnPrevious instanceof ImageButton) {
            setImageViewColor((ImageButton)mImgBtnPrevious, R.color.skin_c2);
        }
        if (mCloseBtn != null) {
            setImageViewColor(mCloseBtn, R.color.skin_c2);
        }
        if (mTitleView != null) {
            mTitleView.setTextColor(ColorUtils.getColor(R.color.skin_c1));
        }
    }

    private void setImageViewColor(ImageButton imageView, @ColorRes int colorId) {
        if (imageView == null) {
            return;
        }

        Drawable drawable = imageView.getBackground();
        if (drawable != null) {
            // mutate keeps the colour filter from affecting other drawables that share the same
            // constant state.
            drawable.mutate();
            // SRC_ATOP keeps the icon's alpha shape and replaces its colour with the skin colour.
            drawable.setColorFilter(ColorUtils.getColor(colorId), PorterDuff.Mode.SRC_ATOP);
        }
        imageView.setBackground(drawable);
    }
}
