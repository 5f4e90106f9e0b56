/*
 * Supplies a card's input properties as a single JSON object.
 */
package com.tencent.vectorlayout.core.prop.input;

import org.json.JSONObject;

public interface IVLCardPropInfo {

    /**
     * 通过Json的形式返回传入的属性
     */
    JSONObject getPropJson();
}
