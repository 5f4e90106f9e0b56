/*
 * Static entry points that send backend request results to the user-event reporter. Each PB
 * variant takes the shared reporter held by one PBServiceReportExecutor constant and passes the
 * fields of a PBRequestReportParams through doPBServiceReport. doCommonReport instead builds a new
 * CommonServiceReporter for any event id and sends only a numeric code and a message.
 */
package com.tencent.submarine.business.servicereport;

import androidx.annotation.NonNull;

import com.tencent.submarine.business.servicereport.entity.PBRequestReportParams;
import com.tencent.submarine.business.servicereport.reporter.CommonServiceReporter;
import com.tencent.submarine.business.servicereport.reporter.PBServiceReportExecutor;
import com.tencent.submarine.business.servicereport.reporter.PBServiceReporter;

/**
 * 后台上报类
 */
public class ServiceReportHelper {

    /**
     * The channel reporter's request-type key is empty, so the request type in params is not sent
     * for this event.
     */
    public static void doChannelReport(@NonNull final PBRequestReportParams params) {
        final PBServiceReporter reporter = PBServiceReportExecutor.CHANNEL.getPBServiceReporter();
        doPBServiceReport(reporter, params);
    }

    /**
     * Unlike the PB variants, the error code here is an int, and no time cost or request type is
     * sent.
     */
    public static void doCommonReport(final String eventId, final int errorCode, final String errorMsg) {
        final CommonServiceReporter reporter = new CommonServiceReporter(eventId);
        reporter.doReport(errorCode, errorMsg);
    }

    public static void doFavoriteReport(@NonNull final PBRequestReportParams params) {
        final PBServiceReporter reporter = PBServiceReportExecutor.FAVORITE.getPBServiceReporter();
        doPBServiceReport(reporter, params);
    }

    public static void doFindMovieReport(@NonNull final PBRequestReportParams params) {
        final PBServiceReporter reporter = PBServiceReportExecutor.FIND_MOVIE.getPBServiceReporter();
        doPBServiceReport(reporter, params);
    }

    public static void doMainFeedsReport(@NonNull final PBRequestReportParams params) {
        final PBServiceReporter reporter = PBServiceReportExecutor.MAIN_FEEDS.getPBServiceReporter();
        doPBServiceReport(reporter, params);
    }

    /**
     * Unpacks params in the order doReport takes them: code, message, time cost, request type.
     */
    private static void doPBServiceReport(final PBServiceReporter reporter, final PBRequestReportParams params) {
        reporter.doReport(params.getErrorCode(), params.getErrorMsg(), params.getTimeCost(), params.getRequestType());
    }
}
