package talvarix.internal;

/**
 * Three values handed back by a codec: sequence, command and body.
 */
public class CodecResult<A, B, C> {
    public final A first;
    public final B second;
    public final C third;

    public CodecResult(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
