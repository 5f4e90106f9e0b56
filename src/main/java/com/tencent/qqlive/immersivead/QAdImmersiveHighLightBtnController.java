/*
 * Action-button highlight controller for immersive ads that resolves its normal, highlight and
 * background colours as "#"-prefixed hex strings. It also exposes the two background colours as
 * parsed ints for a progress-style button. The fallback colours come from skin resources and are
 * read once, when the class is first loaded.
 */
package com.tencent.qqlive.immersivead;

import android.text.TextUtils;
import android.view.View;

import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.Utils;

public class QAdImmersiveHighLightBtnController extends QAdHighLightBtnController {
    /**
     * Read in static initialisers, so Utils.getResources() must already work when the class is
     * first touched.
     */
    private static final String DEFAULT_HIGH_LIGHT_COLOR = "#" + Integer.toHexString(Utils.getResources().getColor(com.tencent.qqlive.qadcore.R.color.skin_cf1));
    private static final String DEFAULT_HIGH_LIGHT_BG_COLOR = "#" + Integer.toHexString(Utils.getResources().getColor(com.tencent.qqlive.qadcore.R.color.skin_cb));
    private static final String DEFAULT_BG_COLOR = "#" + Integer.toHexString(Utils.getResources().getColor(com.tencent.qqlive.qadcore.R.color.skin_button_bgc1));
    public QAdImmersiveHighLightBtnController(Object owner, View view, int delayHighlightInterval, String bgColor, String highlightTextColor, String highlightBgColor) {
        super(owner, view, delayHighlightInterval, highlightTextColor, highlightBgColor, 0);
        // Runs after the superclass constructor, so the colour fields hold the values chosen here
        // once construction ends.
        updateColors(bgColor, highlightTextColor, highlightBgColor);
    }

    public int getBtnProgressBgColor() {
        return ColorUtils.parseColor(mBgColorNormal);
    }

    public int getBtnProgressHighLightColor() {
        return  ColorUtils.parseColor(mBgColorHighLight);
    }

    public void updateColors(String bgColor, String highlightTextColor, String highlightBgColor) {
        // The normal text colour is always this skin colour, whatever colours were passed in.
        this.mColorNormal = "#" + Integer.toHexString(Utils.getResources().getColor(com.tencent.qqlive.qadcore.R.color.skin_cf1));
        // All three colours follow the same rule: an empty string, or a value that
        // getMappingBgColorHighLight maps to null, falls back to its default. Otherwise the mapped
        // int is written as "#" plus its hex digits.
        if (!TextUtils.isEmpty(highlightTextColor)) {
            Integer value = getMappingBgColorHighLight(highlightTextColor);
            if (value != null) {
                mColorHighLight = "#" + Integer.toHexString(value);
            } else {
                mColorHighLight = DEFAULT_HIGH_LIGHT_COLOR;
            }
        } else {
            mColorHighLight = DEFAULT_HIGH_LIGHT_COLOR;
        }

        if (!TextUtils.isEmpty(bgColor)) {
            Integer value = getMappingBgColorHighLight(bgColor);
            if (value != null) {
                mBgColorNormal = "#" + Integer.toHexString(value);
            } else {
                mBgColorNormal = DEFAULT_BG_COLOR;
            }
        } else {
            mBgColorNormal = DEFAULT_BG_COLOR;
        }

        if (!TextUtils.isEmpty(highlightBgColor)) {
            Integer value = getMappingBgColorHighLight(highlightBgColor);
            if (value != null) {
                mBgColorHighLight = "#" + Integer.toHexString(value);
            } else {
                mBgColorHighLight = DEFAULT_HIGH_LIGHT_BG_COLOR;
            }
        } else {
            mBgColorHighLight = DEFAULT_HIGH_LIGHT_BG_COLOR;
        }
    }
}
