/*
 * Drives a landscape-only form overlay for a pre-roll ad: a delayed runnable shows it, a two-stage
 * scale-and-fade animation brings it in and out, and two tap-to-edit fields plus a submit button
 * collect input. Callers feed updateAdInfo and reset before postShowFormView; showInternal then
 * binds child views once, fills texts through FloatFormDataHelper and sends one show report per
 * reset. Confirmed text flows from the input dialog helper through FormInputListener into two
 * strings that doSummit checks before reporting and locking the form. Activity lifecycle events
 * and soft-keyboard events pause and resume the player through IFloatFormPlayer.
 */
package com.tencent.qqlive.mediaad.view.preroll.floatform;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.FloatBanner;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.DownloadTextPublisher;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.SimpleAnimationListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdFormInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.ActivityLifeCycleDispatcher;
import com.tencent.qqlive.qadcore.utility.BaseActivityLifecycleCallbacks;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo.ClickExtraInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.toast.ToastUtil;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Implements FloatBanner for the isShowing query and serves as the single click listener for the
 * close button, both input fields and the submit layout.
 */
public class FloatFormController implements FloatBanner, View.OnClickListener {

    private static final String TAG = "FloatFormController";

    // 默认播放多久后弹出
    private static final int DEFAULT_SHOW_DELAY = 3 * 1000;

    // 动画时长
    private static final long ANIM_DURATION = 500L;

    // 用于动画计算伸缩比例
    private static final int DETAIL_VIEW_HEIGHT = AppUIUtils.dip2px(36);
    /**
     * Used as an absolute pivot point in the scale animations, so the overlay grows from and
     * shrinks toward the bottom-right corner of a 238x170dp box.
     */
    private static final int WIDTH = AppUIUtils.dip2px(238);
    private static final int HEIGHT = AppUIUtils.dip2px(170);

    /**
     * updateAdInfo replaces mAdItem and mAdFormInfo together, but a null item leaves the previous
     * mAdFormInfo in place.
     */
    private volatile AdInsideVideoItem mAdItem;
    private volatile AdFormInfo mAdFormInfo;
    private volatile IClickInfoProvider mClickInfoProvider;
    private volatile FloatFormReportController mReportController;
    /**
     * mHasReported limits the show report to one per reset; mHasShowed makes later shows skip both
     * the delay and the zoom-in, and the close button clears it.
     */
    private boolean mHasReported;
    private boolean mHasShowed;
    /**
     * Becomes true after the first tap on either input field and, once true, stays true until
     * reset.
     */
    private boolean mHasSentClickCgi;
    // 用户是否手动关闭了
    private boolean mIsUserClosed;
    // 用于提交信息的按钮
    private View mSubmitLayout;
    private TextView mSubmitBtn;
    private TextView mFormTitle;
    private TextView mInputArea1;
    private TextView mInputArea2;
    // 浮层父容器
    private WeakReference<ViewGroup> mRootViewRef;
    // 浮层容器
    private ViewGroup mFloatFormContentView;
    // 输入对话框Helper类
    private final FloatFormInputDialogHelper mInputHelper;
    // 浮层是否显示
    private boolean mIsShowing;
    /**
     * Set only by initViews and never cleared, so child views are looked up just once per
     * controller.
     */
    private boolean mIsInitialized;
    /**
     * Once true, onClick ignores taps on the fields and the submit layout; only reset clears it.
     */
    private boolean mSubmitted;
    /**
     * Latest clone taken from the click info provider; it keeps the previous clone when the
     * provider returns null.
     */
    private ClickExtraInfo extraClickInfo;
    private IFloatFormPlayer mFloatFormPlayer;
    private IFloatFormEventListener mEventListener;
    /**
     * An empty string means nothing was entered, and updateGuideView then shows the field's hint
     * instead.
     */
    private String mFirstConfirmedTxt;
    private String mSecondConfirmedTxt;

