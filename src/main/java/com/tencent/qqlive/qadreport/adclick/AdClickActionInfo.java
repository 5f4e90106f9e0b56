/*
 * Holds data describing one click action: the clicked action field, a report action type, a VR
 * element id and an action layer. Each constructor sets a larger subset of these, and the rest
 * keep their defaults.
 */
package com.tencent.qqlive.qadreport.adclick;

import com.tencent.qqlive.protocol.pb.AdActionField;

public class AdClickActionInfo {
    /**
     * Stays at the unknown field and report action type 0 unless the three- or four-argument
     * constructor sets them; mActionLayer is 0 unless the four-argument one does.
     */
    public AdActionField mActionClickField = AdActionField.AD_ACTION_FIELD_UNKNOWN;
    public int mReportActionType = 0;
    public String mVrElementId;
    public int mActionLayer;

    public AdClickActionInfo() {
    }

    public AdClickActionInfo(String vrElementId) {
        mVrElementId = vrElementId;
    }

    public AdClickActionInfo(AdActionField adActionField, int reportActionType, String vrElementId) {
        mActionClickField = adActionField;
        mReportActionType = reportActionType;
        mVrElementId = vrElementId;
    }

    public AdClickActionInfo(AdActionField adActionField, int reportActionType, String vrElementId, int actionLayer) {
        mActionClickField = adActionField;
        mReportActionType = reportActionType;
        mVrElementId = vrElementId;
        this.mActionLayer = actionLayer;
    }
}
