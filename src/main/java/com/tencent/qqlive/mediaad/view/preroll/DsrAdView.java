/*
 * Shows a voice-interaction ad panel: the user holds the mic button to record, and the DsrManager
 * singleton records the audio and recognizes the speech. The recognized text is compared with the
 * ad word, and a match triggers the bound callback's action after a short delay. Listener
 * callbacks and the network receiver drive a single dsrStatus through updateDsrStatus, which sets
 * which child views are visible. The uiHandler on the main looper runs delayed messages as timers
 * for auto-collapse, for the return to PREPARING and for the success action. The expected order is
 * construction, then bindSpeechInfo, activate or deactivate as the network changes, and release at
 * the end.
 */
package com.tencent.qqlive.mediaad.view.preroll;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.ad.util.AdEnvironment;
import com.tencent.qqlive.ona.protocol.jce.AdSpeechInfo;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.service.QADActivityService;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;
import com.tencent.qqlive.qadcore.tad.serverproxy.DsrServerProxy;
import com.tencent.qqlive.qadcore.tad.service.dsr.DsrManager;
import com.tencent.qqlive.qadcore.tad.service.dsr.IDsrStatusListener;
import com.tencent.qqlive.qadcore.utility.AdAudioRecorder;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adx.AdxWisdomReporter;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.ad.AdUtils;
import com.tencent.videolite.android.R;

import java.util.ArrayList;

/**
 * 提供广告语音功能的广告view, 默认情况下有折叠和展开的效果，点击广告icon可得到展开态，短按收起，长按进行录音
 */
public class DsrAdView extends FrameLayout implements IDsrStatusListener {
    /**
     * Read once when the class loads and used to turn dp values into pixels; for example, 44 dp at
     * density 3.0 becomes 132 px.
     */
    public static final float screenDensity = Utils.deviceDensity();
    /**
     * Message codes for uiHandler: START runs 600 ms after a success, COLLAPSE 5000 ms after an
     * expansion or a reset to PREPARING, and UPDATE 1000 ms after a failure.
     */
    private static final int START_DSR_ACTION = 5000;
    private static final int COLLAPSE_DSR_CONTAINER = 5001;
    private static final int EXPAND_DSR_CONTAINER = 5002;
    private static final int UPDATE_DSR_STATUS = 5003;
    /**
     * Bound to the main looper, so every handled message touches views on the UI thread;
     * removeMessages on these codes cancels pending timers.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (null == msg) {
                return;
            }
            switch (msg.what) {
                case START_DSR_ACTION:
                    startDsrAction();
                    break;
                case COLLAPSE_DSR_CONTAINER:
                    collapse();
                    break;
                case EXPAND_DSR_CONTAINER:
                    expand();
                    break;
                case UPDATE_DSR_STATUS:
                    // UPDATE always returns to PREPARING, which either re-expands the container or
                    // restarts the 5 s collapse timer.
                    updateDsrStatus(DsrManager.DsrStatus.PREPARING);
                    break;
                default:
            }
        }
    };
    /**
     * Last level reported by onDsrVolumeUpdate; at inflate time it is still the default 0.0 that
     * gets passed to the container.
     */
    public double volume;
    private Context context;
    private AdSpeechInfo speechInfo;
    private View anchorView;
    private DsrContainer dsrContainer;
    private View spacerView;
    private FrameLayout contentLayout;
    private ImageView micButton;
    private DsrViewCallback callback;
    private String reportId;
    private String reportExtra;
    private QADServiceHandler serviceHandler;
    /**
     * Set when a long press starts recording and cleared on finger up, cancel, timeout or a new
     * press; it prevents a second startRecord or stopRecord.
     */
    private boolean recording = false;
    /**
     * Starts true to match the initial layout; RECORDING, THINKING, SUCCESS and FAILED set it
     * without animating.
     */
    private boolean expanded = true;
    /**
     * True once any ACTION_MOVE has arrived since the last ACTION_DOWN; it decides whether
     * finger-up toggles the panel or restores it.
     */
    private boolean moved = false;
    /**
     * Cached permission result; it is re-checked on every ACTION_DOWN and on every event while it
     * is false.
     */
    private boolean permissionGranted = false;
    /**
     * Expansion state captured at ACTION_DOWN so that finger-up after a move can restore it.
     */
    private boolean wasExpanded = false;
    /**
     * Long-press threshold in ms, taken from DsrManager once during inflation.
     */
    private long longClickTime;
    /**
     * Wall-clock time of the last ACTION_DOWN; it stays 0 until the first press that has
     * permission.
     */
    private long pressTime;
    private TextView descriptionText;
    private TextView hintText;
    private TextView adWordText;
    private TextView failedText;
    private TextView subTitleText;
    private ImageView statusIcon;
    private ImageView successIcon;
    private ImageView loadingIcon;
    private LinearLayout iconLayout;
    private FrameLayout floatContainer;
    //定义广告状态
    private DsrManager.DsrStatus dsrStatus;
    /**
     * On each connectivity change it deactivates when no network is available and activates
     * otherwise; it is registered in inflateViews and unregistered in release.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                if (!AdCoreSystemUtil.isNetworkAvailable()) {
                    deactivate();
                } else {
                    activate();
                }
            }
        }
    };

    public DsrAdView(Context context) {
        super(context);
        init(context);
    }

    /**
     * serviceHandler and dsrStatus must be set before inflateViews, because inflation hands
     * dsrStatus to the container and touch handling calls serviceHandler.
     */
    private void init(Context context) {
        this.context = context;
        serviceHandler = AdEnvironment.getServiceHandler();
        this.dsrStatus = DsrManager.DsrStatus.PREPARING;
        inflateViews(context);
    }

