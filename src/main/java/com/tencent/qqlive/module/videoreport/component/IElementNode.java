/*
 * Exposure-tracking node for one element view, built on the shared view data. ReportCore reads its
 * area info for the minimum visible ratio, and its expose policy and allow flags to decide on imp
 * and imp_end. A change of reuse id triggers reset, so a recycled view counts as a new element.
 */
package com.tencent.qqlive.module.videoreport.component;

import com.tencent.qqlive.module.videoreport.constants.EndExposurePolicy;
import com.tencent.qqlive.module.videoreport.constants.ExposurePolicy;
import com.tencent.qqlive.module.videoreport.exposure.AreaInfo;

/**
 * 元素节点：元素 id、复用标识、曝光策略(滚动策略优先)与是否允许上报曝光/曝光结束.
 */
public interface IElementNode extends IShareNode, ICommonNode, IDeepClone<IElementNode> {
    AreaInfo getAreaInfo();

    void setAreaInfo(AreaInfo areaInfo);

    String getElementId();

    void setElementId(String elementId);

    ExposurePolicy getExposePolicy();

    void setExposePolicy(ExposurePolicy policy);

    EndExposurePolicy getEndExposePolicy();

    void setEndExposePolicy(EndExposurePolicy policy);

    void setScrollExposePolicy(ExposurePolicy policy);

    void setScrollEndExposePolicy(EndExposurePolicy policy);

    String getReuseId();

    void setReuseId(String identifierId);

    boolean isAllowReportExpose();

    boolean isAllowReportExposeEnd();

    void reset();
}
