/*
 * Places an advertiser info overlay over a preroll video and keeps its layout, style, fade and
 * click handling in step with the player. show either binds new data and attaches the view to the
 * root, or restyles the view it already holds, then always refreshes the alpha from the video
 * view's size. Clicks on the view's parts come back through onClick and reach the registered
 * AdvertiserEventListener as a ClickArea. After detach, or with a null root, the methods that
 * touch the view do nothing.
 */
package com.tencent.qqlive.mediaad.view.preroll.adadvertiser;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.ui.PlayerAdUIBase;
import com.tencent.qqlive.mediaad.view.QAdBaseVideoView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPoster;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdAdvertiserController implements View.OnClickListener {

    private static final String TAG = "QAdAdvertiserController";

    /**
     * Offsets used by generateLayoutParam, converted from dp to pixels once when the class loads.
     */
    private static final int ADVERTISER_VIEW_MARGIN_TOP = AdCoreUtils.dip2px(70);
    private static final int ADVERTISER_VIEW_MARGIN_RIGHT = AdCoreUtils.dip2px(58);
    /**
     * Fade multiplier: the view goes from opaque to fully transparent over the first quarter of
     * the drop from the maximum portrait height toward the width.
     */
    private static final int ADVERTISER_VIEW_ALPHA_RATIO = 4;

    @Nullable
    private AdvertiserEventListener mListener;
    /**
     * Written only by show and read by isShowing; hide and detach leave it unchanged.
     */
    @QAdAdvertiserView.AdvertiserViewStyle
    private int mCurStyle = QAdAdvertiserView.AdvertiserViewStyle.HIDE;
    @Nullable
    private ViewGroup mParentView;
    /**
     * Stays null when the constructor got a null root, and detach sets it back to null.
     */
    @Nullable
    private QAdAdvertiserView mAdvertiserView;
    @Nullable
    private AdAdvertiserInfo mAdvertiserInfo;

    public QAdAdvertiserController(@Nullable ViewGroup root) {
        if(null == root) {
            QAdLog.e(TAG, "QAdAdvertiserController: rootView is null");
        }else {
            mParentView = root;
            mAdvertiserView = new QAdAdvertiserView(root.getContext());
        }
    }

    public void setListener(AdvertiserEventListener listener) {
        mListener = listener;
    }

    @NonNull
    private FrameLayout.LayoutParams generateLayoutParam(@QAdAdvertiserView.AdvertiserViewStyle int style) {
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        if (style == QAdAdvertiserView.AdvertiserViewStyle.SHOW_FULL_LEFT) {
            QAdLog.d(TAG, "generateLayoutParam: show full left");
            params.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            params.rightMargin = ADVERTISER_VIEW_MARGIN_RIGHT;
            params.topMargin = 0;
        } else {
            QAdLog.d(TAG, "generateLayoutParam: style=" + style);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.rightMargin = 0;
            params.topMargin = ADVERTISER_VIEW_MARGIN_TOP;
        }
        return params;
    }

    /**
     * percent is where the height sits between the width and the maximum height. For example, with
     * width 1080 and max 1920: height 1920 gives percent 1 and alpha 1; 1815 gives 0.875 and alpha
     * 0.5; 1710 gives 0.75 and alpha 0. Lower heights give a negative alpha, which setAlpha clamps
     * to 0. Full screen keeps alpha at 1.
     */
    private void refreshAdvertiserViewAlpha(int videoViewHeight, int videoViewWidth, boolean isFullScreen, int maxVideoViewHeight) {
        float alpha = 1f;
        if(!isFullScreen) {
            final float percent = (videoViewHeight - videoViewWidth) * 1.0f / (maxVideoViewHeight - videoViewWidth);
            alpha = 1f - (float)ADVERTISER_VIEW_ALPHA_RATIO * (1f - percent);
            QAdLog.i(TAG, "refreshAdvertiserViewAlpha: videoViewHeight=" + videoViewHeight + ", videoViewWidth=" + videoViewWidth
                    + ", maxVideoViewHeight=" + maxVideoViewHeight
                    + ", percent=" + percent);
        }
        QAdLog.i(TAG, "refreshAdvertiserViewAlpha: isFullScreen=" + isFullScreen + ", alpha=" + alpha);
        setAlpha(alpha);

    }

    /**
     * Sets the view VISIBLE on every call, whatever its previous visibility, before applying the
     * clamped alpha.
     */
    private void setAlpha(float alpha) {
        if(null != mAdvertiserView) {
            QAdLog.i(TAG, "setAlpha: " + alpha);
            mAdvertiserView.setVisibility(View.VISIBLE);
            mAdvertiserView.setAlpha(alpha < 0 ? 0 : alpha);
        }
    }

    /**
     * Binds only when the item, its videoPoster and advertiserInfo are all present. In that case
     * it keeps the info, fills and styles the view, makes this controller the click handler and
     * adds the view to the parent. Otherwise it hides the view and leaves the stored info as it
     * was.
     */
    private void setData(@Nullable AdInsideVideoItem item,
                         @QAdAdvertiserView.AdvertiserViewStyle int style) {
        if(null != item && null != item.videoPoster
                && null != item.videoPoster.advertiserInfo) {
            mAdvertiserInfo = item.videoPoster.advertiserInfo;
            if(null != mAdvertiserView && null != mParentView) {
                mAdvertiserView.setDataAndShow(mAdvertiserInfo, style);
                mAdvertiserView.setOnClickListener(this);
                mParentView.addView(mAdvertiserView, generateLayoutParam(style));
                mParentView.setVisibility(View.VISIBLE);
            }
        }else {
            QAdLog.i(TAG, "setData: data is unValid");
            if(null != mAdvertiserView) {
                mAdvertiserView.hide();
            }
        }
    }

    /**
     * Restyles without reloading text or icon: the layout params are replaced, and passing false
     * makes the view change only visibility and gravity.
     */
    private void setStyleAndShow(@QAdAdvertiserView.AdvertiserViewStyle int style) {
        if(null == mAdvertiserView) {
            return;
        }
        mAdvertiserView.setLayoutParams(generateLayoutParam(style));
        mAdvertiserView.setStyleAndShow(style, false);
    }

    /**
     * The parent reference is kept; only the view and the info are dropped.
     */
    public void detach() {
        QAdLog.i(TAG, "detach");
        if(null != mAdvertiserView) {
            QAdLog.i(TAG, "detach: remove mAdvertiserView");
            mAdvertiserView.clearAnimation();
            QADUtil.safeRemoveChildView(mAdvertiserView);
            mAdvertiserView = null;
        }
        mAdvertiserInfo = null;
    }

    public void hide() {
        if(null == mAdvertiserView) {
            return;
        }
        QAdLog.i(TAG, "hide()");
        mAdvertiserView.setVisibility(View.GONE);
    }

    /**
     * True for both SHOW_FULL styles, and for any value other than HIDE and INIT_BUT_NOT_SHOW.
     */
    public boolean isShowing() {
        return mCurStyle != QAdAdvertiserView.AdvertiserViewStyle.HIDE
                && mCurStyle != QAdAdvertiserView.AdvertiserViewStyle.INIT_BUT_NOT_SHOW;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if(v == null) {
            QAdLog.e(TAG, "onClick: v is null");
        }else if(mListener == null) {
            QAdLog.e(TAG, "onClick: mListener is null");
        }else {
            final int id = v.getId();
            if(id == R.id.advertiser_view_des) {
                mListener.onClick(ClickArea.DES, v);
            }else if(id == R.id.advertiser_view_icon) {
                mListener.onClick(ClickArea.HEAD, v);
            }else if(id == R.id.advertiser_view_name) {
                mListener.onClick(ClickArea.NAME, v);
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * When isNeedUpdate is true, the caller's style is used and the data is rebound, which
     * attaches the view. When it is false, QADInsideDataHelper derives the style from the item,
     * player and listener, and the view is only restyled.
     */
    public void show(@NonNull QAdBaseVideoView videoView, @NonNull AdInsideVideoItem data,
                     boolean isNeedUpdate,
                     @QAdAdvertiserView.AdvertiserViewStyle int style, @Nullable PlayerAdUIBase.VideoAdUIListener listener) {
        if(isNeedUpdate) {
            mCurStyle = style;
            setData(data, style);
        }else {
            mCurStyle = QADInsideDataHelper.canShowAdvertiserView(data, videoView, listener);
            setStyleAndShow(mCurStyle);
        }
        refreshAdvertiserViewAlpha(videoView.getHeight(), videoView.getWidth(), videoView.isFullScreen(),
                videoView.getMaxPortraitHeight());
    }

    /**
     * The annotation is discarded at compile time, so nothing checks the area value at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickArea {
        int DES = 0;
        int NAME = 1;
        int HEAD = 2;
    }

    public interface AdvertiserEventListener {
        /**
         * 点击事件
         * @param area 具体点击的区域
         * @param view 具体的视图，例如点击广告主头像事件，可传入广告主头像视图
         */
        void onClick(@ClickArea int area, @NonNull View view);
    }
}
