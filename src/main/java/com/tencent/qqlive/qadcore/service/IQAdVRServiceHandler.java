package com.tencent.qqlive.qadcore.service;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.Map;

public interface IQAdVRServiceHandler {

    /**
     * 设置当前代码逻辑的视图内的父子关系（如当前VR认为parent包含child)
     */
    void setLogicParent(View parent, View child);

    /**
     * 设置VR页面id
     * @param object 业务自定义对象
     * @param pageId 页面id
     */
    void setPageId(Object object, @Nullable String pageId);

    /**
     * 设置当前页面相关自定义参数自定义对象
     * @param object 业务自定义对象
     * @param pageParams 相关自定义参数
     */
    void setPageParams(Object object, @Nullable Map<String, ?> pageParams);

    /**
     * 设置对象上的参数
     * @param object 业务自定义对象
     * @param key 参数key
     * @param value 参数value
     */
    void vrPutElementData(@Nullable Object object, @Nullable String key, @Nullable Object value);

    /**
     * 设置当前页面相关自定义参数
     * @param object 业务自定义对象
     * @param objectParams 相关自定义参数
     */
    void vrSetElementData(@Nullable Object object, @Nullable String key, @Nullable Map<String, ?> objectParams);

    /**
     * 上报一个事件
     * @param event 事件类型
     * @param elementParams 业务侧事件上报自定义参数
     */
    void vrReportEvent(String event, Map<String, ?> elementParams);

    /**
     * 上报用户隐私相关数据
     */
    void vrReportUserPrivacy(String elementId, Map<String, String> elementParams);

    /**
     * VR的页面事件监听
     */
    interface IPageEventListener {
        /**
         * 页面曝光回调
         * @param page 页面
         */
        void afterPageIn(Object page);
    }
    /**
     * 设置页面事件回调
     * @param page 页面
     * @param listener 页面事件监听
     */
    void setPageEventListener(Object page, IPageEventListener listener);

    /**
     * 获取公参
     */
    Map<String, Object> vrGetPublicParams();

    /**
     * 当前View相关的VR参数
     * @param view view
     */
    Map<String, Object> vrParamsForView(View view);

    /**
     * 设置上报策略
     * @param page 页面
     * @param policy 上报策略
     */
    void vrSetReportPolicy(Object page, int policy);

}
