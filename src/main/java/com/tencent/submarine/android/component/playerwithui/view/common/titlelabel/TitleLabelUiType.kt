/*
 * Closed set of title label variants, each one reporting through isValid whether its required
 * strings are non-blank.
 */
package com.tencent.submarine.android.component.playerwithui.view.common.titlelabel

sealed class TitleLabelUiType {
    /**
     * Whitespace-only strings count as invalid here because each variant uses isNotBlank.
     */
    abstract fun isValid(): Boolean

    /**
     * 标签：带图片
     * ┌──────────┬─────┐
     * │   图标      || │
     * └──────────┴─────┘
     */
    data class ImageLabel(
        val imageUrl: String
    ) : TitleLabelUiType() {
        override fun isValid() = imageUrl.isNotBlank()
    }

    /**
     * 标签：带排名
     * ┌───────┬──────┬─────┐
     * │ 热度榜   │ No.2 | > | │
     * └───────┴──────┴─────┘
     */
    data class RankLabel(
        val descText: String,
        val rankText: String,
        val labelAction: (() -> Unit)? = null
    ) : TitleLabelUiType() {
        /**
         * Both texts are required, and labelAction plays no part in validity.
         */
        override fun isValid() = descText.isNotBlank() && rankText.isNotBlank()
    }

    /**
     * 标签：带文字
     */
    data class AwardLabel(
        val awardText: String,
        val leftIcon: String?,
        val rightIcon: String?
    ) : TitleLabelUiType() {
        /**
         * Only awardText is checked, so either icon may be null.
         */
        override fun isValid() = awardText.isNotBlank()
    }

    /**
     * 标签：带创作者信息
     * ┌──────────┬─────┐
     * │ 热播3天    | > | │
     */
    data class CreatorLabel(
        val text: String,
    ) : TitleLabelUiType() {
        override fun isValid() = text.isNotBlank()
    }
}
