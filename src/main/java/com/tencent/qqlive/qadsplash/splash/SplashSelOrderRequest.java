/*
 * Carries a splash order-selection request: launch type, selection source and a no-cache flag,
 * fixed once built. Builder sets fields one by one, and newBuilder copies an existing request so a
 * variant can be derived without changing the original.
 */
package com.tencent.qqlive.qadsplash.splash;

public class SplashSelOrderRequest {
    /**
     * 冷热启动类型
     */
    public final int launchType;
    /**
     * 选单来源
     */
    public final int selectSource;

    /**
     * 是否不使用缓存
     */
    public final boolean noCache;

    /**
     * Copies the builder's values, so later builder changes do not affect this request.
     */
    private SplashSelOrderRequest(Builder builder) {
        launchType = builder.launchType;
        selectSource = builder.selectSource;
        noCache = builder.noCache;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    @Override
    public String toString() {
        return "SplashSelOrderRequest{" +
                "launchType=" + launchType +
                ", selectSource=" + selectSource +
                ", noCache=" + noCache +
                '}';
    }

    /**
     * Fields left unset default to 0 and false.
     */
    public static class Builder {
        private int launchType;
        private int selectSource;
        private boolean noCache;

        private Builder() {
        }

        /**
         * Copies all three fields, so changes on the new builder leave the original request
         * untouched.
         */
        private Builder(SplashSelOrderRequest original) {
            launchType = original.launchType;
            selectSource = original.selectSource;
            noCache = original.noCache;
        }

        public Builder launchType(int launchType) {
            this.launchType = launchType;
            return this;
        }

        public Builder selectSource(int selectSource) {
            this.selectSource = selectSource;
            return this;
        }

        public Builder noCache(boolean noCache) {
            this.noCache = noCache;
            return this;
        }

        public SplashSelOrderRequest build() {
            return new SplashSelOrderRequest(this);
        }
    }
}
