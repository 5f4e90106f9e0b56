/*
 * Backing store for card data addressed by key paths, holding a root JSON object and a reactivity
 * reference set by its owner. Array edits return an OperResult describing what changed, while
 * update and delete report only a boolean and replace reports nothing.
 */
package com.tencent.vectorlayout.data.input;

import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;

import java.util.List;

import org.json.JSONObject;

public interface IVLCardDataInfo {

    public static class OperResult {

        public boolean success;
        /**
         * removeIndex and firstCreateParentKeyPathIndex start at -1, while the counts and
         * appendIndex start at 0; VLDataSource reads only success.
         */
        public int removeIndex = -1;
        public int removeCount;

        public int appendIndex;
        public int appendCount;

        public int firstCreateParentKeyPathIndex = -1;
    }

    public void setVLReactivity(VLReactivity vlReactivity);

    public VLReactivity getVLReactivity();

    public boolean update(VLKeyPath keyPath, Object data);

    public Object query(VLKeyPath keyPath);

    public List<Object> queryArrayValues(VLKeyPath keyPath, int offset, int length);

    public JSONObject getRootObject();

    public OperResult remove(VLKeyPath keyPath, int index, int length);

    public boolean delete(VLKeyPath keyPath);

    public OperResult insert(VLKeyPath keyPath, Object object);

    public OperResult append(VLKeyPath keyPath, Object... objects);

    public IVLCardDataInfo deepCopy();

    void replace(JSONObject data);
}
