/*
 * Supplies the PendantCarousel base with fixed keys: getCarouselKey returns "third" and
 * getTabDataKey returns "third_pendants", and all three constructors only forward to the base.
 */
package com.tencent.submarine.promotionevents.pendant;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.promotionevents.pendant.layout.PendantCarousel;

public class ThirdCarousel extends PendantCarousel {

    /**
     * Both keys are constants, so every instance reports the same pair whatever context or
     * attributes built it.
     */
    private static final String CAROUSEL_KEY = "third";

    private static final String TAB_DATA_KEY = "third_pendants";

    public ThirdCarousel(@NonNull Context context) {
        super(context);
    }

    public ThirdCarousel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdCarousel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @NonNull
    @Override
    public String getCarouselKey() {
        return CAROUSEL_KEY;
    }

    @NonNull
    @Override
    public String getTabDataKey() {
        return TAB_DATA_KEY;
    }
}
