package com.tencent.submarine.basic.imageloaderimpl.urlinterceptor;

import androidx.annotation.NonNull;

/**
 * 通用的拦截器接口
 *
 * @param <T> 拦截器拦截的对象
 * @param <C> 拦截的Chain对象
 *
 * 当前仅被用于对{ @link String URL}的拦截
 */
public interface UrlInterceptor<T, C extends UrlInterceptor.Chain<T>> {
    /**
     * 拦截器拦截方法
     *
     * @param chain 表示拦截的链条
     * @return 拦截后的数据结构
     */
    T intercept(C chain);

    /**
     * 拦截链
     *
     * @param <T> 链中传递的数据
     * @see UrlInterceptor
     */
    interface Chain<T> {
        /**
         * 请求的数据
         *
         * @return 数据对象
         */
        T requestUrl();

        /**
         * 开始下一个拦截器
         *
         * @param initialUrl 数据对象
         * @return 数据对象
         */
        T proceed(@NonNull T initialUrl);
    }
}
