/*
 * Turns the shake-style light-interaction data of a pause ad from its JCE objects into the
 * protobuf item used for display, reads that data and its style out of two kinds of pause item,
 * and builds a fixed sample for testing. convertShakeItem is the entry point for conversion: it
 * reads the shake info and style, and delegates the common fields and the acceleration factors to
 * private helpers before wrapping the result. The other public methods are null-tolerant accessors
 * or checks over the same JCE chain, and none of them keeps state between calls.
 */
package com.tencent.qqlive.mediaad.pause.shake

import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem
import com.tencent.qqlive.ona.protocol.jce.AdInteractionInfo
import com.tencent.qqlive.ona.protocol.jce.AdLightInteractionCommonInfo
import com.tencent.qqlive.ona.protocol.jce.AdLightInteractionStyleInfo
import com.tencent.qqlive.ona.protocol.jce.AdPauseLightInteractionInfo
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem
import com.tencent.qqlive.ona.protocol.jce.AdShakeLightInteractionInfo
import com.tencent.qqlive.protocol.pb.AdLightInteractionCommonItem
import com.tencent.qqlive.protocol.pb.AdLightInteractionItem
import com.tencent.qqlive.protocol.pb.AdShakeAccelerateFactor
import com.tencent.qqlive.protocol.pb.AdShakeLightInteractionItem
import com.tencent.qqlive.qadconfig.util.QADUtil
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig

object QAdShakeDataConvert {
    /**
     * Builds a style with fixed values; its highlightColor is the only style field that
     * convertShakeItem later carries into the protobuf item.
     */
    private fun mockAdLightInteractionStyleInfo() : AdLightInteractionStyleInfo {
        val lightInteractionStyleInfo = AdLightInteractionStyleInfo()
        lightInteractionStyleInfo.guideStyle = 2
        lightInteractionStyleInfo.guideStartTime = 3000
        lightInteractionStyleInfo.guideDuration = 5000
        lightInteractionStyleInfo.highlightColor = "#ff6022"
        return lightInteractionStyleInfo
    }

    /**
     * Each nested object is attached before its fields are set, which works because the parent
     * keeps the same reference, so the later writes show up in the returned object.
     */
    private fun mockAdShakeLightInteractionInfo() : AdShakeLightInteractionInfo {
        val shakeLightInteractionInfo = AdShakeLightInteractionInfo()
        val adLightInteractionCommonInfo = AdLightInteractionCommonInfo()
        shakeLightInteractionInfo.commonItem = adLightInteractionCommonInfo
        adLightInteractionCommonInfo.title = "摇动或点击"
        adLightInteractionCommonInfo.desc = "了解更多精彩"
        adLightInteractionCommonInfo.zipUrlStr = "https://assets.example/valentine_0702_02.zip"
        adLightInteractionCommonInfo.startTime = 3000
        adLightInteractionCommonInfo.endTime = 5000
        adLightInteractionCommonInfo.forbidVibrate = false

        shakeLightInteractionInfo.shakeTimes = 2
        shakeLightInteractionInfo.shakeAcceleration = 300
        shakeLightInteractionInfo.shakeStyle = 1
        // The fully qualified JCE name is needed because the simple name AdShakeAccelerateFactor
        // is imported as the protobuf type.
        val shakeAccelerateFactory = com.tencent.qqlive.ona.protocol.jce.AdShakeAccelerateFactor()
        shakeLightInteractionInfo.shakeAccelerateFactory = shakeAccelerateFactory
        shakeAccelerateFactory.factoryX = 1.0f
        shakeAccelerateFactory.factoryY = 1.0f
        shakeAccelerateFactory.factoryZ = 1.0f
        shakeLightInteractionInfo.shakeIconUrl = "https://images.669pic.com/element_min_new_pic/80/97/87/53/3f180167f051f659ec14ed6b5cc139c5.png"
        return shakeLightInteractionInfo
    }

    /**
     * Uses interaction type 3 so the sample passes isShakeStyle(AdPauseLightInteractionInfo) and
     * flows through convertShakeItem like real shake data.
     */
    fun mockPauseLightInteractionInfo() : AdPauseLightInteractionInfo {
        val pauseLightInteractionInfo = AdPauseLightInteractionInfo()
        val interactionInfo = AdInteractionInfo()
        pauseLightInteractionInfo.interactionInfo = interactionInfo
        interactionInfo.interactionType = 3
        interactionInfo.shakeInteractionInfo = mockAdShakeLightInteractionInfo()
        pauseLightInteractionInfo.styleInfo = mockAdLightInteractionStyleInfo()

        return pauseLightInteractionInfo
    }

    fun mockData(adInsideVideoPauseItem: AdInsideVideoPauseItem) {
        // When pauseOrderItem is null the assignment is skipped and the item is left unchanged.
        adInsideVideoPauseItem.pauseOrderItem?.interactionInfo = mockPauseLightInteractionInfo()
    }

