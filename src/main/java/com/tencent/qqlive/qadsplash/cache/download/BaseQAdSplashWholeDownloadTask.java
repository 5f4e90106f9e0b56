/*
 * Base for tasks that hold a set of splash resources derived from a list of orders: the subclass's
 * getTargetResources maps the orders to wrappers keyed by task name, and the LinkedHashMap keeps
 * their insertion order.
 */
package com.tencent.qqlive.qadsplash.cache.download;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.task.BaseQAdSelectTask;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 启屏下载总任务基类
 * 根据一组OrderInfo列表，抽象出一些有关的资源列表
 *
 * @param <T> 外部定义的一组OrderInfo列表中的资源解析对应的类型
 */
public abstract class BaseQAdSplashWholeDownloadTask<T> extends BaseQAdSelectTask<Boolean, QAdSplashDownloadModel> {

    /**
     * 经过下载分类的资源列表
     * key: 为任务名字
     * value：泛型装饰者对象
     */
    public final LinkedHashMap<String, QAdResourceWrapper<T>> mResourceList;

    public BaseQAdSplashWholeDownloadTask(String taskName, @NonNull QAdSplashDownloadModel model, List<SplashAdOrderInfo> orders) {
        super(taskName, model);
        // getTargetResources runs inside this constructor, before subclass field initializers, so
        // implementations must not rely on their own instance fields. An order list that
        // AdCoreUtils.isEmpty judges empty leaves mResourceList null rather than an empty map.
        mResourceList = AdCoreUtils.isEmpty(orders) ? null : getTargetResources(orders);
    }

    /**
     * 根据一组OrderInfo，抽象出一组资源列表
     *
     * @param orders 一组OrderInfo的列表
     * @return 抽象出的一组资源列表
     */
    public abstract LinkedHashMap<String, QAdResourceWrapper<T>> getTargetResources(@NonNull List<SplashAdOrderInfo> orders);
}
