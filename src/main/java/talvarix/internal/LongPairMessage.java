/*
 * Holds two longs serialized under tags 0 and 1, each read as not required.
 */
package talvarix.internal;

public final class LongPairMessage extends JceStruct2 {
    public long firstValue = 0;
    public long secondValue = 0;

    public LongPairMessage() {
    }

    @Override
    public final JceStruct2 newInit() {
        return new LongPairMessage();
    }

    @Override
    public final void readFrom(JceInputStream2 input) {
        this.firstValue = input.read(this.firstValue, 0, false);
        this.secondValue = input.read(this.secondValue, 1, false);
    }

    /**
     * Zero fields are skipped, so an instance holding two zeros writes nothing, and the reads
     * above must tolerate absent tags.
     */
    @Override
    public final void writeTo(JceOutputStream2 output) {
        if (this.firstValue != 0) {
            output.write(this.firstValue, 0);
        }
        if (this.secondValue != 0) {
            output.write(this.secondValue, 1);
        }
    }
}
