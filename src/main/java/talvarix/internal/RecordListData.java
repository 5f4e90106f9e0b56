/*
 * Carries an int id, a list of BlobStruct and an int total at tags 0, 1 and 2 of a Jce stream.
 * Every tag is optional on read. writeTo leaves out a zero id, a null list and a zero total, so a
 * default instance writes nothing.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class RecordListData extends JceStruct2 {
    /**
     * A sample list holding one BlobStruct, given to the reader as the element type for tag 1.
     */
    public static ArrayList<BlobStruct> DEFAULT_RECORDS;

    static {
        DEFAULT_RECORDS = new ArrayList<>();
        BlobStruct blobStruct = new BlobStruct();
        DEFAULT_RECORDS.add(blobStruct);
    }

    public int id;
    public ArrayList<BlobStruct> records;
    public int total;

    public RecordListData() {
        this.id = 0;
        this.records = null;
        this.total = 0;
    }

    @Override
    public final JceStruct2 newInit() {
        return new RecordListData();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        this.id = jceInputStream2.readInt(this.id, 0, false);
        this.records = (ArrayList<BlobStruct>) jceInputStream2.read(DEFAULT_RECORDS, 1, false);
        this.total = jceInputStream2.readInt(this.total, 2, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        if (this.id != 0) {
            jceOutputStream2.writeInt(this.id, 0);
        }
        if (this.records != null) {
            jceOutputStream2.writeList(this.records, 1);
        }
        if (this.total != 0) {
            jceOutputStream2.writeInt(this.total, 2);
        }
    }
}
