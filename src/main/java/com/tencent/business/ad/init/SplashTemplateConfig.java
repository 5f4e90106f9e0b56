/*
 * Supplies the splash template: every splash type gets the same background drawable, while
 * LogoFactory picks the logo generator by type.
 */
package com.tencent.business.ad.init;

import com.tencent.business.ad.R;
import com.tencent.business.ad.logo.LogoFactory;
import com.tencent.qqlive.qadsplash.template.ILogoGenerator;
import com.tencent.qqlive.qadsplash.template.IQADSplashTemplateConfig;

public class SplashTemplateConfig implements IQADSplashTemplateConfig {
    @Override
    public int getBackgroundResource(int splashType) {
        return R.drawable.splash_background;
    }

    @Override
    public ILogoGenerator getLogoGenerator(int splashType) {
        return LogoFactory.newLogoGenerator(splashType);
    }
}
