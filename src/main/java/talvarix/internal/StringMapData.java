/*
 * Wraps an Integer-to-String map stored as the required tag 0 of a Jce stream; writeTo always
 * writes it.
 */
package talvarix.internal;

import java.util.HashMap;
import java.util.Map;

public final class StringMapData extends JceStruct2 {
    /**
     * A sample map with one entry, key 0 mapped to an empty string. It is passed to the reader to
     * convey the key and value types, and the map that is read replaces values.
     */
    public static Map<Integer, String> DEFAULT_MAP = new HashMap();

    static {
        Integer key = 0;
        DEFAULT_MAP.put(key, "");
    }

    public Map<Integer, String> values;

    public StringMapData() {
        this.values = null;
    }

    public StringMapData(Map<Integer, String> map) {
        this.values = null;
        this.values = map;
    }

    @Override
    public final JceStruct2 newInit() {
        return new StringMapData();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.values = (Map) jceInputStream2.read(DEFAULT_MAP, 0, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeMap(this.values, 0);
    }
}
