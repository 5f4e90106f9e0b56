package com.tencent.qqlive.qadsplash.template;

/**
 * The host's look of the splash page: the background resource and the logo generator for a
 * splash type.
 */
public interface IQADSplashTemplateConfig {

    int getBackgroundResource(int splashType);

    ILogoGenerator getLogoGenerator(int splashType);
}
