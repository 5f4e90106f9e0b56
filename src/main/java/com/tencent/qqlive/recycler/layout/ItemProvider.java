/*
 * Declares per-position queries an AdaptiveLayoutManager can make about an item: a size, a
 * SectionSpan, a Rect and a type pairing.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.qqlive.recycler.layout.span.SectionSpan;
import com.tencent.qqlive.recycler.layout.item.SectionItem;
import com.tencent.qqlive.recycler.layout.section.LayoutSection;

public interface ItemProvider {
    int getItemSize(AdaptiveLayoutManager layoutManager, int position);

    SectionSpan getItemDecor(AdaptiveLayoutManager layoutManager, int position);

    Rect getItemRect(AdaptiveLayoutManager layoutManager, int position);

    /**
     * The Pair joins a SectionItem with a LayoutSection subclass as a Class object, not an
     * instance.
     */
    Pair<SectionItem, Class<? extends LayoutSection>> getItemTypeInfo(AdaptiveLayoutManager layoutManager, int position);
}
