/*
 * Pairs an int code at tag 0 with a list of StringMapData at tag 1 of a Jce stream. Both tags are
 * required on read, and writeTo always writes both.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class ItemListData extends JceStruct2 {
    /**
     * A one-element sample list passed to the reader, so it can tell the element type of the list
     * at tag 1. The list actually read is what gets assigned to items.
     */
    public static ArrayList<StringMapData> DEFAULT_ITEMS;

    static {
        DEFAULT_ITEMS = new ArrayList<>();
        StringMapData stringMapData = new StringMapData();
        DEFAULT_ITEMS.add(stringMapData);
    }

    public int code;
    public ArrayList<StringMapData> items;

    public ItemListData() {
        this.code = 0;
        this.items = null;
    }

    public ItemListData(int code, ArrayList<StringMapData> items) {
        this.code = 0;
        this.items = null;
        this.code = code;
        this.items = items;
    }

    @Override
    public final JceStruct2 newInit() {
        return new ItemListData();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.code = jceInputStream2.readInt(this.code, 0, true);
        this.items = (ArrayList<StringMapData>) jceInputStream2.read(DEFAULT_ITEMS, 1, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.code, 0);
        jceOutputStream2.writeList(this.items, 1);
    }
}
