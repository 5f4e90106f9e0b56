/*
 * Source-only int constants telling cold launches (1) from hot launches (2).
 */
package com.tencent.qqlive.qadsplash.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QADSplashStartType {
    int COLD_START = 1;
    int HOT_START = 2;
}
