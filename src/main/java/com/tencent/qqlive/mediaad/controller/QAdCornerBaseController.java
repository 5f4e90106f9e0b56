/*
 * Runs a corner ad shown over video playback. loadAd takes an anchor item, picks its template, and
 * dispatches on the template's view type to subclass hooks, which parse the response before
 * fetchFodder downloads the ad's image or video through a QAdFileFetcher. Download results return
 * through a listener that stores the bitmap or file in mPlayerInfo, sets isAdLoadFinish and calls
 * the onFetchFodderSuccess or onFetchFodderFail hooks. A failure at any step calls notifyCloseAd,
 * which reports completion to the anchor listener. doReceiveAd then gives the view a
 * QAdAnchorCornerInfo, attaches it and reports start and exposure. Pause, resume, start and close
 * reach the view through HandlerUtils.post rather than running inline.
 */
package com.tencent.qqlive.mediaad.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorAdInfo;
import com.tencent.qqlive.mediaad.data.QAdAnchorCornerInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.qadimageview.QAdFileFetcher;
import com.tencent.qqlive.report.anchorad.QAdAnchorReportDataWrapper;
import com.tencent.qqlive.report.mta.QAdBaseMTAReport;
import com.tencent.qqlive.util.QAdAnchorDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

import java.io.File;

public abstract class QAdCornerBaseController extends QAdAnchorBaseController {

    private static final String TAG = "[QAd][Anchor]QAdCornerBaseController";

    public AdOrderItem mAdOrderItem;

    public AdAnchorItem mAdAnchorItem;

    public QAdAnchorReportDataWrapper mDp3ReportWrapper; // 用于dp3上报的参数


    public AdAnchorPointItem mAdAnchorPointItem; // 锚点信息

    public AdCornerResourceInfo mAdCornerResourceInfo; // 素材文件信息

    public QAdCornerPlayerInfo mPlayerInfo;

    public ViewGroup mDispView;

    private QAdFileFetcher mQAdFileFetcher;

    /**
     * Set true by either successful fetch callback, and false on fetch failure or inside the
     * posted close runnable.
     */
    public boolean isAdLoadFinish = false; // 广告是否加载成功的标志

    /**
     * -1 is a sentinel meaning no position has been recorded yet, so the first isPositionChange
     * call only records a position.
     */
    private long lastMoviePos = -1; // 记录上一次视频位置的变量

    /**
     * initController runs right after super, so the fetcher exists before loadAd. A subclass that
     * overrides it without calling super leaves mQAdFileFetcher null, and fetchFodder would then
     * close the ad.
     */
    public QAdCornerBaseController(Context context, IEventHandler eventHandler) {
        super(context, eventHandler);
        initController();
    }

    /**
     * 获取该角标广告的广告类型
     *
     * @return 广告类型
     */
    public abstract int getAdType();

    /**
     * Default subtype is 0. It is passed into every QAdAnchorAdInfo built by getAnchorAdInfo and
     * sendEvent.
     */
    public int getSubType() {
        return 0;
    }

    @Override
    public void loadAd(ViewGroup dispView, AdAnchorItem anchorItem, QAdRequestInfo adRequestInfo) {
        super.loadAd(dispView, anchorItem, adRequestInfo);
        QAdLog.d(TAG, "[CORNER] loadAd");

        mDispView = dispView;

        mAdAnchorItem = anchorItem;
        // A null anchor closes the ad at once through notifyCloseAd, so the listener still gets a
        // completion callback.
        if (mAdAnchorItem == null) {
            QAdLog.d(TAG, "[CORNER] loadAd fail: anchorItem is null");
            notifyCloseAd();
            return;
        }
        handlerAdResponse(anchorItem);
    }

    private void handlerAdResponse(AdAnchorItem anchorItem) {
        if (anchorItem != null) {
            // The point item is stored before the template is chosen. QAdAnchorDataHelper picks
            // the template from templetItemList using the anchor's adType.
            mAdAnchorPointItem = anchorItem.pointItem;
            AdTempletItem templetItem = QAdAnchorDataHelper.getTempletItem(anchorItem.adType, anchorItem.templetItemList);
            handlerTempletResponse(templetItem);
        } else {
            QAdLog.i(TAG, "handlerAdResponse fail: anchorItem is null");
        }
    }

    public void handlerTempletResponse(AdTempletItem templetItem) {
        if (templetItem != null && templetItem.data != null) {
            QAdLog.d(TAG, "handlerTempletResponse start");
            // View type 3 handles the empty ad and then closes. Types 6 and 5 run their hook and
            // then fetch the resource. Any other type does nothing and does not close the ad.
            switch (templetItem.viewType) {
                case 3: // empty ad
                    QAdLog.d(TAG, "[empty] handlerTempletResponse");
                    handleEmptyAdResponse(templetItem);
                    notifyCloseAd();
                    break;
                case 6: // corner ad
                    QAdLog.d(TAG, "[WJ] handlerTempletResponse");
                    handleCornerResponse(templetItem);
                    fetchFodder();
                    break;
                case 5: // super corner ad
                    QAdLog.d(TAG, "[WSJ] handlerTempletResponse");
                    handleSuperCornerResponse(templetItem);
                    fetchFodder();
                    break;
                default:
                    break;
            }
        } else {
            QAdLog.d(TAG, "handlerTempletResponse fail: templetItem is null");
        }
    }

