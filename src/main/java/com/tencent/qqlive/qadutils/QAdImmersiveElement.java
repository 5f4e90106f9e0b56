/*
 * Groups the string names used for immersive ad elements; with source retention the annotation
 * carries nothing at runtime and serves only as a holder of these constants.
 */
package com.tencent.qqlive.qadutils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 沉浸式元素名称
 */
@Retention(RetentionPolicy.SOURCE)
public @interface QAdImmersiveElement {

    String ACTION_BTN = "action_btn";

    String AVATAR = "avatar";

    String LABEL = "label";

    String BOTTOM_TITLE = "bottom_title";

    String BOTTOM_SUBTITLE = "bottom_subtitle";

    /**
     * Names in the end mask group share the end_mask_ prefix, just as the float card group below
     * shares float_card_.
     */
    String END_MASK_ROOT = "end_mask_root";
    String END_MASK_TITLE = "end_mask_title";
    String END_MASK_SUBTITLE = "end_mask_subtitle";
    String END_MASK_AVATAR = "end_mask_avatar";
    String END_MASK_ACTION_BTN = "end_mask_action_btn";

    String FLOAT_CARD_ROOT = "float_card_root";
    String FLOAT_CARD_TOP_TITLE = "float_card_top_title";
    String FLOAT_CARD_TITLE = "float_card_title";
    String FLOAT_CARD_PRICE = "float_card_price";
    String FLOAT_CARD_SUBTITLE = "float_card_subtitle";
    String FLOAT_CARD_AVATAR = "float_card_avatar";
    String FLOAT_CARD_ACTION_BTN = "float_card_action_btn";
    String FLOAT_CARD_LABEL = "float_card_label";

    String TOP_TITLE = "top_title";

    String TOP_SUBTITLE = "top_subtitle";
}
