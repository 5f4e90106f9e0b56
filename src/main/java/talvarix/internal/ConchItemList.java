/*
 * Holds one list of EventRecord items that is created fresh by newInit, read from a
 * JceInputStream2 and written to a JceOutputStream2, both at field tag 0.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ConchItemList extends JceStruct2 {
    /**
     * Filled with a single EventRecord by the static block and passed to input.read as its
     * template argument for the list being read.
     */
    public static ArrayList<EventRecord> cache_items = new ArrayList<>();
    static {
        EventRecord item = new EventRecord();
        cache_items.add(item);
    }
    public ArrayList<EventRecord> items = null;
    @Override
    public final JceStruct2 newInit() { return new ConchItemList(); }
    @Override
    public final void readFrom(JceInputStream2 input) {
        items = (ArrayList<EventRecord>) input.read(cache_items, 0, true);
    }
    @Override
    public final void writeTo(JceOutputStream2 output) {
        output.write(items, 0);
    }
}
