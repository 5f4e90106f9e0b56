package com.tencent.qqlive.qadconfig.adinfo;

import java.util.ArrayList;

import xm.ConfigField;

/**
 * 落地页loading相关配置
 */
public class QAdLoadingViewConfig {

    /**
     * Fields without an initializer start as false. shouldUseInAppstore,
     * enableLandingViewBlockAppJump, useAppStore, enableUnionLandingPage and most VN switches
     * start as true.
     */
    @ConfigField(key = "useX5")
    public boolean useX5;

    @ConfigField(key = "shouldUseInAppstore")
    public boolean shouldUseInAppstore = true;

    @ConfigField(key = "browserShouldLeaveApplication")
    public boolean browserShouldLeaveApplication;

    @ConfigField(key = "enableLandingViewAllShare")
    public boolean enableLandingViewAllShare;

    @ConfigField(key = "enableLandingViewBlockAppJump")
    public boolean enableLandingViewBlockAppJump = true;

    @ConfigField(key = "useAppStore")
    public boolean useAppStore = true;

    /**
     * The config key and the field name differ, so trace this field by "preloadDomainWhitelist".
     * It has no initializer, so it is null until a list is supplied.
     */
    @ConfigField(key = "preloadDomainWhitelist")
    public ArrayList<String> landingPagePreloadDomainWhiteList;

    /**
     * Also starts as null, so readers must handle a missing list.
     */
    @ConfigField(key = "appLinkRegexList")
    public ArrayList<String> appLinkRegexList;

    @ConfigField(key = "enablewkwebview")
    public boolean enablewkwebview;

    /**
     * The key "appStoreDomainWhitelist" feeds a field with a different name. It is null until
     * configured.
     */
    @ConfigField(key = "appStoreDomainWhitelist")
    public ArrayList<String> domainWhitelistCanCallAppStoreJsapi;

    @ConfigField(key = "landingViewAppWhitelist")
    public ArrayList<String> landingViewAppWhitelist;

    @ConfigField(key = "enableVNPreload")
    public boolean enableVNPreload = true;

    @ConfigField(key = "enableVNParamName")
    public String enableVNParamName = "vn_enable";

    @ConfigField(key = "enableVNPageDataPreload")
    public boolean enableVNPageDataPreload = true;

    @ConfigField(key = "enableVNPageImagePreload")
    public boolean enableVNPageImagePreload;

    @ConfigField(key = "isVNPreloadOnlyWiFi")
    public boolean isVNPreloadOnlyWiFi = true;

    /**
     * The default host includes the https scheme.
     */
    @ConfigField(key = "VNPreloadCDNHost")
    public String vNPreloadCDNHost = "https://preload-cdn.example";

    @ConfigField(key = "enableUnionLandingPage")
    public boolean enableUnionLandingPage = true;

    @ConfigField(key = "enableDynamicHippyLandingPage")
    public boolean enableDynamicHippyLandingPage = false;
}
