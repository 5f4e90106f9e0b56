/*
 * Component data source that sends writes to the parent data source when their root key is linked
 * to a parent property value. linkParentData records which root keys hold a parent VLPropertyValue
 * and copies the current value into the component's own data, deep-copying when asked. append,
 * delete, insert, remove and update on a linked root key are rewritten to the parent's key path
 * and run on the parent; other paths are written locally.
 */
package com.tencent.vectorlayout.component;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.vectorlayout.data.data.VLPageDataSource;
import com.tencent.vectorlayout.data.data.VLWeakObserverDataSource;
import com.tencent.vectorlayout.data.input.IVLCardDataInfo;
import com.tencent.vectorlayout.data.keypath.VLKeyPath;
import com.tencent.vectorlayout.data.property.VLPropertyValue;
import com.tencent.vectorlayout.data.reactivity.VLReactivity;
import com.tencent.vectorlayout.vnutil.tool.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class VLComponentPageDataSource extends VLPageDataSource {

    private static final String TAG = "VLComponentPageDataSource";

    /**
     * 父容器对应的数据源wrapper
     */
    private final VLPageDataSource mParentDataSource;
    /**
     * 维护一份属性Key和其对应的VLPropertyValue对象缓存
     */
    private final Map<String, Object> mParentDataPathMap = new HashMap<>();

    public VLComponentPageDataSource(@NonNull VLReactivity reactivity,
                                     @NonNull IVLCardDataInfo dataInfo,
                                     @Nullable VLWeakObserverDataSource weakDataSource,
                                     @Nullable VLPageDataSource parentDataSource) {
        super(reactivity, dataInfo, weakDataSource);
        mParentDataSource = parentDataSource;
    }

    private Object deepCopyParentRootData(Object parentRootData) {
        Object newData = null;
        // 拷贝期间暂停响应式依赖收集
        mData.getVLReactivity().pauseTrack();

        if (parentRootData instanceof JSONArray) {
            newData = Utils.cloneJSONArray((JSONArray) parentRootData);
        } else if (parentRootData instanceof JSONObject) {
            newData = Utils.cloneJSONObject((JSONObject) parentRootData);
        } else {
            // Only JSON arrays and objects are cloned; strings, numbers and other values are
            // shared as they are.
            newData = parentRootData;
        }

        mData.getVLReactivity().resumeTrack();
        return newData;
    }

    /**
     * 获取属性路径的根属性节点属性名
     */
    private String getKeyPathRootKey(VLKeyPath path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        // Callers treat a null or empty root key as not linked, and the write then stays local.
        return path.getFirst().optKey();
    }

    /**
     * 获取属性路径的根属性节点对应的的VLPropertyValue对象
     */
    private Object getParentRootData(VLKeyPath path) {
        String firstKey = getKeyPathRootKey(path);
        return TextUtils.isEmpty(firstKey) ? null : mParentDataPathMap.get(firstKey);
    }

    /**
     * 如果属性路径的根属性链接到父页面的属性值，返回其在父数据源中对应的路径，否则返回null
     */
    private VLKeyPath syncDataFromParentOrReturnParentKeyPathIfNeeded(VLKeyPath path, boolean unwrapProperty) {
        String firstKey = getKeyPathRootKey(path);
        if (TextUtils.isEmpty(firstKey)) {
            return null;
        }
        Object parentRootData = mParentDataPathMap.get(firstKey);
        // For example, if the linked parent value has the key path list,2 and the component writes
        // item,title, the result is list,2,title. shallowCopy keeps the parent's own key path
        // unchanged.
        if (parentRootData instanceof VLPropertyValue) {
            // 拼接出父数据源中的路径
            VLKeyPath newKeyPath = ((VLPropertyValue) parentRootData).getKeyPath().shallowCopy();
            newKeyPath.append(path, 1);
            return newKeyPath;
        }
        return null;
    }

    @Override
    public boolean append(VLKeyPath path, Object... obj) {
        // A redirected write returns the parent's result and does not touch the component's local
        // data.
        VLKeyPath parentKeyPath = syncDataFromParentOrReturnParentKeyPathIfNeeded(path, true);
        if (parentKeyPath != null) {
            return mParentDataSource.append(parentKeyPath, obj);
        }
        return super.append(path, obj);
    }

    @Override
    public boolean delete(VLKeyPath path) {
        VLKeyPath parentKeyPath = syncDataFromParentOrReturnParentKeyPathIfNeeded(path, false);
        if (parentKeyPath != null) {
            return mParentDataSource.delete(parentKeyPath);
        }
        return super.delete(path);
    }

    @Override
    public boolean insert(VLKeyPath path, Object obj) {
        VLKeyPath parentKeyPath = syncDataFromParentOrReturnParentKeyPathIfNeeded(path, false);
        if (parentKeyPath != null) {
            return mParentDataSource.insert(parentKeyPath, obj);
        }
        return super.insert(path, obj);
    }

    /**
     * 链接父属性值更新逻辑
     * 此处只会处理某个属性key对应的值更新
     */
    public void linkParentData(String key, Object rawData, boolean isDeepCopy) {
        // An empty key is ignored, and neither the link map nor the data changes.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        VLKeyPath rootKeyPath = new VLKeyPath(key);
        // 如果 rawData 是属性值
        if (rawData instanceof VLPropertyValue) {
            // 记录父属性值的引用，并使用其最终值更新自身数据
            Object finalValue = ((VLPropertyValue) rawData).getFinalValue();
            mParentDataPathMap.put(key, rawData);
            rawData = finalValue;
        } else {
            // Plain data removes any earlier link, so later writes to this key stay local.
            mParentDataPathMap.remove(key);
        }
        // 需要深拷贝时进行深拷贝
        Object newData = isDeepCopy ? deepCopyParentRootData(rawData) : rawData;
        // 无论parentRootData数据是否等于自身数据,都进行链接(因为Component里面可能修改了属性，这里需要做链接覆盖)
        super.update(rootKeyPath, newData);
    }

    @Override
    public boolean remove(VLKeyPath path, int start, int deleteCount) {
        VLKeyPath parentKeyPath = syncDataFromParentOrReturnParentKeyPathIfNeeded(path, true);
        if (parentKeyPath != null) {
            return mParentDataSource.remove(parentKeyPath, start, deleteCount);
        }
        return super.remove(path, start, deleteCount);
    }

    @Override
    public boolean update(VLKeyPath path, Object obj, Object source) {
        // A linked write is sent to the parent with the same source argument; otherwise the local
        // data is updated.
        VLKeyPath parentKeyPath = syncDataFromParentOrReturnParentKeyPathIfNeeded(path, false);
        if (parentKeyPath != null) {
            return mParentDataSource.update(parentKeyPath, obj, source);
        }
        return super.update(path, obj, source);
    }
}