    /**
     * Default does nothing. fetchFodder runs right after this hook, so mAdCornerResourceInfo must
     * be non-null by the time it returns or the ad closes.
     */
    public void handleCornerResponse(AdTempletItem templetItem) {
        //do nothing
    }

    public void handleSuperCornerResponse(AdTempletItem templetItem) {
        //do nothing
    }

    public void initController() {
        mQAdFileFetcher = new QAdFileFetcher();
    }

    private QAdAnchorCornerInfo initAnchorCornerInfo() {
        QAdAnchorCornerInfo anchorInfo = new QAdAnchorCornerInfo();
        anchorInfo.adOrderItem = mAdOrderItem;
        anchorInfo.adRequestInfo = mQAdRequestInfo;
        anchorInfo.adCornerPlayerInfo = mPlayerInfo;

        return anchorInfo;
    }

    /**
     * Passes false to onAdCompleted, whereas onCloseClick passes true, which lets the listener
     * tell a user close click from other endings.
     */
    public void notifyCloseAd() {
        IAnchorAdListener adListener = getIAnchorAdListener();
        if (adListener != null) {
            QAdLog.d(TAG, "[CORNER] notifyCloseAd, close ad");
            adListener.onAdCompleted(mAnchorId, false);
        }
    }

    public void fetchFodder() {
        // A null resource info, or an empty url, null md5 or missing fetcher, each end in
        // notifyCloseAd without starting a download.
        if (mAdCornerResourceInfo == null) {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, mAdCornerResourceInfo is empty");
            notifyCloseAd();
            return;
        }
        final int resourceType = mAdCornerResourceInfo.type;
        String url = mAdCornerResourceInfo.url;
        String md5 = mAdCornerResourceInfo.md5;

        if (TextUtils.isEmpty(url) || md5 == null || mQAdFileFetcher == null) {
            QAdLog.w(TAG, "[RESPONSE]fetchFodder fail, url or md5 or mQAdFileFetcher is empty");
            notifyCloseAd();
            return;
        }

        // The download-start report is sent before resourceType is checked, so even an unknown
        // type gets a start report.
        QAdBaseMTAReport.doResourceDownloadStartReport(mQAdRequestInfo, mAdOrderItem, url, resourceType);
        // The listener is installed before the fetch call so results from this fetch reach the
        // callbacks below, which capture this resourceType.
        setFileFetcherListener(resourceType);
        // Type 2 fetches an image and type 1 a file. Any other type only logs, with no close and
        // no callback, leaving the ad pending.
        if (resourceType == 2) {
            mQAdFileFetcher.fetchImg(url, md5);
        } else if (resourceType == 1) {
            mQAdFileFetcher.fetchFile(url, md5);
        } else {
            QAdLog.d(TAG, "[RESPONSE]fetchFodder fail, resourceType is wrong");
        }
    }

    /**
     * Hook called after isAdLoadFinish is set true. isHasCach is the flag passed in by the fetcher
     * callback.
     */
    public void onFetchFodderSuccess(boolean isHasCach) {
    }

    /**
     * Hook called before the ad is closed and isAdLoadFinish is cleared.
     */
    public void onFetchFodderFail(int errorCode, int errorDetail) {
    }

    /**
     * Does nothing without a view. Otherwise it sets the view's data and notifies onReceiveAd,
     * then, only when mDispView is set, sends event 10001, attaches the view, sends the dp3 start
     * report and reports exposure, in that order.
     */
    public void doReceiveAd() {
        if (mQAdAnchorBaseView != null) {
            QAdLog.d(TAG, "[CORNER] doReceiveAd");
            mQAdAnchorBaseView.setData(initAnchorCornerInfo());

            IAnchorAdListener adListener = getIAnchorAdListener();
            if (adListener != null) {
                adListener.onReceiveAd(mAnchorId);
            }

            if (mDispView != null) {
                QAdLog.d(TAG, "[CORNER] doReceiveAd, start load view");
                sendEvent(10001); // load view start
                attachTo(mDispView);
                // Uses the wrapper from initDP3Params, so that method must have run earlier for
                // the report to carry parameters.
                doDp3reportStartAd(mDp3ReportWrapper, null);
                onAdExposure();
            }
        }
    }

