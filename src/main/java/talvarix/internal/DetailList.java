/*
 * Wraps a list of DetailedSample records under tag 0, read and written with the same tag; a null
 * list is not written.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class DetailList extends JceStruct2
{
    /**
     * Shared by all instances, built once with one default DetailedSample, and used only as
     * readList's first argument.
     */
    public static ArrayList<DetailedSample> defaultDetails;
    public ArrayList<DetailedSample> details;
    
    static {
        DetailList.defaultDetails = new ArrayList<DetailedSample>();
        final DetailedSample detailedSample = new DetailedSample();
        DetailList.defaultDetails.add(detailedSample);
    }
    
    public DetailList() {
        this.details = null;
    }
    
    @Override
    public final JceStruct2 newInit() {
        return new DetailList();
    }
    
    @Override
    public final void readFrom(final JceInputStream2 jceInputStream2) {
        this.details = jceInputStream2.readList(DetailList.defaultDetails, 0, false);
    }
    
    @Override
    public final void writeTo(final JceOutputStream2 jceOutputStream2) {
        if (this.details != null) {
            jceOutputStream2.writeList(this.details, 0);
        }
    }
}
