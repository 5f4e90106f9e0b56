package talvarix.internal;

/**
 * A handler of shark packets for the command ids it is registered under (see
 * {@link PushSessionBase}): {@link #onPush} receives each push for its command, with the push's
 * session id, sent time and envelope; {@link #onPushLegacy} is the handler's second entry point.
 */
public abstract class BaseHandler {
    public abstract void onPush(int cmdId, long sessionId, long sentTime, Envelope envelope);

    public abstract void onPushLegacy(int cmdId, long sessionId, long sentTime, Envelope envelope);
}
