package com.tencent.vectorlayout.core.widget;

import com.tencent.vectorlayout.data.property.VLPropertyValue;

/**
 * 节点属性修改
 */
public interface IVLRenderNodeOperator {

    /**
     * 节点属性值变化
     *
     * @param key,      节点的属性名称
     * @param newValue, 新的属性值
     */
    VLPropertyValue replacePropertyValue(String key, String newValue);
}
