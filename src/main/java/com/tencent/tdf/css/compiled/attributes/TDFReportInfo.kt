/*
 * Carries reporting identifiers, parameters and policies for a node and for its page, plus two vlr
 * fields, all taken from a flatbuffer report-info object. Unlike the other attribute groups, every
 * field is created with TDFStringAttributeValue.createWithRawValue straight from the source field
 * instead of through TDFAttributeValue.createWithFB. The class has no execute method, so these
 * values are never passed a CSS context here.
 */
package com.tencent.tdf.css.compiled.attributes

import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFStringAttributeValue
import com.tencent.vectorlayout.protocol.FBReportInfoT

public class TDFReportInfo {
    public var reportId: TDFAttributeValue? = null
    public var reportReuseId: TDFAttributeValue? = null
    public var reportParams: TDFAttributeValue? = null
    public var reportPolicy: TDFAttributeValue? = null
    public var reportPageId: TDFAttributeValue? = null
    public var reportPageParams: TDFAttributeValue? = null
    public var reportPagePolicy: TDFAttributeValue? = null
    public var vlrId: TDFAttributeValue? = null
    public var vlrPath: TDFAttributeValue? = null

    public companion object {
        /**
         * Returns null for null input; otherwise each of the nine fields is set from the source
         * field of the same name.
         */
        public fun createWithFB(fbReportInfo: FBReportInfoT?): TDFReportInfo? {
            if (fbReportInfo == null) {
                return null
            }
            return TDFReportInfo().apply {
                val attributeCreator = TDFStringAttributeValue.Companion
                reportPageId = attributeCreator.createWithRawValue(fbReportInfo.reportPageId)
                reportPageParams = attributeCreator.createWithRawValue(fbReportInfo.reportPageParams)
                reportPagePolicy = attributeCreator.createWithRawValue(fbReportInfo.reportPagePolicy)
                reportId = attributeCreator.createWithRawValue(fbReportInfo.reportId)
                reportReuseId = attributeCreator.createWithRawValue(fbReportInfo.reportReuseId)
                reportParams = attributeCreator.createWithRawValue(fbReportInfo.reportParams)
                reportPolicy = attributeCreator.createWithRawValue(fbReportInfo.reportPolicy)
                vlrId = attributeCreator.createWithRawValue(fbReportInfo.vlrId)
                vlrPath = attributeCreator.createWithRawValue(fbReportInfo.vlrPath)
            }
        }
    }
}
