/*
 * Wraps a String-to-CodeIndexLabelStruct map kept under tag 0. writeTo sends the map as it is, and
 * readFrom replaces it with the map read back, handing readMap the static defaultMap.
 */
package talvarix.internal;

import java.util.HashMap;
import java.util.Map;

public final class CodeIndexLabelMapStruct extends JceStruct2 {
    public Map<String, CodeIndexLabelStruct> items = null;
    /**
     * Holds one entry, added in the static block: an empty key with a blank CodeIndexLabelStruct.
     * It is static and mutable, so every instance shares it.
     */
    public static Map<String, CodeIndexLabelStruct> defaultMap = new HashMap();

    static {
        defaultMap.put("", new CodeIndexLabelStruct());
    }

    @Override // talvarix.internal.JceStruct2
    public final JceStruct2 newInit() {
        return new CodeIndexLabelMapStruct();
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeMap(this.items, 0);
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.items = (Map) jceInputStream.readMap(defaultMap, 0, true);
    }
}
