/*
 * A pluggable lookup from font family name to Typeface.
 */
package com.tencent.vectorlayout.vlcomponent.utils;

import android.graphics.Typeface;

public interface IFontInjector {
    Typeface getTypefaceByFamilyName(String familyName);

}
