/*
 * Drives the controls drawn over the bonus-page video player: it inflates the controller layout,
 * styles the action button, adds a close button below the notch and shows a cover image until the
 * first frame renders. Player callbacks from the base controller update the progress bar, set
 * mute, show a toast and close the page on failure, and finish or forward an end-of-video event.
 * Taps on the play area and the action button go to QAdDrawGestureManager with the raw touch
 * coordinates recorded by onTouch. Report data is bound to views at init, and exposure and
 * play-state reports share one lazily built scene map.
 */
package com.tencent.qqlive.qadcommon.gesture.bounsv2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.qadcommon.gesture.QAdDrawGestureManager;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdInteractFocusBonusPageParams;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.report.PlayerEvent;
import com.tencent.qqlive.qadcommon.util.QAdPlayReportUtil;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadcommon.util.notch.item.INotchCallback;
import com.tencent.qqlive.qadcore.R;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.service.IQAdVRServiceHandler;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.image.QAdOldImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 跳转互动式播放器控制器:：
 */
public class QAdInteractFocusBonusPlayerController extends QAdBonusPagePlayerBaseController<QAdInteractFocusBonusPageParams> implements
        View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "QAdInteractFocusBonusPlayerController";
    private ProgressBar mProgressBar;
    private ImageView mPlayerActionBtnIcon;
    private View mPlayerActionBtn;
    private TextView mPlayerActionBtnText;
    private View mPlayerControllerView;
    private View mSkipView;
    private QAdOldImageView mPlayerCoverImg;
    /**
     * Raw screen coordinates of the latest down and up events on either clickable view, written by
     * onTouch and read by makeClickInfo.
     */
    private float mTouchDownX;
    private float mTouchDownY;
    private float mTouchUpX;
    private float mTouchUpY;
    /**
     * Cached on first use by getVrPlayerSceneInfo so every play report sends the same scene data.
     */
    private Map<String, Object> mVrPlayerSceneInfo;
    private boolean mHasReportEffective; //是否上报排块有效曝光

    public QAdInteractFocusBonusPlayerController(QAdBonusBaseActivity activity, ISplitPagePlayer player,
                                                 ViewGroup rootView, QAdInteractFocusBonusPageParams pageParams) {
        super(activity, player, rootView, pageParams);
    }

    @Override
    public void initView(ViewGroup rootView) {
        // Must run first: each later step reads the views found here (action button, cover image,
        // controller view).
        initControlView(rootView);
        buildActionButtonStyle();
        initSkipView(rootView);
        setCoverImage();
        // Registers the page listener whose afterPageIn callback reports exposure on
        // mPlayerControllerView, so that view must already exist.
        bindPage();
        // Runs after initSkipView because it binds report data to mSkipView.
        registerClickVrReport();
    }

    private void bindPage() {
        QAdVideoReportUtils.setVrPageId(mActivity, "page_ad_slide_bonus");
        QAdVideoReportUtils.setPageEventListener(mActivity, new IQAdVRServiceHandler.IPageEventListener() {
            @Override
            public void afterPageIn(Object o) {
                reportExposure();
            }
        });
    }

    private void initControlView(ViewGroup rootView) {
        // Passing rootView as parent attaches the inflated layout to it and returns rootView, so
        // the lookups below search the whole root.
        View controllerView = LayoutInflater.from(mActivity).inflate(R.layout.qad_focus_ad_bonus_page_controller, rootView);
        mPlayerActionBtn = controllerView.findViewById(R.id.player_playing_action_button);
        // Both clickable views get this as click and touch listener, so onTouch records
        // coordinates before onClick reads them.
        mPlayerActionBtn.setOnClickListener(this);
        mPlayerActionBtn.setOnTouchListener(this);
        mPlayerActionBtnText = controllerView.findViewById(R.id.player_action_button_text);
        mPlayerActionBtnIcon = controllerView.findViewById(R.id.player_action_button_icon);
        mProgressBar = controllerView.findViewById(R.id.player_progress_bar);
        mPlayerCoverImg = controllerView.findViewById(R.id.player_cover_img);
        mPlayerControllerView = controllerView.findViewById(R.id.player_controller_view);
        mPlayerControllerView.setOnClickListener(this);
        mPlayerControllerView.setOnTouchListener(this);
    }

    private void buildActionButtonStyle() {
        if (mPlayerActionBtn == null || mPageParams == null) {
            return;
        }
        // When the params turn the button off it is hidden and left unstyled.
        if (mPageParams == null || !mPageParams.isShowActionButton()) {
            mPlayerActionBtn.setVisibility(View.GONE);
            return;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Rounded pill shape with a 22.5dp corner radius, filled with the color string from the
        // params.
        gradientDrawable.setCornerRadius(QAdUIUtils.dip2px(22.5f));
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as an
        // empty one, so both color fields must hold a valid value like "#RRGGBB".
        gradientDrawable.setColor(Color.parseColor(
                mPageParams.getActionButtonBackgroundColor()));
        mPlayerActionBtn.setBackgroundDrawable(gradientDrawable);
        mPlayerActionBtnText.setText(mPageParams.getActionButtonText());
        final int color = Color.parseColor(mPageParams.getActionButtonTextColor());
        mPlayerActionBtnText.setTextColor(color);
        // The arrow icon is tinted with the same color as the button text.
        final Drawable tintDrawable = QAdUIUtils.tintDrawable(R.drawable.focus_ad_arrow, color);
        mPlayerActionBtnIcon.setImageDrawable(tintDrawable);
    }

    private void initSkipView(ViewGroup rootView) {
        mSkipView = createSkipView(mActivity);
        final FrameLayout.LayoutParams layoutParams = createSkipViewParams();
        rootView.addView(mSkipView, layoutParams);
        //调整位置
        QAdNotchAdapter.getNotchSafeTop(
                mActivity,
                new INotchCallback<Integer>() {
                    @Override
                    public void onNotch(Integer top) {
                        // Adds the notch inset to the 48dp square's top margin and re-applies the
                        // same params object so the close button sits below the cutout.
                        layoutParams.topMargin += top;
                        mSkipView.setLayoutParams(layoutParams);
                    }
                });
        //处理点击事件
        mSkipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Wraps doSkip between the event collector's before and after hooks, the same way
                // onClick does.
                EventCollector.getInstance().onViewClickedBefore(view);
                doSkip();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    private ImageView createSkipView(@NonNull Context context) {
        QAdLog.i(TAG, "newSkipView");
        ImageView result = new ImageView(context);
        // A white-tinted close icon with 12dp padding on each side inside the 48dp box set by
        // createSkipViewParams.
        Drawable tintDrawable = QAdUIUtils.tintDrawable(R.drawable.qad_split_screen_close_in_white, 0xffffffff);
        result.setImageDrawable(tintDrawable);
        int padding12 = QAdUIUtils.dip2px(12.0f);
        result.setPadding(padding12, padding12, padding12, padding12);
        return result;
    }

    private FrameLayout.LayoutParams createSkipViewParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(AdCoreUtils.dip2px(48), AdCoreUtils.dip2px(48));
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        return layoutParams;
    }

    @Override
    public void onPlayRending(PlayerEvent playerEvent) {
        // Hides the cover image once the player starts rendering, uncovering the video below.
        mPlayerCoverImg.setVisibility(View.GONE);
    }

    @Override
    public void onPlayStart(PlayerEvent playerEvent) {
        if (mPageParams != null && mPageParams.isMutePlay()) {
            // Playback is muted only when the params ask for it; a null params object means sound
            // on. setMuteStatus also records the state in mIsMute.
            setMuteStatus(true);
        } else {
            setMuteStatus(false);
        }
        reportPlayStart();
    }

    @Override
    public void onPlayFinish(PlayerEvent playerEvent) {
        reportPlayFinish();
        // The video ending reports the finish before doFinish either forwards an end event or
        // closes the page.
        doFinish();
    }

    @Override
    public void onPlayPlayFailed(PlayerEvent event) {

        if (mActivity != null) {
            Toast.makeText(mActivity, "视频加载失败", Toast.LENGTH_LONG).show();
            // Leaves the toast visible for 2000 ms before closing through doFinish; with a null
            // activity neither happens, but the error is still reported.
            QAdThreadManager.INSTANCE.execOnUiThreadDelay(new Runnable() {
                @Override
                public void run() {
                    doFinish();
                }
            }, 2000L);
        }
        if (event != null) {
            reportPlayError(event.failReason);
        }
    }

    @Override
    public void onProgressUpdate(int info, PlayerEvent playerEvent) {
        if (mProgressBar == null) {
            return;
        }
        // Clamps the reported value to the bar's 0 to 100 range, for example -3 becomes 0 and 140
        // becomes 100.
        if (info < 0) {
            mProgressBar.setProgress(0);
        } else if (info > 100) {
            mProgressBar.setProgress(100);
        } else {
            mProgressBar.setProgress(info);
        }
    }


    ///action

    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        int id = view.getId();
        if (id == R.id.player_controller_view) {
            // The play area and the action button send different event codes to the gesture
            // manager, each with the coordinates of the tap that caused the click.
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 11, makeClickInfo());
        } else if (id == R.id.player_playing_action_button) {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 1, makeClickInfo());
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Coordinates are cut to whole pixels before being stored in the float fields, so
                // a raw x of 123.7 is stored as 123.0.
                mTouchDownX = (int) event.getRawX();
                mTouchDownY = (int) event.getRawY();
                QAdLog.d(TAG, "down x: " + mTouchDownX + ", y: " + mTouchDownY);
                break;
            }
            case MotionEvent.ACTION_UP: {
                mTouchUpX = (int) event.getRawX();
                mTouchUpY = (int) event.getRawY();
                QAdLog.d(TAG, "up x: " + mTouchUpX + ", y: " + mTouchUpY);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the view's own handling still produces
        // the click that reaches onClick.
        return false;
    }

    private Map<String, String> makeClickInfo() {
        HashMap<String, String> result = new HashMap<>();
        // Values are the float fields as strings, so a stored 123.0 is sent as "123.0".
        result.put("DOWN_X", String.valueOf(mTouchDownX));
        result.put("DOWN_Y", String.valueOf(mTouchDownY));
        result.put("UP_X", String.valueOf(mTouchUpX));
        result.put("UP_Y", String.valueOf(mTouchUpY));
        return result;
    }

    private void doFinish() {
        // When the params ask for an action at video end, the gesture manager gets the event and
        // the page is left open; otherwise the page closes. Both the natural end and the delayed
        // failure path come through here.
        if (mPageParams != null && mPageParams.isDoActionWhenVideoEnd()) {
            QAdDrawGestureManager.getInstance().dispatchBonusPageEvent(mActivity, 4, null);
        } else {
            finish();
        }
    }

    private void doSkip() {
        QAdLog.d(TAG, "doSkip");
        // Notifies the skip before finishing the page.
        notifySkipEvent();
        finish();
    }

    /// vr
    private void registerClickVrReport() {
        if (mPageParams == null) {
            return;
        }
        // Builds three report parameter sets, one per clickable view; each merges the page's
        // report params, the common click params for the order item and the vid from
        // getExtraParam.
        AdOrderItem orderItem = mPageParams.getOrderItem();
        Map<String, String> extParams = getExtraParam();
        Map<String, Object> vrPageParams = mPageParams.getVrParamMap();
        //关闭埋点
        QAdVrReportParams skipParams = new QAdVrReportParams.Builder()
                .addParams(vrPageParams)
                .addParams(QAdVrReport.getCommonExposureClickParams(orderItem))
                .addParams(QAdVrReport.getPosterClickParams(orderItem))
                .addParams(extParams)
                .addDefaultBusiness()
                .build();
        // The close button uses poster click params and no action type.
        bindVrReportClickView(mSkipView, skipParams, "close");
        //动作按钮埋点
        QAdVrReportParams actionButtonParams = new QAdVrReportParams.Builder()
                .addParams(vrPageParams)
                .addParams(QAdVrReport.getCommonExposureClickParams(orderItem))
                .addParams(QAdVrReport.getActionButtonClickParams(orderItem))
                .addAdActionType(1021)
                .addParam("btn_tags", mPageParams.getActionButtonText())
                .addParams(extParams)
                .addDefaultBusiness()
                .build();
        bindVrReportClickView(mPlayerActionBtn, actionButtonParams, "ad_action");
        //播放器播放区域点击
        QAdVrReportParams videoClickParams = new QAdVrReportParams.Builder()
                .addParams(vrPageParams)
                .addParams(QAdVrReport.getCommonExposureClickParams(orderItem))
                .addParams(QAdVrReport.getPosterClickParams(orderItem))
                .addAdActionType(1014)
                .addParams(extParams)
                .addDefaultBusiness()
                .build();
        // Taps on the play area report as element "poster" with action type 1014, the same element
        // and type the exposure reports use.
        bindVrReportClickView(mPlayerControllerView, videoClickParams, "poster");
    }

    private void bindVrReportClickView(View view, QAdVrReportParams reportParams, String elementId) {
        QAdVideoReportUtils.setElementData(view, elementId, reportParams.getReportParams());
        // Sets report policy 1 on the view along with its element id and parameters.
        QAdVideoReportUtils.setReportPolicy(view, 1);
    }

    private Map<String, String> getExtraParam() {
        Map<String, String> result = new HashMap<>();
        // Only called after registerClickVrReport has checked mPageParams for null.
        result.put("vid", mPageParams.getVid());
        return result;
    }

    private void reportExposure() {
        Map<String, String> commonExposureClickParams = VRParamParseUtils.getCommonExposureClickParams(
                mPageParams.getOrderItem()
        );
        QAdVrReportParams reportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addAdActionType(1014)
                .build();
        // The common exposure params are added after build, on top of the default business params
        // and action type.
        reportParams.addReportParams(commonExposureClickParams);
        // The plain exposure is sent every time the page comes back in.
        QAdVrReport.reportOriginExposure(
                mPlayerControllerView,
                reportParams,
                "poster"
        );
        // 有效曝光只上报一次
        if (!mHasReportEffective) {
            QAdVrReport.reportEffectExposure(mPlayerControllerView, reportParams, "poster");
            mHasReportEffective = true;
        }
    }

    // 设置封面图
    private void setCoverImage() {
        // A thumbnail already in the image cache is shown at once; otherwise the view loads the
        // URL itself with a transparent placeholder.
        Bitmap tempBitmap = ImageCacheManager.getInstance().getThumbnail(mPageParams.getCoverImageUrl());
        if (tempBitmap != null) {
            mPlayerCoverImg.setImageBitmap(tempBitmap);
        } else {
            mPlayerCoverImg.updateImageView(mPageParams.getCoverImageUrl(), R.drawable.bg_transparent_default);
        }
    }

    // 设置静音状态
    private void setMuteStatus(boolean isMute) {
        if (mPlayer != null) {
            mPlayer.setOutputMute(isMute);
        }
        mIsMute = isMute;
    }


    ///vr report

    private AdPlayerData getPlayerData() {
        // Each call builds a new object, so reportPlayFinish can set its timing and error fields
        // without touching other reports.
        return new AdPlayerData.AdPlayerDataBuilder()
                .setAdVid(mPageParams.getVid())    // 广告视频vid
                .setAutoMute(mPageParams.isMutePlay())  // 插播是否需要控制静音状态
                .setContentTypeAd(7)
                .setIsFullScreen(true)
                .build();
    }

    private Map<String, Object> getVrPlayerSceneInfo() {
        if (mVrPlayerSceneInfo == null) {
            mVrPlayerSceneInfo = new HashMap<>();
            // Built only once: the view's current report params first, then the order item's play
            // params, which replace any equal keys, then ad_play_source set to 1 last.
            Map<String, Object> reportMap = QAdVideoReportUtils.paramsForView(mPlayerControllerView);
            if (reportMap != null) {
                mVrPlayerSceneInfo.putAll(reportMap);
            }
            Map<String, String> reportParams = QAdVrReport.getPlayReportParams(mPageParams.getOrderItem());
            if (reportParams != null) {
                mVrPlayerSceneInfo.putAll(reportParams);
            }
            mVrPlayerSceneInfo.put("ad_play_source", 1);
        }
        return mVrPlayerSceneInfo;
    }

    private void reportPlayStart() {
        // Play start is sent with state 1. The finish paths below send 4 for a normal end, 5 with
        // the player's fail reason, and 6 for an interrupt.
        QAdPlayReportUtil.reportVrPlayReport(getPlayerData(), 1, getVrPlayerSceneInfo());
    }

    private void reportPlayFinish() {
        reportPlayFinish(4, 0);
    }

    private void reportPlayError(int errorCode) {
        reportPlayFinish(5, errorCode);
    }

    private void reportPlayFinish(int playReportState, int errorCode) {
        AdPlayerData playerData = getPlayerData();
        // mVideoDuration and mPlayTime come from the base controller and hold their values at the
        // moment of reporting.
        playerData.mTotalTime = mVideoDuration;
        playerData.mRealPlayTime = mPlayTime;
        playerData.mErrorCode = errorCode;
        QAdPlayReportUtil.reportVrPlayReport(playerData, playReportState, getVrPlayerSceneInfo());
    }

    private void reportPlayInterrupt() {
        reportPlayFinish(6, 0);
    }

    @Override
    public void release() {
        super.release();
        // An interrupt is reported only when the video has not finished and the user skipped.
        // Closing after a normal end or after a failure sends no interrupt report.
        if (!mIsVideoPlayFinish && mIsUserSkip) {
            reportPlayInterrupt();
        }
    }

}
