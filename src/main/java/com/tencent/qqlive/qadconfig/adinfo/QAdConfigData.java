/*
 * Holds the ad configuration as one object, whose fields the qconfigparser loader fills from the
 * keys named in each field's Key annotation. Each nested section starts as a fresh instance, so it
 * holds an object before any load.
 */
package com.tencent.qqlive.qadconfig.adinfo;

import java.util.HashMap;

import com.tencent.qqlive.qconfigparser.QParserLoaderAnno;

public class QAdConfigData {

    /**
     * Also used as the key of configId below, so both spell the same string.
     */
    public static final String CONFIG_ID = "configId";

    @QParserLoaderAnno.Key(key = CONFIG_ID)
    public String configId;

    /**
     * The source key is "landingViewConfig", not the field's name.
     */
    @QParserLoaderAnno.Key(keyType = 1, key = "landingViewConfig")
    public QAdLoadingViewConfig loadingViewConfig = new QAdLoadingViewConfig();

    @QParserLoaderAnno.Key(keyType = 1, key = "richMediaConfig")
    public QAdRichMediaConfig richMediaConfig = new QAdRichMediaConfig();

    @QParserLoaderAnno.Key(keyType = 1, key = "splashConfig")
    public QAdSplashConfig splashConfig = new QAdSplashConfig();

    @QParserLoaderAnno.Key(keyType = 1, key = "insideVideoAdConfig")
    public QAdInsideVideoConfig insideVideoConfig = new QAdInsideVideoConfig();

    @QParserLoaderAnno.Key(keyType = 1, key = "appConfig")
    public QAdAppConfig appConfig = new QAdAppConfig();

    @QParserLoaderAnno.Key(keyType = 1, key = "feedAdConfig")
    public QAdFeedAdConfig feedAdConfig = new QAdFeedAdConfig();

    /**
     * Parsed by a custom loader, and this field starts null, unlike the sections above.
     */
    @QParserLoaderAnno.Key(key = "templateConfig", customParserLoader = QAdDynamicConfig.DynamicEnableMapParserLoader.class)
    public HashMap<String, Boolean> dynamicTemplateMap;

}
