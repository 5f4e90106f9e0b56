/*
 * Pairs the parsed pendants with whether the banner is deletable.
 */
package com.tencent.submarine.promotionevents.pendant.data

data class PendantBannerState(val isDeletable: Boolean, val pendantList: List<PendantItemState>)
