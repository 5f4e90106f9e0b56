/*
 * Lets each list item keep its own exposed flag and supply the exposure and click maps that the
 * adapter collects.
 */
package com.tencent.submarine.business.framework.manualreport;

import java.util.List;
import java.util.Map;

/**
 * 在Adapter中支持手动上报
 */
public interface ManualReportItemInterface {
    boolean hasExposed();

    void updateExposureStatus(boolean exposed);

    List<Map<String, Object>> obtainExposureReportList();

    List<Map<String, Object>> obtainClickReportList();
}
