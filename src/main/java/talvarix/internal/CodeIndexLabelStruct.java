/*
 * Carries a code, an index and a label under tags 0, 1 and 2. readFrom reads them in the order
 * writeTo writes them and passes true for each, and the two int reads take the field's current
 * value as their default.
 */
package talvarix.internal;

public final class CodeIndexLabelStruct extends JceStruct2 {
    public int code = 0;
    public int index = 0;
    public String label = "";

    @Override // talvarix.internal.JceStruct2
    public final JceStruct2 newInit() {
        return new CodeIndexLabelStruct();
    }

    @Override // talvarix.internal.JceStruct2
    public final void writeTo(JceOutputStream2 jceOutputStream) {
        jceOutputStream.writeInt(this.code, 0);
        jceOutputStream.writeInt(this.index, 1);
        jceOutputStream.writeString(this.label, 2);
    }

    @Override // talvarix.internal.JceStruct2
    public final void readFrom(JceInputStream2 jceInputStream) {
        this.code = jceInputStream.readInt(this.code, 0, true);
        this.index = jceInputStream.readInt(this.index, 1, true);
        this.label = jceInputStream.readString(2, true);
    }
}
