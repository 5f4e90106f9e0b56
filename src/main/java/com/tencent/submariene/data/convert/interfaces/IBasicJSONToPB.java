/*
 * Contract for reading one named value out of a JSON object.
 */
package com.tencent.submariene.data.convert.interfaces;

import org.json.JSONObject;

public interface IBasicJSONToPB {
    Object convertFieldClass(String name, JSONObject jsonData);
}
