/*
 * Adapts an FBProps protocol record into card property info. It keeps the record's JSON text and
 * parses it into a JSONObject each time one is requested.
 */
package com.tencent.vectorlayout.dimpl.input.card;

import com.tencent.vectorlayout.core.prop.input.IVLCardPropInfo;
import com.tencent.vectorlayout.protocol.FBProps;
import com.tencent.vectorlayout.vnutil.tool.VLLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 来自于FBS协议的属性
 */
public class VLFBCardPropInfo implements IVLCardPropInfo {
    private static final String TAG = "VLFBCardPropInfo";
    private final String mJson;

    public VLFBCardPropInfo(FBProps fbProps) {
        // A null FBProps is stored as an empty string rather than null.
        mJson = (fbProps != null) ? fbProps.json() : "";
    }

    @Override
    public JSONObject getPropJson() {
        // Each call builds a new JSONObject, so callers can change it freely; malformed text is
        // logged and yields null.
        try {
            return new JSONObject(mJson);
        } catch (JSONException e) {
            VLLogger.e(TAG, e.toString());
            return null;
        }
    }
}
