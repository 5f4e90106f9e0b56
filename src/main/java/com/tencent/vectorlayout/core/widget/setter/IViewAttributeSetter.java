package com.tencent.vectorlayout.core.widget.setter;

import android.view.View;

import com.tencent.vectorlayout.css.attri.IVLCssAttrs;

/**
 * Combine result flags with |, then test them with VLAttributeSetterConstant.isNeedLayout and
 * isInvalid.
 */
public interface IViewAttributeSetter<T extends View> {
    /**
     * 获取给View节点设置属性之后，其影响属性。
     * 比如：{@link VLAttributeSetterConstant#VL_ATTRIBUTE_SETTER_RESULT_FLAG_NOTHIND} 或
     * {@link VLAttributeSetterConstant#VL_ATTRIBUTE_SETTER_RESULT_FLAG_NEED_LAYOUT} |
     * {@link VLAttributeSetterConstant#VN_ATTRIBUTE_SETTER_RESULT_FLAG_NOT_INVALIDATE_LAYOUT}
     * @param view 设置属性的 VL View 节点
     * @param attr 属性
     * @return 属性的影响Flag
     */
    int setAttribute(T view, IVLCssAttrs attr);
}
