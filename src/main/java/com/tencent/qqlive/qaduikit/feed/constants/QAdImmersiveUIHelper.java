/*
 * Translates a clicked view id from the immersive ad layouts into an integer click-field code
 * through one static table that is filled when the class loads; createClickField is its only
 * reader. Several views share a code, and some ids also appear in QAdFeedUIHelper's table with the
 * same codes, such as pendant_view with 39 and feed_ad_bottom_mk_tag with 35.
 */
package com.tencent.qqlive.qaduikit.feed.constants;

import com.tencent.qqlive.qadfeedui.R;

import java.util.HashMap;
import java.util.Map;

public class QAdImmersiveUIHelper {

    /**
     * Keys are view ids and values are codes; each put overwrites any earlier value for the same
     * id, so the last put for an id wins.
     */
    private static Map<Integer, Integer> clickFieldMap = new HashMap<>();

    static {
        clickFieldMap.put(R.id.publisher_layout, 4);
        clickFieldMap.put(R.id.ad_action_btn, 6);
        clickFieldMap.put(R.id.immersive_feedback_btn, 7);
        clickFieldMap.put(R.id.immersive_end_mask_icon, 13);
        clickFieldMap.put(R.id.immersive_end_mask_title, 14);
        clickFieldMap.put(R.id.immersive_end_mask_subtitle, 27);
        clickFieldMap.put(R.id.immersive_end_mask_action_btn, 11);
        clickFieldMap.put(R.id.immersive_ad_end_replay_view, 10);
        clickFieldMap.put(R.id.immersive_float_card_icon, 15);
        clickFieldMap.put(R.id.immersive_float_card_title, 16);
        clickFieldMap.put(R.id.immersive_float_card_subtitle, 17);
        clickFieldMap.put(R.id.immersion_float_card_close, 19);
        clickFieldMap.put(R.id.immersive_float_card_poster, 38);
        clickFieldMap.put(R.id.float_card, 28);
        clickFieldMap.put(R.id.immersive_float_card_action_btn, 18);
        clickFieldMap.put(R.id.immersive_back_btn, 24);
        clickFieldMap.put(R.id.publisher_ad_tag, 26);

        // Both bottom_view and transparent_click_top_view report 8, so taps on either area count
        // as the same field.
        clickFieldMap.put(R.id.bottom_view, 8);
        clickFieldMap.put(R.id.video_info, 5);
        clickFieldMap.put(R.id.transparent_click_top_view, 8);
        clickFieldMap.put(R.id.transparent_click_top_view, 8);

        clickFieldMap.put(R.id.ad_view_avatar, 30);
        clickFieldMap.put(R.id.ad_view_praise, 29);

        clickFieldMap.put(R.id.player_icon_nav_back, 40);

        clickFieldMap.put(R.id.interactive_immersive_ad_bottom_title, 4);
        clickFieldMap.put(R.id.interactive_immersive_ad_bottom_subtitle, 36);
        clickFieldMap.put(R.id.immersive_title_view, 33);
        clickFieldMap.put(R.id.immersive_top_title_view, 33);

        clickFieldMap.put(R.id.feed_ad_bottom_mk_tag, 35);
        clickFieldMap.put(R.id.interactive_immersive_ad_nfb, 7);
        clickFieldMap.put(R.id.immersive_label_layout, 34);
        clickFieldMap.put(R.id.immersive_end_mask_player_poster, 12);

        clickFieldMap.put(R.id.immersive_user_name, 4);

        clickFieldMap.put(R.id.immersive_ad_icon, 7);

        clickFieldMap.put(R.id.pendant_view, 39);
        clickFieldMap.put(R.id.mPriceLayout, 34);
        clickFieldMap.put(R.id.immersive_float_card_title_top, 16);
        clickFieldMap.put(R.id.mCommonLabelLayout, 34);

        // The submarine float card reuses the immersive float card codes 15, 16, 17 and 28, but
        // its action button reports 6 like ad_action_btn rather than 18.
        clickFieldMap.put(R.id.submarine_float_card_icon, 15);
        clickFieldMap.put(R.id.submarine_float_card_sub_title, 17);
        clickFieldMap.put(R.id.submarine_float_card_title, 16);
        clickFieldMap.put(R.id.submarine_float_card_action_btn, 6);
        clickFieldMap.put(R.id.submarine_float_card, 28);
        clickFieldMap.put(R.id.submarine_immersive_round_layout, 3);
        clickFieldMap.put(R.id.submarine_three_card_layout, 3);

        clickFieldMap.put(R.id.immersive_ad_close_btn, 104);

        clickFieldMap.put(R.id.mLayoutActionNormal, 41);

        clickFieldMap.put(R.id.qad_immersive_hot_area_view, 105);

        // 摇一摇热区按钮
        clickFieldMap.put(R.id.shake_report_view, 45);

        // 沉浸式摇一摇点击
        clickFieldMap.put(R.id.shake_click_report_view, 46);

        // 点击空白处关闭后半页楼层作为点击上报区域
        clickFieldMap.put(R.id.mImageViewReturn, 55);
    }

    public static int createClickField(int resId) {
        // A single get replaces containsKey plus get; a missing id gives null, which is mapped to
        // 0 before unboxing, so an unknown view never raises an exception.
        Integer clickField = clickFieldMap.get(resId);
        return clickField != null ? clickField : 0;
    }
}
