/*
 * Declares the channel through which the SDK sends commands, data, requests and packets and
 * reports status, with listener, state and shutdown control. UpdateChecker uses its sendMessage to
 * send the plugin version report.
 */
package talvarix.internal;

public interface IpcChannel {
    void release();

    void sendData(int cmd, long id, int flag, byte[] data);

    String getToken();

    void sendRequest(int cmd, byte[] data, int flag, PacketCallback packetCallback);

    void sendMessage(int cmd, JceStruct2 request, JceStruct2 response, int flag, ResponseCallback responseCallback);

    void sendMessageDelayed(int cmd, JceStruct2 request, JceStruct2 response, ResponseCallback responseCallback, long delay);

    void sendPacket(JceStruct2 packet, Callback callback);

    void sendStatus(int cmd, int flag, SharkPushFilter sharkPushFilter);

    void setListener(IdCallback idCallback);

    void setState(int state);

    void stop();
}
