/*
 * Adapts an IVLCardDataInfo to the IVLDataSource contract, forwarding every read and write to the
 * wrapped card data. The constructor binds the given reactivity to that card data, and
 * getReactivity reads it back from there. Array operations that return an OperResult are reduced
 * to its success flag, with a null result counted as failure.
 */
package com.tencent.vectorlayout.data.data;

import com.tencent.vectorlayout.data.input.IVLCardDataInfo;
import com.tencent.vectorlayout.data.input.VLJsonCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;
import com.tencent.vectorlayout.vnutil.trace.VLSystrace;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class VLDataSource implements IVLDataSource {
    private static final String TAG = "VLDataSource";

    public final IVLCardDataInfo mData;

    /**
     * When cardData is null, a VLJsonCardDataInfo built from null is used instead, so mData is
     * never null.
     */
    public VLDataSource(VLReactivity reactivity, IVLCardDataInfo cardData) {
        if (cardData == null) {
            cardData = new VLJsonCardDataInfo(null);
        }

        mData = cardData;
        mData.setVLReactivity(reactivity);
    }

    @Override
    public VLReactivity getReactivity() {
        return mData.getVLReactivity();
    }

    public boolean update(VLKeyPath keyPath, Object data) {
        return update(keyPath, data, null);
    }

    /**
     * Wraps the card data's update in a named trace section; the update runs between the paired
     * begin and end calls so the section measures only that work.
     */
    public boolean updateData(VLKeyPath keyPath, Object data) {
        VLSystrace.beginSection("VLDataSource UpdateData");
        boolean result = mData.update(keyPath, data);
        VLSystrace.endSection();
        return result;
    }

    @Override
    public Object query(VLKeyPath keyPath) {
        return mData.query(keyPath);
    }

    @Override
    public List<Object> queryArrayValues(VLKeyPath keyPath, int offset, int length) {
        return mData.queryArrayValues(keyPath, offset, length);
    }

    @Override
    public Set<String> rootKeys() {
        // The object returned by query with a null key path is cast to JSONObject; its keys are
        // copied into a LinkedHashSet so they keep the JSON iteration order and callers get a set
        // they can change, as VLPageDataSource does when merging.
        JSONObject root = (JSONObject) mData.query(null);
        Set<String> keys = new LinkedHashSet<>();
        Iterator<String> iterator = root.keys();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        return keys;
    }

    @Override
    public boolean remove(VLKeyPath keyPath, int index, int length) {
        IVLCardDataInfo.OperResult result = mData.remove(keyPath, index, length);
        return result == null ? false : result.success;
    }

    public boolean delete(VLKeyPath keyPath) {
        return deleteData(keyPath);
    }

    public boolean deleteData(VLKeyPath keyPath) {
        return mData.delete(keyPath);
    }

    @Override
    public boolean insert(VLKeyPath keyPath, Object object) {
        IVLCardDataInfo.OperResult result = mData.insert(keyPath, object);
        return result == null ? false : result.success;
    }

    @Override
    public boolean append(VLKeyPath keyPath, Object... objects) {
        IVLCardDataInfo.OperResult result = mData.append(keyPath, objects);
        return result == null ? false : result.success;
    }

    public JSONObject getRootJsonObject() {
        return mData.getRootObject();
    }

    @Override
    public void replace(JSONObject data) {
        mData.replace(data);
    }

    /**
     * extraData is ignored; both update overloads end in updateData.
     */
    @Override
    public boolean update(VLKeyPath keyPath, Object data, Object extraData) {
        return updateData(keyPath, data);
    }

    @Override
    public void removeObservableNode(VLKeyPath observerData) {

    }
}
