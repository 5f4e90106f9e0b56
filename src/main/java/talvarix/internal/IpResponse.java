/*
 * Decodes and encodes the server's pushed IP lists as a JCE struct: readFrom fills each field by
 * its tag, and writeTo writes them back in tag order. Every tag is read as optional, so any field
 * whose tag is absent keeps the value it already held, which is its default on a fresh instance.
 */
package talvarix.internal;

import java.util.ArrayList;

/**
 * Push 10162: the server's IP lists for one network. Tags: resultCode 0, ttl (seconds) 1, IPv4
 * list 2, IPv6 list 3, ipStack (the network type the lists are for) 4.
 */
public final class IpResponse extends JceStruct2 {
    /**
     * Template for readList: its single "" entry only shows that the list elements are strings.
     */
    public static ArrayList<String> defaultList;
    public int resultCode = 0;
    public int ttl = 0;
    public ArrayList<String> ipv4List = null;
    public ArrayList<String> ipv6List = null;
    public int ipStack = 0;

    static {
        (defaultList = new ArrayList<String>()).add("");
    }

    @Override
    public final JceStruct2 newInit() {
        return new IpResponse();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream2) {
        // Reads into the current field values, so call recyle first when reusing an instance, or
        // old values survive absent tags.
        this.resultCode = jceInputStream2.readInt(this.resultCode, 0, false);
        this.ttl = jceInputStream2.readInt(this.ttl, 1, false);
        this.ipv4List = jceInputStream2.readList(defaultList, 2, false);
        this.ipv6List = jceInputStream2.readList(defaultList, 3, false);
        this.ipStack = jceInputStream2.readInt(this.ipStack, 4, false);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream2) {
        jceOutputStream2.writeInt(this.resultCode, 0);
        jceOutputStream2.writeInt(this.ttl, 1);
        // A null list is left out of the output instead of being written as an empty list.
        if (this.ipv4List != null) {
            jceOutputStream2.writeList(this.ipv4List, 2);
        }
        if (this.ipv6List != null) {
            jceOutputStream2.writeList(this.ipv6List, 3);
        }
        jceOutputStream2.writeInt(this.ipStack, 4);
    }
}
