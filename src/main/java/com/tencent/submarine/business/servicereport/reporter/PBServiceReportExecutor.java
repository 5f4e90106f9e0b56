/*
 * Each constant owns one reporter instance, created when the enum is initialised, so every report
 * for that event goes through the same object.
 */
package com.tencent.submarine.business.servicereport.reporter;

/**
 * 不同的PB后台上报类集合枚举
 */
public enum PBServiceReportExecutor {

    /**
     * The stored name is the reporter class's simple name, which is read back through
     * getReporterName.
     */
    MAIN_FEEDS(MainFeedsReporter.class.getSimpleName(), new MainFeedsReporter()),
    FAVORITE(FavoriteOperationReporter.class.getSimpleName(), new FavoriteOperationReporter()),
    FIND_MOVIE(FindMovieReporter.class.getSimpleName(), new FindMovieReporter()),
    CHANNEL(ChannelOperationReporter.class.getSimpleName(), new ChannelOperationReporter());

    private final String reporterName;
    private final PBServiceReporter reporter;

    PBServiceReportExecutor(String reporterName, PBServiceReporter reporter) {
        this.reporterName = reporterName;
        this.reporter = reporter;
    }

    public PBServiceReporter getPBServiceReporter() {
        return reporter;
    }

    public String getReporterName() {
        return reporterName;
    }
}
