/*
 * Decides whether the immersive top pendant may appear, loads its ad through QAdPendantModel, and
 * shows, reports and closes the QAdImmersivePendantUI view. A show must pass four checks in order:
 * the open switch, the configured time window, a page_id/ztid match and a daily show cap. The
 * cap's count is static, so every instance shares it, and it is kept in Storage along with the
 * last show date in GMT+8. mCurrentStatus lets loadPendant avoid a second request while one is in
 * flight and reuse a successful response. showPendant before any response sets a flag and loads,
 * and onLoadSuccess then shows the view.
 */
package com.tencent.qqlive.qadpendant;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.PendantAdImageType;
import com.tencent.qqlive.protocol.pb.PendantAdResponse;
import com.tencent.qqlive.qadconfig.adinfo.QAdPendantAdConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandler;
import com.tencent.qqlive.qadreport.adaction.baseaction.QAdActionHandlerFactory;
import com.tencent.qqlive.qadreport.adaction.jceconverter.QAdPBActionHandler;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportHandler;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadstorage.base.QADStorageFactory;
import com.tencent.qqlive.qadstorage.base.Storage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

public class QAdPendantPresenter implements QAdPendantModel.IPendantModelListener {

    /**
     * States for mCurrentStatus. IDLE comes before any load and REQUESTING while the model's
     * request is in flight. SUCCESS means a non-null response is stored, and FAILED follows a
     * config rejection, a request failure or a null response. SOURCE retention means only lint
     * checks the values.
     */
    @IntDef({RequestStatus.STATUS_IDLE, RequestStatus.STATUS_REQUESTING,
            RequestStatus.STATUS_REQUEST_SUCCESS, RequestStatus.STATUS_REQUEST_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestStatus {
        int STATUS_IDLE = 0;
        int STATUS_REQUESTING = 1;
        int STATUS_REQUEST_SUCCESS = 2;
        int STATUS_REQUEST_FAILED = 3;
    }

    private static final String TAG = "QAdPendantPresenter";
    private static final String PENDANT_SHOW_TIMES = "PENDANT_SHOW_TIMES";
    private static final String PENDANT_LAST_DATE = "PENDANT_LAST_DATE";
    private static final Storage STORAGE = QADStorageFactory.newInstance(TAG);
    /**
     * Read from storage once when the class loads, then changed in memory and written back after
     * each change.
     */
    private static int sShowTimes = STORAGE.getInt(PENDANT_SHOW_TIMES, 0);
    private static final int CONFIG_ERROR = 1001;
    private QAdImmersivePendantUI mImmersivePendantView;
    private Map<String, Object> mPageViewParams;
    private QAdPendantModel mModel;
    private @RequestStatus
    int mCurrentStatus = RequestStatus.STATUS_IDLE;
    /**
     * This is set only when showPendant runs before any response exists. The next successful
     * load shows the pendant and clears it.
     */
    private boolean shouldShowPendantAfterLoad = false;
    /**
     * The model's request id from the last load, sent as a string with each click action.
     */
    private int mRequestID;
    private PendantAdResponse mPendantAdResponse;
    /**
     * Set when the view starts showing, and the close report subtracts it from the current time.
     */
    private long mExposureTime = 0;

    private static String PGID_KEY = "page_id";
    private static String ZTID_KEY = "ztid";
    /**
     * Set true by a content click just before the ad action runs, cleared by loadPendant and by
     * showPendant, and read through isInLandingPage().
     */
    private boolean isInLandingPage = false;

    /**
     * Posts the work to the UI thread, where the view is changed. The unfold and fold images come
     * from ad_images keyed by the PendantAdImageType values, and the two delays go to the
     * animation. The original exposure is reported only after the view is VISIBLE.
     */
    private void beginShowPendant() {
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                mImmersivePendantView.updateImage(mPendantAdResponse.ad_images.get(PendantAdImageType.UNFOLD.getValue()),
                        mPendantAdResponse.ad_images.get(PendantAdImageType.FOLD.getValue()));
                mImmersivePendantView.setVisibility(View.VISIBLE);
                mImmersivePendantView.startAnimation(mPendantAdResponse.pendant_unFold_delay,
                        mPendantAdResponse.pendant_fold_delay);
                checkOriginExposure();
            }
        });
    }

    /**
     * 检查上报原始曝光
     */
    private void checkOriginExposure() {
        // Reports the original exposure of the pendant view under ad_pendant, with the order
        // item's common exposure params and the page view params given to the constructor.
        if (mImmersivePendantView != null) {
            Map<String, String> commonExposureClickParams = VRParamParseUtils.getCommonExposureClickParams(mPendantAdResponse.order_item);
            // 创建vr上报参数
            QAdVrReportParams reportParams = new QAdVrReportParams.Builder()
                    .addDefaultBusiness()
                    .build();
            // 添加公共部分的vr上报参数
            reportParams.addReportParams(commonExposureClickParams);
            QAdVrReport.reportOriginExposureWithId(mImmersivePendantView, reportParams, mPageViewParams,
                                                   "ad_pendant");
        }
    }

    /**
     * Whole days from two to one, with the remainder truncated. For example, 3 days plus 5 hours
     * gives 3. A null argument gives 0. getToday and getLastDay both give midnight in GMT+8.
     */
    private long diff(Date one, Date two) {
        long diff = 0;
        if (one != null && two != null) {
            diff = (one.getTime() - two.getTime()) / (1000 * 60 * 60 * 24);
        }
        return diff;
    }

    /**
     * Same action flow as the float card presenter's click, except that the request id is the
     * model's int id as a string and the core action uses 106.
     */
    private void doClick(View view, AdOrderItem adOrderItem, AdAction adAction) {
        if (adAction == null) {
            return;
        }
        boolean isDeeplink = AdActionType.AD_ACTION_TYPE_OPEN_APP == adAction.action_type;
        final int actionType = isDeeplink ? 3 : 1;
        final int sourceType = AdActionField.AD_ACTION_FIELD_ACTION_BTN.getValue();
        QAdActionHandler qAdNonVideoActionHandler = QAdActionHandlerFactory.buildActionHandleWithActionInfo(
                QAdPBActionHandler.makeCoreAction(adOrderItem,
                        adAction,
                        null,
                        Integer.toString(mRequestID),
                        106,
                        actionType,
                        sourceType,
                        true,
                        false,
                        QAdVrReportHandler.getVRClickReportInfo(mImmersivePendantView, null)),
                mImmersivePendantView.getContext().getApplicationContext());
        QAdStandardClickReportInfo clickReportInfo = QAdStandardClickReportInfo.createPBClickReportInfo(
                adOrderItem, adAction,
                sourceType,
                2,
                null,
                "",
                null);
        isInLandingPage = true;
        qAdNonVideoActionHandler.doClick(clickReportInfo, null);
    }

    /**
     * Does nothing before a response exists. element_lvtm is how long the view has been shown,
     * e.g. shown at 10,000 ms and closed at 14,500 ms gives 4,500.
     */
    private void doClosePendantReport() {
        if (mPendantAdResponse == null) {
            return;
        }
        Map<String, String> commonExposureClickParams = VRParamParseUtils.getCommonExposureClickParams(mPendantAdResponse.order_item);
        // 创建vr上报参数
        QAdVrReportParams reportParams = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .build();
        // 添加公共部分的vr上报参数
        reportParams.addReportParams(commonExposureClickParams);
        // 添加曝光时长参数
        long exposureTimeMills = System.currentTimeMillis() - mExposureTime;
        reportParams.addParam("element_lvtm", exposureTimeMills);
        QAdVrReport.reportImp(mImmersivePendantView, reportParams, "ad_pendant");
    }

    private Date getLastDay() {
        // Falls back to the default string when nothing is stored. Text that fails to parse is
        // logged and gives null, and diff treats null as 0 days.
        String dateString = STORAGE.getString(PENDANT_LAST_DATE, "0000-00-00");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date checkDate = null;
        try {
            checkDate = simpleDateFormat.parse(dateString);
        } catch (ParseException e) {
            QAdLog.e(TAG, e);
        }
        return checkDate;
    }

    private Date getToday() {
        Date date = new Date();
        // Midnight today in GMT+8, the zone the stored date uses.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8:00"));
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private String getTodayString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // Uses the same pattern and zone as getLastDay, so the stored string parses back to this
        // day's GMT+8 midnight.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return simpleDateFormat.format(new Date());
    }

    /**
     * Called on each successful load. The content click uses whatever response is current at click
     * time and does nothing while it is null. Both handlers are wrapped in the EventCollector
     * before and after calls.
     */
    private void initClickListener() {
        mImmersivePendantView.initContentClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                if (mPendantAdResponse != null) {
                    doClick(v, mPendantAdResponse.order_item, mPendantAdResponse.ad_action);
                }
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        mImmersivePendantView.initCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                closePendant();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }

    /**
     * Builds click report params from the poster click params of the response's order item and
     * hands them to the view.
     */
    private void initClickReport() {
        if (mPendantAdResponse == null) {
            return;
        }
        QAdVrReportParams.Builder builder = new QAdVrReportParams.Builder();
        builder.addDefaultBusiness();
        builder.addParams(VRParamParseUtils.getPosterClickParams(mPendantAdResponse.order_item));
        builder.addAdActionType(1014);
        Map<String, Object> mClickParams = builder.build().getReportParams();
        mImmersivePendantView.initClickReport(mClickParams);
    }

    /**
     * The checks stop at the first failure in this order, so the daily count is reset only after
     * the switch, period and page checks have passed.
     */
    private boolean isConfigurePassed() {
        if (!QAdPendantAdConfig.sOpenStatus.get()) {
            return false;
        }
        if (!isPeriodConfigurePassed()) {
            return false;
        }
        if (!isPageConfigurePassed()) {
            return false;
        }
        return isShowTimesConfigurePassed();
    }

    private boolean isPageConfigurePassed() {
        ArrayList<String> pageConfigs = QAdPendantAdConfig.sOpenPage.get();
        // Null page params pass, and so does a null config list. A non-null list passes only if an
        // entry matches, so an empty list fails.
        if (mModel.getPageParams() == null) {
            return true;
        }
        if (pageConfigs != null) {
            for (String pageString : pageConfigs) {
                // Each entry is "pgid,ztid" with * as a wildcard, and entries that do not split
                // into exactly two parts are skipped. For example, "*, 100" matches any page whose
                // ztid is 100.
                String[] splitConfig = pageString.split(",");
                if (splitConfig == null || splitConfig.length != 2) {
                    continue;
                }
                String configPgid = splitConfig[0].trim();
                String configZtid = splitConfig[1].trim();

                boolean isPgidValid = "*".equals(configPgid);
                if (!isPgidValid) {
                    //页面上报的pgid与配置相同
                    isPgidValid = configPgid.equals(mModel.getPageParams().get(PGID_KEY));
                }

                boolean isZtidValid = "*".equals(configZtid);
                if (!isZtidValid) {
                    //页面上报的ztid与配置相同
                    isZtidValid = configZtid.equals(mModel.getPageParams().get(ZTID_KEY));
                }

                if (isPgidValid && isZtidValid) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    private boolean isPeriodConfigurePassed() {
        // The period must be exactly two strings, start then end, in yyyy-MM-dd HH:mm:ss GMT+8. If
        // either string fails to parse, the check fails. Both bounds are exclusive: the current
        // time must be strictly after the start and before the end.
        if (QAdPendantAdConfig.sOpenPeriod.get() == null) {
            return false;
        }
        if (QAdPendantAdConfig.sOpenPeriod.get().size() != 2) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date currentTime = new Date();
        Date startTime = null;
        Date endTime = null;
        try {
            startTime = simpleDateFormat.parse(QAdPendantAdConfig.sOpenPeriod.get().get(0));
            endTime = simpleDateFormat.parse(QAdPendantAdConfig.sOpenPeriod.get().get(1));
        } catch (ParseException e) {
            QAdLog.e(TAG, e);
        }
        return startTime != null && endTime != null && currentTime.after(startTime) && currentTime.before(endTime);
    }

    private boolean isShowTimesConfigurePassed() {
        Date lastDay = getLastDay();
        Date today = getToday();
        // On a new GMT+8 day the count drops to 0 in memory and in storage. The stored date is
        // left alone, so updateShowTimes still sees the new day.
        if (diff(today, lastDay) >= 1) {
            sShowTimes = 0;
            STORAGE.putInt(PENDANT_SHOW_TIMES, sShowTimes);
        }
        // The check uses <. With a limit of 2, counts 0 and 1 pass, and each passing show
        // adds 1.
        return sShowTimes < QAdPendantAdConfig.sShowTimesPerDay.get();
    }
    public QAdPendantPresenter(Context context, boolean enableC2, Map<String, String> pageParams, Map<String, Object> pageInfoForView) {
        // The view starts INVISIBLE, so closePendant before any show sends no duration report.
        mModel = new QAdPendantModel(this, pageParams, pageInfoForView);
        mPageViewParams = pageInfoForView;
        mImmersivePendantView = new QAdImmersivePendantUI(context);
        mImmersivePendantView.setVisibility(View.INVISIBLE);
    }

    /**
     * Stamps the exposure start, posts the view update and counts one show, in that order. The
     * count is written at once, not when the posted runnable runs.
     */
    private void showPendantViewWithAnimation() {
        mExposureTime = System.currentTimeMillis();
        beginShowPendant();
        updateShowTimes();
    }

    private void updateShowTimes() {
        // The first show on a new day sets the count to 1 and stores today's date, and later shows
        // that day add 1. For example, a stored count of 2 from yesterday becomes 1 today, then 2
        // on the next show.
        if (diff(getToday(), getLastDay()) >= 1) {
            sShowTimes = 1;
            STORAGE.putString(PENDANT_LAST_DATE, getTodayString());
        } else {
            sShowTimes += 1;
        }
        STORAGE.putInt(PENDANT_SHOW_TIMES, sShowTimes);
    }

    public void attachToParent(@NonNull ViewGroup parent, int topMargin) {
        // Removing the view from any current parent first lets repeated calls move it. It is
        // pinned top-left, with topMargin passed through AppUtils.dpToPx.
        QADUtil.safeRemoveChildView(mImmersivePendantView);
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ((FrameLayout.LayoutParams)layoutParams).gravity = Gravity.LEFT | Gravity.TOP;
        ((FrameLayout.LayoutParams)layoutParams).topMargin = AppUtils.dpToPx(topMargin);
        parent.addView(mImmersivePendantView, layoutParams);
    }

    /**
     * Also run by the view's close button.
     */
    public void closePendant() {
        if (mImmersivePendantView != null) {
            // The GONE check ensures a second close sends no second duration report. Closing a
            // view that was still INVISIBLE sends no report.
            if (mImmersivePendantView.getVisibility() != View.GONE) {
                boolean wasVisible = mImmersivePendantView.getVisibility() == View.VISIBLE;
                mImmersivePendantView.setVisibility(View.GONE);
                if (wasVisible) {
                    doClosePendantReport();
                }
            }
        }
    }

    public boolean isInLandingPage() {
        return isInLandingPage;
    }

    /**
     * The view is hidden on every load. A config failure with no request in flight goes through
     * onLoadFailed, which leaves the status FAILED so a later call can retry.
     */
    public void loadPendant() {
        mImmersivePendantView.setVisibility(View.INVISIBLE);
        isInLandingPage = false;
        if (!isConfigurePassed()) {
            // A config failure during a request leaves REQUESTING in place, so the in-flight
            // result is still handled.
            if (RequestStatus.STATUS_REQUESTING != mCurrentStatus) {
                onLoadFailed(CONFIG_ERROR);
            }
            return;
        }
        // A stored successful response is replayed through onLoadSuccess without a new request.
        // That rebuilds the click report and listeners and shows the view if a show is pending.
        if (RequestStatus.STATUS_REQUEST_SUCCESS == mCurrentStatus) {
            onLoadSuccess(mRequestID, mPendantAdResponse);
            return;
        }
        // IDLE and FAILED both start a new request, while REQUESTING waits for the one in flight.
        if (RequestStatus.STATUS_REQUESTING != mCurrentStatus) {
            mCurrentStatus = RequestStatus.STATUS_REQUESTING;
            mModel.sendRequest();
        }
    }

    @Override
    public void onLoadFailed(int errorCode) {
        mCurrentStatus = RequestStatus.STATUS_REQUEST_FAILED;
        QAdLog.e(TAG, "onLoadFailed, errCode=" + errorCode);
    }

    @Override
    public void onLoadSuccess(int requestId, PendantAdResponse pendantAdResponse) {
        // The id and response are stored before the null check, so a null response clears any
        // earlier one and the next showPendant loads again.
        mRequestID = requestId;
        mPendantAdResponse = pendantAdResponse;
        if (pendantAdResponse == null) {
            mCurrentStatus = RequestStatus.STATUS_REQUEST_FAILED;
            return;
        }
        mCurrentStatus = RequestStatus.STATUS_REQUEST_SUCCESS;
        initClickReport();
        initClickListener();
        // The pending show runs no fresh config check, since loadPendant passed the checks before
        // this load was sent or replayed.
        if (shouldShowPendantAfterLoad) {
            shouldShowPendantAfterLoad = false;
            showPendantViewWithAnimation();
        }
    }

    public void showPendant() {
        // Without a response the show is deferred, and the flag makes the next successful load
        // show the view.
        if (mPendantAdResponse == null) {
            shouldShowPendantAfterLoad = true;
            loadPendant();
            return;
        }
        // An already visible view is not shown or counted again.
        if (mImmersivePendantView.getVisibility() == View.VISIBLE) {
            isInLandingPage = false;
            return;
        }
        // A failed config check leaves the view as it is, with no show counted.
        if (isConfigurePassed()) {
            showPendantViewWithAnimation();
        }
        isInLandingPage = false;
    }
}
