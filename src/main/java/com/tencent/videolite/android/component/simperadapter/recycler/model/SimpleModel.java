/*
 * Base for list UI models that wrap a business object of type T. Subclasses build their matching
 * SimpleItem in createItem. Beside the wrapped object, a model carries a server id, which getKey
 * also returns, and a server type. It also keeps a save time, an allow-duplicate flag and a cursor
 * string exposed as hot time. A string-to-string map is kept in the mExtra map under
 * TAG_DATA_KEY_MAP. The class is Serializable.
 */
package com.tencent.videolite.android.component.simperadapter.recycler.model;

import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Description: RecyclerView的UI数据模型基类
 */

public abstract class SimpleModel<T> implements ModelConfig, Serializable {

    public static final String TAG_DATA_KEY_MAP = "tag_data_key_map";
    /**
     * Initial capacity 4; in this class only the data-key map is stored here.
     */
    protected HashMap<String, Object> mExtra = new HashMap<>(4);
    /**
     * 服务端数据标识
     */
    protected String mServerId;

    /**
     * 云端数据结构的类型标识
     */
    protected String mServerType;

    /**
     * 入库时间
     */
    protected long mSaveTime;

    /**
     * 业务数据
     */
    public T mOriginData;

    /**
     * 是否允许重复，默认false.
     */
    protected boolean mAllowDuplicate;

    /**
     * 分页对象
     */
    protected String mCursor;

    public SimpleModel(T tag) {
        mOriginData = tag;
    }

    public T getTag() {
        return mOriginData;
    }

    public String getServerId() {
        return mServerId;
    }

    public String getServerType() {
        return mServerType;
    }

    public void setServerType(String sType) {
        mServerType = sType;
    }

    @Override
    public void setServerId(String serverId) {
        mServerId = serverId;
    }

    public long getSaveTime() {
        return mSaveTime;
    }

    public void setSaveTime(long saveTime) {
        mSaveTime = saveTime;
    }

    // 以serverId作为key
    public String getKey() {
        return mServerId;
    }

    public boolean isAllowDuplicate() {
        return mAllowDuplicate;
    }

    @Override
    public void setAllowDuplicate(boolean isAllowDuplicate) {
        this.mAllowDuplicate = isAllowDuplicate;
    }

    /**
     * Hot time and the paging cursor are one value: this writes mCursor.
     */
    public void setHotTime(String hotTime) {
        this.mCursor = hotTime;
    }

    public String getHotTime() {
        return mCursor;
    }

    public void setDataKeyMap(Map<String, String> dataMap) {
        mExtra.put(TAG_DATA_KEY_MAP, dataMap);
    }

    /**
     * Returns null when setDataKeyMap was never called.
     */
    public Map<String, String> getDataKeyMap() {
        return (Map<String, String>) mExtra.get(TAG_DATA_KEY_MAP);
    }

    /**
     * 创建ItemModel实例
     *
     * @return 返回业务关联的item
     */
    public abstract SimpleItem createItem();

}
