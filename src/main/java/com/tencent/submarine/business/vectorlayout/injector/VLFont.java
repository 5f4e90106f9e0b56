/*
 * Turns a font family name asked for by the vector layout framework into a Typeface from
 * FontHelper. A fixed table maps known family names to FontHelper.FontName values. Any other name
 * is tried as the exact name of an enum constant, and a name that matches neither gives null.
 */
package com.tencent.submarine.business.vectorlayout.injector;

import android.graphics.Typeface;
import android.text.TextUtils;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.font.core.FontHelper;
import com.tencent.vectorlayout.vlcomponent.utils.IFontInjector;

import java.util.HashMap;
import java.util.Map;

final class VLFont implements IFontInjector {

    private static final String TAG = "VLFont";

    /**
     * 字体族名到本地字体的映射
     */
    private static Map<String, FontHelper.FontName> fontMap = new HashMap<>();

    static {
        // This is the only alias in the table, so every other family name must match a FontName
        // constant exactly to resolve.
        fontMap.put("FZCYSJW--GB1-0", FontHelper.FontName.FZCYSJW);
    }

    @Override
    public Typeface getTypefaceByFamilyName(String familyName) {
        FontHelper.FontName fontName = fontMap.get(familyName);

        try {
            if (fontName == null || TextUtils.isEmpty(fontName.name())) {
                // Fallback lookup: for example, "FZCYSJW" matches the constant directly. valueOf
                // throws for an unknown or null name; the catch below logs it and leaves fontName
                // null.
                fontName = FontHelper.FontName.valueOf(familyName);
            }
        }catch (Exception e){
            QQLiveLog.e(TAG, "getTypefaceByFamilyName familyName: " + familyName + ", " + e.getMessage());
        }

        // A null result tells the caller that no local font exists for this family.
        return fontName == null ? null : FontHelper.Companion.get().getTypeface(fontName);
    }
}
