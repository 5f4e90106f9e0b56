/*
 * Pairs an int mode at tag 0 with a list of Batch records at tag 1, read and written with matching
 * tags. A zero mode and a null list are omitted when writing.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class BatchList extends JceStruct2
{
    /**
     * Shared list holding one default Batch; its only use shown is as readList's first argument in
     * readFrom.
     */
    public static ArrayList<Batch> defaultBatches;
    public ArrayList<Batch> batches;
    public int mode;
    
    static {
        BatchList.defaultBatches = new ArrayList<Batch>();
        final Batch batch = new Batch();
        BatchList.defaultBatches.add(batch);
    }
    
    public BatchList() {
        this.mode = 0;
        this.batches = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new BatchList();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.mode = jceInputStream2.readInt(this.mode, 0, false);
        this.batches = jceInputStream2.readList(BatchList.defaultBatches, 1, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.mode != 0) {
            jceOutputStream2.writeInt(this.mode, 0);
        }
        if (this.batches != null) {
            jceOutputStream2.writeList(this.batches, 1);
        }
    }
}
