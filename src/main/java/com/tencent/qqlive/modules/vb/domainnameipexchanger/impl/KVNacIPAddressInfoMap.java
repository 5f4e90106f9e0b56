/*
 * Persists a map from host name to NacIPAddressList as JSON under one key, with a null default.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

class KVNacIPAddressInfoMap extends KVObject<Map<String, NacIPAddressList>> {

    private Type mType;

    public KVNacIPAddressInfoMap(String key) {
        super(key, null);
    }

    public Map<String, NacIPAddressList> fromJson(String json) {
        return super.fromJson(json, getType());
    }

    @Override
    public Type getType() {
        if (mType == null) {
            // Created lazily because KVObject's constructor calls getType before this class's
            // constructor body runs; the anonymous TypeToken keeps the NacIPAddressList value type
            // for Gson.
            mType = new TypeToken<Map<String, NacIPAddressList>>(){}.getType();
        }
        return mType;
    }
}
