/*
 * Shared constants for the mark-label views: label-type codes taken from IMarkLabelType, integer
 * codes for where a label sits on a poster, a shared empty Rect, and a set of pixel sizes. The
 * sizes are read from dimension resources in a static initializer through the application context
 * from UtilsConfig. That context must therefore exist before anything first touches this class.
 * This includes the static fields of UVImageIconDrawer that read DP24 and DP15.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

import android.content.res.Resources;
import android.graphics.Rect;

import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.UtilsConfig;
import com.tencent.submarine.business.framework.R;

/**
 * 公共参数
 *
 */

public class UVMarkLabelConstants {
    /**
     * Holds the numeric values of the two IMarkLabelType entries so drawers can compare
     * getLabelType().getValue() against plain ints.
     */
    public static class VideoLabelType {
        public static final int TEXT_SINGLE = IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT.getValue();
        public static final int IMG_ICON = IMarkLabelType.MARK_LABEL_TYPE_IMAGE.getValue();
    }

    /**
     * Position codes, used as keys in the label view's SparseArray; values 0 to 3 are the four
     * corners both drawers handle, and UVTextSingleDrawer throws for any other value.
     */
    public static class VideoPosterTag {
        public static final int TOP_LEFT = 0;
        public static final int TOP_RIGHT = 1;
        public static final int BOTTOM_LEFT = 2;
        public static final int BOTTOM_RIGHT = 3;
        /**
         * 底部标签
         */
        public static final int BOTTOM = 4;
        /**
         * 第一行左
         */
        public static final int FIRST_LEFT = 5;
        /**
         * 第一行右
         */
        public static final int FIRST_RIGHT = 6;
        /**
         * 底部中间的角标
         */
        public static final int BOTTOM_MIDDLE = 7;

        public static final int BG_STROKE = 8;

        public static final int BACKGROUND = 9;

        public static final int FOREGROUND = 10;
    }


    /**
     * A single instance shared by every caller; Rect is mutable, so changing it changes it for all
     * users.
     */
    public static final Rect EMPTY_RECT = new Rect();

    /**
     * Final and static, so each size is read once when the class loads and never re-read, even if
     * the resources later change.
     */
    public static final int DP1;
    public static final int DP2;
    public static final int DP3;
    public static final int DP4;
    public static final int DP6;
    public static final int DP7;
    public static final int DP8;
    public static final int DP11;
    public static final int DP12;
    public static final int DP14;
    public static final int DP15;
    public static final int DP17;
    public static final int DP18;
    public static final int DP20;
    public static final int DP24;
    public static final int DP25;
    public static final int DP26;
    public static final int DP27;
    public static final int DP30;
    public static final int DP38;
    public static final int DP40;
    public static final int DP64;
    public static final int DP200;

    static {
        // Every size below comes from AppUIUtils.getDimen on this one Resources object from the
        // application context.
        Resources resources = UtilsConfig.getAppContext().getResources();
        DP1 = AppUIUtils.getDimen(resources, R.dimen.d01);
        DP2 = AppUIUtils.getDimen(resources, R.dimen.d02);
        DP3 = AppUIUtils.getDimen(resources, R.dimen.d03);
        DP4 = AppUIUtils.getDimen(resources, R.dimen.d04);
        DP6 = AppUIUtils.getDimen(resources, R.dimen.d06);
        DP7 = AppUIUtils.getDimen(resources, R.dimen.d07);
        DP8 = AppUIUtils.getDimen(resources, R.dimen.d08);
        DP11 = AppUIUtils.getDimen(resources, R.dimen.d11);
        DP12 = AppUIUtils.getDimen(resources, R.dimen.d12);
        DP14 = AppUIUtils.getDimen(resources, R.dimen.d14);
        DP15 = AppUIUtils.getDimen(resources, R.dimen.d15);
        DP17 = AppUIUtils.getDimen(resources, R.dimen.d17);
        DP18 = AppUIUtils.getDimen(resources, R.dimen.d18);
        DP20 = AppUIUtils.getDimen(resources, R.dimen.d20);
        DP24 = AppUIUtils.getDimen(resources, R.dimen.d24);
        DP25 = AppUIUtils.getDimen(resources, R.dimen.d25);
        DP26 = AppUIUtils.getDimen(resources, R.dimen.d26);
        DP27 = AppUIUtils.getDimen(resources, R.dimen.d27);
        DP30 = AppUIUtils.getDimen(resources, R.dimen.d30);
        DP38 = AppUIUtils.getDimen(resources, R.dimen.d38);
        DP40 = AppUIUtils.getDimen(resources, R.dimen.d40);
        DP64 = AppUIUtils.getDimen(resources, R.dimen.d64);
        DP200 = AppUIUtils.getDimen(resources, R.dimen.d200);
    }
}
