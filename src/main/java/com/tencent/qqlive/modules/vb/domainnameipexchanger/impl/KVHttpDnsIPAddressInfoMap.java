/*
 * Persists a map from string keys to IPAddressList through KVObject, giving Gson the full generic
 * map type so JSON is rebuilt as that map.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.google.gson.reflect.TypeToken;
import com.tencent.qqlive.modules.vb.domainnameipexchanger.export.IPAddressList;

import java.lang.reflect.Type;
import java.util.Map;

public class KVHttpDnsIPAddressInfoMap extends KVObject<Map<String, IPAddressList>> {
    private Type mType;

    public KVHttpDnsIPAddressInfoMap(String key) {
        super(key, null);
    }

    /**
     * The anonymous TypeToken subclass keeps the generic Map type that a plain class literal would
     * erase; it is built once and cached.
     */
    @Override
    public Type getType() {
        if (mType == null) {
            mType = new TypeToken<Map<String, IPAddressList>>() {
            }.getType();
        }
        return mType;
    }

    /**
     * Casts KVObject's untyped parse result to the map type.
     */
    public Map<String, IPAddressList> fromJson(String json) {
        return (Map<String, IPAddressList>) super.fromJson(json, getType());
    }
}
