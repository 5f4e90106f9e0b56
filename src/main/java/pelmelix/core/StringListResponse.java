/*
 * A JCE response that holds a list of strings under tag 0. readFrom treats the tag as required, so
 * a stream without it fails to decode.
 */
package pelmelix.core;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StringListResponse extends JceStruct {
    static java.util.ArrayList<String> defaultNames = new java.util.ArrayList<String>();
    public java.util.ArrayList<String> names = null;

    public JceStruct newInit() {
        return new StringListResponse();
    }

    public StringListResponse() {

    }

    public void readFrom(JceInputStream _is) {
        names = (java.util.ArrayList<String>) _is.read(defaultNames, 0, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(names, 0);

    }

    static {
        // As in the request, this one entry tells the reader the element type of the list.
        defaultNames.add("");
    }

}
