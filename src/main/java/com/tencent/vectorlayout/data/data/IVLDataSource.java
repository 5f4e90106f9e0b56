/*
 * Contract for reading and changing card data addressed by key paths: point updates, queries of
 * values and array slices, array removal, insertion and appending, replacing all data with a JSON
 * object, and access to the bound reactivity object.
 */
package com.tencent.vectorlayout.data.data;

import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public interface IVLDataSource {
    public VLReactivity getReactivity();

    public boolean update(VLKeyPath keyPath, Object data);

    public boolean update(VLKeyPath keyPath, Object data, Object userInfo);

    public Object query(VLKeyPath keyPath);

    public List<Object> queryArrayValues(VLKeyPath keyPath, int offset, int length);

    public Set<String> rootKeys();

    public boolean remove(VLKeyPath keyPath, int index, int length);

    public boolean insert(VLKeyPath keyPath, Object object);

    public boolean append(VLKeyPath keyPath, Object... objects);

    public void replace(JSONObject data);
    void removeObservableNode(VLKeyPath observerData);
}
