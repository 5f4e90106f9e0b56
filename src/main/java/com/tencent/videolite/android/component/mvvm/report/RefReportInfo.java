/*
 * Serializable wrapper around a single refParams string, fixed at construction with no setter.
 */
package com.tencent.videolite.android.component.mvvm.report;

import java.io.Serializable;

public class RefReportInfo implements Serializable {

    private String refParams;

    public RefReportInfo(String refParams) {
        this.refParams = refParams;
    }

    public String getRefParams() {
        return refParams;
    }
}
