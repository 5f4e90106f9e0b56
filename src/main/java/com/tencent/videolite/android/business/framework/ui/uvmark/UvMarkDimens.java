/*
 * Holds pixel sizes for mark-label drawing, read once from the app's dimension resources when the
 * class is first loaded. It also holds the int ids of the two label types and a shared scratch
 * Rect. UvMarkPainter reads these values as text size, margins, shadow settings and the background
 * strip height.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

import android.content.res.Resources;
import android.graphics.Rect;

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;

public class UvMarkDimens {

    static {
        // This runs on first access to any static member, so ContextUtils.getAppContext must
        // already return a usable context by then. The fields declared below are blank finals that
        // are assigned only here.
        final Resources res = ContextUtils.getAppContext().getResources();
        shadowOffsetY = DensityUtils.getDimenPixelSize(res, R.dimen.d5);
        paddingTop = DensityUtils.getDimenPixelSize(res, R.dimen.d6);
        startMargin = DensityUtils.getDimenPixelSize(res, R.dimen.d7);
        labelHeight = DensityUtils.getDimenPixelSize(res, R.dimen.d8);
        labelPadding = DensityUtils.getDimenPixelSize(res, R.dimen.d_);
        endMargin = DensityUtils.getDimenPixelSize(res, R.dimen.da);
        shadowRadius = DensityUtils.getDimenPixelSize(res, R.dimen.db);
        iconSize = DensityUtils.getDimenPixelSize(res, R.dimen.dh);
        textSize = DensityUtils.getDimenPixelSize(res, R.dimen.dn);
        cornerRadius = DensityUtils.getDimenPixelSize(res, R.dimen.du);
        strokeWidth = DensityUtils.getDimenPixelSize(res, R.dimen.dw);
        spacing = DensityUtils.getDimenPixelSize(res, R.dimen.e1);
        borderWidth = DensityUtils.getDimenPixelSize(res, R.dimen.e3);
        lineSpacing = DensityUtils.getDimenPixelSize(res, R.dimen.e9);
        imageWidth = DensityUtils.getDimenPixelSize(res, R.dimen.ei);
        imageHeight = DensityUtils.getDimenPixelSize(res, R.dimen.en);
        paddingStart = DensityUtils.getDimenPixelSize(res, R.dimen.ep);
        paddingEnd = DensityUtils.getDimenPixelSize(res, R.dimen.er);
        maxWidth = DensityUtils.getDimenPixelSize(res, R.dimen.ew);
        bottomOffset = DensityUtils.getDimenPixelSize(res, R.dimen.f_);
        topOffset = DensityUtils.getDimenPixelSize(res, R.dimen.fb);
        bottomOffsetAlt = DensityUtils.getDimenPixelSize(res, R.dimen.fx);

        // Unlike the other sizes, this one is package-private, so only code in this package can
        // read it.
        minHeight = DensityUtils.getDimenPixelSize(res, R.dimen.e_);
    }

    public static final int shadowOffsetY;
    public static final int paddingTop;
    public static final int startMargin;
    public static final int labelHeight;
    public static final int labelPadding;
    public static final int endMargin;
    public static final int shadowRadius;
    public static final int iconSize;
    public static final int textSize;
    public static final int cornerRadius;
    public static final int strokeWidth;
    public static final int spacing;
    public static final int borderWidth;
    public static final int imageWidth;
    public static final int imageHeight;
    public static final int maxWidth;
    public static final int bottomOffset;
    public static final int bottomOffsetAlt;
    public static final int topOffset;
    public static final int lineSpacing;

    public static final int paddingStart;
    public static final int paddingEnd;


    /**
     * These are the int values of the two IMarkLabelType constants, taken through getValue, so
     * label types can be compared as plain ints.
     */
    public static class LabelTypeIds {
        public static final int singleTextType = IMarkLabelType.MARK_LABEL_TYPE_SINGLE_TEXT.getValue();
        public static final int imageType = IMarkLabelType.MARK_LABEL_TYPE_IMAGE.getValue();
    }


    /**
     * One Rect is shared by every user of this class. Each use must finish with it before another
     * writes to it, and it must be used from one thread at a time.
     */
    public static final Rect scratchRect = new Rect();


    static final int minHeight;
}
