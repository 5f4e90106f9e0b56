package com.tencent.qqlive.rewardad.report

/**
 * Kinds of extra report parameters of a reward ad: the switch (multi) ad and the close pop-up.
 */
enum class QAdExtraParamsType {
    MULTI_AD,
    POP_UP
}
