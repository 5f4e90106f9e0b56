/*
 * Source-only int constants marking whether a splash order came from preselection or from normal
 * selection.
 */
package com.tencent.qqlive.qadsplash.splash;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface QADSplashSelectSource{
    int FROM_PRE = 0; // 预选
    int FROM_NORMAL = 1; // 正常选单
}
