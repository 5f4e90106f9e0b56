/*
 * Requests a live-room corner ad over the JCE protocol and converts the reply into a load result
 * for the base model. doRequest converts the generic request info and sends it with this instance
 * as the protocol listener. onProtocolRequestFinish first hands the raw response to
 * QAdResponseUtil, then switches to the UI thread to parse it. It saves the response cookie only
 * after a successful parse attempt.
 */
package com.tencent.qqlive.mediaad.model;

import android.text.TextUtils;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideEmptyItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.qadconfig.adbase.IQAdProtocolListener;
import com.tencent.qqlive.qadconfig.adbase.QAdResponseUtil;
import com.tencent.qqlive.qadcore.network.QADCoreCookie;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdRequestHelper;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.QAdAnchorDataHelper;

import java.util.List;

/**
 * 直播间角标直达广告数据模型
 */
public class QAdLiveCornerModel extends BaseQAdLiveCornerModel implements IQAdProtocolListener {

    private static final String TAG = "QAdLiveCornerModel";

    public QAdLiveCornerModel(OnModelLoadFinishCallback listener) {
        super(listener);
    }

    @Override
    public int doRequest(QAdRequestInfo adRequestInfo) {
        QAdLog.i("QAdLiveCornerModel", "doRequest");
        if (adRequestInfo == null) {
            return 0;
        }
        // Returns 0 for a null request, otherwise whatever sendJceRequest returns for the
        // converted request.
        return QAdRequestHelper.sendJceRequest(QAdAnchorDataHelper.convertToLiveCornerRequest(adRequestInfo), this);
    }

    /**
     * Unwraps the empty item's order item for the inherited onEmptyReport, and ignores a null
     * item, which bytesToJce may yield.
     */
    private void onEmptyReport(AdInsideEmptyItem emptyItem) {
        if (emptyItem != null) {
            onEmptyReport(emptyItem.orderItem);
        }
    }

    /**
     * Only the first template item is read. viewType 5 decodes a corner item and finishes with ad
     * type 15. viewType 3 reports the empty item and then falls through to a null result, as does
     * any other viewType, a decoding exception, or a missing list, item or payload.
     */
    private void parseAdResponse(int errCode, AdInsideLiveCornerResponse adInsideLiveCornerResponse){
        if(errCode != 0 || adInsideLiveCornerResponse == null){
            onLoadFinish(errCode, 0, null);
            return;
        }

        List<AdTempletItem> adTempleList = adInsideLiveCornerResponse.cornerItemListData;
        if(adTempleList == null || adTempleList.size() <= 0){
            QAdLog.i(TAG, "convertAdResponse, adTempleList is null or adTempleList is empty");
            onLoadFinish(errCode, 0, null);
            return;
        }

        AdTempletItem templetItem = adTempleList.get(0);
        if(templetItem == null || templetItem.data == null){
            QAdLog.i(TAG, "convertAdResponse, templetItem is null or data is empty");
            onLoadFinish(errCode, 0, null);
            return;
        }

        try {
            int viewType = templetItem.viewType;
            byte[] pbPloadData = templetItem.data;
            switch (viewType){
                case 3:
                    onEmptyReport(Utils.bytesToJce(pbPloadData, new AdInsideEmptyItem()));
                    break;
                case 5:
                    onLoadFinish(errCode, 15, Utils.bytesToJce(pbPloadData, new AdInsideCornerItem()));
                    // return skips the fallback onLoadFinish below, so a corner item is never
                    // followed by a second, null result.
                    return;
            }
        } catch (Throwable e) {
            QAdLog.e(TAG, e);
        }

        onLoadFinish(errCode, 0, null);
    }

    private void saveCookie(AdInsideLiveCornerResponse adInsideLiveCornerResponse) {
        if (adInsideLiveCornerResponse == null
                || TextUtils.isEmpty(adInsideLiveCornerResponse.adCookie)) {
            return;
        }
        QAdLog.d(TAG, "saveCookie, response cookie=" + adInsideLiveCornerResponse.adCookie);
        QADCoreCookie.getInstance().saveCookiePersistent(adInsideLiveCornerResponse.adCookie);
    }

    @Override
    public void onProtocolRequestFinish(int seq, int errorCode, JceStruct request, JceStruct jceStruct) {
        QAdResponseUtil.handleJceResponse(jceStruct);
        // Parsing and the load callback run on the UI thread, while handleJceResponse runs on
        // whatever thread delivered the protocol result.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                QAdLog.i(TAG, "onLoadFinish errorCode = " + errorCode);
                // A wrong response type is treated like an error response: parseAdResponse
                // receives null and finishes with no ad.
                final AdInsideLiveCornerResponse response = errorCode == 0 && jceStruct instanceof AdInsideLiveCornerResponse ? (AdInsideLiveCornerResponse) jceStruct : null;
                parseAdResponse(errorCode, response);
                if (errorCode == 0) {
                    saveCookie(response);
                }
            }
        });
    }
}
