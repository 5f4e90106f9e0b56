/*
 * Carries the app id, app key, scene id and beacon report callback used to set up the Tab SDK. The
 * values are filled through the Builder and are read-only afterwards. QAdTab.initTab refuses to
 * start unless the first three are non-empty, and QAdTabManager copies them into the SDK settings.
 */
package com.tencent.qqlive.qadtab.manager;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.injector.report.TabBeaconReportInfo;

public class QAdTabInjectInfo {

    private String appId;
    private String appKey;
    private String appSceneId;
    private TabReportBeaconInterface tabReportBeaconInterface;

    /**
     * Builder fields are copied at build time, so later builder changes do not reach this
     * instance.
     */
    private QAdTabInjectInfo(Builder builder) {
        appId = builder.appId;
        appKey = builder.appKey;
        appSceneId = builder.appSceneId;
        tabReportBeaconInterface = builder.tabReportBeaconInterface;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSceneId() {
        return appSceneId;
    }

    public TabReportBeaconInterface getTabReportBeaconInterface() {
        return tabReportBeaconInterface;
    }

    public interface TabReportBeaconInterface {

        boolean reportBeaconEvent(@NonNull TabBeaconReportInfo tabBeaconReportInfo);

    }

    /**
     * No validation happens here; empty fields are caught only when QAdTab.initTab reads them.
     */
    public static class Builder {
        private String appId;
        private String appKey;
        private String appSceneId;
        private TabReportBeaconInterface tabReportBeaconInterface;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder appSceneId(String appSceneId) {
            this.appSceneId = appSceneId;
            return this;
        }

        public Builder tabReportBeaconInterface(TabReportBeaconInterface tabBeaconReportInfo) {
            this.tabReportBeaconInterface = tabBeaconReportInfo;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several.
         */
        public QAdTabInjectInfo build() {
            return new QAdTabInjectInfo(this);
        }
    }
}
