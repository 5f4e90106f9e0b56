/*
 * A JCE request that carries an optional list of strings under tag 0; a null list is simply not
 * written.
 */
package pelmelix.core;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StringListRequest extends JceStruct {
    static java.util.ArrayList<String> defaultList = new java.util.ArrayList<String>();
    public java.util.ArrayList<String> names = null;

    public JceStruct newInit() {
        return new StringListRequest();
    }

    public StringListRequest() {

    }

    public void readFrom(JceInputStream _is) {
        names = (java.util.ArrayList<String>) _is.read(defaultList, 0, false);
    }

    public void writeTo(JceOutputStream _os) {
        if (names != null) {
            _os.write(names, 0);
        }

    }

    static {
        // The single empty string gives the prototype list an element, which the reader uses as
        // the element type for tag 0.
        defaultList.add("");
    }

}
