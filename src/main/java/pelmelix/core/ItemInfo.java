package pelmelix.core;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The nested struct at tag 3 of {@link ConfigStruct}. No file reads or sets a field of it, so it holds
 * none: reading takes the nested struct and skips its fields, writing gives an empty struct.
 */
public final class ItemInfo extends JceStruct {
    public JceStruct newInit() {
        return new ItemInfo();
    }

    public void readFrom(JceInputStream _is) {
    }

    public void writeTo(JceOutputStream _os) {
    }
}
