/*
 * Each method also receives the asking layout manager; sectionIndexAtPosition turns an adapter
 * position into a section index, and the other three methods take that index as their key.
 */
package com.tencent.qqlive.recycler.layout;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;

/**
 * Maps adapter positions to sections and tells each section's inset, range and layout class.
 */
public interface AdaptiveLayoutLookup {
    Rect insetForSectionAtIndex(AdaptiveLayoutManager layoutManager, int sectionIndex);

    SectionInfo sectionInfoAtSectionIndex(AdaptiveLayoutManager layoutManager, int sectionIndex);

    int sectionIndexAtPosition(AdaptiveLayoutManager layoutManager, int position);

    /**
     * The first of the pair is the lookup that the section layout class asks about its cells; the
     * second is that class.
     */
    Pair<ISectionLayoutLookup, Class<? extends SectionLayout>> sectionLayoutClassAtSectionIndex(
            AdaptiveLayoutManager layoutManager, int sectionIndex);
}
