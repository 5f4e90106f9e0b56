/*
 * Builds a gyroscope-driven ad interaction view and places it beside a baseline bar view, then
 * relays its progress, result and taps to the interaction listener. newInteractView creates the
 * view hidden and wires its callbacks. setViewParam sizes it from the baseline's saved layout
 * (mOriginalParam) and the display rotation, and setMargin positions both views. Later size-change
 * callbacks repeat that positioning. onShow and visibility changes start or stop the interaction,
 * and the outcome is kept in mIsInteractSuccess and mGyroscopeAngle so getInteractReportParams can
 * build the once-only result report.
 */
package com.tencent.qqlive.mediaad.view.widget.interaction;

import android.content.Context;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.ona.protocol.jce.AdLightInteractionInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveExtInfo;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosLightInteractiveTextureView;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosLightInteractiveViewConfig;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosRuleDesc;
import com.tencent.qqlive.qadcommon.interactive.gyros.IGyrosLightInteractiveView;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.report.supercorner.QAdSuperCornerVRReport;

/**
 * 陀螺仪轻互动控件
 */
public class QAdGyrosLightInteractionWidget extends QAdInteractionWidget<AdLightInteractionInfo, GyrosLightInteractiveTextureView> {

    private static final String TAG = "QAdLightInteractionWidget";

    /**
     * Set only in onInteractiveResult; it selects turn_result and whether a fail reason is added
     * to the report.
     */
    private boolean mIsInteractSuccess = false;
    /**
     * Holds the larger of the last reported progress and GYROSCOPE_ANGEL_TARGET, so once progress
     * arrives it is at least 5; getFailReason compares it against that target.
     */
    private int mGyroscopeAngle = 0;


    private static final int GYROSCOPE_ANGEL_TARGET = 5;
    private static final int GYROS_VIEW_HEIGHT = 76;    //gyros控件高度（会按缩放比例缩放）
    private static final int GYROS_VIEW_MARGIN_TO_CORNER = 8;        // gyros控件与展示条的距离

    public QAdGyrosLightInteractionWidget(Context context, AdLightInteractionInfo lightInteractionInfo, AdOrderItem adOrderItem) {
        super(context, lightInteractionInfo, adOrderItem);
    }

    /**
     * 根据摆放方向设置GyrosView与展示条的margin
     */
    private void setMargin(FrameLayout.LayoutParams cornerContainViewParam, FrameLayout.LayoutParams gyrosViewParams) {
        // layoutDirection 1 to 4 puts the gyros view left, right, above or below the bar; any
        // other value leaves both margins untouched. Example for 1: if dip2px(8) gives 24 px at
        // scale 0.7 (gap 16.8), original leftMargin 500 and gyros width 300 give (int)(500 - 16.8
        // - 300) = 183.
        if (1 == mInteractionInfo.layoutDirection) {
            // 左
            gyrosViewParams.leftMargin = (int) (mOriginalParam.leftMargin - AdCoreUtils.dip2px(GYROS_VIEW_MARGIN_TO_CORNER) * getScale() - gyrosViewParams.width);
            alignmentTopAndBottom(cornerContainViewParam, gyrosViewParams);
        } else if (2 == mInteractionInfo.layoutDirection) {
            // 右
            gyrosViewParams.leftMargin = (int) (mOriginalParam.leftMargin + AdCoreUtils.dip2px(GYROS_VIEW_MARGIN_TO_CORNER) * getScale() + cornerContainViewParam.width);
            alignmentTopAndBottom(cornerContainViewParam, gyrosViewParams);
        } else if (3 == mInteractionInfo.layoutDirection) {
            // 上
            gyrosViewParams.topMargin = (int) (mOriginalParam.topMargin - AdCoreUtils.dip2px(GYROS_VIEW_MARGIN_TO_CORNER) * getScale() - gyrosViewParams.height);
            alignmentLeftAndRight(cornerContainViewParam, gyrosViewParams);
        } else if (4 == mInteractionInfo.layoutDirection) {
            // 下
            gyrosViewParams.topMargin = (int) (mOriginalParam.topMargin + AdCoreUtils.dip2px(GYROS_VIEW_MARGIN_TO_CORNER) * getScale() + cornerContainViewParam.height);
            alignmentLeftAndRight(cornerContainViewParam, gyrosViewParams);
        }

        // Logs the final params for both views after the direction-specific shift and alignment.
        QAdLog.i(TAG, "setMargin gyrosViewParams width = " + gyrosViewParams.width + ",height = " + gyrosViewParams.height + ",topMargin = "
                + gyrosViewParams.topMargin + ", bottomMargin = " + gyrosViewParams.bottomMargin);
        QAdLog.i(TAG, "setMargin cornerContainViewParam width = " + cornerContainViewParam.width + ",height = " + cornerContainViewParam.height + ",topMargin = "
                + cornerContainViewParam.topMargin + ", bottomMargin = " + cornerContainViewParam.bottomMargin);

    }

