/*
 * Picks the flattening formatter used for reported element parameters from a format mode, and
 * installs it through the base class setter when an instance is constructed.
 */
package com.tencent.submarine.business.report;

import com.tencent.qqlive.module.videoreport.dtreport.constants.DTConfigConstants;
import com.tencent.qqlive.module.videoreport.dtreport.formatter.DTParamsFlattenFormatter;
import com.tencent.qqlive.module.videoreport.dtreport.formatter.DTParamsNewsFlattenFormatter;
import com.tencent.qqlive.module.videoreport.utils.IFormatter;

class DTParamsFormatter extends BaseParamsFormatter {

    public DTParamsFormatter(@DTConfigConstants.ElementFormatMode int formatMode) {
        final IFormatter formatter = getBaseFormatterByMode(formatMode);
        setBaseFormatter(formatter);
    }

    /**
     * Mode 2 selects the news flatten formatter; every other value, including 0 or an unknown
     * mode, falls to the default flatten formatter.
     */
    private IFormatter getBaseFormatterByMode(@DTConfigConstants.ElementFormatMode int formatMode) {
        IFormatter formatter;
        switch (formatMode) {
            default:
                formatter = new DTParamsFlattenFormatter();
                break;

            case 2:
                formatter = new DTParamsNewsFlattenFormatter();
                break;
        }
        return formatter;
    }
}