    private void setFileFetcherListener(final int resourceType) {
        if (mQAdFileFetcher == null) {
            return;
        }
        QAdFileFetcher.FileFetcherListener fileFetcherListener = new QAdFileFetcher.FileFetcherListener() {

            @Override
            public void onFetchImgSuccessed(Bitmap bitmap, String url, String md5, boolean isHasCach) {
                // A null bitmap returns silently: no success hook, no failure hook and no close.
                if (bitmap == null) {
                    return;
                }
                QAdLog.d(TAG, "[CORNER] fetch img success");
                if (mPlayerInfo != null) {
                    mPlayerInfo.setBitmap(bitmap);
                }

                isAdLoadFinish = true;
                onFetchFodderSuccess(isHasCach);
            }

            @Override
            public void onFetchFileSuccessed(File file, String md5, boolean isHasCach) {
                // Same as the image path: a null file triggers no callback and no close.
                if (file == null) {
                    return;
                }
                QAdLog.d(TAG, "[CORNER] fetch file success");
                if (mPlayerInfo != null) {
                    mPlayerInfo.setVideo(file);
                }
                isAdLoadFinish = true;
                onFetchFodderSuccess(isHasCach);
            }

            @Override
            public void onFetchFailed(int errorCode, String url, int errorDetail
                    , String originUrl, String originUrlMD5) {
                QAdLog.d(TAG, "[CORNER] fetch fodder failed");
                // Reports the failure with the captured resourceType and the fetcher's errorCode,
                // then runs the hook, closes the ad and clears the load flag.
                QAdBaseMTAReport.doResourceDownloadFailReport(mQAdRequestInfo, mAdOrderItem, originUrlMD5, resourceType, errorCode);

                onFetchFodderFail(errorCode, errorDetail);
                notifyCloseAd();
                isAdLoadFinish = false;
            }
        };
        mQAdFileFetcher.setFileFetcherListenner(fileFetcherListener);
    }

    public void initDP3Params(AdInSideExtraReportItem reportItem, AdOrderItem adOrderItem, AdAnchorItem anchorItem,
                              QAdRequestInfo adRequestInfo) {
        // Builds the dp3 report parameters from the report item, order, anchor and request.
        // doReceiveAd later passes them to the start report.
        mDp3ReportWrapper = QAdAnchorReportDataWrapper.getDp3ReportWrapper(reportItem, adOrderItem, anchorItem, adRequestInfo);
    }

    @Override
    public void onAdPlay() {
        QAdLog.d(TAG, "[CORNER] cornerAd onAdPlay");
    }

    @Override
    public void onAdComplete() {
        QAdLog.d(TAG, "[CORNER] cornerAd complete");
    }

    @Override
    public QAdAnchorAdInfo getAnchorAdInfo() {
        // The order id is null when mAdOrderItem is unset.
        return new QAdAnchorAdInfo(getAdType(), getOrderId(), mAnchorId, getSubType());
    }

    @Override
    public void onCloseClick() {
        QAdLog.d(TAG, "[CORNER] cornerAd CloseClick");
        IAnchorAdListener adListener = getIAnchorAdListener();
        if (adListener != null) {
            adListener.onAdCompleted(mAnchorId, true);
        }
    }

    public String getOrderId() {
        if (mAdOrderItem != null) {
            return mAdOrderItem.orderId;
        }

        return null;
    }

    @Override
    public void pauseAd() {
        QAdLog.d(TAG, "[CORNER][PAUSE] cornerAd pause");
        // The null check sits inside the runnable because the view is read when the posted task
        // runs, not when pauseAd is called.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.pause();
                }
            }
        });
    }

    @Override
    public void resumeAd() {
        QAdLog.d(TAG, "[CORNER][RESUME] cornerAd resume");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.resume();
                }
            }
        });
    }

    @Override
    public void startAd() {
        QAdLog.d(TAG, "[CORNER][START] cornerAd resume");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    mQAdAnchorBaseView.start();
                }
            }
        });
    }

    @Override
    public void closeAd() {
        // Event 10002 is sent before super.closeAd. sendEvent only sends it while mAdOrderItem is
        // non-null.
        sendEvent(10002); // load view close
        super.closeAd();
        QAdLog.d(TAG, "[CORNER] [CLOSE] cornerAd Close");
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mQAdAnchorBaseView != null) {
                    // The event listener is detached before close(), so anything the view emits
                    // while closing has no listener to reach.
                    mQAdAnchorBaseView.setEventListener(null);
                    isAdLoadFinish = false;
                    mQAdAnchorBaseView.close();
                }
            }
        });
    }

    /**
     * Returns true only when playTime differs from the previous call. Example: calls with 1000,
     * 1000 and 1500 return false (first record), false and true.
     */
    public boolean isPositionChange(long playTime) {
        if (lastMoviePos == -1) {
            lastMoviePos = playTime;
            return false;
        }
        if (playTime != lastMoviePos) {
            lastMoviePos = playTime;
            return true;
        }
        lastMoviePos = playTime;
        return false;
    }

    /**
     * Does nothing when mAdOrderItem is null. Otherwise it builds the same ad info as
     * getAnchorAdInfo and forwards it with the message code.
     */
    public void sendEvent(int msg) {
        if (mAdOrderItem != null) {
            QAdLog.d(TAG, "[CORNER] sendEvent: msg is" + msg);
            QAdAnchorAdInfo adInfo = new QAdAnchorAdInfo(getAdType(), mAdOrderItem.orderId, mAnchorId, getSubType());
            sendEvent(msg, adInfo);
        }
    }
}
