/*
 * Callback receiving one packet's code, sequence, two lengths and body bytes.
 */
package talvarix.internal;

public interface PacketCallback {
    void onPacket(int code, int seq, int bodyLen, int fixedLen, byte[] body);
}
