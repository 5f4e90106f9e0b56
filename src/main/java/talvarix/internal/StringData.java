/*
 * Wraps one string under tag 0, required on read; newInit returns a fresh instance whose value is
 * "".
 */
package talvarix.internal;

public final class StringData extends JceStruct2 {
    public String value = "";

    @Override
    public final JceStruct2 newInit() {
        return new StringData();
    }

    @Override
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.value = jceInputStream.readString(0, true);
    }

    @Override
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeString(this.value, 0);
    }
}
