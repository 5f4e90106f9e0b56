/*
 * Download parameters for an apk, extending DownloadParams with a package name, version code,
 * display name, icon URL, install policy and force-update flag. Callers start with
 * newBuilder(url), chain the fluent setters, and call build, which hands the builder to the
 * constructor. The constructor lets the base class read the shared fields, then copies the apk
 * fields out through static accessors on Builder. Once built, the apk fields have only getters.
 */
package com.tencent.submarine.business.apkmanager.api;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.download.v2.dl.meta.DownloadParams;

/** apk下载的param */
public class ApkDownloadParams extends DownloadParams {

    private String mPackageName; // 包名
    private int mVersionCode; // 版本号
    private String mApkName; // apk应用名称
    private String mIconUrl; // icon
    private ApkInstallPolicy mInstallPolicy; // 安装规则
    /** 是否强制更新 */
    private boolean forceUpdate;

    /**
     * The base constructor runs first and takes the shared download fields from the same builder;
     * the apk fields are then read through Builder's static getters.
     */
    public ApkDownloadParams(Builder builder) {
        super(builder);
        mPackageName = Builder.getPackageName(builder);
        mVersionCode = Builder.getVersionCode(builder);
        mApkName = Builder.getApkName(builder);
        mIconUrl = Builder.getIconUrl(builder);
        mInstallPolicy = Builder.getInstallPolicy(builder);
        forceUpdate = Builder.getForceUpdate(builder);
    }

    /**
     * The url passes through Utils.emptyAs with an empty-string fallback before it is stored on
     * the base builder's mUrl.
     */
    public static Builder newBuilder(String url) {
        final Builder builder = new Builder();
        builder.mUrl = Utils.emptyAs(url, "");
        return builder;
    }

    public String apkName() {
        return mApkName;
    }

    public String iconUrl() {
        return mIconUrl;
    }

    public ApkInstallPolicy installPolicy() {
        return mInstallPolicy;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String pkgName() {
        return mPackageName;
    }

    /**
     * Prints only the apk-specific fields; base fields such as the url do not appear.
     */
    @Override
    public String toString() {
        return "ApkDownloadParams{"
                + "mPackageName='"
                + mPackageName
                + '\''
                + ", mVersionCode="
                + mVersionCode
                + ", mApkName='"
                + mApkName
                + '\''
                + ", mIconUrl='"
                + mIconUrl
                + '\''
                + ", mInstallPolicy="
                + mInstallPolicy
                + ", forceUpdate="
                + forceUpdate
                + '}';
    }

    public int versionCode() {
        return mVersionCode;
    }

    public static class Builder extends DownloadParams.Builder<Builder> {

        private String mPackageName; // 包名
        /**
         * An unset version code stays 0, and unset name, package and icon strings stay null.
         */
        private int mVersionCode; // 版本号
        private String mApkName; // apk应用名称
        private String mIconUrl; // icon
        /**
         * Defaults to ALL, so a builder that never calls installPolicy yields ALL.
         */
        private ApkInstallPolicy mInstallPolicy = ApkInstallPolicy.ALL;
        /** 是否强制更新 */
        private boolean forceUpdate;

        public Builder apkName(final String apkName) {
            mApkName = apkName;
            return this;
        }

        public Builder forceUpdate(final boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder icon(final String iconUrl) {
            mIconUrl = iconUrl;
            return this;
        }

        /**
         * Null is ignored and keeps the current policy, so the built params never hold a null
         * policy.
         */
        public Builder installPolicy(final ApkInstallPolicy installPolicy) {
            if (null != installPolicy) {
                mInstallPolicy = installPolicy;
            }
            return this;
        }

        public Builder pkgName(final String pkgName) {
            mPackageName = pkgName;
            return this;
        }

        public Builder versionCode(final int versionCode) {
            mVersionCode = versionCode;
            return this;
        }

        /**
         * Builds from the builder's current values; changing a primitive or reassigning a field on
         * the builder afterwards does not alter the built params.
         */
        @Override
        public ApkDownloadParams build() {
            return new ApkDownloadParams(this);
        }

        /**
         * These static accessors are what the ApkDownloadParams constructor uses to read the
         * builder's private fields.
         */
        public static String getApkName(final Builder builder) {
            return builder.mApkName;
        }

        public static boolean getForceUpdate(final Builder builder) {
            return builder.forceUpdate;
        }

        public static String getIconUrl(final Builder builder) {
            return builder.mIconUrl;
        }

        public static ApkInstallPolicy getInstallPolicy(final Builder builder) {
            return builder.mInstallPolicy;
        }

        public static String getPackageName(final Builder builder) {
            return builder.mPackageName;
        }

        public static int getVersionCode(final Builder builder) {
            return builder.mVersionCode;
        }
    }
}
