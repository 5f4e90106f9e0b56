/*
 * Holds the download settings for one APK: the package name, version code, display name, icon URL
 * and install policy, on top of the generic download parameters. Callers start with newBuilder,
 * which stores the download URL, then chain setters and call build, which copies each builder
 * field into the new object. ApkMgrImpl reads the install policy when a download finishes to
 * decide whether to install.
 */
package com.tencent.videolite.android.apkmanager.api;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadParams;

public class ApkDownloadParams extends DownloadParams {

    private String mPackageName;
    private int mVersionCode;
    private String mApkName;
    private String mIconUrl;
    private ApkInstallPolicy mInstallPolicy;

    /**
     * Reached only through Builder.build, and the superclass constructor receives the same
     * builder.
     */
    ApkDownloadParams(Builder builder) {
        super(builder);
        this.mPackageName = builder.packageName;
        this.mVersionCode = builder.versionCode;
        this.mApkName = builder.apkName;
        this.mIconUrl = builder.iconUrl;
        this.mInstallPolicy = builder.installPolicy;
    }

    /**
     * The Builder constructor is package-private, so code outside this package must start here;
     * the URL goes through getStringValue with an empty-string fallback before it is stored.
     */
    public static ApkDownloadParams.Builder newBuilder(String downloadUrl) {
        Builder builder = new Builder();
        builder.downloadUrl = AndroidUtils.getStringValue(downloadUrl, "");
        return builder;
    }

    public String pkgName() {
        return this.mPackageName;
    }

    public int versionCode() {
        return this.mVersionCode;
    }

    public String apkName() {
        return this.mApkName;
    }

    public String iconUrl() {
        return this.mIconUrl;
    }

    public ApkInstallPolicy installPolicy() {
        return this.mInstallPolicy;
    }

    @Override
    public String toString() {
        // Also prints the inherited URL, total size, MD5 and file path, so those superclass fields
        // must stay visible to this subclass.
        return "ApkDownloadParams{" +
                "mPackageName='" + mPackageName + '\'' +
                ", mVersionCode=" + mVersionCode +
                ", mApkName='" + mApkName + '\'' +
                ", mIconUrl='" + mIconUrl + '\'' +
                ", mInstallPolicy=" + mInstallPolicy +
                ", mDownloadUrl='" + mDownloadUrl + '\'' +
                ", mTotalFileSize=" + mTotalFileSize +
                ", mFileMD5='" + mFileMD5 + '\'' +
                ", mFilePath='" + mFilePath + '\'' +
                '}';
    }

    public static class Builder extends DownloadParams.DownloadParamsBuilder<Builder> {

        private String packageName;
        /**
         * Stays 0 if setVersionCode is never called.
         */
        private int versionCode;
        private String apkName;
        private String iconUrl;
        /**
         * Starts at ALL, so a finished download is installed automatically unless NONE is set.
         */
        private ApkInstallPolicy installPolicy = ApkInstallPolicy.ALL;

        Builder() {
        }

        public Builder setPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder setVersionCode(int versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setApkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
            return this;
        }

        public Builder setInstallPolicy(ApkInstallPolicy installPolicy) {
            // A null argument is ignored and the earlier policy is kept, so built params never
            // carry a null policy.
            if (installPolicy != null) {
                this.installPolicy = installPolicy;
            }
            return this;
        }

        public ApkDownloadParams build() {
            return new ApkDownloadParams(this);
        }
    }
}
