/*
 * Carries an element id plus a string-to-string parameter map, which writeTo serialises at JCE
 * tags 0 and 1 and readFrom restores from the same tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class ElementReportData extends JceStruct {
    private static final long serialVersionUID = 0;

    @Nullable
    public String elementId;

    @Nullable
    public Map<String, String> elementParams;

    /**
     * Shared type template for reading the map; the static block gives it one string-to-string
     * entry so the reader knows the key and value types. It holds no per-object data.
     */
    public static Map<String, String> cache_elementParams = new HashMap<>();

    public ElementReportData() {
        this.elementId = "";
        this.elementParams = null;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are flagged required, so a stream meant for this struct must always carry the
        // map, even though the default constructor leaves it null.
        this.elementId = jceInputStream.readString(0, true);
        this.elementParams = (Map) jceInputStream.read(cache_elementParams, 1, true);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.elementId, 0);
        jceOutputStream.write(this.elementParams, 1);
    }

    static {
        cache_elementParams.put("", "");
    }

    /**
     * The defaults assigned first are replaced at once; the map reference is stored as passed, not
     * copied.
     */
    public ElementReportData(String elementId, Map<String, String> elementParams) {
        this.elementId = "";
        this.elementParams = null;
        this.elementId = elementId;
        this.elementParams = elementParams;
    }
}
