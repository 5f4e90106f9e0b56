package talvarix.internal;

import dualsim.common.Triple;

/**
 * Handles one push parsed into a JceStruct2; a non-null triple is the reply to send back.
 */
public interface Callback {
    Triple<Long, Integer, JceStruct2> handle(long cookie, int errorCode, JceStruct2 request);
}
