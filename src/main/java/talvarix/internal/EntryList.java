/*
 * Wraps a list of Sample records under tag 0. writeTo leaves the tag out when the list is null,
 * and readFrom reads the same tag back.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class EntryList extends JceStruct2
{
    /**
     * One default Sample in a list shared by all instances; readFrom is its only user.
     */
    public static ArrayList<Sample> defaultEntries;
    public ArrayList<Sample> entries;
    
    static {
        EntryList.defaultEntries = new ArrayList<Sample>();
        final Sample sample = new Sample();
        EntryList.defaultEntries.add(sample);
    }
    
    public EntryList() {
        this.entries = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new EntryList();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.entries = jceInputStream2.readList(EntryList.defaultEntries, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.entries != null) {
            jceOutputStream2.writeList(this.entries, 0);
        }
    }
}