    /**
     * Binds the children of the inflated layout, wires the touch handling, and registers this view
     * as DsrManager's status listener and as the connectivity receiver.
     */
    private void inflateViews(Context context) {
        inflate(context, R.layout.i7, this);
        dsrContainer = (DsrContainer) findViewById(R.id.fq);
        contentLayout = (FrameLayout) findViewById(R.id.v0);
        iconLayout = (LinearLayout) findViewById(R.id.v4);
        floatContainer = (FrameLayout) findViewById(R.id.hd);
        hintText = (TextView) findViewById(R.id.v6);
        adWordText = (TextView) findViewById(R.id.v5);
        failedText = (TextView) findViewById(R.id.v2);
        descriptionText = (TextView) findViewById(R.id.v1);
        subTitleText = (TextView) findViewById(R.id.v3);
        micButton = (ImageView) findViewById(R.id.ji);
        statusIcon = (ImageView) findViewById(R.id.jh);
        successIcon = (ImageView) findViewById(R.id.jg);
        loadingIcon = (ImageView) findViewById(R.id.uu);
        spacerView = findViewById(R.id.gl);

        setIcons();


        // ViewGroups skip onDraw by default; clearing the flag lets the container draw itself,
        // which postInvalidate in onDsrVolumeUpdate then repaints.
        dsrContainer.setWillNotDraw(false);
        dsrContainer.setFloatContainer(this.floatContainer);
        dsrContainer.setCurrentVolume(volume);
        dsrContainer.setDsrStatus(dsrStatus);

        micButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handleTouch(event);
            }
        });
        // Because expanded starts true, this initial reset schedules a collapse 5000 ms after
        // construction.
        updateDsrStatus(DsrManager.DsrStatus.PREPARING);
        // The view stays hidden when authorization is neither deferred nor already granted;
        // onAuthorized(true) or activate makes it visible later.
        if (!DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
            setVisibility(INVISIBLE);
        }
        longClickTime = DsrManager.getInstance().getLongClickTime();
        //监听
        DsrManager.getInstance().setDsrStatusListener(this);
        // Registration failures are only logged, so the view still works without network-driven
        // activation.
        try {
            IntentFilter changeFilter = new IntentFilter();
            changeFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(networkReceiver, changeFilter);
        } catch (Throwable e) {
            QAdLog.e("", e);
        }
    }

    private void setIcons() {
        statusIcon.setImageResource(R.drawable.f5);
        micButton.setImageResource(R.drawable.f3);
        successIcon.setImageResource(R.drawable.f4);
    }

    /**
     * 绑定语音播报数据
     *
     * @param speechInfo    语音数据
     * @param sizeChange    根据横竖屏变化，调整控件大小
     * @param anchorView    激活时需已挂载到父布局，其Context用于申请录音权限
     * @param callback      数据变化回调
     * @param id            上报字段
     * @param reportExtraId 上报字段
     */
    public void bindSpeechInfo(AdSpeechInfo speechInfo, boolean sizeChange, View anchorView, DsrViewCallback callback, String id, String reportExtraId) {
        // The comparison is by reference, so binding the same object again is a no-op and leaves
        // the report ids, anchor and callback unchanged.
        if (speechInfo == this.speechInfo) {
            return;
        }
        this.speechInfo = speechInfo;
        this.reportId = id;
        this.reportExtra = reportExtraId;
        this.anchorView = anchorView;
        this.callback = callback;
        // The new fields are stored before this check, so a null speechInfo still replaces the
        // callback and anchor before the view is hidden.
        if (this.speechInfo == null) {
            setVisibility(GONE);
            return;
        }

        adWordText.setText(speechInfo.adWord);
        descriptionText.setText(buildAdText(speechInfo));
        // The voice token from the bound ad is handed to the shared manager, which uses it for
        // later recognition requests.
        DsrManager.getInstance().updateAccessToken(this.speechInfo.voiceToken);
        applySizes(sizeChange);
        if (null != callback) {
            // Paired with release, which sends the same first argument with true when
            // needHideDetail still holds.
            if (DsrManager.getInstance().needHideDetail()) {
                callback.onDetailVisibility(2, false);
            }
        }
    }


    private SpannableString buildAdText(AdSpeechInfo speechInfo) {
        // Joins the main title, the ad word and the subtitle; for example, "Say ", "hello" and "
        // now" give "Say hello now".
        String text = speechInfo.mainTitle + "" + speechInfo.adWord + speechInfo.subTitle;

        // indexOf finds the first occurrence, so in the example the span covers offsets 4 to 9; if
        // the main title already contains the ad word, that earlier copy is the one colored.
        int start = text.indexOf(speechInfo.adWord);
        int end = start + speechInfo.adWord.length();
        SpannableString spannableString = new SpannableString(text);
        // A fixed opaque ARGB color is applied only to the ad-word range; the exclusive flags keep
        // text inserted at the edges outside the span.
        spannableString.setSpan(new ForegroundColorSpan(0xFFFF7000),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Touches views, so callers off the UI thread post it through runOnMainThread; a null status
     * is logged and ignored, leaving the previous state in place.
     */
    public void updateDsrStatus(DsrManager.DsrStatus status) {
        QAdLog.d("", "dsr status update:" + (null != status ? status.name() : "null"));
        if (null == status) {
            return;
        }
        this.dsrStatus = status;
        // The container receives the status first so that its own drawing matches the child
        // visibility set below.
        dsrContainer.setDsrStatus(dsrStatus);
        switch (status) {
            case PREPARING: {
                hintText.setVisibility(GONE);
                adWordText.setVisibility(GONE);
                failedText.setVisibility(GONE);
                successIcon.setVisibility(GONE);
                statusIcon.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                iconLayout.setVisibility(VISIBLE);
                micButton.setVisibility(VISIBLE);
                // Any pending collapse is cleared first, so exactly one collapse follows: expand
                // schedules its own, and otherwise one is scheduled here.
                uiHandler.removeMessages(COLLAPSE_DSR_CONTAINER);
                if (!expanded) {
                    expand();
                } else {
                    uiHandler.sendEmptyMessageDelayed(COLLAPSE_DSR_CONTAINER, 5000);
                }
            }
            break;
            // Shows the same views as PREPARING but starts no collapse timer; the press that
            // starts recording has already cancelled it.
            case RECORDING: {
                hintText.setVisibility(GONE);
                adWordText.setVisibility(GONE);
                failedText.setVisibility(GONE);
                successIcon.setVisibility(GONE);
                statusIcon.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                iconLayout.setVisibility(VISIBLE);
                micButton.setVisibility(VISIBLE);
                expanded = true;
            }
            break;
            // INVISIBLE rather than GONE keeps the icon row's space, so the layout does not jump
            // while the spinner and hint are shown.
            case THINKING: {
                adWordText.setVisibility(GONE);
                iconLayout.setVisibility(INVISIBLE);
                failedText.setVisibility(GONE);
                successIcon.setVisibility(GONE);
                micButton.setVisibility(GONE);
                loadingIcon.setVisibility(VISIBLE);
                hintText.setVisibility(VISIBLE);
                statusIcon.setVisibility(VISIBLE);
                expanded = true;
            }
            break;
            case SUCCESS: {
                iconLayout.setVisibility(INVISIBLE);
                hintText.setVisibility(GONE);
                failedText.setVisibility(GONE);
                micButton.setVisibility(GONE);
                statusIcon.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                adWordText.setVisibility(VISIBLE);
                successIcon.setVisibility(VISIBLE);
                expanded = true;
            }
            break;
            case FAILED:
                iconLayout.setVisibility(INVISIBLE);
                hintText.setVisibility(GONE);
                adWordText.setVisibility(GONE);
                micButton.setVisibility(GONE);
                successIcon.setVisibility(GONE);
                loadingIcon.setVisibility(GONE);
                failedText.setVisibility(VISIBLE);
                statusIcon.setVisibility(VISIBLE);
                expanded = true;
                break;
            default:
                break;
        }

        // Visibility changes above can alter the panel's size, so a new layout pass is requested
        // once.
        requestLayout();
    }

    /**
     * Takes base dp values for sizeChange true and scales them by 1.2 with rounding otherwise: 44
     * becomes 53, 12 becomes 14, 10 becomes 12, 18 becomes 22, and 6 becomes 7. isHeadWidth is set
     * straight to 18.
     */
    public void applySizes(boolean sizeChange) {
        int headHeight = 44;
        int descriptionSize = 12;
        int subTitleSize = 10;
        int contentLStartPadding = 18;
        int contentLEndPadding = 6;
        int descriptionTextBottomMargin = 6;
        int isHeadWidth = 17;
        if (!sizeChange) {
            headHeight = Math.round(headHeight * 1.2f);
            descriptionSize = Math.round(descriptionSize * 1.2f);
            subTitleSize = Math.round(subTitleSize * 1.2f);
            contentLStartPadding = Math.round(contentLStartPadding * 1.2f);
            contentLEndPadding = Math.round(contentLEndPadding * 1.2f);
            isHeadWidth = 18;
            descriptionTextBottomMargin = Math.round(descriptionTextBottomMargin * 1.2f);
        }

        // Each layout-params block changes only params of the expected type and edits the existing
        // params object in place.
        if (null != dsrContainer && dsrContainer.getLayoutParams() != null && dsrContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) dsrContainer.getLayoutParams();
            params.height = Math.round(headHeight * screenDensity);
            params.rightMargin = Math.round(isHeadWidth * screenDensity);
        }

        if (null != spacerView && spacerView.getLayoutParams() != null && spacerView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) spacerView.getLayoutParams();
            params.width = Math.round(headHeight * screenDensity);
        }
        if (null != loadingIcon && loadingIcon.getLayoutParams() != null && loadingIcon.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) loadingIcon.getLayoutParams();
            // 18/6.0 equals 3 dp, so at density 3.0 the spinner is 9 px square.
            params.width = Math.round((18 / 6.0f) * screenDensity);
            params.height = Math.round((18 / 6.0f) * screenDensity);
            // With the base values, the right margin is 17 + (44 - 3) / 2 = 37.5 dp. In the bottom
            // margin, 3f / 2.0f binds first, giving (44 - 1.5) / 2 = 21.25 dp.
            params.rightMargin = Math.round((isHeadWidth + (headHeight - 3) / 2.0f) * screenDensity);
            params.bottomMargin = Math.round((headHeight - 3f / 2.0f) / 2.0f * screenDensity);
        }

        if (null != contentLayout) {
            // Only the horizontal padding is scaled; the top and bottom padding come from the
            // layout.
            contentLayout.setPadding(Math.round(contentLStartPadding * screenDensity), contentLayout.getPaddingTop(), Math.round(contentLEndPadding * screenDensity), contentLayout.getPaddingBottom());
        }
        applyTextStyle(descriptionSize, subTitleSize, descriptionTextBottomMargin);
        applyTitleTextSize(descriptionSize);

        applyFloatContainerSize(headHeight, isHeadWidth);
    }

    /**
     * Text sizes are in dip units, so the same density scaling applies as for the margins.
     */
    private void applyTextStyle(int descriptionSize, int subTitleSize, int descriptionTextBottomMargin) {
        if (null != descriptionText) {
            descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionSize);
            if (descriptionText.getLayoutParams() != null && descriptionText.getLayoutParams() instanceof LinearLayout.LayoutParams) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) descriptionText.getLayoutParams();
                params.bottomMargin = Math.round(descriptionTextBottomMargin * screenDensity);
            }
        }
        if (null != subTitleText) {
            subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, subTitleSize);
        }
    }

    /**
     * The hint, ad-word and failure texts all share the description size so that switching between
     * states keeps the same text height.
     */
    private void applyTitleTextSize(int descriptionSize) {
        if (null != hintText) {
            hintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionSize);
        }
        if (null != adWordText) {
            adWordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionSize);
        }
        if (null != failedText) {
            failedText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, descriptionSize);
        }
    }

    /**
     * Keeps the float container square at headHeight. Its values are truncated with an int cast
     * rather than rounded, so 53 dp at density 2.75 gives 145 px here where Math.round would give
     * 146.
     */
    private void applyFloatContainerSize(int headHeight, int isHeadWidth) {
        if (null != floatContainer && floatContainer.getLayoutParams() != null && floatContainer.getLayoutParams() instanceof LayoutParams) {
            LayoutParams params = (LayoutParams) floatContainer.getLayoutParams();
            params.width = (int) (headHeight * screenDensity);
            params.height = (int) (headHeight * screenDensity);
            params.rightMargin = (int) (isHeadWidth * screenDensity);
        }
    }

    /**
     * 展开语音容器，并在延时后自动收起
     */
    private void expand() {
        QAdLog.d("", "" + expanded + "]");
        // The collapse is queued before the null check, so it is scheduled even when the views are
        // missing; earlier pending collapses are not removed here.
        uiHandler.sendEmptyMessageDelayed(COLLAPSE_DSR_CONTAINER, 5000);
        if (null == dsrContainer || null == floatContainer) {
            return;
        }
        expanded = true;
        dsrContainer.clearAnimation();
        // Scales only X, from 0 to 1, around an absolute pivot at x = container width minus half
        // the float width and y = half the height. For example, a width of 600, a float width of
        // 132 and a height of 132 give a pivot of (534, 66).
        Animation expandAnimation = new ScaleAnimation(0.0F, 1.0F, 1.0F, 1.0F,
                Animation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2,
                Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
        // Fill-after keeps the final scale after the 300 ms run; these animations change only how
        // the container is drawn, not its layout.
        expandAnimation.setFillAfter(true);
        expandAnimation.setDuration(300L);
        dsrContainer.startAnimation(expandAnimation);
    }

    /**
     * 收起语音容器
     */
    private void collapse() {
        QAdLog.d("", "" + expanded + "]");
        if (null == dsrContainer || null == floatContainer) {
            return;
        }
        // Unlike expand, no timer is started, so the panel stays collapsed until a touch, a reset
        // to PREPARING or onAuthorized.
        expanded = false;
        dsrContainer.clearAnimation();
        Animation expandAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 1.0F,
                Animation.ABSOLUTE, dsrContainer.getWidth() - floatContainer.getWidth() / 2,
                Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
        expandAnimation.setFillAfter(true);
        expandAnimation.setDuration(300L);
        dsrContainer.startAnimation(expandAnimation);
    }

    @Override
    public void onAuthorized(boolean isAuth) {
        // Visibility is read on the calling thread, and the view is shown with a fresh 5 s
        // collapse timer only on a positive result.
        if (isAuth && getVisibility() != VISIBLE) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    setVisibility(VISIBLE);
                    uiHandler.sendEmptyMessageDelayed(COLLAPSE_DSR_CONTAINER, 5000);
                }
            });
        }

    }

    @Override
    public void onRecordSuccess(AdAudioRecorder.RecordParam param, byte[] audioData) {
        QAdLog.d("", "onRecordSuccess");
        // A result arriving while the status is PREPARING is dropped; for example, a new press
        // stops an ongoing recording and resets the status first.
        if (dsrStatus == DsrManager.DsrStatus.PREPARING) {
            return;
        }
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateDsrStatus(DsrManager.DsrStatus.THINKING);
            }
        });

        // doThinking runs on the calling thread and may start before the posted THINKING update is
        // applied.
        DsrManager.getInstance().doThinking(param, audioData);
        //开始转圈
        startRotateAnimation();
    }

    @Override
    public void onRecordFailed(String code, String message) {
        QAdLog.d("", "onRecordFailed");
        handleRecordFailure();
    }

    /**
     * Clearing the flag first stops the next finger-up from calling stopRecord again; true is the
     * same argument used on a normal release.
     */
    @Override
    public void onRecordTimeOut() {
        recording = false;
        DsrManager.getInstance().stopRecord(true);
    }

    @Override
    public void onDsrFinished(final ArrayList<DsrServerProxy.DsrResult> resultList) {
        QAdLog.d("", "onDsrFinished");
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                stopRotateAnimation();
                float confidence = 0.00f;
                boolean response = false;
                // Checks each result in order and stops at the first whose similarity reaches
                // speechInfo.confidence; if adWord is empty, confidence keeps its previous value,
                // 0.0 for the first result.
                if (resultList != null && resultList.size() > 0) {
                    for (int i = 0; i < resultList.size(); i++) {
                        String recogonizedWords = resultList.get(i).text;
                        if (speechInfo != null && !TextUtils.isEmpty(speechInfo.adWord)) {
                            String queryText = speechInfo.adWord;
                            confidence = AdUtils.similarity(queryText, recogonizedWords);
                            if (DsrManager.getInstance().needFuzzyMatch()) { //降准度
                                // Fuzzy mode retries only when the ad word is at least as long as
                                // the recognized text, dropping its first character; for example,
                                // "ABCD" against "BCD" is retried as "BCD" against "BCD".
                                if (confidence < speechInfo.confidence && !TextUtils.isEmpty(queryText) && queryText.length() >= recogonizedWords.length()) {
                                    confidence = AdUtils.similarity(queryText.substring(1), recogonizedWords);
                                }
                            }

                        }
                        if (confidence >= speechInfo.confidence) {
                            response = true;
                            break;
                        }

                    }
                }


                if (response) {
                    // The score is truncated to a whole percentage, so 0.876 becomes 87;
                    // showSuccess only logs it.
                    showSuccess((int) (confidence * 100));
                } else {
                    showFailure("", "no vaid response");
                }

            }
        });
    }

    @Override
    public void onDsrFailed(String code, String message) {
        QAdLog.d("", "");
        showFailure("", code + "" + message);
    }

    /**
     * postInvalidate can be called from any thread, so repainting the level needs no posting to
     * the main thread.
     */
    @Override
    public void onDsrVolumeUpdate(double volume) {
        this.volume = volume;
        dsrContainer.setCurrentVolume(volume);
        QAdLog.d("", "record volume update:" + volume);
        dsrContainer.postInvalidate();
    }

    private void pauseCallback() {
        if (null != callback) {
            callback.onPause();
        }
    }

    /**
     * 停用语音交互
     */
    public void deactivate() {
        QAdLog.d("", "dsr deactive");
        // Removing the pending success action means a match that arrived just before deactivation
        // no longer fires the ad action.
        uiHandler.removeMessages(START_DSR_ACTION);
        DsrManager.getInstance().cancelAll();
        pauseCallback();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateDsrStatus(DsrManager.DsrStatus.PREPARING);
                stopRotateAnimation();
                // This runs after the PREPARING reset has scheduled its collapse, so it cancels
                // that timer and the panel stays as it is.
                uiHandler.removeMessages(COLLAPSE_DSR_CONTAINER);
            }
        });

    }

    public void activate() {
        // Returns silently until bindSpeechInfo has provided an anchor that is attached to a
        // parent.
        if (null == anchorView || anchorView.getParent() == null) {
            return;
        }
        QAdLog.d("", "dsr active");
        pauseCallback();
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (DsrManager.getInstance().isAuthorized() && getVisibility() != VISIBLE) {
                    setVisibility(VISIBLE);
                }
                // The reset to PREPARING also restarts the 5 s auto-collapse, or expands the panel
                // first if it was collapsed.
                updateDsrStatus(DsrManager.DsrStatus.PREPARING);
            }
        });
    }

    private void startRotateAnimation() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // One 0 to 359 degree turn per second, repeated forever with linear speed. The
                // pivot is absolute within the spinner at x 0 and y half the container height, and
                // it keeps spinning until stopRotateAnimation clears it.
                Animation rotateAnim = new RotateAnimation(0f, 359f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, dsrContainer.getHeight() / 2);
                rotateAnim.setInterpolator(new LinearInterpolator());
                rotateAnim.setDuration(1000);
                rotateAnim.setRepeatMode(Animation.RESTART);
                rotateAnim.setRepeatCount(Animation.INFINITE);
                if (null != loadingIcon) {
                    loadingIcon.startAnimation(rotateAnim);
                }
            }
        });
    }

    private void stopRotateAnimation() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (null != loadingIcon) {
                    loadingIcon.clearAnimation();
                }
            }
        });
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after work already queued; it
     * is queued on the same looper as uiHandler messages.
     */
    private void runOnMainThread(Runnable runnable) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(runnable);
    }

    private boolean handleTouch(MotionEvent ev) {
        // When permission is missing at ACTION_DOWN, the request is shown and the event is
        // consumed before the switch, so pressTime and the press state are not updated.
        if (!permissionGranted || ev.getAction() == MotionEvent.ACTION_DOWN) {
            permissionGranted = serviceHandler.checkPermission(AdCoreUtils.CONTEXT, Manifest.permission.RECORD_AUDIO);
            if (!permissionGranted && ev.getAction() == MotionEvent.ACTION_DOWN) {
                requestRecordPermission();
                return true;
            }
        }
        switch (ev.getAction()) {
            // The long-press threshold is tested only when a move event arrives. With
            // longClickTime at 500 and the press at t = 1000, a move at 1300 does nothing and a
            // move at 1520 starts recording.
            case MotionEvent.ACTION_MOVE: {
                QAdLog.d("", "dsr handle move: mStartRecord[" + recording + "]"
                        + "isPrepared[" + DsrManager.getInstance().isPrepared() + ""
                        + expanded + "]mIsMoved[" + moved + "]");
                moved = true;
                if (!expanded) {
                    expand();
                }
                long pressDuringThreshold = longClickTime;
                if (pressTime > 0 &&
                        (System.currentTimeMillis() - pressTime) >= pressDuringThreshold &&
                        !recording) {
                    recording = true;
                    // Recording stops the auto-collapse, reports code 10701, notifies the callback
                    // and then starts recording before the status switches to RECORDING.
                    uiHandler.removeMessages(COLLAPSE_DSR_CONTAINER);
                    AdxWisdomReporter.reportAdxWisdom("10701", reportId, reportExtra);

                    if (null != callback) {
                        callback.onRecordStart();
                    }
                    DsrManager.getInstance().startRecord(true);
                    updateDsrStatus(DsrManager.DsrStatus.RECORDING);

                }

            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                QAdLog.d("", "dsr handle up: mStartRecord[" + recording + "]"
                        + "isPrepared[" + DsrManager.getInstance().isPrepared() + "" + expanded + "]mIsMoved[" + moved + "]");
                // Undoes the ACTION_DOWN request so the parent can intercept gestures again.
                requestDisallowInterceptTouchEvent(false);
                // After a move without recording, the panel is collapsed only if it was expanded
                // at the press; a panel that the move expanded is left to its 5 s timer.
                if (moved) {
                    moved = false; //还原此开关
                    if (!recording) {
                        //如果没处于录音状态且刚才移动过，将窗口还原
                        if (wasExpanded) {
                            collapse();
                        }
                    }
                } else {
                    // A press without any move acts as a tap that toggles the panel.
                    if (expanded) {
                        collapse();
                    } else {
                        expand();
                    }
                }
                // Stopping with true after a real long press leads to the manager's result
                // callbacks, such as onRecordSuccess or onRecordFailed.
                if (recording) {
                    recording = false;
                    DsrManager.getInstance().stopRecord(true);
                }
                break;

            case MotionEvent.ACTION_DOWN: {
                wasExpanded = expanded;
                QAdLog.d("", "dsr handle down: mStartRecord[" + recording + "]"
                        + "isPrepared[" + DsrManager.getInstance().isPrepared() + "" + expanded + "]");

                // Keeps the parent from taking over the gesture while the mic button is held.
                requestDisallowInterceptTouchEvent(true);
                pressTime = System.currentTimeMillis();
                moved = false;
                uiHandler.removeMessages(COLLAPSE_DSR_CONTAINER);
                // A press while the manager is still recording resets the status to PREPARING
                // first, so the stopped recording's onRecordSuccess is ignored.
                if (DsrManager.getInstance().isRecording()) {
                    updateDsrStatus(DsrManager.DsrStatus.PREPARING);
                    recording = false;
                    DsrManager.getInstance().stopRecord(false);
                }
                if (!DsrManager.getInstance().isPrepared()) {
                    DsrManager.getInstance().prepareRecord();
                }
                // With deferred authorization, the first press starts authorization, and
                // onAuthorized then shows the view.
                if (DsrManager.getInstance().isDelayAuth() && !DsrManager.getInstance().isAuthorized()) {
                    DsrManager.getInstance().startAuthorization();
                }

            }
            break;
            default:
                break;
        }
        // Every event is consumed so that the button keeps receiving the move and up events of the
        // gesture.
        return true;
    }


    private void requestRecordPermission() {
        // Looks for an Activity in the view's own context, then in the anchor's context, then
        // through AdUtils.getActivity(this).
        Context context = getContext();
        if (!(context instanceof Activity) && null != anchorView) {
            context = anchorView.getContext();
        }
        if (!(context instanceof Activity)) {
            context = AdUtils.getActivity(this);
        }
        // Results are only logged; the permission is checked again on the next ACTION_DOWN in
        // handleTouch.
        serviceHandler.requestPermission((Activity) context, Manifest.permission.RECORD_AUDIO, new QADActivityService.OnRequestPermissionListener() {
            @Override
            public void onRequestPermissionResult(String permission, boolean isGranted, boolean isRequest) {
                QAdLog.i("", "requestRecordPermission:isGranted[" + isGranted + "]permission[" + permission + "]");
            }

            @Override
            public void onRequestPermissionEverDeny(String permission) {
                QAdLog.i("", "onRequestPermissionEverDeny:permission[" + permission + "]");
            }
        });
    }

    /**
     * Shows FAILED, pauses the callback and returns to PREPARING after 1000 ms through
     * UPDATE_DSR_STATUS; unlike showFailure, it does not stop the spinner.
     */
    private void handleRecordFailure() {
        runOnMainThread(
                new Runnable() {
                    @Override
                    public void run() {
                        updateDsrStatus(DsrManager.DsrStatus.FAILED);
                    }
                }
        );
        pauseCallback();
        uiHandler.sendEmptyMessageDelayed(UPDATE_DSR_STATUS, 1000);
    }

    private void showSuccess(final int confidence) {
        QAdLog.i("", "fireDsrSuccess " + confidence);
        //语音交互成功
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateDsrStatus(DsrManager.DsrStatus.SUCCESS);
                stopRotateAnimation();

            }
        });

        // The SUCCESS state stays visible for 600 ms before startDsrAction runs; then code 10702
        // is reported.
        uiHandler.sendEmptyMessageDelayed(START_DSR_ACTION, 600);
        AdxWisdomReporter.reportAdxWisdom("10702", reportId, reportExtra);
    }

    /**
     * 识别失败
     */
    private void showFailure(String code, String message) {
        // Same sequence as handleRecordFailure, but the spinner started by onRecordSuccess is also
        // stopped.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                updateDsrStatus(DsrManager.DsrStatus.FAILED);
                stopRotateAnimation();
            }
        });
        pauseCallback();
        uiHandler.sendEmptyMessageDelayed(UPDATE_DSR_STATUS, 1000);
    }

    public void release() {
        // Releases the shared manager first, then unregisters the receiver; unregistering a
        // receiver that is not registered throws, which is caught and logged.
        DsrManager.getInstance().release();
        try {
            if (null != getContext()) {
                getContext().unregisterReceiver(networkReceiver);
            }
        } catch (Throwable e) {
            QAdLog.e("", e);
        }
        // Sends true to the callback, the counterpart of the false sent from bindSpeechInfo.
        if (DsrManager.getInstance().needHideDetail()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (null != callback) {
                        callback.onDetailVisibility(2, true);
                    }
                }
            });
        }
    }

    private void startDsrAction() {
        QAdLog.d("", "dsr start action");

        if (null == speechInfo) {
            return;
        }
        // A non-zero openType pauses the callback and opens the detail; zero pauses it, clears the
        // ad text and resets to PREPARING. Code 10703 is reported in both cases.
        if (speechInfo.openType != 0) { //跳转行为
            if (null != callback) {
                callback.onPause();
                callback.onDetailOpen();
            }
        } else {//动效行为
            DsrViewCallback plugin = callback;
            if (null != plugin) {
                plugin.onPause();
                plugin.onAdTextChange("");
            }
            updateDsrStatus(DsrManager.DsrStatus.PREPARING);
        }

        AdxWisdomReporter.reportAdxWisdom("10703", reportId, reportExtra);
    }

    /**
     * Replaces the callback stored by bindSpeechInfo, which later calls to bindSpeechInfo with a
     * new info object overwrite again.
     */
    public void setDsrViewCallback(DsrViewCallback callback) {
        this.callback = callback;
    }


    /**
     * onPause is called before every deactivate, activate, failure and success action;
     * onRecordStart is called when a long press starts recording. onDetailVisibility is called
     * with 2 and false at bind and with 2 and true at release, in both cases only when
     * needHideDetail holds.
     */
    public interface DsrViewCallback {

        void onDetailVisibility(int visibility, boolean off);

        void onAdTextChange(String animTxt);

        void onPause();

        void onRecordStart();

        void onDetailOpen();
    }

}
