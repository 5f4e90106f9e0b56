/*
 * Holds landing-page loading settings as public fields, each tied by a QParserLoaderAnno.Key
 * annotation to a named configuration key; the class has no methods, so filling and reading the
 * fields is left to the code that uses it.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import java.util.ArrayList;

import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

/**
 * 落地页loading相关配置
 */
public class QAdLoadingViewConfig {

    /**
     * Fields without an initializer start at Java defaults when an instance is created: false for
     * booleans, null for the lists and strings.
     */
    @QParserLoaderAnno.Key(key = "useX5")
    public boolean useX5;

    @QParserLoaderAnno.Key(key = "shouldUseInAppstore")
    public boolean shouldUseInAppstore = true;

    @QParserLoaderAnno.Key(key = "browserShouldLeaveApplication")
    public boolean browserShouldLeaveApplication;

    @QParserLoaderAnno.Key(key = "enableLandingViewAllShare")
    public boolean enableLandingViewAllShare;

    @QParserLoaderAnno.Key(key = "enableLandingViewBlockAppJump")
    public boolean enableLandingViewBlockAppJump = true;

    @QParserLoaderAnno.Key(key = "useAppStore")
    public boolean useAppStore = true;

    /**
     * The annotation key differs from the field name, so the key string "preloadDomainWhitelist"
     * is what ties this list to configuration, not the field name.
     */
    @QParserLoaderAnno.Key(key = "preloadDomainWhitelist")
    public ArrayList<String> landingPagePreloadDomainWhiteList;

    @QParserLoaderAnno.Key(key = "appLinkRegexList")
    public ArrayList<String> appLinkRegexList;

    @QParserLoaderAnno.Key(key = "enablewkwebview")
    public boolean enablewkwebview;

    /**
     * The key and field name differ here too.
     */
    @QParserLoaderAnno.Key(key = "appStoreDomainWhitelist")
    public ArrayList<String> domainWhitelistCanCallAppStoreJsapi;

    @QParserLoaderAnno.Key(key = "landingViewAppWhitelist")
    public ArrayList<String> landingViewAppWhitelist;

    @QParserLoaderAnno.Key(key = "enableVNPreload")
    public boolean enableVNPreload = true;

    /**
     * This holds a parameter name rather than a flag, starting as "vn_enable".
     */
    @QParserLoaderAnno.Key(key = "enableVNParamName")
    public String enableVNParamName = "vn_enable";

    @QParserLoaderAnno.Key(key = "enableVNPageDataPreload")
    public boolean enableVNPageDataPreload = true;

    @QParserLoaderAnno.Key(key = "enableVNPageImagePreload")
    public boolean enableVNPageImagePreload;

    @QParserLoaderAnno.Key(key = "isVNPreloadOnlyWiFi")
    public boolean isVNPreloadOnlyWiFi = true;

    @QParserLoaderAnno.Key(key = "VNPreloadCDNHost")
    public String vNPreloadCDNHost = "https://preload-cdn.example";

    @QParserLoaderAnno.Key(key = "enableUnionLandingPage")
    public boolean enableUnionLandingPage = true;

    @QParserLoaderAnno.Key(key = "enableDynamicHippyLandingPage")
    public boolean enableDynamicHippyLandingPage = false;
}
