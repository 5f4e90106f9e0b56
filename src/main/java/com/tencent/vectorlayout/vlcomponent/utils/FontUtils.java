/*
 * A static hook that resolves font family names to Typefaces through an injected IFontInjector.
 * Callers get null when no injector is set or the name is empty.
 */
package com.tencent.vectorlayout.vlcomponent.utils;

import android.graphics.Typeface;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class FontUtils {
    /**
     * Volatile, so an injector set on one thread is seen by readers on another without locking.
     */
    private static volatile IFontInjector sFontInjector;

    public static @Nullable
    Typeface getTypefaceByFamilyName(String familyName) {
        if (!TextUtils.isEmpty(familyName)) {
            // The field is read once into a local, so a concurrent setFontInjector cannot swap it
            // between the null check and the call.
            IFontInjector injector = sFontInjector;
            if (injector != null) {
                return injector.getTypefaceByFamilyName(familyName);
            }
        }
        return null;
    }

    public static void setFontInjector(IFontInjector injector) {
        sFontInjector = injector;
    }

}
