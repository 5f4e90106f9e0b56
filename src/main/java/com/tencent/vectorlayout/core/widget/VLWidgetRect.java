/*
 * Snapshot of one widget's type, value, rectangle, template id and path, holding child snapshots
 * to form a tree. toJSON serializes the node and its children recursively into nested JSONObjects.
 */
package com.tencent.vectorlayout.core.widget;

import android.graphics.Rect;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * <br> vl组件的实际状态描述类
 */
public class VLWidgetRect {
    // 给出组件的类型
    public final String type;
    // 给出组件的真实内容
    public final Object value;
    // 给出组件的位置区域
    public final Rect rect;
    // 给出组件的隶属模板的id
    public final String vlrId;
    // 给出组件的在模板中的位置
    public final String vlrPath;
    // 子组件
    public final List<VLWidgetRect> children;

    public VLWidgetRect(String type, Object value, Rect rect, String vlrId, String vlrPath, List<VLWidgetRect> children) {
        this.type = type;
        this.value = value;
        // A null rect becomes an empty Rect, so every serialized node has a rect entry: [0,0,0,0]
        // when none was given.
        this.rect = rect != null ? rect : new Rect();
        this.vlrId = vlrId;
        this.vlrPath = vlrPath;
        this.children = children;
    }

    public JSONObject toJSON() {
        try {
            JSONObject result = new JSONObject();
            // org.json's put with a null value stores no key, so a null type, id or path is left
            // out of the output.
            result.put("type", this.type);
            result.put("vlr-id", this.vlrId);
            result.put("vlr-path", this.vlrPath);

            if (this.value != null) {
                result.put("value", this.value);
            }

            if (this.rect != null) {
                JSONArray rectJSON = new JSONArray();
                // Written as left, top, width, height. For example, Rect(10, 20, 110, 70) gives
                // [10, 20, 100, 50].
                rectJSON.put(this.rect.left).put(this.rect.top).put(this.rect.width()).put(this.rect.height());
                result.put("rect", rectJSON);
            }
            if (this.children != null) {
                JSONArray childrenJSON = new JSONArray();
                for (VLWidgetRect child : this.children) {
                    JSONObject childJSON = child.toJSON();
                    // A child whose serialization failed returns null and is left out, while its
                    // siblings are kept.
                    if (childJSON != null) {
                        childrenJSON.put(childJSON);
                    }
                }
                result.put("children", childrenJSON);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
