/*
 * Lists the report strategies, each holding the fully qualified name of an implementation class,
 * which getStrategy returns as a plain string.
 */
package com.tencent.qmethod.privacyevent.report.api;

public enum StrategyMan {

    DBReportStrategy("com.tencent.qmethod.privacyevent.report.impl.DBReportStrategy"),
    DBMemoryCacheStrategy("com.tencent.qmethod.privacyevent.report.impl.DBMemoryCacheStrategy");

    public String mStrategy = "";

    StrategyMan(String impl) {
        this.mStrategy = impl;
    }

    public String getStrategy() {
        return mStrategy;
    }

}
