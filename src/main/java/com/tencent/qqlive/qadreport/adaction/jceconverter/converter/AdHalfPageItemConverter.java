/*
 * Converts a protobuf half-page item into its JCE counterpart, carrying over only the delay close
 * time and display type, both as ints with 0 for unset values.
 */
package com.tencent.qqlive.qadreport.adaction.jceconverter.converter;

import com.tencent.qqlive.protocol.pb.AdHalfPageDisplayType;
import com.tencent.qqlive.protocol.pb.AdHalfPageItem;

class AdHalfPageItemConverter implements JCEConverter<AdHalfPageItem, com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem> {

    public AdHalfPageItemConverter() {}

    /**
     * A null value gives 0; larger values are narrowed by intValue, which keeps only the low 32
     * bits.
     */
    private int convertCloseTime(Long closeTime) {
        return closeTime != null ? closeTime.intValue() : 0;

    }

    /**
     * Only AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN maps to 1; null and every other display type give 0.
     */
    private int convertDisplayType(AdHalfPageDisplayType displayType) {
        if (displayType == null) {
            return 0;
        }
        switch (displayType) {
            case AD_HALF_PAGE_DISPLAY_TYPE_RED_RAIN:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem convert(AdHalfPageItem pbAdHalfPageItem) {
        // A null input returns null, as in the other converters, rather than an item with default
        // fields.
        if (pbAdHalfPageItem == null) {
            return null;
        }
        com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem adHalfPageItem = new com.tencent.qqlive.ona.protocol.jce.AdHalfPageItem();
        adHalfPageItem.delayCloseTime = convertCloseTime(pbAdHalfPageItem.delay_close_time);
        adHalfPageItem.displayType = convertDisplayType(pbAdHalfPageItem.display_type);
        return adHalfPageItem;
    }
}
