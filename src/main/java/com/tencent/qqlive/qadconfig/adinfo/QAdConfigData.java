package com.tencent.qqlive.qadconfig.adinfo;

import java.util.HashMap;

import config.ConfigField;

public class QAdConfigData {

    public static final String CONFIG_ID = "configId";

    @ConfigField(key = CONFIG_ID)
    public String configId;

    /**
     * Each section starts from its own defaults, so it is non-null before any config loads.
     */
    @ConfigField(keyType = 1, key = "landingViewConfig")
    public QAdLoadingViewConfig loadingViewConfig = new QAdLoadingViewConfig();

    @ConfigField(keyType = 1, key = "richMediaConfig")
    public QAdRichMediaConfig richMediaConfig = new QAdRichMediaConfig();

    @ConfigField(keyType = 1, key = "splashConfig")
    public QAdSplashConfig splashConfig = new QAdSplashConfig();

    @ConfigField(keyType = 1, key = "insideVideoAdConfig")
    public QAdInsideVideoConfig insideVideoConfig = new QAdInsideVideoConfig();

    @ConfigField(keyType = 1, key = "appConfig")
    public QAdAppConfig appConfig = new QAdAppConfig();

    @ConfigField(keyType = 1, key = "feedAdConfig")
    public QAdFeedAdConfig feedAdConfig = new QAdFeedAdConfig();

    /**
     * This field has no initializer, so it stays null unless loading sets it; read it with a null
     * check.
     */
    @ConfigField(key = "templateConfig", customParserLoader = QAdDynamicConfig.DynamicEnableMapParserLoader.class)
    public HashMap<String, Boolean> dynamicTemplateMap;

}
