/*
 * Three ints stored under tags 0, 1 and 2 for the Jce-style stream. Every field is read as
 * optional, keeping its current value when the tag is absent. Writing skips fields equal to zero,
 * so a zero is sent as absence and reads back as the default 0.
 */
package talvarix.internal;

public final class IntTripleMessage extends JceStruct2 {
    public int firstValue = 0;
    public int secondValue = 0;
    public int thirdValue = 0;

    @Override
    public JceStruct2 newInit() {
        return new IntTripleMessage();
    }

    @Override
    public void readFrom(JceInputStream2 input) {
        this.firstValue = input.readInt(this.firstValue, 0, false);
        this.secondValue = input.readInt(this.secondValue, 1, false);
        this.thirdValue = input.readInt(this.thirdValue, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream2 output) {
        if (this.firstValue != 0) {
            output.writeInt(this.firstValue, 0);
        }
        if (this.secondValue != 0) {
            output.writeInt(this.secondValue, 1);
        }
        if (this.thirdValue != 0) {
            output.writeInt(this.thirdValue, 2);
        }
    }
}
