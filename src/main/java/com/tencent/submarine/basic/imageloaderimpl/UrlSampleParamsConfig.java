/*
 * Holds the values that image URL rewriting and load reporting read: a sampling threshold, an
 * enlarge coefficient, a promote level, and a domain size config parsed from a provider's string.
 * Builder collects the values with defaults, and build() passes itself to the constructor. The
 * constructor copies the values and calls the provider right away to build the
 * UrlDomainsSizeConfig, so each instance reads the provider exactly once. needReportImageSimple()
 * creates a Random on first use and draws a fresh number on every call. Builder.clone copies
 * another instance's values so a variant can be built from them.
 */
package com.tencent.submarine.basic.imageloaderimpl;

import com.tencent.submarine.basic.injector.Config;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.Random;

/**
 * 域名配置相关信息：比如
 * { @url #imageSampleThreshold }采样阈值、
 * { @url #sampleRandom }采样随机数、
 * { @url #enlargeCoefficient }放大系数、
 * { @url #urlDomainsSizeConfig }域名尺寸配置等等
 */
public class UrlSampleParamsConfig {

    /**
     * Exclusive upper bound of the random draw, so the threshold acts as a share of 100: a
     * threshold of 30 samples about 30 of every 100 calls.
     */
    private static final int MAX_IMAGE_SAMPLE_SIZE = 100;
    private static final String TAG = "UrlSampleParamsConfig";
    /**
     * 采样阈值
     *
     * @see #needReportImageSimple()
     * @see ImageLoadListener
     */
    private final int imageSampleThreshold;
    /**
     * 在{  @link #needReportImageSimple()}首次调用时创建
     *
     * @see #needReportImageSimple()
     */
    private Random sampleRandom;

    /** 默认放大系数 */
    private static final float ENLARGE_COEFFICIENT_DEFAULT = 1.4f;
    /**
     * The constructor always replaces this with the builder's value, whose default is
     * ENLARGE_COEFFICIENT_DEFAULT.
     */
    private float enlargeCoefficient = 1.5f;

    /** 升档等级，比如1为升档1档，2则是升档2档 */
    private static final int PROMOTE_LEVEL_DEFAULT = 1;
    private int promoteLevel = PROMOTE_LEVEL_DEFAULT;

    private final ITabConfigProvider tabConfigProvider;

    /** 在该对象创建时，会将{ @link #tabConfigProvider }提供的配置解析为该对象的值 */
    private UrlDomainsSizeConfig urlDomainsSizeConfig;

    /**
     * 通过{ @link Builder } 来创建对象
     *
     * @param builder 配置构建器
     */
    public UrlSampleParamsConfig(Builder builder) {
        imageSampleThreshold = builder.imageSampleThreshold;
        promoteLevel = builder.promoteLevel;
        enlargeCoefficient = builder.enlargeCoefficient;
        tabConfigProvider = builder.tabConfigProvider;
        // The provider is queried only here, so later changes to its config string are not seen by
        // this instance.
        urlDomainsSizeConfig = new UrlDomainsSizeConfig(tabConfigProvider.getTabConfigStr());
    }

    /** 返回是否需要采样 */
    public boolean needReportImageSimple() {
        if (sampleRandom == null) {
            sampleRandom = new Random();
        }
        // Draws a value in 0..99; a threshold of 0 samples nothing outside debug, and a threshold
        // of 100 or more samples every call.
        int instantRandom = sampleRandom.nextInt(MAX_IMAGE_SAMPLE_SIZE);
        QQLiveLog.i(TAG, "needReportImageSimple, "
                + "random = " + instantRandom
                + ", sampleSize = " + imageSampleThreshold
        );
        // Whenever Config.isDebug() returns true, every load is reported regardless of the draw.
        return (instantRandom < imageSampleThreshold) || Config.isDebug();
    }

    public float getEnlargeCoefficient() {
        return enlargeCoefficient;
    }

    public int getPromoteLevel() {
        return promoteLevel;
    }

    public ITabConfigProvider getTabConfigProvider() {
        return tabConfigProvider;
    }

    public UrlDomainsSizeConfig getUrlDomainsSizeConfig() {
        return urlDomainsSizeConfig;
    }

    @Override
    public String toString() {
        return "NetSampleSizeConfig{" +
                "imageSampleThreshold=" + imageSampleThreshold +
                ", sampleRandom=" + sampleRandom +
                ", enlargeCoefficient=" + enlargeCoefficient +
                ", promoteLevel=" + promoteLevel +
                ", tabConfigProvider=" + tabConfigProvider +
                ", urlTabConfig=" + urlDomainsSizeConfig +
                '}';
    }

    public interface ITabConfigProvider {
        String getTabConfigStr();
    }

    public static class Builder {
        /** 放大系数 */
        private float enlargeCoefficient = ENLARGE_COEFFICIENT_DEFAULT;

        /**
         * 升档等级，表示在尺寸配置列表中向上提升的档位数
         */
        private int promoteLevel = PROMOTE_LEVEL_DEFAULT;

        /**
         * Nothing sets a default here, so an unset threshold stays 0 and needReportImageSimple
         * returns true only in debug.
         */
        private int imageSampleThreshold;

        /**
         * Used when setTabConfigProvider is never called; it passes an empty config string on to
         * the constructor.
         */
        private ITabConfigProvider tabConfigProvider = new ITabConfigProvider() {
            @Override
            public String getTabConfigStr() {
                return "";
            }
        };

        public UrlSampleParamsConfig build() {
            return new UrlSampleParamsConfig(this);
        }

        /**
         * Copies every value except the parsed domain size config, which build() recreates by
         * calling the copied provider again.
         */
        public Builder clone(UrlSampleParamsConfig config) {
            promoteLevel = config.promoteLevel;
            tabConfigProvider = config.tabConfigProvider;
            enlargeCoefficient = config.enlargeCoefficient;
            imageSampleThreshold = config.imageSampleThreshold;
            return this;
        }

        public Builder setEnlargeCoefficient(float enlargeCoefficient) {
            this.enlargeCoefficient = enlargeCoefficient;
            return this;
        }

        public Builder setImageSampleThreshold(int imageSampleThreshold) {
            this.imageSampleThreshold = imageSampleThreshold;
            return this;
        }

        public Builder setPromoteLevel(int promoteLevel) {
            this.promoteLevel = promoteLevel;
            return this;
        }

        public Builder setTabConfigProvider(ITabConfigProvider tabConfigProvider) {
            this.tabConfigProvider = tabConfigProvider;
            return this;
        }
    }
}
