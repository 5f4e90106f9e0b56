/*
 * An AdaptiveLayoutManager built on a DefaultAdaptiveLayoutHelper that wraps a
 * SingleSectionAdaptiveLayoutLookup, so the data provider's items are laid out as one flow section
 * in the given orientation, and the view sizes to its content.
 */
package com.tencent.submarine.business.mvvm.manager;

import com.tencent.qqlive.recycler.layout.AdaptiveLayoutManager;
import com.tencent.qqlive.recycler.layout.impl.DefaultAdaptiveLayoutHelper;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.mvvm.scope.SectionLayoutParams;

public class SingleSectionAdaptiveLayoutManager extends AdaptiveLayoutManager {



    public SingleSectionAdaptiveLayoutManager(ModuleDataProvider dataProvider, final SectionLayoutParams sectionLayoutParams, int orientation) {
        super(new DefaultAdaptiveLayoutHelper(new SingleSectionAdaptiveLayoutLookup(dataProvider, sectionLayoutParams)), orientation);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
