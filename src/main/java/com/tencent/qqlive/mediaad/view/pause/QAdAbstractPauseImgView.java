/*
 * Base for pause-ad image views: it sizes the poster container from the parent's width, records
 * touch offsets on the poster for click reports, and forwards poster clicks to a
 * QAdPausePosterClickListener. Subclasses build their views in init and fill them in
 * fillDataToView, which setData calls only for non-null data. Resizing runs from setParentView,
 * from a task posted after each size change, and from a UI-size-type listener registered while
 * attached to an Activity; each path calls setImageRootLayoutParams and then
 * setActionButtonVisible. The action button text and colours come from the ad's title info and
 * custom button info.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adaptive.UISizeType;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeChangeListener;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeTypeConverter;

import java.util.Map;

public abstract class QAdAbstractPauseImgView extends LinearLayout {
    public final static String TAG = "QAdAbstractPauseImgView";

    /**
     * 默认宽度比例
     */
    private static final double VIEW_WIDTH_DEFAULT_PROPORTION = 0.5;
    public Context mContext;
    public QAdPauseUIInfo mPauseAdUIInfo;
    /**
     * Public so that subclasses can set it in init; sizing and touch recording are skipped while
     * it is null.
     */
    public ViewGroup mAdPoster;
    /**
     * Width source for configLayoutParam, set by setParentView; while it is null, the layout
     * params are returned unchanged.
     */
    public ViewGroup mParentView;

    /**
     * Default action button colours, replaced by initActionBgColor when the ad supplies a colour
     * string that maps to a value.
     */
    public int mHighLightColor = 0xffff6022;
    public int mNormalBgColor = 0x9f333333;

    /**
     * Created on the first touch that finds mAdPoster set, then reused and overwritten by later
     * touches; a poster click with no recorded touch before it passes null.
     */
    public QAdStandardClickReportInfo.ClickExtraInfo mClickExtraInfo;

    public QAdPausePosterClickListener qAdPausePosterClickListener;

    public interface QAdPausePosterClickListener {
        void onPosterClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onTitleClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onPostRltClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onActionButtonClick(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo);

        void onCloseClick();

        void onTipsClick();

        void onShakeComplete(QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, boolean isShaked);

        /**
         * 联盟补充点击上报
         *
         * @param rltStr
         * @param uin
         */
        void onExtraReport(String rltStr, Map<String, Object> uin);

        /**
         * 显示暂停挽留弹窗
         *
         * @param qAdPauseRetainInfo 广告信息
         */
        void showRetainDialog(QAdPauseRetainInfo qAdPauseRetainInfo);
    }

    /**
     * init runs before the orientation and gravity are set and, because this constructor calls it,
     * before any subclass field initializer runs, so a subclass field given an initializer is
     * reassigned after init has set it.
     */
    public QAdAbstractPauseImgView(Context context) {
        super(context);
        mContext = context;
        init(context);
        this.setOrientation(LinearLayout.VERTICAL);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Only a real size-type change does work. The work is posted to run after the current
     * callback, and the type is converted before the poster is resized and the button updated.
     */
    private final QAdUISizeTypeChangeListener uiSizeTypeChangeListener = new QAdUISizeTypeChangeListener() {
        @Override
        public void onUISizeTypeChange(UISizeType uiSizeType, boolean isUISizeTypeChanged) {
            if (isUISizeTypeChanged) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        //横竖屏进行切换之后，对动态宽高进行重设
                        int sizeType = QAdUISizeTypeConverter.convertUISizeType(uiSizeType);
                        setImageRootLayoutParams(sizeType);
                        setActionButtonVisible();
                    }
                });
            }
        }
    };

    private void registerUISizeTypeChangeListener() {
        // Only an Activity context gets the listener; with any other context, resizing relies on
        // onSizeChanged and setParentView alone.
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            QAdUISizeHelper.registerUISizeTypeChangeListener(activity, uiSizeTypeChangeListener);
        }
    }

    private void unregisterUISizeTypeChangeListener() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            QAdUISizeHelper.unregisterUISizeTypeChangeListener(activity, uiSizeTypeChangeListener);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration on attach and unregistration on detach keep the listener registered only
        // while this view is in a window.
        registerUISizeTypeChangeListener();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterUISizeTypeChangeListener();
    }

    @Override
    public void onSizeChanged(int xNew, int yNew, int xOld, int yOld) {
        super.onSizeChanged(xNew, yNew, xOld, yOld);
        // Posting moves the resize out of the layout pass that reported the size change.
        post(new Runnable() {
            @Override
            public void run() {
                setImageRootLayoutParams(QAdUISizeHelper.getCurrentUISizeType(QAdAbstractPauseImgView.this));
                setActionButtonVisible();
            }
        });
    }

    /**
     * 设置广告数据
     *
     * @param pauseAdUIInfo
     */
    public void setData(final QAdPauseUIInfo pauseAdUIInfo) {
        this.mPauseAdUIInfo = pauseAdUIInfo;

        // Null data hides the view and skips fillDataToView, so this path never asks a subclass to
        // fill null data.
        if (mPauseAdUIInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        fillDataToView();

    }

    public void setParentView(final ViewGroup view) {
        this.mParentView = view;
        int sizeType = QAdUISizeHelper.getCurrentUISizeType(this);
        setImageRootLayoutParams(sizeType);
        setActionButtonVisible();
    }

    public void setImageRootLayoutParams(final int sizeType) {
        if (mAdPoster == null) {
            return;
        }

        // Regular-screen size types are resized only on a pad; every other size type is always
        // resized.
        if (!needConfigLayoutParam(sizeType)) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = mAdPoster.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        layoutParams = configLayoutParam(layoutParams, getProportion(sizeType));
        mAdPoster.setLayoutParams(layoutParams);
    }

    private boolean needConfigLayoutParam(final int sizeType) {
        if (isRegularScreen(sizeType)) {
            return QAdUISizeHelper.isPad(mContext);
        }

        return true;
    }

    private ViewGroup.LayoutParams configLayoutParam(final ViewGroup.LayoutParams imageLayoutParam, double imageProportion) {
        if (mParentView == null) {
            return imageLayoutParam;
        }

        int parentWidth = mParentView.getWidth();
        // A parent that has not been laid out yet reports width 0, so the device width is used
        // instead.
        if (parentWidth <= 0) {
            parentWidth = QAdDeviceUtils.sWidth;
        }

        //按父布局宽度和比例计算尺寸，宽高比为4:3
        int width = (int) ((parentWidth * imageProportion * 9) / 16);
        // With a parent width of 1080 and proportion 0.5, 1080*0.5*9/16 = 303.75 is truncated to
        // 303 for the height, and the width becomes 303*4/3 = 404.
        imageLayoutParam.height = imageLayoutParam.width = width;
        imageLayoutParam.width = imageLayoutParam.width * 4 / 3;
        return imageLayoutParam;
    }

    public boolean isRegularScreen(final int sizeType) {
        return ((1 == sizeType || 0 == sizeType));
    }

    public double getProportion(final int sizeType) {
        // Fixed at 0.5 here for every size type; a subclass may override it to vary by size type.
        return VIEW_WIDTH_DEFAULT_PROPORTION;
    }

    public void setQAdPauseImgClickListener(QAdPausePosterClickListener qAdPausePosterClickListener) {
        this.qAdPausePosterClickListener = qAdPausePosterClickListener;
    }

    public void setAdPosterClickListener() {
        if (mAdPoster != null) {
            mAdPoster.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The collector hooks run around the listener call even when no listener is
                    // set.
                    EventCollector.getInstance().onViewClickedBefore(v);
                    if (qAdPausePosterClickListener != null) {
                        qAdPausePosterClickListener.onPosterClick(mClickExtraInfo);
                    }
                    EventCollector.getInstance().onViewClicked(v);
                }
            });
        }
    }

    /**
     * 释放广告资源，子类可根据需要重写释放图片，视频等资源
     */
    public void releaseAd() {

    }

    /**
     * 填充数据到布局中
     */
    public abstract void fillDataToView();

    /**
     * 初始化View
     *
     * @param context
     */
    public abstract void init(Context context);

    /**
     * 横条显示模式，按钮文案展示模式
     */
    public String getActionButtonText() {
        if (mPauseAdUIInfo == null) {
            return "";
        }
        int adActionType = mPauseAdUIInfo.adActionType;
        // For action types 1, 2, 3, 4 and 100, the second subtitle is preferred when isInstall is
        // false; every type then falls back to the first subtitle, and then to an empty string.
        // For example, type 2 with isInstall true and first subtitle "X" returns "X".
        if (adActionType == 1
                || adActionType == 2
                || adActionType == 3
                || adActionType == 4
                || adActionType == 100) {
            if (isSecondSubTitleValid()) {
                return mPauseAdUIInfo.adTitleInfo.secondSubTitle;
            }
        }

        if (isFirstSubTitleValid()) {
            return mPauseAdUIInfo.adTitleInfo.firstSubTitle;
        }
        return "";
    }

    /**
     * @return 暂停广告是否展示二跳字段
     */
    private boolean isSecondSubTitleValid() {
        return !mPauseAdUIInfo.isInstall && mPauseAdUIInfo.adTitleInfo != null
                && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle);
    }

    /**
     * @return 暂停广告是否展示一跳字段
     */
    private boolean isFirstSubTitleValid() {
        return mPauseAdUIInfo.adTitleInfo != null && !TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.firstSubTitle);
    }

    /**
     * 是否使用大图模式
     *
     * @return true:大图模式，false：普通模式
     */
    public boolean useLargeMode() {
        // Large mode needs both the data flag and a phone in a regular-screen size type; null data
        // means normal mode.
        return mPauseAdUIInfo != null && mPauseAdUIInfo.isLargeMode()
                && QAdUISizeHelper.isPhoneRegularScreen(getContext(), QAdUISizeHelper.getCurrentUISizeType(this));
    }

    public ViewGroup getAdImageContainer() {
        return mAdPoster;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch points are stored as offsets from the poster's screen position: with the poster at
        // (100,200), rawX 150 gives downX 50. Every touch to this view is recorded, including ones
        // outside the poster.
        if (mAdPoster != null) {
            int[] location = new int[2];
            mAdPoster.getLocationOnScreen(location);
            int bannerX = location[0];
            int bannerY = location[1];
            if (mClickExtraInfo == null) {
                mClickExtraInfo = new QAdStandardClickReportInfo.ClickExtraInfo();
            }

            // The size is refreshed on every event, including moves, which update nothing else.
            mClickExtraInfo.width = mAdPoster.getMeasuredWidth();
            mClickExtraInfo.height = mAdPoster.getMeasuredHeight();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mClickExtraInfo.downX = (int) ev.getRawX() - bannerX;
                    mClickExtraInfo.downY = (int) ev.getRawY() - bannerY;
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mClickExtraInfo.upX = (int) ev.getRawX() - bannerX;
                    mClickExtraInfo.upY = (int) ev.getRawY() - bannerY;
                    break;
            }
        }
        // Recording never consumes the event; normal dispatch continues in every case.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置点击按钮是否可见
     */
    public void setActionButtonVisible() {

    }

    /**
     * 刷新按钮文案，子类按需重写
     *
     * @param actionBtnText 刷新之后的按钮文案
     */
    public void refreshActionButtonText(String actionBtnText) {

    }

    /**
     * 刷新安装状态
     *
     * @param isInstall 安装状态
     */
    public void refreshInstallState(boolean isInstall) {
        // Requires a non-null mPauseAdUIInfo, or a NullPointerException is thrown; the new state
        // changes what getActionButtonText returns next.
        mPauseAdUIInfo.isInstall = isInstall;
    }

    /**
     * 初始化按钮背景颜色
     */
    public void initActionBgColor() {
        // Each colour is replaced only when its string is non-empty and maps to a colour;
        // otherwise the current value stays, whether that is the default or one set by an earlier
        // call.
        if (mPauseAdUIInfo == null || mPauseAdUIInfo.getAdCustomActionButtonInfo() == null) {
            return;
        }
        AdCustomActionButtonInfo adCustomActionButtonInfo = mPauseAdUIInfo.getAdCustomActionButtonInfo();
        if (!TextUtils.isEmpty(adCustomActionButtonInfo.bgColor)) {
            Integer colorInt = QADExtraServiceAdapter.getMappingColorValueInt(adCustomActionButtonInfo.bgColor);
            if (null != colorInt) {
                mNormalBgColor = colorInt;
            }
        }

        if (!TextUtils.isEmpty(adCustomActionButtonInfo.hightlightBgColor)) {
            Integer colorInt = QADExtraServiceAdapter.getMappingColorValueInt(adCustomActionButtonInfo.hightlightBgColor);
            if (null != colorInt) {
                mHighLightColor = colorInt;
            }
        }
    }
}
