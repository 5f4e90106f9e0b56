/*
 * Holds the template type names for splash and feed dynamic ads.
 */
package com.tencent.qqlive.qadsplash.dynamic;

public class QAdTemplateAdType {

    public @interface DRAdType {
        String TYPE_SPLASH = "splashTemplate"; // 开屏
        String TYPE_FEED   = "feedTemplate";
    }

}
