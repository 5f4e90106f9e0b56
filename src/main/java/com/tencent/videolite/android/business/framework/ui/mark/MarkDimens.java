/*
 * Holds the pixel sizes shared by the mark drawers, read once from app resources in a static
 * initializer when the class is first used. Several drawers read these fields in their own static
 * initializers, so loading those drawers also loads this class.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.content.res.Resources;
import android.graphics.Rect;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.BasicConfig;

public class MarkDimens {

    /**
     * A single Rect shared by every user, so any write to it is seen by all readers.
     */
    public static final Rect emptyRect = new Rect();
    protected static final int smallSpacing;
    protected static final int mediumSpacing;
    protected static final int iconStartMargin;
    protected static final int rightOffset;
    protected static final int textRightMargin;
    protected static final int shadowRadius;
    protected static final int cornerPadding;
    protected static final int smallTextSize;
    protected static final int boldTextSize;
    public static final int largeTextSize;
    protected static final int largeIconSize;
    protected static final int bigTextSize;
    protected static final int extraMargin;
    /**
     * markWidth, markHeight and largeTextSize are public for use outside the package; the other
     * sizes are protected.
     */
    public static final int markWidth;
    public static final int markHeight;
    protected static final int smallMarkWidth;
    protected static final int smallMarkHeight;
    protected static final int wideMarkWidth;
    protected static final int cornerSize;
    protected static final int cornerMargin;
    protected static final int cornerOffset;
    protected static final int cornerIconSize;

    static {
        // Needs BasicConfig to hold a context when this class loads. If this block throws, the
        // class fails to initialize and each later use of it fails as well.
        Resources resources = BasicConfig.getContext().getResources();
        // Each size is resolved through DensityUtils from a dimension resource. Because the fields
        // are static final, values stay fixed for the process even if the configuration changes
        // later.
        smallSpacing = DensityUtils.getDimensionPixelSize(resources, R.dimen.d5);
        mediumSpacing = DensityUtils.getDimensionPixelSize(resources, R.dimen.d6);
        iconStartMargin = DensityUtils.getDimensionPixelSize(resources, R.dimen.d7);
        rightOffset = DensityUtils.getDimensionPixelSize(resources, R.dimen.d8);
        textRightMargin = DensityUtils.getDimensionPixelSize(resources, R.dimen.da);
        shadowRadius = DensityUtils.getDimensionPixelSize(resources, R.dimen.db);
        cornerPadding = DensityUtils.getDimensionPixelSize(resources, R.dimen.dh);
        smallTextSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.dn);
        boldTextSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.du);
        largeTextSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.dw);
        largeIconSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.e1);
        bigTextSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.e3);
        extraMargin = DensityUtils.getDimensionPixelSize(resources, R.dimen.e9);
        markWidth = DensityUtils.getDimensionPixelSize(resources, R.dimen.ei);
        markHeight = DensityUtils.getDimensionPixelSize(resources, R.dimen.en);
        smallMarkWidth = DensityUtils.getDimensionPixelSize(resources, R.dimen.ep);
        smallMarkHeight = DensityUtils.getDimensionPixelSize(resources, R.dimen.er);
        wideMarkWidth = DensityUtils.getDimensionPixelSize(resources, R.dimen.ew);
        cornerSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.f_);
        cornerMargin = DensityUtils.getDimensionPixelSize(resources, R.dimen.fb);
        cornerOffset = DensityUtils.getDimensionPixelSize(resources, R.dimen.fx);
        cornerIconSize = DensityUtils.getDimensionPixelSize(resources, R.dimen.e_);
    }

}
