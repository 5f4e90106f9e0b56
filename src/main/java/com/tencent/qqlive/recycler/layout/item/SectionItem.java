package com.tencent.qqlive.recycler.layout.item;

import com.tencent.qqlive.recycler.layout.section.LayoutSection;

/**
 * The data behind one section: a section class is built with the first SectionItem interface
 * that the item implements, and measures its cells through it.
 */
public interface SectionItem {
    /**
     * Length of the item at position in the scroll direction, for the given cross length.
     */
    int measure(LayoutSection section, int position, float maxWidth);
}
