/*
 * Wraps a list of strings under tag 0. writeTo skips a null list, and readFrom reads tag 0 back
 * into the field.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class StringList extends JceStruct2
{
    /**
     * Shared by all instances and holding one element set in the static block; readFrom is its
     * only user.
     */
    public static ArrayList<String> defaultStrings;
    public ArrayList<String> strings;
    
    static {
        (StringList.defaultStrings = new ArrayList<String>()).add("");
    }
    
    public StringList() {
        this.strings = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new StringList();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.strings = jceInputStream2.readList(StringList.defaultStrings, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.strings != null) {
            jceOutputStream2.writeList(this.strings, 0);
        }
    }
}
