/*
 * A mutable bag of strings with no checks or defaults: each setter stores its argument as given,
 * null included, and each getter returns a field, so anything read before its setter has run is
 * null. UpdateEnvironmentHolder.initEnvironment fills moduleDirectory through getDeviceInfo before
 * it loads the config file, and it builds the config file path from that same directory. Several
 * getters read a field that is stored under a different setter name; each such getter says which.
 */
package com.tencent.qqlive.moduleupdate;

/**
 * The device and app values that the update check sends and the config file is stamped with.
 * The app version and build are set by UpdateEnvironmentHolder; nothing here fills the app name
 * and sub-name, IMSI, market id or guid, so those stay null.
 */
public class ModuleReportParams {
    private String deviceId;
    private String networkType;
    private String osType;
    private String osApiLevel;
    private String deviceType;
    private String sdkVersion;
    private String deviceModel;
    private String sdkType;
    private String appId;
    private String appVersionName;
    private String macAddress;
    private String androidId;
    private String cpuArch;
    private String cpuFrequency;
    private String cpuCoreCount;
    private String random;
    private String model;
    private String osVersion;
    private String packageName;
    private String platform;
    private String qua;
    /**
     * Holds the path exactly as stored; initEnvironment adds File.separator when it is missing, so
     * "/data/so" is kept as "/data/so/". resolveLibraryFilePath appends a record's relative path
     * straight onto it, so the trailing separator is what keeps the two parts joined correctly.
     */
    private String moduleDirectory;
    private String appVersion;
    /**
     * The versionCode as a decimal string, e.g. versionCode 1234 is kept as "1234"; like
     * appVersion, it stays null when getPackageInfo throws in initEnvironment.
     */
    private String appBuild;
    private String appName;
    private String appSubName;
    private String imsi;
    private String marketId;
    private String guid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    /**
     * Returns what setOsApiLevel stored; there is no separate OS info field.
     */
    public String getOsInfo() {
        return osApiLevel;
    }

    public void setOsApiLevel(String osApiLevel) {
        this.osApiLevel = osApiLevel;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    /**
     * Returns the value stored by setMacAddress.
     */
    public String getMac() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public String getCpuArch() {
        return cpuArch;
    }

    public void setCpuArch(String cpuArch) {
        this.cpuArch = cpuArch;
    }

    /**
     * Returns the value stored by setCpuFrequency.
     */
    public String getCpuInfo() {
        return cpuFrequency;
    }

    public void setCpuFrequency(String cpuFrequency) {
        this.cpuFrequency = cpuFrequency;
    }

    public String getCpuCoreCount() {
        return cpuCoreCount;
    }

    public void setCpuCoreCount(String cpuCoreCount) {
        this.cpuCoreCount = cpuCoreCount;
    }

    /**
     * Returns the value stored by setRandom.
     */
    public String getRandNum() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Returns the value stored by setOsVersion.
     */
    public String getSysVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPlatform() {
        return platform;
    }

    /**
     * Reads the same field as getPlatform, so the two getters always return the same value.
     */
    public String getPlatformInfo() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setQua(String qua) {
        this.qua = qua;
    }

    public String getModuleDirectory() {
        return moduleDirectory;
    }

    /**
     * No separator is added here; initEnvironment appends one before it calls this.
     */
    public void setModuleDirectory(String moduleDirectory) {
        this.moduleDirectory = moduleDirectory;
    }

    public String getAppVersion() {
        return appVersion;
    }

    /**
     * Set from PackageInfo.versionName in initEnvironment.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppBuild() {
        return appBuild;
    }

    public void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    /**
     * Reads the same field as getAppBuild, so both give the versionCode string.
     */
    public String getAppVersionBuild() {
        return appBuild;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppSubName() {
        return appSubName;
    }

    public String getImsi() {
        return imsi;
    }

    public String getMarketId() {
        return marketId;
    }

    public String getGuid() {
        return guid;
    }
}
