/*
 * Immutable transport settings built through a fluent Builder: the builder's fields are copied
 * into the instance once in build(), and later changes to the builder do not reach configs already
 * built. Fields that are never set stay false or 0. ConnectionPoolFactory then treats a
 * non-positive idle count or keep-alive time as 10 or 90. defaultConfig() yields exactly those
 * values, with retry and keep-alive on.
 */
package com.tencent.qqlive.modules.vb.transportservice.api;

/**
 * 网络层相关配置信息
 *
 * <br><br>使用方式：<br>
 *
 * {@code
 *      TransportConfig.Builder.create()
 *          .setRetryOnFailure(true)
 *          .setKeepAlive(true)
 *          .setMaxIdleConnections(5)
 *          .setKeepAliveDuration(60)
 *          .build();
 * }
 */

public class TransportConfig {
    private boolean retryOnFailure;     // 失败是否重传
    private boolean keepAlive;          // 是否使用长连接
    private int maxIdleConnections;        // 最大空闲连接数
    private int keepAliveDuration;      // 空闲连接保活时长（秒）

    /**
     * Private, so instances come only from Builder.build(), which copies each of the four fields.
     */
    private TransportConfig(Builder builder) {
        retryOnFailure = builder.retryOnFailure;
        keepAlive = builder.keepAlive;
        maxIdleConnections = builder.maxIdleConnections;
        keepAliveDuration = builder.keepAliveDuration;
    }

    public boolean isRetryOnFailure() {
        return retryOnFailure;
    }

    public boolean isKeepAlive() {
        return keepAlive;
    }

    public int getMaxIdleConnections() {
        return maxIdleConnections;
    }

    public int getKeepAliveDuration() {
        return keepAliveDuration;
    }

    public static class Builder {
        /**
         * 创建网络层配置类的构造器
         *
         * @return 构造器
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * Package-private fields read directly by the TransportConfig constructor; left unset they
         * are false or 0.
         */
        boolean retryOnFailure;
        boolean keepAlive;
        int maxIdleConnections;
        int keepAliveDuration;

        /**
         * 设置失败是否重传
         *
         * @param retryOnFailure true 会进行重传
         * @return 构造器
         */
        public Builder setRetryOnFailure(boolean retryOnFailure) {
            this.retryOnFailure = retryOnFailure;
            return this;
        }

        /**
         * 设置长连接开关
         *
         * @param keepAlive true 开启长连接
         * @return 构造器
         */
        public Builder setKeepAlive(boolean keepAlive) {
            this.keepAlive = keepAlive;
            return this;
        }

        /**
         * 设置最大空闲连接数
         *
         * @param connectionCount 连接上限数值
         * @return 构造器
         */
        public Builder setMaxIdleConnections(int connectionCount) {
            // No range check here; 0 or a negative count is stored as is, and
            // ConnectionPoolFactory later swaps it for 10.
            this.maxIdleConnections = connectionCount;
            return this;
        }

        /**
         * 设置空闲连接保活时长（秒）
         *
         * @param duration 保活时长
         * @return 构造器
         */
        public Builder setKeepAliveDuration(int duration) {
            // Also stored unchecked; a non-positive value becomes 90 seconds when the pool is
            // created.
            this.keepAliveDuration = duration;
            return this;
        }

        /**
         * 在设置了所有属性后，使用该函数构造网络层配置实例
         *
         * @return 网络层配置
         */
        public TransportConfig build() {
            // Each call builds a new config from the builder's current values, so one builder can
            // produce several configs.
            return new TransportConfig(this);
        }

        /**
         * Used by TransportConfigHolder.getConfig when no config has been set, for example: retry
         * on, keep-alive on, 10 idle connections, 90-second keep-alive.
         */
        public static TransportConfig defaultConfig() {
            return create()
                    .setRetryOnFailure(true)
                    .setKeepAlive(true)
                    .setMaxIdleConnections(10)
                    .setKeepAliveDuration(90)
                    .build();
        }
    }
}
