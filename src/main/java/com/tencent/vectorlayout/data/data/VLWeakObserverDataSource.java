/*
 * A VLDataSource subtype with no behavior of its own; VLPageDataSource uses it as the type of its
 * bundle source.
 */
package com.tencent.vectorlayout.data.data;

import com.tencent.vectorlayout.data.input.IVLCardDataInfo;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

public class VLWeakObserverDataSource extends VLDataSource {
    public VLWeakObserverDataSource(VLReactivity reactivity, IVLCardDataInfo cardData) {
        super(reactivity, cardData);
    }
}