    /**
     * 如果上下摆放，需要展示条和gyros控件左右对齐
     * @param cornerContainViewParam
     * @param gyrosViewParams
     */
    private void alignmentLeftAndRight(FrameLayout.LayoutParams cornerContainViewParam, FrameLayout.LayoutParams gyrosViewParams) {
        // Positive when the gyros view is wider than the bar. Which branch runs depends on that
        // sign and on whether the bar starts in the left or right half of the player.
        int diffWidth = gyrosViewParams.width - cornerContainViewParam.width;
        // Example: gyros 300, bar 200, diff 100, bar leftMargin 100, player width 1000. The bar is
        // in the left half, so it moves right to 150 and sits centred on a gyros view that keeps
        // its leftMargin.
        if (diffWidth > 0 && mOriginalParam.leftMargin <= mParentViewProvider.getPlayerWidth() / 2) {
            // 展示条位于左半部分，平移展示条
            cornerContainViewParam.leftMargin = mOriginalParam.leftMargin + diffWidth / 2;
        } else if (diffWidth > 0 && mOriginalParam.leftMargin > mParentViewProvider.getPlayerWidth() / 2){
            // 展示条位于右半部分，两者都向左平移
            gyrosViewParams.leftMargin = mOriginalParam.leftMargin - diffWidth;
            // Here the gyros leftMargin is original minus diff, so its right edge meets the bar's
            // original right edge. The bar then moves left by half the diff to stay centred under
            // it.
            cornerContainViewParam.leftMargin = mOriginalParam.leftMargin - diffWidth / 2;
        } else {
            // 做中对齐
            gyrosViewParams.leftMargin = mOriginalParam.leftMargin - diffWidth / 2;
        }
    }

    /**
     * 如果左右摆放，需要展示条和gyros控件上下对齐
     * @param cornerContainViewParam
     * @param gyrosViewParams
     */
    private void alignmentTopAndBottom(FrameLayout.LayoutParams cornerContainViewParam, FrameLayout.LayoutParams gyrosViewParams) {
        // Same scheme as alignmentLeftAndRight, applied vertically. When the gyros view is taller,
        // the bar is shifted into its vertical centre, with both moved up when the bar sits in the
        // lower half of the player.
        int diffHeight = gyrosViewParams.height - cornerContainViewParam.height;
        if (diffHeight > 0 && mOriginalParam.topMargin <= mParentViewProvider.getPlayerHeight() / 2) {
            // 展示条位于上半部分，平移展示条
            cornerContainViewParam.topMargin = mOriginalParam.topMargin + diffHeight / 2;
        } else if (diffHeight > 0 && mOriginalParam.topMargin > mParentViewProvider.getPlayerHeight() / 2){
            // 展示条位于下半部分，两者都向上平移
            gyrosViewParams.topMargin = mOriginalParam.topMargin - diffHeight;
            cornerContainViewParam.topMargin = mOriginalParam.topMargin - diffHeight / 2;
        } else {
            // 做中对齐
            gyrosViewParams.topMargin = mOriginalParam.topMargin - diffHeight / 2;
        }
    }

