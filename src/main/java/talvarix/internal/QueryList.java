/*
 * Wraps a list of BusiRequest records under tag 0, with clone, debug display and a list-based
 * equals. readFrom and writeTo share tag 0, and writeTo omits a null list.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class QueryList extends JceStruct2 implements Cloneable
{
    /**
     * Constant true, so the clone catch never throws and a failed super.clone gives null.
     */
    private static final boolean $assertionsDisabled = true;
    /**
     * Built once with one default BusiRequest; readFrom passes it to readList.
     */
    public static ArrayList<BusiRequest> defaultQueries;
    public ArrayList<BusiRequest> queries;
    
    static {
        QueryList.defaultQueries = new ArrayList<BusiRequest>();
        final BusiRequest busiRequest = new BusiRequest();
        QueryList.defaultQueries.add(busiRequest);
    }
    
    public QueryList() {
        this.queries = null;
    }
    
    @Override
    public final Object clone() {
        Object clone = null;
        try {
            clone = super.clone();
        }
        catch (CloneNotSupportedException ex) {
            if (!QueryList.$assertionsDisabled) {
                throw new AssertionError();
            }
        }
        return clone;
    }
    
    @Override
    public final void display(final StringBuilder sb, final int n) {
        new JceDisplayer2(sb, n).displayList(this.queries, "vQuery");
    }
    
    @Override
    public final void displaySimple(final StringBuilder sb, final int n) {
        // Passes false as the second argument, as the other structs' simple display does for their
        // last field.
        new JceDisplayer2(sb, n).displayListSimple(this.queries, false);
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Null yields false. Any other argument is cast to QueryList, and the two lists are
        // compared with HexUtil.objectEquals.
        return o != null && HexUtil.objectEquals(this.queries, ((QueryList)o).queries);
    }
    
    @Override
    public final int hashCode() {
        // Returns 0 for every instance after printing a stack trace.
        try {
            throw new Exception("Need define key first!");
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.queries = jceInputStream2.readList(QueryList.defaultQueries, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.queries != null) {
            jceOutputStream2.writeList(this.queries, 0);
        }
    }
}
