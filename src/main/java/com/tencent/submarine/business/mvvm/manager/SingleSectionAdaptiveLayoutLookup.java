/*
 * Presents the whole adapter to AdaptiveLayoutManager as a single section. Every position maps to
 * section 0, and the section spans positions 0 to the item count minus one. Its cells are laid out
 * by FlowDynamicComputationSectionLayout, using a SingleSectionFlowSectionLayoutLookup built from
 * the same data provider and section params. The section inset comes from the params when they
 * have one.
 */
package com.tencent.submarine.business.mvvm.manager;

import android.graphics.Rect;
import android.util.Pair;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutLookup;
import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.data.SectionInfo;
import com.tencent.qqlive.recycler.layout.impl.SectionLayout;
import com.tencent.qqlive.recycler.layout.section.ISectionLayoutLookup;
import com.tencent.qqlive.recycler.layout.section.flow.impl.FlowDynamicComputationSectionLayout;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

public class SingleSectionAdaptiveLayoutLookup implements AdaptiveLayoutLookup {

    private static final int DEFAULT_SECTION_INDEX = 0;

    private final ModuleDataProvider mDataProvider;

    private final SectionLayoutParams mSectionLayoutParams;

    public SingleSectionAdaptiveLayoutLookup(final ModuleDataProvider dataProvider, final SectionLayoutParams sectionLayoutParams) {
        mDataProvider = dataProvider;
        mSectionLayoutParams = sectionLayoutParams;
    }

    @Override
    public Rect insetForSectionAtIndex(AdaptiveLayoutManager layoutManager, int i) {
        // A new empty Rect is the fallback when there are no params or the params have no inset.
        Rect rect = new Rect();
        if (mSectionLayoutParams != null && mSectionLayoutParams.inset != null) {
            rect = mSectionLayoutParams.inset;
        }
        return rect;
    }

    @Override
    public SectionInfo sectionInfoAtSectionIndex(AdaptiveLayoutManager layoutManager, int i) {
        // With no provider or layout manager the section is reported as (-1, 0, -1); SectionInfo
        // defines what those arguments mean.
        SectionInfo info = new SectionInfo(-1, 0, -1);
        if (mDataProvider != null && layoutManager != null) {
            // The end is the last index, so 5 items give an end of 4; with 0 items the decrement
            // is skipped and the end stays 0.
            int endPosition = mDataProvider.getItemCount();
            if (endPosition > 0) {
                endPosition --;
            }
            info = new SectionInfo(0, 0, endPosition);
        }
        return info;
    }

    @Override
    public int sectionIndexAtPosition(AdaptiveLayoutManager layoutManager, int i) {
        // Only one section exists, so every position belongs to index 0.
        return 0;
    }

    @Override
    public Pair<ISectionLayoutLookup, Class<? extends SectionLayout>> sectionLayoutClassAtSectionIndex(AdaptiveLayoutManager layoutManager, int i) {
        if (mDataProvider != null && layoutManager != null) {
            return new Pair<>(new SingleSectionFlowSectionLayoutLookup(mDataProvider, mSectionLayoutParams), FlowDynamicComputationSectionLayout.class);
        }
        // Returns null when the provider or layout manager is missing.
        return null;
    }

}
