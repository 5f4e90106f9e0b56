/*
 * The host implements this and sets it through CommonBaseConfig.initPageInfoProvider.
 * PageInfoManagerImpl forwards its static calls here, and the two share the PageInfoAction enum as
 * the key.
 */
package com.tencent.qqlive.commonbase.api;

import android.view.View;

import com.tencent.qqlive.commonbase.impl.PageInfoManagerImpl;

import java.util.Map;

/**
 * 页面信息管理器契约接口（生成/存取额外的请求头信息）。
 */
public interface IPageInfoManager {

    Map<String, String> generateExtraRequestHeadInfo(View view);

    Map<String, String> popExtraRequestHeadInfo(PageInfoManagerImpl.PageInfoAction action);

    void putExtraRequestHeadInfo(PageInfoManagerImpl.PageInfoAction action, Map<String, String> headInfo);

    void checkAddSimpleKvDebugInfo(int actionId, PageInfoManagerImpl.PageInfoAction action);
}
