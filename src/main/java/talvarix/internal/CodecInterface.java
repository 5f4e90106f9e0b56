package talvarix.internal;

/**
 * Turns a received struct into the reply to send back (sequence, command, body), or null for none.
 */
public interface CodecInterface {
    CodecResult<Long, Integer, JceStruct2> transformStruct(long seq, int cmdId, JceStruct2 body);
}
