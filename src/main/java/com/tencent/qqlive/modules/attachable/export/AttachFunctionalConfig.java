/*
 * Holds three switches for attachable behavior: two that turn off scroll monitoring and one that
 * turns on play parameter caching. Build collects the values through chained setters, and build()
 * copies them into a new config, so later changes to the Build leave configs already built
 * unchanged. All three default to false, which means monitoring on and caching off.
 */
package com.tencent.qqlive.modules.attachable.export;

/**
 * 可以用来配置当前绑定Fragment/Activity内所有的attachable功能配置
 */
public class AttachFunctionalConfig {

    public boolean isNotMonitorOnScrollStateChanged;

    public boolean isNotMonitorOnScrolled;

    public boolean isOpenPlayParamsCache;

    public boolean isNotMonitorOnScrollStateChanged() {
        return isNotMonitorOnScrollStateChanged;
    }

    public boolean isNotMonitorOnScrolled() {
        return isNotMonitorOnScrolled;
    }

    public boolean isOpenPlayParamsCache() {
        return isOpenPlayParamsCache;
    }

    /**
     * Private, so a config is only made through Build.build.
     */
    private AttachFunctionalConfig(Build build) {
        this.isNotMonitorOnScrolled = build.isNotMonitorOnScrolled;
        this.isNotMonitorOnScrollStateChanged = build.isNotMonitorOnScrollStateChanged;
        this.isOpenPlayParamsCache = build.isOpenPlayParamsCache;
    }

    public static class Build {

        public boolean isNotMonitorOnScrollStateChanged;

        public boolean isNotMonitorOnScrolled;

        public boolean isOpenPlayParamsCache;

        public AttachFunctionalConfig build(){
            return new AttachFunctionalConfig(this);
        }

        /***
         * 设置是否不监听滑动状态的变换，默认是监听的 如果不需要则设置为 true
         */
        public Build setMonitorOnScrollStateChanged(boolean isNotMonitorOnScrollStateChanged) {
            // Despite the setter name, passing true turns monitoring of scroll state changes off;
            // setMonitorOnScrolled below works the same way for scroll progress.
            this.isNotMonitorOnScrollStateChanged = isNotMonitorOnScrollStateChanged;
            return this;
        }


        /***
         * 设置是否不监听滑动的进度，默认是监听的，如果不需要则设置为 true
         */
        public Build setMonitorOnScrolled(boolean isNotMonitorOnScrolled) {
            this.isNotMonitorOnScrolled = isNotMonitorOnScrolled;
            return this;
        }


        /**
         * 设置是否开启播放参数缓存，如果需要则设置为 true，默认是关闭的
         */
        public Build setOpenPlayParamsCache(boolean isOpenPlayParamsCache) {
            this.isOpenPlayParamsCache = isOpenPlayParamsCache;
            return this;
        }



    }
}
