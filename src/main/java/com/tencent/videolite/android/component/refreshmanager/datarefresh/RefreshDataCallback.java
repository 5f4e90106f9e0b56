/*
 * A set of hooks around a data request: one runs before the request is sent, several may claim
 * parsed data or results, and one is told when loading starts or stops. Every boolean hook returns
 * false and every void hook has an empty body. A subclass therefore overrides only what it needs
 * and gets "not handled" for the rest. LoadResult is a plain, mutable holder of a success flag, an
 * error code, a message and an empty type.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.RequestBuilder;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.SimpleRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;

import java.util.ArrayList;

/**
 * 数据拦截器
 * 用于处理自定义与通用处理
 *
 */
public class RefreshDataCallback {
    /**
     * 请求发出前的回调
     */
    public void onDataRequest(RequestBuilder pbHttpProxy,int action) {

    }

    /**
     * 拦截自定义解析后的数据
     */

    public boolean interceptLoad(int position, Object source, ArrayList destination, LoadResult body,int action) {
        // The base version never claims the data, so processing continues unless a subclass
        // returns true.
        return false;
    }

    /**
     * 拦截自定义解析后的数据,加request
     */
    public boolean interceptLoadWithRequest(int position, Object source, ArrayList destination, LoadResult body, RequestBuilder request, int action) {
        return false;
    }

    /**
     * 拦截自定义解析后的数据,加JsonProxy
     */
    public boolean interceptLoadWithJsonProxy(int position, Object source, ArrayList destination, LoadResult body, RequestBuilder request, int action, ValueResolver jsonProxy) {
        return false;
    }


    /**
     * 拦截自定义解析后的数据
     */
    public  boolean interceptListResult(SimpleRefresherBase proxyGroup, ArrayList<?> dataList, ArrayList<?> destination, int position) {
        return false;
    }

    /**
     * 拦截自定义解析后的数据
     */
    public  boolean interceptPageResult(SimpleRefresherBase proxyGroup, ArrayList<?> dataList, LoadResult loadResult, int position) {
        return false;
    }


    /**
     * 请求是否正在加载
     */
    public void onRefreshingChanged(boolean refreshing) {

    }

    /**
     * 请求结果
     */
    public static class LoadResult {
        /**
         * The fields start as false, 0, null and 0 until a caller fills them.
         */
        public boolean success;
        public int errorCode;
        public String errorMessage;
        public int emptyType;
    }
}
