/*
 * Page-level data source that serves reads from two places: key paths starting with "vlbundle" go
 * to an optional bundle data source, and all others go to the card data held by the parent class.
 * Only query and queryArrayValues are routed this way; updates and other writes use the inherited
 * methods and act on the card data. rootKeys merges the root keys of both sources.
 */
package com.tencent.vectorlayout.data.data;

import androidx.annotation.Nullable;

import com.tencent.vectorlayout.data.input.IVLCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import java.util.List;
import java.util.Set;

public class VLPageDataSource extends VLDataSource {
    private static final VLKeyPath VL_BUNDLE_KEY_PATH = new VLKeyPath("vlbundle");
    private final VLWeakObserverDataSource mBundleDataSource;

    public VLPageDataSource(VLReactivity reactivity, IVLCardDataInfo cardData, @Nullable VLWeakObserverDataSource bundleDataSource) {
        super(reactivity, cardData);
        mBundleDataSource = bundleDataSource;
    }

    /**
     * Returning null means "use the card data"; this also happens when no bundle source was given,
     * so bundle paths then resolve against the card data.
     */
    private VLDataSource getProperDataSource(VLKeyPath keyPath) {
        if (keyPath == null) {
            return null;
        }
        if (keyPath.startsWith(VL_BUNDLE_KEY_PATH)) {
            return mBundleDataSource;
        }
        return null;
    }

    public VLWeakObserverDataSource getBundleDataSource() {
        return mBundleDataSource;
    }

    @Override
    public Object query(VLKeyPath keyPath) {
        VLDataSource dataSource = getProperDataSource(keyPath);
        return dataSource != null ? dataSource.query(keyPath) : super.query(keyPath);
    }

    @Override
    public List<Object> queryArrayValues(VLKeyPath keyPath, int offset, int length) {
        VLDataSource dataSource = getProperDataSource(keyPath);
        return dataSource != null ? dataSource.queryArrayValues(keyPath, offset, length) : super.queryArrayValues(keyPath, offset, length);
    }

    @Override
    public Set<String> rootKeys() {
        // Card keys come first; a bundle key that is already present is dropped by the set.
        Set<String> cardRootKeys = super.rootKeys();
        if (mBundleDataSource != null) {
            cardRootKeys.addAll(mBundleDataSource.rootKeys());
        }
        return cardRootKeys;
    }

    public void release() {
    }
}