    /**
     * 根据屏幕旋转方向选择背景图和进度条背景宽度
     */
    private void setBitmapWithRotate(GyrosLightInteractiveViewConfig viewConfig) {
        // Reads the current rotation each call, so a rebuilt config follows the latest
        // orientation; an unlisted rotation value leaves bitmapRes and progressBGWidth at their
        // defaults.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                viewConfig.bitmapRes = GyrosLightInteractiveViewConfig.BitmapRes.IN_FRAME_HOR;
                viewConfig.progressBGWidth = 3;
                break;
            case Surface.ROTATION_90:
                viewConfig.bitmapRes = GyrosLightInteractiveViewConfig.BitmapRes.IN_FRAME_LAND_RIGHT;
                viewConfig.progressBGWidth = 4;
                break;
            case Surface.ROTATION_270:
                viewConfig.bitmapRes = GyrosLightInteractiveViewConfig.BitmapRes.IN_FRAME_LAND_LEFT;
                viewConfig.progressBGWidth = 4;
                break;
        }
    }

    /**
     * Rebuilt from scratch on every setViewParam call. All sizes are multiplied by getScale, so at
     * 0.7 the text size is 6.3, bitmapHeight (int)28.0 = 28 and progressRadiusSize (int)18.2 = 18.
     */
    private void setInteractViewConfig() {
        final float scale = getScale();

        GyrosLightInteractiveViewConfig viewConfig = new GyrosLightInteractiveViewConfig();
        // 背景透明
        viewConfig.backgroundRes = R.drawable.transparent;

        // 根据屏幕旋转方向使用不同的背景
        setBitmapWithRotate(viewConfig);

        // desc和title字体的间距默认为0
        viewConfig.descTextSize = 9 * scale;
        viewConfig.descTextBold = true;
        viewConfig.descTextMarginBottom = 0;

        // Title uses the same scaled size as desc, so both change together.
        viewConfig.titleTextSize = viewConfig.descTextSize;
        viewConfig.titleTextBold = true;
        viewConfig.titleTextMarginBottom = 0;
        viewConfig.bitmapMarginBottom = 0;
        viewConfig.bitmapHeight = (int) (40 * scale);

        // 进度圆环半径
        viewConfig.progressRadiusSize = (int) (26 * scale);

        viewConfig.progressTriangleWidth = 8 * scale;
        viewConfig.progressTriangleRadius = (float) (1.5 * scale);

        // View的宽高自适应内容
        viewConfig.viewWidthWrapContent = true;
        viewConfig.viewHeightWrapContent = true;

        // 设置GyrosView的ViewConfig
        mInteractionView.setViewConfig(viewConfig);
    }

    // 获取控件的缩放比例
    private float getScale() {
        // Returns 0.7 for ROTATION_0 and ROTATION_180 and 1.0 otherwise; an unlisted rotation
        // keeps the 1.0 default.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int rotation = display.getRotation();
        float scale = 1.0f;

        // 旋转角度为0或180时按0.7缩放，其余按原大小
        switch (rotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                scale = 0.7f;
                break;
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                scale = 1.0f;
                break;
        }
        return scale;
    }

    /**
     * Copies the interaction settings into the view's rule description; called once when the view
     * is created.
     */
    private void setInteractViewGyrosRuleDesc() {
        //设置gyros规则描述
        GyrosRuleDesc ruleDesc = new GyrosRuleDesc();
        //设置互动方向
        if (mInteractionInfo.interactionDirectionType == 0) {
            // Any nonzero interactionDirectionType is collapsed to direction 1.
            ruleDesc.direction = 0;
        } else {
            ruleDesc.direction = 1;
        }
        ruleDesc.ratio = mInteractionInfo.ratio;//设置进度比例
        ruleDesc.title = mInteractionInfo.interactTitle;//交互类型标题
        ruleDesc.desc = mInteractionInfo.interactDesc;//交互类型描述
        // startTime is fixed at 0 here, whatever the interaction info holds.
        ruleDesc.startTime = 0;
        mInteractionView.setRuleDesc(ruleDesc);
    }

    private void setOnViewClickListener() {
        // Consumes only ACTION_DOWN, and only when a listener is set and the player allows clicks.
        // The raw screen coordinates of the press are forwarded; every other event returns false.
        mInteractionView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != mInteractionListener && mParentViewProvider.isPlayerEnableClick()) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mInteractionListener.onInteractionViewClick((int) event.getRawX(), (int) event.getRawY());
                        return true;
                    }
                }

                return false;
            }
        });
    }

    /**
     * 根据获得的GyrosView的大小设置与容器的相对位置
     */
    private void setViewOnSizeChangeListener() {
        // Fires when the gyros view reports a new content size. Margins are recomputed from the
        // views' current layout params, not from the width and height arguments.
        mInteractionView.setOnViewSizeChangeListener(new IGyrosLightInteractiveView.OnViewSizeChangeListener() {
            @Override
            public void onViewSizeChange(int width, int height) {
                FrameLayout.LayoutParams gyrosViewParams = (FrameLayout.LayoutParams) mInteractionView.getLayoutParams();
                if (gyrosViewParams == null) {
                    QAdLog.i(TAG, "onViewSizeChange gyrosViewParams is null!");
                    return;
                }

                FrameLayout.LayoutParams cornerContainViewParam = (FrameLayout.LayoutParams) mBaseLineView.getLayoutParams();
                if (cornerContainViewParam == null) {
                    QAdLog.i(TAG, "onViewSizeChange mCornerContainViewParam is null!");
                    return;
                }

                // The bar's margins are rewritten too, so both params objects are set back on
                // their views.
                setMargin(cornerContainViewParam, gyrosViewParams);
                mInteractionView.setLayoutParams(gyrosViewParams);
                mBaseLineView.setLayoutParams(cornerContainViewParam);
            }
        });
    }

    /**
     * 设置gyros陀螺仪互动回调监听
     */
    private void setInteractiveListener() {
        // Progress and result are forwarded only while mInteractionListener is non-null. With no
        // listener, the result is neither stored nor reported from here.
        mInteractionView.setLightInteractiveListener(new LightInteractiveListener() {

            @Override
            public void onInteractiveStart() {
            }

            @Override
            public void onInteractiveProgress(int progress) {
                if (mInteractionListener == null) {
                    return;
                }

                mInteractionListener.onInteractiveProgress(progress);
                // Example: progress 3 stores 5 and progress 12 stores 12, so only progress above 5
                // later yields fail reason 1.
                mGyroscopeAngle = Math.max(progress, GYROSCOPE_ANGEL_TARGET);
            }

            @Override
            public void onInteractiveResult(boolean isSuccess, LightInteractiveExtInfo info) {
                if (mInteractionListener == null) {
                    return;
                }

                mIsInteractSuccess = isSuccess;

                if (isSuccess) {
                    mInteractionListener.onInteractionSuccess();
                } else {
                    mInteractionListener.onInteractionFailed();
                }
                // Sends the result report at once; the base class ignores any later call such as
                // the one in onClose.
                reportInteractResult();
            }
        });
    }

    /**
     * Does nothing until newInteractView has run. The listener is told only after the view has
     * started.
     */
    private void startLightInteractive() {
        if (mInteractionView == null) {
            return;
        }
        mInteractionView.startLightInteractive();
        if (null != mInteractionListener) {
            mInteractionListener.onStartInteractive();
        }
    }

    private void stopLightInteractive() {
        if (mInteractionView == null) {
            return;
        }
        mInteractionView.stopLightInteractive();
        if (null != mInteractionListener) {
            mInteractionListener.onStopInteractive();
        }
    }

    @Override
    public void onShow() {
        // The listener hears onShow even when the view has not been created yet.
        if (null != mInteractionListener) {
            mInteractionListener.onShow();
        }
        if (mInteractionView == null) {
            return;
        }
        // 在下一帧显示控件并开始陀螺仪互动
        mInteractionView.post(new Runnable() {
            @Override
            public void run() {
                // Re-checked when the runnable runs because the public field can change between
                // posting and running.
                if (mInteractionView == null) {
                    return;
                }
                mInteractionView.setVisibility(View.VISIBLE);
                startLightInteractive();
            }
        });
    }

    @Override
    public void onClose() {
        // Stops sensing and then reports. If no result has been reported yet, the report carries
        // mIsInteractSuccess as it stands, false unless a result arrived.
        stopLightInteractive();
        if (null != mInteractionListener) {
            mInteractionListener.onClose();
        }
        reportInteractResult();
    }

    /**
     * 设置gyros控件的大小，并与展示条位置结合到一起
     */
    @Override
    public void setViewParam() {
        // Needs setBaseLineView to have run first: mBaseLineView is dereferenced here and
        // mOriginalParam is read below and in setMargin.
        if (mInteractionView == null) {
            QAdLog.i(TAG, "setViewParam gyrosView is null!");
            return;
        }

        FrameLayout.LayoutParams cornerContainViewParam = (FrameLayout.LayoutParams) mBaseLineView.getLayoutParams();
        if (cornerContainViewParam == null) {
            QAdLog.i(TAG, "setViewParam mCornerContainViewParam is null!");
            return;
        }

        // 每次设置都要先重新设置ViewConfig
        setInteractViewConfig();

        FrameLayout.LayoutParams gyrosViewParams = (FrameLayout.LayoutParams) mInteractionView.getLayoutParams();
        if (gyrosViewParams == null) {
            // First layout: the gyros params start as a copy of the baseline's saved params, so
            // any margin setMargin leaves unset matches the bar's original one.
            gyrosViewParams = new FrameLayout.LayoutParams(mOriginalParam);
        }

        float gyrosScale = getScale();

        // Height is a fixed 76 dp scaled by rotation, and width follows the bar's original width.
        // Example: bar width 400 at scale 0.7 gives a gyros width of 280.
        gyrosViewParams.height = (int) (AdCoreUtils.dip2px(GYROS_VIEW_HEIGHT) * gyrosScale);
        gyrosViewParams.width = (int) (mOriginalParam.width * gyrosScale);

        setMargin(cornerContainViewParam, gyrosViewParams);
        // 然后将添加新的布局
        mInteractionView.setLayoutParams(gyrosViewParams);
        mBaseLineView.setLayoutParams(cornerContainViewParam);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (mInteractionView == null) {
            return;
        }
        // 控件可见时开启陀螺仪互动，不可见时停止
        if (mInteractionView.isShown()) {
            startLightInteractive();
        } else {
            stopLightInteractive();
        }
    }

    @Override
    public void newInteractView() {
        // 构建gyros控件
        mInteractionView = new GyrosLightInteractiveTextureView(mContext);

        // 先将gyros控件设置为不可见，展示时再显示
        mInteractionView.setVisibility(View.GONE);

        // Listeners and rule description are attached before the view is handed out. Sizing
        // follows in setViewParam, called by getInteractView.
        setInteractiveListener();
        setViewOnSizeChangeListener();
        setOnViewClickListener();
        setInteractViewGyrosRuleDesc();
    }

    @Override
    public QAdVrReportParams getInteractReportParams() {
        // Builds on the shared click-report params for this order item, then adds the
        // turn-specific fields.
        QAdVrReportParams reportParams = QAdSuperCornerVRReport.getVrClickReportParams(mContext, mAdOrderItem, 1024);
        reportParams.addParam("eid", "ad_turn");
        reportParams.addParam("turn_result", mIsInteractSuccess ? 1 : 0);
        // Reports 2 when the device supports a gyroscope and 1 when it does not.
        reportParams.addParam("gyroscope_status", QAdDeviceUtils.isSupportGyros(mContext) ? 2 : 1);
        if (!mIsInteractSuccess) {
            reportParams.addParam("turn_fail_reason", getFailReason());
        }
        return reportParams;
    }

    /**
     * Returns 3 on success or when there is no gyroscope. Otherwise it returns 1 if stored
     * progress went above 5 and 2 if it never did.
     */
    private int getFailReason() {
        if (mIsInteractSuccess) {
            return 3;
        } else if (!QAdDeviceUtils.isSupportGyros(mContext)) {
            return 3;
        } else if (mGyroscopeAngle > GYROSCOPE_ANGEL_TARGET) {
            return 1;
        } else {
            return 2;
        }
    }
}
