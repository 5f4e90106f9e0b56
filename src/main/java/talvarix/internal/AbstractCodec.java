/*
 * Base for codecs whose subclasses transform a byte-array body keyed by app id, sequence and
 * command id.
 */
package talvarix.internal;

public abstract class AbstractCodec implements CodecInterface {
    public abstract CodecResult<Long, Integer, byte[]> transform(int appId, long seq, int cmdId, byte[] body);

    @Override
    public final CodecResult<Long, Integer, JceStruct2> transformStruct(long seq, int cmdId, JceStruct2 body) {
        return null;
    }
}
