/*
 * Groups a version string with one public reference per config model type; each stays null until
 * assigned.
 */
package com.tencent.qqlive.config.model;

public class ConfigBundle {
    public String version;
    public FilterConfig filterConfig;
    public SplashConfig splashConfig;
    public PlayerConfig playerConfig;
    public BannerConfig bannerConfig;
    public SplashConfig2 feedConfig;
    public ShareConfig shareConfig;
    public InsideVideoAdConfig dialogConfig;
    public CacheConfig cacheConfig;
    public PreloadConfig preloadConfig;
    public ExposureConfig exposureConfig;
}
