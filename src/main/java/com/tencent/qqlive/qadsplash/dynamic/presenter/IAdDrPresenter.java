package com.tencent.qqlive.qadsplash.dynamic.presenter;

import com.tencent.qqlive.qadsplash.dynamic.QAdTemplateAdType;

/**
 * @file IAdDrPresenter.java
 * @UseCase 元素组装、元素绑定、运行等封装为Presenter模式
 */
public interface IAdDrPresenter<T, Y> {

    /**
     * 组装模板，并注册元素，数据处理等
     * @param templateId
     * @param templateVersion
     * @return
     */
    boolean inflateTemplate(@QAdTemplateAdType.DRAdType String templateId, long templateVersion);

    /**
     * 绑定模板数据
     * @param data
     * @return
     */
    boolean bindData(Object data);

    /**
     * 获取组装后的view
     * @return
     */
    Y getView();


    /**
     * 通过ID获取模板特定元素
     * @param id
     * @return
     */
    T getElementById(String id);
}
