/*
 * Serializable carrier for report parameters passed along a route, holding one string set at
 * construction.
 */
package com.tencent.submarine.business.route.record;

import java.io.Serializable;

/**
 * 跳转时传递的上报参数
 */
public class RefReportInfo implements Serializable {

    private String refParams;

    public RefReportInfo(String refParams) {
        this.refParams = refParams;
    }

    public String getRefParams() {
        return refParams;
    }
}
