/*
 * Holds a name and a count under tags 0 and 1, both optional. writeTo leaves out a null name and a
 * zero count, and readFrom keeps the current count when tag 1 is absent. A count of 0 is therefore
 * not written, and on a fresh instance it reads back as 0.
 */
package talvarix.internal;

public final class NamedCountStruct extends JceStruct2 {
    public String name = "";
    public int count = 0;

    @Override // talvarix.internal.JceStruct2
    public final JceStruct2 newInit() {
        return new NamedCountStruct();
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        if (this.name != null) {
            jceOutputStream.writeString(this.name, 0);
        }
        if (this.count != 0) {
            jceOutputStream.writeInt(this.count, 1);
        }
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.name = jceInputStream.readString(0, false);
        this.count = jceInputStream.readInt(this.count, 1, false);
    }
}
