/*
 * Handles two pushed response types that carry a StringList: 0x1884 loads the strings into
 * StringListCache, and 0x188A stores them as DataStore names. Both types are acknowledged through
 * SharkNetworkApi.reportConch with state 1 after storing, or with state 2 when the list is missing
 * or empty. Other types are parsed but neither stored nor acknowledged.
 */
package talvarix.internal;

import java.util.ArrayList;

public class SharkResponseHandler {

    public static volatile SharkResponseHandler instance;

    /**
     * Lazily creates one instance with double-checked locking, which relies on the volatile field;
     * the handling methods themselves are static.
     */
    public static SharkResponseHandler getInstance() {
        if (instance == null) {
            synchronized (SharkResponseHandler.class) {
                if (instance == null) {
                    instance = new SharkResponseHandler();
                }
            }
        }
        return instance;
    }

    public static void handleResponse(int type, long packetId, long timestamp, Envelope envelope) {

        StringList response =
                StructCodec.parseFrom(envelope.payload, new StringList());

        if (type == 0x1884) {

            if (!hasValidResult(packetId, timestamp, envelope, response)) {
                return;
            }
            StringListCache.init();
            StringListCache.update(response.strings);

            reportResult(packetId, timestamp, envelope, 1);

        } else if (type == 0x188A) {

            if (!hasValidResult(packetId, timestamp, envelope, response)) {
                return;
            }

            ServiceLocator.get(DataStore.class)
                    .setNames(response.strings);

            reportResult(packetId, timestamp, envelope, 1);
        }
    }

    public static void reportResult(
            long packetId, long timestamp, Envelope envelope, int state) {

        // The envelope's type and sequence identify which push is being acknowledged.
        ServiceLocator.get(SharkNetworkApi.class).reportConch(
                packetId,
                timestamp,
                envelope.type,
                envelope.sequence,
                3,
                state
        );
    }

    /**
     * A null response, null strings or an empty list each report state 2 and return false, so the
     * caller returns without storing anything.
     */
    public static boolean hasValidResult(
            long packetId,
            long timestamp,
            Envelope envelope,
            StringList response) {
        if (response != null) {
            ArrayList<String> strings = response.strings;
            if (strings != null && strings.size() > 0) {
                return true;
            }
        }
        reportResult(packetId, timestamp, envelope, 2);
        return false;
    }
}
