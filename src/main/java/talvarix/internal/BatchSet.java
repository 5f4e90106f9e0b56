/*
 * Wraps a single list of Batch records under tag 0. writeTo skips only a null list, so an empty
 * list is still written and differs on the wire from a missing one.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class BatchSet extends JceStruct2
{
    /**
     * Kept apart from BatchList's list of the same shape; each class passes its own list to
     * readList.
     */
    public static ArrayList<Batch> defaultBatches;
    public ArrayList<Batch> batches;
    
    static {
        BatchSet.defaultBatches = new ArrayList<Batch>();
        final Batch batch = new Batch();
        BatchSet.defaultBatches.add(batch);
    }
    
    public BatchSet() {
        this.batches = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new BatchSet();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.batches = jceInputStream2.readList(BatchSet.defaultBatches, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.batches != null) {
            jceOutputStream2.writeList(this.batches, 0);
        }
    }
}
