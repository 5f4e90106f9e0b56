package com.tencent.qqlive.qadreport.adclick;

/**
 * Set to 1 by the VN handler on the report info before it sends the click request.
 */
public interface IReturnTypeConverter {
    /**
     * 设置 returnType 返回类型
     * 
     * @param returnType 返回类型
     */
    void setReturnType(int returnType);
}
