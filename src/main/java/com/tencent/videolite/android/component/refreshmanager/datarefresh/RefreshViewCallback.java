/*
 * Hooks around a request and its view-side results, taking BaseRequest and MvvmRefresherBase
 * instead of the data-side types. One hook runs before the request starts, several may claim
 * parsed data, a success or an error, and one is told about loading changes. Each boolean hook
 * returns false and each void hook is empty, so a subclass overrides only the hooks it needs.
 * ViewLoadResult is a plain, mutable holder of a success flag, an error code, a message and an
 * empty type.
 */
package com.tencent.videolite.android.component.refreshmanager.datarefresh;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.BaseRequest;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.MvvmRefresherBase;
import com.tencent.videolite.android.component.refreshmanager.datarefresh.base.ValueResolver;

import java.util.ArrayList;

/**
 * 状态拦截器
 * 用于处理自定义与通用处理
 */
public class RefreshViewCallback {
    /**
     * 请求发出前的回调
     */
    public void onRequestStart(BaseRequest pbHttpProxy, int action) {

    }

    /**
     * 拦截自定义解析后的数据,决定是否要进行后续处理
     */

    public boolean interceptLoad(int position, Object source, ArrayList destination, ViewLoadResult body,int action) {
        // The base version never claims the data, so processing continues unless a subclass
        // returns true.
        return false;
    }

    /**
     * 拦截自定义解析后的数据,决定是否要进行后续处理
     */
    public boolean interceptLoadWithProxy(int position, Object source, ArrayList destination, ViewLoadResult body, BaseRequest request, int action) {
        return false;
    }

    /**
     * 拦截自定义解析后的数据,决定是否要进行后续处理
     */
    public boolean interceptLoadWithJsonProxy(int position, Object source, ArrayList destination, ViewLoadResult body, BaseRequest request, int action, ValueResolver jsonProxy) {
        return false;
    }


    /**
     * 拦截自定义解析后的数据
     */
    public  boolean interceptSuccess(MvvmRefresherBase proxyGroup, int position, ArrayList<?> destination, int action) {

        return false;
    }

    /**
     * 拦截自定义解析后的数据
     */
    public  boolean interceptError(MvvmRefresherBase proxyGroup, int position, ViewLoadResult loadResult, int action) {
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
    public static class ViewLoadResult {
        /**
         * The fields start as false, 0, null and 0 until a caller fills them.
         */
        public boolean success;
        public int errorCode;
        public String errorMessage;
        public int emptyType;
    }
}