    /**
     * Returns null only when interactionInfo itself is null; if the shake info or its common item
     * is missing, a common item is still built with every field passed as null.
     */
    private fun convertCommonItem(interactionInfo: AdInteractionInfo?): AdLightInteractionCommonItem? {
        var commonItem: AdLightInteractionCommonItem? = null
        if (interactionInfo != null) {
            val commonInfo = interactionInfo.shakeInteractionInfo?.commonItem
            commonItem = AdLightInteractionCommonItem.Builder().title(commonInfo?.title)
                .desc(commonInfo?.desc)
                .start_time(commonInfo?.startTime)
                .end_time(commonInfo?.endTime)
                .zip_url(commonInfo?.zipUrlStr)
                .forbid_vibrate(commonInfo?.forbidVibrate)
                .build()
        }
        return commonItem
    }

    /**
     * Copies x, y and z one to one; a null factor gives null.
     */
    private fun convertAccelerateFactory(jField: com.tencent.qqlive.ona.protocol.jce.AdShakeAccelerateFactor?) : AdShakeAccelerateFactor? {
        return if (jField != null) {AdShakeAccelerateFactor.Builder().factory_x(jField.factoryX)
            .factory_y(jField.factoryY)
            .factory_z(jField.factoryZ)
            .build()
        } else null
    }

    /**
     * jce -> pb
     */
    fun convertShakeItem(pauseInteractInfo: AdPauseLightInteractionInfo?) : AdLightInteractionItem? {
        // Null input gives null. Non-null input always yields an item, even when interactionInfo
        // is missing, and then every shake field is null. Only the common item, shake times,
        // acceleration, factors and the style's highlight color are carried over.
        var shakeItem: AdShakeLightInteractionItem? = null
        if (pauseInteractInfo != null) {
            val shakeInfo = pauseInteractInfo.interactionInfo?.shakeInteractionInfo
            shakeItem = AdShakeLightInteractionItem.Builder().common_item(
                convertCommonItem(pauseInteractInfo.interactionInfo))
                .shake_times(shakeInfo?.shakeTimes)
                .shake_acceleration(shakeInfo?.shakeAcceleration)
                .icon_background_color(pauseInteractInfo.styleInfo?.highlightColor)
                .shake_accelerate_factory(convertAccelerateFactory(shakeInfo?.shakeAccelerateFactory))
                .build()
            // The shake item is wrapped in the generic light-interaction item that callers
            // receive.
            return AdLightInteractionItem.Builder().shake_item(shakeItem).build()
        }
        return null
    }

    /**
     * @param interactInfo jce
     */
    fun getGuideStyle(interactInfo: AdPauseLightInteractionInfo?) : Int {
        // Falls back to 0 when any link in the chain is null.
        return interactInfo?.styleInfo?.guideStyle ?: 0
    }
    /**
     * @param pauseItem jce
     */
    fun isShakeStyle(pauseItem: AdInsideVideoPauseItem?) : Boolean {
        // 交互类型3为摇一摇
        val interactStyleType = pauseItem?.pauseOrderItem?.interactionInfo?.interactionInfo?.interactionType ?: 0
        // A pause item with no order item gives 0 here, so the result is false.
        return interactStyleType == 3
    }

    /**
     * @param lightInteractionInfo jce
     */
    fun isShakeStyle(lightInteractionInfo: AdPauseLightInteractionInfo?) : Boolean {
        // Same check as the other overload, starting one level lower at the interaction info.
        val interactStyleType = lightInteractionInfo?.interactionInfo?.interactionType ?: 0
        return interactStyleType == 3
    }
    fun getPauseInteractData(pauseItem: AdInsideVideoPauseItem?) : AdPauseLightInteractionInfo? {
        // Null when the pause item or its order item is missing.
        return pauseItem?.pauseOrderItem?.interactionInfo
    }

    fun getPauseInteractData(pauseItem: AdInsideCoolAdxPauseItem?) : AdPauseLightInteractionInfo? {
        // The elvis return exits with null as soon as any part of the adx order chain is missing.
        val pauseOrderItem : AdPauseOrderItem = pauseItem?.adxOrderItem?.pauseOrderItem ?: return null
        return pauseOrderItem.interactionInfo
    }

    /*
     * 用于debug场景下，通过debug奖励广告新样式开关来配置引导样式，方便测试
     */
    fun mockHighLightSwitch(lightInteractionInfo: AdPauseLightInteractionInfo?) {
        // Outside debug builds the guide style is left as it came.
        if (QADUtilsConfig.isDebug()) {
            // The switch defaults to false, which maps to guide style 2 below.
            val openNewRewardAdStyle = QADUtil.getSharedPreferences("debug_view_qad_config")
                .getBoolean("debug_view_enable_new_reward_ad", false)
            // Does nothing when the info or its style is null.
            lightInteractionInfo?.styleInfo?.guideStyle = if (openNewRewardAdStyle) 1 else 2
        }
    }
}
