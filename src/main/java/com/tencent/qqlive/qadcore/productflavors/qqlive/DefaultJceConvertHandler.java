/*
 * Supplies the default converter that turns a pause-ad template's serialized data into the "cool"
 * pause item types. Each method parses adTempletItem.data into an intermediate JCE object with
 * PauseAdUtils.bytesToJce, copies the order item, title info and action button by reference, and
 * builds a new poster that carries only the image URL. ProductFlavorHandler creates this converter
 * lazily when no other one has been set.
 */
package com.tencent.qqlive.qadcore.productflavors.qqlive;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideStandardPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdcPoster;
import com.tencent.qqlive.qadutils.PauseAdUtils;

/**
 * <p>类的说明： 完整JCE 字段对象的处理类</p>
 */

public class DefaultJceConvertHandler {
    /**
     * Each call returns a new anonymous instance; it holds no state, so one instance can be reused
     * for any number of conversions.
     */
    public static ProductFlavorHandler.IJceConvertHandler createDefaultJceConvertHandler() {
        return new ProductFlavorHandler.IJceConvertHandler() {
            @Override
            public AdInsideCoolAdxPauseItem toAdInsideCoolAdxPauseItem (AdTempletItem adTempletItem) {
                // A null template gives a null result rather than an empty item, and callers must
                // handle that.
                if (adTempletItem == null) {
                    return null;
                }
                // The fresh AdInsideAdxPauseItem is the target the template bytes are read into.
                AdInsideAdxPauseItem adInsideAdxPauseItem = PauseAdUtils.bytesToJce(adTempletItem.data, new AdInsideAdxPauseItem());
                AdInsideCoolAdxPauseItem adInsideCoolAdxPauseItem = new AdInsideCoolAdxPauseItem();
                // These are reference copies, so the result shares its order item, title and
                // button objects with the parsed item.
                adInsideCoolAdxPauseItem.adxOrderItem = adInsideAdxPauseItem.adxOrderItem;
                adInsideCoolAdxPauseItem.titleInfo = adInsideAdxPauseItem.titleInfo;
                adInsideCoolAdxPauseItem.actionButton = adInsideAdxPauseItem.actionButton;
                // Without a parsed poster the result's poster is left at its default; with one,
                // only imageUrl is carried over and all other poster fields are dropped.
                if (adInsideAdxPauseItem.poster != null) {
                    AdcPoster adcPoster = new AdcPoster();
                    adcPoster.imageUrl = adInsideAdxPauseItem.poster.imageUrl;
                    adInsideCoolAdxPauseItem.poster = adcPoster;
                }
                return adInsideCoolAdxPauseItem;
            }

            @Override
            public AdInsideCoolSpaPauseItem toAdInsideCoolSpaPauseItem (AdTempletItem adTempletItem) {
                if (adTempletItem == null) {
                    return null;
                }
                // Same steps as the ADX variant, but the bytes are read as a standard pause item
                // and pauseOrderItem takes the place of adxOrderItem.
                AdInsideStandardPauseItem adInsideStandardPauseItem = PauseAdUtils.bytesToJce(adTempletItem.data, new AdInsideStandardPauseItem());
                AdInsideCoolSpaPauseItem adInsideCoolSpaPauseItem = new AdInsideCoolSpaPauseItem();
                adInsideCoolSpaPauseItem.pauseOrderItem = adInsideStandardPauseItem.pauseOrderItem;
                adInsideCoolSpaPauseItem.titleInfo = adInsideStandardPauseItem.titleInfo;
                adInsideCoolSpaPauseItem.actionButton = adInsideStandardPauseItem.actionButton;
                if (adInsideStandardPauseItem.poster != null) {
                    AdcPoster adcPoster = new AdcPoster();
                    adcPoster.imageUrl = adInsideStandardPauseItem.poster.imageUrl;
                    adInsideCoolSpaPauseItem.poster = adcPoster;
                }
                return adInsideCoolSpaPauseItem;
            }
        };
    }

}
