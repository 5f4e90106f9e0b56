/*
 * Reports the loading lifecycle of a landing page as "page_landing_loading" events. A start event
 * (report_status 1) is followed by at most one end event (report_status 2) per load, with
 * loading_result 1 for finish, 0 for error or 2 for interrupt, plus the milliseconds since start.
 * Events raised before a page view is attached are queued per event key. setPageView flushes that
 * queue and tags each event with the view's report params. isLoadComplete allows only one end
 * event per load, and mHasStarted stops repeat start events until a refresh clears it.
 */
package com.tencent.qqlive.qadreport.webpage;

import android.view.View;

import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonWebPageEventHandler implements IWebPageVrReportEventHandler {
    /**
     * Events waiting for a page view, grouped by event key; reportAfterPage drains and clears it.
     */
    private final Map<String, List<QAdVrReportParams>> mBeforePagInMap = new HashMap<>();

    /**
     * Set once an end event is reported, so later exit, error, progress or refresh callbacks for
     * the same load report nothing; only onWebPageLoadStart clears it.
     */
    public boolean isLoadComplete;
    public String mOriginalUrl;
    private long mPageStartTime;
    public boolean mHasStarted;

    private View mPage;


    /**
     * Elapsed time since onWebPageLoadStart as a string, e.g. start 1000 and now 3500 gives
     * "2500".
     */
    private String getPageLoadDuration() {
        return String.valueOf(System.currentTimeMillis() - mPageStartTime);
    }

    /**
     * Called after mPage is set, so each queued event now goes straight to reportEvent; clearing
     * afterwards stops a later flush from sending the same events twice.
     */
    private void reportAfterPage() {
        for (String eventKey : mBeforePagInMap.keySet()) {
            List<QAdVrReportParams> itemList = mBeforePagInMap.get(eventKey);
            if (null == itemList) {
                continue;
            }

            for (QAdVrReportParams itemParam: itemList) {
                reportPageEvent(eventKey, itemParam);
            }
        }

        mBeforePagInMap.clear();
    }

    /**
     * A null key or null params is dropped. With a view, the view's params are merged into the
     * item before sending; without one, the item is appended to the list for its key, and the list
     * is created on first use.
     */
    private void reportPageEvent(String eventKey, QAdVrReportParams item) {
        if (null == eventKey || null == item) {
            return;
        }

        if (null != mPage) {
            item.addReportParams(QAdVideoReportUtils.paramsForView(mPage));
            QAdVideoReportUtils.reportEvent(eventKey, item.getReportParams());
        }  else {
            List<QAdVrReportParams> itemList = mBeforePagInMap.get(eventKey);
            if (null == itemList) {
                itemList = new ArrayList<>();
                mBeforePagInMap.put(eventKey, itemList);
            }

            itemList.add(item);
        }
    }

    @Override
    public void onWebPageExit() {
        if (isLoadComplete) {
            return;
        }

        isLoadComplete = true;

        reportWebPageInterrupt();
    }

    @Override
    public void onWebPageLoadError(int httpCode) {
        if (isLoadComplete) {
            return;
        }

        isLoadComplete = true;

        reportWebPageError(httpCode);
    }

    @Override
    public void onWebPageLoadStart() {
        if (mHasStarted) {
            return;
        }

        mHasStarted = true;
        // A new load clears the end flag so that it can report its own finish, error or interrupt.
        isLoadComplete = false;
        mPageStartTime = System.currentTimeMillis();
        reportWebPageStart();
    }

    @Override
    public void onWebPageProgress(int page) {
        if (isLoadComplete) {
            return;
        }

        // Only exactly 100 counts as finished; for example 99 reports nothing and leaves the load
        // open.
        if (page == 100) {
            isLoadComplete = true;
            reportWebPageFinish();
        }
    }

    @Override
    public void onWebPageRefresh() {
        // Cleared before the completion check, so the next onWebPageLoadStart reports start again
        // even when the load had already ended.
        mHasStarted = false;
        if (isLoadComplete) {
            return;
        }

        isLoadComplete = true;
        reportWebPageInterrupt();
    }


    /**
     * The only end event that carries an HTTP code; loading_result 0 marks the error.
     */
    public void reportWebPageError(int httpCode) {
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("report_status", 2)
                .addParam("loading_result", 0)
                .addParam("http_code", httpCode)
                .addParam("loading_time", getPageLoadDuration())
                .addParam("url", mOriginalUrl)
                .build();

        reportPageEvent("page_landing_loading", params);
    }

    public void reportWebPageFinish() {
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("report_status", 2)
                .addParam("loading_result", 1)
                .addParam("loading_time", getPageLoadDuration())
                .addParam("url", mOriginalUrl)
                .build();

        reportPageEvent("page_landing_loading", params);
    }

    public void reportWebPageInterrupt() {
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("report_status", 2)
                .addParam("loading_result", 2)
                .addParam("loading_time", getPageLoadDuration())
                .addParam("url", mOriginalUrl)
                .build();

        reportPageEvent("page_landing_loading", params);
    }

    public void reportWebPageStart() {
        QAdVrReportParams params = new QAdVrReportParams.Builder()
                .addDefaultBusiness()
                .addParam("report_status", 1)
                .addParam("url", mOriginalUrl)
                .build();

        reportPageEvent("page_landing_loading", params);
    }

    @Override
    public void setPageView(View page) {
        mPage = page;
        reportAfterPage();
    }

    @Override
    public void setWebUrl(String url) {
        if (StringUtils.isEmpty(mOriginalUrl)) {
            mOriginalUrl = url;
        }
    }
}
