/*
 * A JCE-serialized record with five tagged fields, 0 to 4: an int type, a byte buffer, an int
 * count and two nested structs. readFrom fills the public fields from a stream, and writeTo emits
 * them under the same tags, leaving out empty ones.
 */
package pelmelix.core;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ConfigStruct extends JceStruct {
    /**
     * Shared prototype values that tell the reader which type to decode for tags 1, 3 and 4.
     */
    static byte[] defaultData = new byte[]{0};
    static ItemInfo defaultItemInfo = new ItemInfo();
    static ExtInfo defaultExtInfo = new ExtInfo();

    public int type = 0;
    public byte[] buffer = null;
    public int count = 0;
    public ItemInfo itemInfo = null;
    public ExtInfo extInfo = null;

    public JceStruct newInit() {
        return new ConfigStruct();
    }

    public ConfigStruct() {

    }

    public void readFrom(JceInputStream _is) {
        type = _is.read(type, 0, false);
        buffer = _is.read(defaultData, 1, false);
        count = _is.read(count, 2, false);
        itemInfo = (ItemInfo) _is.read(defaultItemInfo, 3, false);
        extInfo = (ExtInfo) _is.read(defaultExtInfo, 4, false);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(type, 0);

        if (buffer != null) {
            _os.write(buffer, 1);
        }
        // A zero count is not written, so a reader sees tag 2 as absent and keeps the value it
        // passed in, which is 0 for a fresh instance.
        if (count != 0) {
            _os.write(count, 2);
        }
        if (itemInfo != null) {
            _os.write(itemInfo, 3);
        }
        if (extInfo != null) {
            _os.write(extInfo, 4);
        }
    }

}
