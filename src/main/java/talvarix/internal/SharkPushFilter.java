package talvarix.internal;

import dualsim.common.Triple;

/**
 * Handles one push of raw data; a non-null triple is the reply to send back.
 */
public interface SharkPushFilter {
    Triple<Long, Integer, byte[]> filter(int cmd, long cookie, int errorCode, byte[] data);
}
