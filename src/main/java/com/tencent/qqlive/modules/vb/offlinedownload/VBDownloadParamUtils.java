/*
 * Turns a public VBDownloadParam into the internal parameter type, and moves maps into and out of
 * Bundles. All methods are static and keep no state. The map-to-bundle direction keeps Parcelable
 * and Serializable values typed and turns the rest into strings. The bundle-to-map methods return
 * an empty map for a null bundle.
 */
package com.tencent.qqlive.modules.vb.offlinedownload;

import android.os.Bundle;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.offlinedownload.export.VBDownloadParam;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Converts download parameters and user data to and from the Bundle form that crosses processes.
 */
class VBDownloadParamUtils {

    static VBDownloadParamInternal paramToInternalParam(VBDownloadParam param) {
        if (param == null) {
            return null;
        }
        // Only the preparation record type maps to the internal preparation value; every other
        // type, including null, becomes normal.
        int recordType = param.getRecordType() == VBDownloadParam.RecordType.RECORD_TYPE_ENUM_PREPARATION
                ? VBDownloadParamInternal.RECORD_TYPE_PREPARATION : VBDownloadParamInternal.RECORD_TYPE_NORMAL;
        Bundle ext = null;
        // A null ext map gives a null ext Bundle, while an empty map gives an empty Bundle.
        if (param.getRequestExtParamMap() != null) {
            ext = new Bundle();
            for (Map.Entry<String, String> entry : param.getRequestExtParamMap().entrySet()) {
                ext.putString(entry.getKey(), entry.getValue());
            }
        }
        return new VBDownloadParamInternal(param.getVid(), param.getFormat(), param.isCharge(), param.isDrm(),
                param.getGlobalId(), recordType, ext);
    }

    static Bundle mapToBundle(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            // Parcelable is checked first, so a value that is both Parcelable and Serializable
            // goes in as Parcelable.
            if (value instanceof Parcelable) {
                bundle.putParcelable(entry.getKey(), (Parcelable) value);
            } else if (value instanceof Serializable || value == null) {
                bundle.putSerializable(entry.getKey(), (Serializable) value);
            } else {
                // Example: an object implementing neither interface is stored as its
                // String.valueOf text, so bundleToMap returns a String, not the original object.
                bundle.putString(entry.getKey(), String.valueOf(value));
            }
        }
        return bundle;
    }

    static Map<String, Object> bundleToMap(Bundle bundle) {
        Map<String, Object> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.get(key));
            }
        }
        return map;
    }

    static Map<String, String> bundleToMapOfString(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Null values keep their key with a null string; other values go through
                // String.valueOf, so Integer 5 becomes "5".
                map.put(key, value == null ? null : String.valueOf(value));
            }
        }
        return map;
    }
}
