/*
 * Lets an ad view choose an icon resource from a level value and set its right and bottom margins
 * for a given orientation.
 */
package com.tencent.qqlive.mediaad.view;

import android.view.ViewGroup;

public interface AdLayoutMargins {

    int getIconResId(float klvl);

    void applyRightMargin(int orientation, ViewGroup.MarginLayoutParams params);

    void applyBottomMargins(int orientation, ViewGroup.MarginLayoutParams params);
}