    /**
     * Posted by postShowFormView and removed by hideFormView, the close button and detach; detach
     * also drops the reference.
     */
    private Runnable mShowRunnable = new Runnable() {
        @Override
        public void run() {
            showInternal();
        }
    };

    /**
     * Registered for every activity, so isPlayerActivity filters events down to the activity
     * hosting the root view, and only form ads pause or resume the player.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new BaseActivityLifecycleCallbacks() {

        @Override
        public void onActivityResumed(Activity activity) {
            if (mFloatFormPlayer != null && isPlayerActivity(activity) && QADInsideDataHelper.isFloatFormAd(mAdItem)) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (mFloatFormPlayer != null && isPlayerActivity(activity) && QADInsideDataHelper.isFloatFormAd(mAdItem)) {
                mFloatFormPlayer.pauseForFloatForm();
            }
        }
    };

    /**
     * The root view is held weakly, and the input listener keeps its own weak reference to the
     * same view for the dialog context.
     */
    public FloatFormController(ViewGroup rootView) {
        mInputHelper = new FloatFormInputDialogHelper(new FormInputListener(rootView));
        mRootViewRef = new WeakReference<>(rootView);
        registerActivityLifecycleCallback();
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    /**
     * After this, mRootViewRef is null, so the show, hide and animation paths return early;
     * callbacks are unregistered before the field is nulled because unregister needs the same
     * instance.
     */
    public void detach() {
        if (mFloatFormContentView != null) {
            mFloatFormContentView.clearAnimation();
            mFloatFormContentView = null;
        }
        // The root reference is dropped only if the view has not already been collected.
        if (mRootViewRef != null && mRootViewRef.get() != null) {
            mRootViewRef.get().clearAnimation();
            mRootViewRef = null;
        }
        mInputHelper.onPageOut();
        HandlerUtils.removeCallbacks(mShowRunnable);
        unregisterActivityLifecycleCallback();
        mActivityLifecycleCallbacks = null;
        mReportController = null;
        mShowRunnable = null;
    }

    /**
     * Cancels a pending show, then posts the hide with zero delay, so hideInternal runs on a later
     * handler pass instead of inline.
     */
    public void hideFormView() {
        QAdLog.i(TAG, "hideGuideView");
        HandlerUtils.removeCallbacks(mShowRunnable);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInternal();
            }
        }, 0);
    }

    public boolean isUserClosed() {
        return mIsUserClosed;
    }

    /**
     * The close button works even after submission, while field and submit taps are ignored once
     * mSubmitted is set; the EventCollector calls wrap every branch.
     */
    @Override
    public void onClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        int id = view.getId();
        if (id == R.id.float_form_close_button) {
            // Marking the user-closed flag makes a later automatic show hide the overlay, and
            // clearing mHasShowed makes the next show use the delay and zoom-in again.
            HandlerUtils.removeCallbacks(mShowRunnable);
            mIsUserClosed = true;
            mHasShowed = false;
            reportClosed();
            zoomOut();
        } else if (!mSubmitted) {
            if (id == R.id.input_form_1) {
                doInputForm1Click();
            } else if (id == R.id.input_form_2) {
                doInputForm2Click();
            } else if (id == R.id.ad_float_form_submit_btn_layout) {
                doSummit();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    // 点击上报
    public void onDetailClick(ClickExtraInfo clickInfo, int fromAction) {
        // The result is ORed in, so one successful click report keeps the flag true through later
        // failed ones.
        if (mReportController != null) {
            mHasSentClickCgi = mReportController.doClickCgi(clickInfo, fromAction, mAdItem) || mHasSentClickCgi;
        }
    }

    // timeFromUser 为true, 立刻弹出; 为false, 按照banner的规则执行
    public void postShowFormView(boolean timeFromUser) {
        // A user-triggered request clears the user-closed flag and shows at once; otherwise the
        // delay comes from getBannerShowTime.
        QAdLog.i(TAG, "postShowGuideView");
        removeCallbacks();
        if (timeFromUser) {
            mIsUserClosed = false;
        }
        int delay = getBannerShowTime(timeFromUser);
        HandlerUtils.postDelayed(mShowRunnable, delay);
    }

    public void removeCallbacks() {
        HandlerUtils.removeCallbacks(mShowRunnable);
    }

    /**
     * mIsShowing is cleared here, and hideInternal clears it again only if the root view was still
     * visible.
     */
    public synchronized void reset() {
        mReportController = new FloatFormReportController();
        mFirstConfirmedTxt = mSecondConfirmedTxt = "";
        mHasSentClickCgi = false;
        mIsUserClosed = false;
        mHasReported = false;
        mHasShowed = false;
        mIsShowing = false;
        mSubmitted = false;
        hideFormView();
    }

    public void setClickInfoProvider(IClickInfoProvider clickInfoProvider) {
        this.mClickInfoProvider = clickInfoProvider;
    }

    public void setEventListener(IFloatFormEventListener listener) {
        mEventListener = listener;
    }

    public void setFloatFormPlayer(IFloatFormPlayer player) {
        mFloatFormPlayer = player;
    }

    /**
     * Also forwards the form info to the input helper, which sees the previous form info when a
     * null item is passed.
     */
    public synchronized void updateAdInfo(AdInsideVideoItem adInsideVideoItem) {
        mAdItem = adInsideVideoItem;
        if (mAdItem != null) {
            mAdFormInfo = mAdItem.formInfo;
        }
        if (mInputHelper != null) {
            mInputHelper.updateAdInfo(mAdFormInfo);
        }
    }

    private boolean checkView() {
        return mFloatFormContentView != null &&
                mRootViewRef != null &&
                mRootViewRef.get() != null;
    }

    /**
     * Opens the dialog prefilled with the confirmed text; the first tap on either field sends one
     * click report with fromAction 9003 and then sets the flag whether or not that report
     * succeeded.
     */
    private void doInputForm1Click() {
        mInputHelper.showInputDialog(FloatFormDataHelper.FIRST_TEXT_AREA_ID, mFirstConfirmedTxt);
        if (!mHasSentClickCgi) {
            ensureClickInfo();
            onDetailClick(extraClickInfo, 9003);
            mHasSentClickCgi = true;
        }
    }

    private void doInputForm2Click() {
        mInputHelper.showInputDialog(FloatFormDataHelper.SECOND_TEXT_AREA_ID, mSecondConfirmedTxt);
        if (!mHasSentClickCgi) {
            ensureClickInfo();
            onDetailClick(extraClickInfo, 9003);
            mHasSentClickCgi = true;
        }
    }

    /**
     * Submits only when both fields hold confirmed text; otherwise it shows a hint toast and the
     * form stays editable.
     */
    private void doSummit() {
        if (TextUtils.isEmpty(mFirstConfirmedTxt) || TextUtils.isEmpty(mSecondConfirmedTxt)) {
            ToastUtil.showToastLong(R.string.ad_float_form_not_input_tips);
            return;
        }
        final String form1Id = FloatFormDataHelper.getInputId(mAdFormInfo, FloatFormDataHelper.FIRST_TEXT_AREA_ID);
        final String form2Id = FloatFormDataHelper.getInputId(mAdFormInfo, FloatFormDataHelper.SECOND_TEXT_AREA_ID);
        HashMap<String, String> mtaMap = FloatFormReportUtil.getMTAReportMap(mAdItem);
        // The success toast appears before the report is sent, and then the form locks: the button
        // switches to the submitted title, its text dims and the layout is disabled.
        ToastUtil.showToastLong(R.string.ad_float_form_book_success);
        if (mReportController != null) {
            mReportController.doFloatFormReport(mAdFormInfo, "1", mFirstConfirmedTxt,
                    form1Id, mSecondConfirmedTxt, form2Id, mtaMap);
        }
        mSubmitted = true;
        updateGuideView();
    }

    /**
     * The clone is stored in extraClickInfo, so the copy reported by onDetailClick is separate
     * from the provider's object.
     */
    private void ensureClickInfo() {
        // 获取最新点击信息上报
        if (mClickInfoProvider != null) {
            ClickExtraInfo newClickInfo = mClickInfoProvider.getClickExtraInfo();
            if (newClickInfo != null) {
                extraClickInfo = newClickInfo.clone();
            }
        }
    }

    /**
     * Example: on a first automatic show with bannerShowTime 5000 the delay is 5000; with no form
     * info it is DEFAULT_SHOW_DELAY, 3000; after a show or on a user request it is 0. An ad value
     * of 0 also shows at once.
     */
    private int getBannerShowTime(boolean timeFromUser) {
        int bannerShowTime = DEFAULT_SHOW_DELAY;
        if (timeFromUser || mHasShowed) {
            return 0;
        } else if (mAdFormInfo != null) {
            bannerShowTime = mAdFormInfo.bannerShowTime;
        }

        return bannerShowTime;
    }

    /**
     * Stores the dialog result and writes it into the matching field; any other area id is
     * ignored.
     */
    private void handleConfirm(int areaId, String result) {
        if (areaId == FloatFormDataHelper.FIRST_TEXT_AREA_ID) {
            mFirstConfirmedTxt = result;
            mInputArea1.setText(result);
        } else if (areaId == FloatFormDataHelper.SECOND_TEXT_AREA_ID) {
            mSecondConfirmedTxt = result;
            mInputArea2.setText(result);
        }
    }

    /**
     * Acts only while the root view is visible, so repeated hides do nothing and onHide fires once
     * per visible-to-gone change.
     */
    private void hideInternal() {
        QAdLog.i(TAG, "hideInternal");
        if (mRootViewRef == null ||
                mRootViewRef.get() == null ||
                mRootViewRef.get().getVisibility() != View.VISIBLE) {
            return;
        }

        QAdLog.i(TAG, "hideInternal, true hide.");
        mRootViewRef.get().clearAnimation();
        mRootViewRef.get().setVisibility(View.GONE);
        mIsShowing = false;

        if (mEventListener != null) {
            mEventListener.onHide();
        }
    }

    /**
     * Every looked-up view gets a listener without a null check, so the layout under the root must
     * contain all of these ids.
     */
    private void initViews() {
        if (mRootViewRef == null ||
                mRootViewRef.get() == null ||
                mIsInitialized) {
            return;
        }
        mFloatFormContentView = mRootViewRef.get().findViewById(R.id.float_form_content);
        View detailClose = mRootViewRef.get().findViewById(R.id.float_form_close_button);
        mSubmitLayout = mRootViewRef.get().findViewById(R.id.ad_float_form_submit_btn_layout);
        mSubmitBtn = mRootViewRef.get().findViewById(R.id.ad_float_form_summit_btn);
        mFormTitle = mRootViewRef.get().findViewById(R.id.ad_form_title);
        mInputArea1 = mRootViewRef.get().findViewById(R.id.input_form_1);
        mInputArea2 = mRootViewRef.get().findViewById(R.id.input_form_2);
        mSubmitLayout.setOnClickListener(this);
        mInputArea1.setOnClickListener(this);
        mInputArea2.setOnClickListener(this);
        detailClose.setOnClickListener(this);
        mIsInitialized = true;
    }

    /**
     * Matches by identity against the activity that hosts the root view.
     */
    private boolean isPlayerActivity(Activity activity) {
        return mRootViewRef != null &&
                mRootViewRef.get() != null &&
                activity == QADUtil.getActivity(mRootViewRef.get().getContext(), mRootViewRef.get());
    }

    private void registerActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.register(mActivityLifecycleCallbacks);
    }

    private void reportClosed() {
        if (mReportController != null) {
            mReportController.reportClose(mAdItem);
        }
    }

    private void reportShowed() {
        if (mReportController != null) {
            mReportController.reportShow(mAdItem);
        }
    }

    /**
     * Views are bound before the orientation check, so updateGuideView and the animations always
     * find them.
     */
    private void showInternal() {
        QAdLog.i(TAG, "showInternal");
        if (mRootViewRef == null ||
                mRootViewRef.get() == null) {
            return;
        }
        initViews();

        QAdLog.i(TAG, "showInternal, true show.");
        // 竖屏或用户已手动关闭时不显示
        if (Utils.getScreenOrientation(mRootViewRef.get().getContext()) == Configuration.ORIENTATION_PORTRAIT
                || mIsUserClosed) {
            // Forcing GONE after hideInternal also covers a root that was only INVISIBLE, which
            // hideInternal skips.
            hideInternal();
            mRootViewRef.get().setVisibility(View.GONE);
            return;
        }
        // show
        if (!mIsShowing) {
            updateGuideView();
            mIsShowing = true;
            if (mHasShowed) {
                if (mFloatFormContentView != null) {
                    mFloatFormContentView.setVisibility(View.VISIBLE);
                }
                mRootViewRef.get().setVisibility(View.VISIBLE);
            } else {
                zoomIn();
            }
            if (mEventListener != null) {
                mEventListener.onShow();
            }
        }
        // report
        if (!mHasReported) {
            reportShowed();
            mHasReported = true;
        }

        mHasShowed = true;
    }

    private void unregisterActivityLifecycleCallback() {
        ActivityLifeCycleDispatcher.INSTANCE.unregister(mActivityLifecycleCallbacks);
    }

    /**
     * Example: after submission alpha is 102, about 40% of 255, so the button text turns
     * translucent white and shows the submitted title; before submission it is opaque with the
     * normal title. Each field shows confirmed text or, if empty, its hint.
     */
    private void updateGuideView() {
        int stateNowId = mSubmitted ? FloatFormDataHelper.STATE_SUBMITTED :
                FloatFormDataHelper.STATE_NORMAL;
        String form1Key = FloatFormDataHelper.getHint(mAdFormInfo, FloatFormDataHelper.FIRST_TEXT_AREA_ID);
        String form2Key = FloatFormDataHelper.getHint(mAdFormInfo, FloatFormDataHelper.SECOND_TEXT_AREA_ID);
        int alpha = mSubmitted ? 102 : 255;
        int button_alpha = Color.argb(alpha, 255, 255, 255);
        String buttonTitle = FloatFormDataHelper.getSummitButtonTitle(mAdFormInfo, stateNowId);
        String title = "";
        if (mAdFormInfo != null) {
            title = mAdFormInfo.title;
        }
        mInputArea2.setText(TextUtils.isEmpty(mSecondConfirmedTxt) ? form2Key : mSecondConfirmedTxt);
        mInputArea1.setText(TextUtils.isEmpty(mFirstConfirmedTxt) ? form1Key : mFirstConfirmedTxt);
        mSubmitBtn.setText(buttonTitle);
        mFormTitle.setText(title);
        // Publishes the same button title with the detail icon to DownloadTextPublisher listeners.
        DownloadTextPublisher.notifyAllListeners(new DownloadTextPublisher.TextInfo(R.drawable.ad_img_preroll_detail_icon_go, buttonTitle));
        mSubmitLayout.setEnabled(!mSubmitted);
        mSubmitBtn.setTextColor(button_alpha);
    }

    /**
     * The root becomes visible while the content stays invisible, and the root scales from 36/170,
     * about 0.21, up to 1 around the absolute (WIDTH, HEIGHT) pivot; when it ends, zoomInStep2
     * fades in the content.
     */
    private void zoomIn() {
        if (!checkView()) {
            return;
        }
        mRootViewRef.get().setVisibility(View.VISIBLE);
        mFloatFormContentView.setVisibility(View.INVISIBLE);
        // scale from the small detail size up to (WIDTH, HEIGHT)
        ScaleAnimation animation = new ScaleAnimation(
                1.f * DETAIL_VIEW_HEIGHT / HEIGHT, 1f,
                1.f * DETAIL_VIEW_HEIGHT / HEIGHT, 1f,
                Animation.ABSOLUTE, WIDTH, Animation.ABSOLUTE, HEIGHT);
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomInStep2();
            }
        });
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        mRootViewRef.get().clearAnimation();
        mRootViewRef.get().startAnimation(animation);
    }

    /**
     * The checkView guard covers a detach during the first stage, since detach nulls the content
     * view.
     */
    private void zoomInStep2() {
        if (!checkView()) {
            return;
        }
        // no scale anim, (WIDTH, HEIGHT) <--> (WIDTH, HEIGHT)
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // The content becomes VISIBLE only when the fade ends.
                if (null != mFloatFormContentView) {
                    mFloatFormContentView.setVisibility(View.VISIBLE);
                }
            }
        });
        animation.setDuration(ANIM_DURATION);
        mFloatFormContentView.clearAnimation();
        mFloatFormContentView.startAnimation(animation);
    }

    /**
     * Runs the zoom-in in reverse: the content fades out first, then zoomOutStep2 shrinks the
     * root.
     */
    private void zoomOut() {
        if (!checkView()) {
            return;
        }
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                zoomOutStep2();
            }
        });
        // no scale anim, (WIDTH, HEIGHT) <--> (WIDTH, HEIGHT)

        mFloatFormContentView.clearAnimation();
        mFloatFormContentView.startAnimation(animation);
    }

    /**
     * Shrinks the root to about 0.21 and reports onExitAnimationEnd; root visibility is left
     * unchanged here.
     */
    private void zoomOutStep2() {
        if (!checkView()) {
            return;
        }
        // scale from (WIDTH, HEIGHT) down to the small detail size
        ScaleAnimation animation = new ScaleAnimation(
                1f, 1.f * DETAIL_VIEW_HEIGHT / HEIGHT,
                1f, 1.f * DETAIL_VIEW_HEIGHT / HEIGHT,
                Animation.ABSOLUTE, WIDTH, Animation.ABSOLUTE, HEIGHT);
        animation.setDuration(ANIM_DURATION);
        animation.setAnimationListener(new SimpleAnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mEventListener != null) {
                    mEventListener.onExitAnimationEnd();
                }
            }
        });
        mFloatFormContentView.setVisibility(View.INVISIBLE);
        mRootViewRef.get().clearAnimation();
        mRootViewRef.get().startAnimation(animation);
    }

    /**
     * Bridges the input dialog helper back to the controller: keyboard opening pauses the player,
     * while cancel, confirm and keyboard closing resume it, and confirm also stores the text.
     */
    public class FormInputListener implements FloatFormInputDialogHelper.IFormInputListener {

        private WeakReference<View> rootViewRef;

        public FormInputListener(View rootView) {
            rootViewRef = new WeakReference<>(rootView);
        }

        @Override
        public Context getDialogContext() {
            // Returns null once the root view has been collected.
            if (rootViewRef != null && rootViewRef.get() != null) {
                return rootViewRef.get().getContext();
            }
            return null;
        }

        @Override
        public void onCancel() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onConfirm(int areaId, String result) {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
            handleConfirm(areaId, result);
        }

        @Override
        public void onSoftKeyboardClosed() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.resumeForFloatForm();
            }
        }

        @Override
        public void onSoftKeyboardOpened() {
            if (mFloatFormPlayer != null) {
                mFloatFormPlayer.pauseForFloatForm();
            }
        }
    }
}
